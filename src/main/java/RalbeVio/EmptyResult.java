package RalbeVio;

import java.util.Hashtable;
import java.util.List;

// What a provider runs of a query that it answers with no rows: the given level and no clauses.
public class EmptyResult implements ClauseSource {
	private final PushdownLevel status;

	public EmptyResult(PushdownLevel status) {
		this.status = status;
	}

	@Override
	public PushdownLevel getStatus() {
		return status;
	}

	@Override
	public List<Object> getItems() {
		return null;
	}

	@Override
	public Hashtable<Object, Object> getParams() {
		return null;
	}

	@Override
	public Hashtable<ClauseType, List<Object>> getClauses() {
		return new Hashtable<ClauseType, List<Object>>();
	}
}
