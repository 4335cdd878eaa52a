package RalbeVio;

// The state of an operation as GetOperationStatus reports it.
public class OperationStatus {
	public final OperationState state;
	public final String errorMessage;
	public final String sqlState;

	OperationStatus(OperationState state, String errorMessage, String sqlState) {
		this.state = state;
		this.errorMessage = errorMessage;
		this.sqlState = sqlState;
	}
}
