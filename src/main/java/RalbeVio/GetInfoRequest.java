package RalbeVio;

// The GetInfo request a statement makes in its session: it asks the server's DBMS name, as the driver does
// to learn the server type.
public class GetInfoRequest extends GetInfoReq {
	public GetInfoRequest(ServerConnection connection, StatementContext stmt) {
		super(connection.getSessionHandle(), InfoType.DBMS_NAME);
	}
}
