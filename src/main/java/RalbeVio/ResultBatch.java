/*
 * Plain holder of ExecuteRequest rows, a row count and a label; rows starts null.
 */
package RalbeVio;

import java.util.Vector;

class ResultBatch
{
    public Vector<ExecuteRequest> rows;
    public long rowCount;
    public String label;

    public ResultBatch() {
        this.rows = null;
        this.rowCount = 0L;
        this.label = "";
    }
}
