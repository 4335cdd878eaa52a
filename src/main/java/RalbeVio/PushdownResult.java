/*
 * The verdict of a PushdownChecker: the level, and the parts of the query the server cannot run
 * (WHERE terms, select items, joins, tables, ORDER BY items, LIMIT, OFFSET) that the driver
 * applies to the rows itself.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

public class PushdownResult {
    private PushdownLevel level = PushdownLevel.Complete;
    private final List<Object> unsupported = new ArrayList<Object>();

    public PushdownLevel getLevel() {
        return level;
    }

    void setLevel(PushdownLevel level) {
        this.level = level;
    }

    public List<Object> getUnsupported() {
        return unsupported;
    }

    public boolean isSupported(Object part) {
        for (Object o : unsupported) {
            if (o == part) return false;
        }
        return true;
    }
}
