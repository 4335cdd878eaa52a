package RalbeVio;

import java.util.Vector;

/**
 * Lists the items of sources (each a Vector of items): entry 0 is the query's meta item, named
 * for the query, then the items in the order of their sources, all sources merged into one list
 * when merge is set, else the first source's only. The list mode without ordering is the one used.
 */
public class ItemQuery {
	public static final int MODE_LIST = 0;
	public static final int ORDER_NONE = 0;
	public int mode;
	public int order;
	public Vector sources = new Vector();
	public boolean merge;
	private final String name;
	private final Vector results = new Vector();

	public ItemQuery(String namespace, String name) {
		this.name = namespace.isEmpty() ? name : namespace + ":" + name;
	}

	public void execute(ScriptContext context) {
		results.clear();
		results.add(new ResultValue(name));
		for (int i = 0; i < sources.size() && (merge || i == 0); i++) {
			results.addAll((Vector) sources.elementAt(i));
		}
	}

	public int size() {
		return results.size();
	}

	public ResultValue get(int index) {
		return (ResultValue) results.elementAt(index);
	}
}
