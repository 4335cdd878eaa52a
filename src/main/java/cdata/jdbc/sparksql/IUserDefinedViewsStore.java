/*
 * Lists view names through listViews and returns one view's string by name through getView.
 */
package cdata.jdbc.sparksql;

import java.util.List;

public interface IUserDefinedViewsStore {
    List<String> listViews();

    String getView(String s);
}
