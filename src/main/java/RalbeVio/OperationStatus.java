package RalbeVio;

// The state of an operation as GetOperationStatus reports it.
public class OperationStatus {
	public final OperationState state;
	public final String errorMessage;

	OperationStatus(OperationState state, String errorMessage) {
		this.state = state;
		this.errorMessage = errorMessage;
	}
}
