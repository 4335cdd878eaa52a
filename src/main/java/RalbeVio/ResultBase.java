package RalbeVio;

// A result over a ResultSource (ResultWrapper).
public class ResultBase {
	protected final ResultSource source;

	public ResultBase(ResultSource source) {
		this.source = source;
	}
}
