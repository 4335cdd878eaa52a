/*
 * Keeps one list of requests per command string, with all access guarded by the entries lock. When
 * the command names an existing file, its modification time is stored, and a later lookup returns
 * null once the file's time differs. Entries stored with time 0 never expire.
 */
package RalbeVio;

import java.io.File;
import java.util.Vector;

class ResultCache
{
    private Vector <ResultBatch> entries = new Vector<ResultBatch>();

    public void cacheResults(String cmd,
            Vector <ExecuteRequest> cmds)
    {
        synchronized (entries)
        {
            long modTime = 0;
            File file = null;
            if ((file = new File(cmd)).exists())
                modTime = file.lastModified();

            ResultBatch item = findEntry(cmd);
            if (item == null)
            {
                item = new ResultBatch();
                entries.add(item);
            }

            item.label = cmd;
            item.rowCount = modTime;
            // A repeated command overwrites its entry instead of adding a duplicate, and the
            // vector is stored as given.
            item.rows = cmds;
        }
    }

    public Vector<ExecuteRequest> getCachedResults(String cmd)
    {
        synchronized(entries)
        {
            ResultBatch item = findEntry(cmd);

            if (item == null) return null;
            // A file deleted after caching reports 0 from lastModified, which also makes the entry
            // stale.
            if (item.rowCount != 0 &&
                item.rowCount != (new File(cmd)).lastModified())
                return null;

            return item.rows;
        }
    }

    private ResultBatch findEntry(String cmd)
    {
        // Linear scan by path; both callers hold the entries lock while it runs.
        for (int i = 0; i < entries.size(); ++i)
            if (java.util.Objects.equals(entries.get(i).label, cmd))
                return entries.get(i);
        return null;
    }
}
