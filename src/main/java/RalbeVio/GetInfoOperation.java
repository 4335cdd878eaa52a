/*
 * RPC call named "GetInfo" wrapping a request built from connection and statement.
 */
package RalbeVio;

class GetInfoOperation extends Rpc.Call<GetInfoRequest>
{
	public GetInfoOperation(ServerConnection connection, StatementContext stmt)
	{
		super(new GetInfoRequest(connection, stmt), "GetInfo");
	}
}
