/*
 * What a metadata provider says about a query on its tables: how much it runs itself (getStatus)
 * and, by clause, what is left to the engine.
 */
package RalbeVio;

import java.util.Hashtable;
import java.util.List;

public interface ClauseSource {
    PushdownLevel getStatus();

    List<Object> getItems();

    Hashtable<Object, Object> getParams();

    Hashtable<ClauseType, List<Object>> getClauses();
}
