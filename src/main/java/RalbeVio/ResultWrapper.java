/*
 * Adds nothing to ResultBase beyond a constructor that passes the source through.
 */
package RalbeVio;

public class ResultWrapper extends ResultBase {

	public ResultWrapper(ResultSource source) {
		super(source);
	}
}
