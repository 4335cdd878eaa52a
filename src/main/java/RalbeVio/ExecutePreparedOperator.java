/*
 * Looks up a prepared statement by the request's handle and replaces its bound parameter values
 * and the long data sent for them with fresh all-null arrays sized to its parameter list. It then returns a
 * PreparedExecutionResult. An unknown handle raises a StatementException passed through
 * ExceptionFactory.newException.
 */
package RalbeVio;

final class ExecutePreparedOperator extends BaseHandler
{
	private final QueryCache statementCache;

	public ExecutePreparedOperator(ServerContext serverContext, Request request, QueryCache statementCache)
	{
		super(serverContext, request);
		this.statementCache = statementCache;
	}

	@Override
	public CommandResult execute(CommandRequest commandArgs) throws Exception
	{
		logger.log(2, server.getId(), CommandRequest.commandName(commandArgs.getCommand()) + " " + commandArgs.getStatementHandle());
		CachedEntry entry = statementCache.find(commandArgs.getStatementHandle());
		if (entry != null)
		{
			entry.parameterValues = new Object[entry.parameters.length];
			entry.values = new Object[entry.parameters.length];
			return new PreparedExecutionResult(server, request, false);
		}
		else
		{
			throw ExceptionFactory.newException(new StatementException(ErrorBuilder.build("No prepared SQL statement.")));
		}
	}
}
