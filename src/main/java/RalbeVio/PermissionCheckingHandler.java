/*
 * Handles a command by parsing its SQL and checking the session user's privilege on the query's
 * object. Only after that check passes does it plan the query and answer from the query cache. A
 * denied check is logged and returned as an ErrorResponse before any audit, planning or cache
 * lookup happens.
 */
package RalbeVio;

final class PermissionCheckingHandler extends BaseHandler
{
  private final QueryCache planner;

  public PermissionCheckingHandler(ServerContext serverContext, Request request, QueryCache planner)
  {
    super(serverContext, request);
    this.planner = planner;
  }

  @Override
  public Response execute(CommandRequest commandRequest) throws Exception {
    this.serverContext.log(2, this.request.getId(), 
      CommandRequest.describe(commandRequest.getType()) + 
      " " + 
      commandRequest.getSql()
      );

    QueryNode2 queryNode = QueryNode2.parse(commandRequest.getSql(), ContextFactory.defaultContext());
    // The key built from name and hints resolves to a digest, which selects the grants to check
    // and also keys the cache lookup below.
    QueryKey queryKey = QueryKey.of(queryNode.getName(), queryNode.getHints());
    String digest = this.accessor.resolve(queryKey).getDigest();
    PrivilegeChecker permissionChecker = PrivilegeChecker.of(
      this.request.getServerContext().privileges, 
      this.request.getServerContext().privileges.getGrants(digest));
    if (!permissionChecker.check(this.request.getSession().user.getName(), queryKey.getObject())) {
      String errorMessage = Messages.format("Access denied for user '{0}'@'{1}'. {2}", new Object[] { 
        this.request.getSession().user.getName(), 
        this.request.getSession().user.getHost(), 
        Messages.format(
        "The user {0} does not have the permission for {1}", new Object[] { 
        this.request.getSession().user.getName(), 
        queryNode.getName() }) });

      this.serverContext.log(0, this.request.getId(), errorMessage);

      ErrorResult errorResult = ErrorResult.factory.create(errorMessage);
      return new ErrorResponse(this.request, errorResult);
    }

    int connectionID = this.request.getConnectionId();
    // Only queries with hints are audited.
    if (queryNode.getHints() != null) {
      QueryAudit queryAudit = new QueryAudit(this.request.getId());
      queryAudit.audit(queryNode);
    }

    QueryPlanInput queryPlan = new QueryPlanInput(queryNode);

    // The planner is built from the plan input before checkAccess runs, and plan is called only
    // once checkAccess has returned without throwing.
    AccessPlanner plan = createPlanner(queryPlan.getInfo());

    checkAccess(queryNode, queryPlan.getInfo());

    AccessPlan executable = plan.plan(queryNode);

    CachedEntry result = this.planner.lookup(connectionID, digest, executable);

    // The cached row count is narrowed to int here.
    return new PrepareResponse(result);
  }
}
