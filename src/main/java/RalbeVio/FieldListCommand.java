/*
 * Handles a field-list command: it logs the request, resolves the catalog, checks the user's
 * permission for this command, and then builds the column list for the named table. The catalog is
 * the session's current one, or INFORMATION_SCHEMA when the session has none. A denied check is
 * logged and answered with an access-denied error before any metadata is read.
 */
package RalbeVio;

final class FieldListCommand extends BaseHandler {
    public FieldListCommand(ServerContext context, Request request) {
        super(context, request);
    }

    @Override
    public CommandResult handle(CommandRequest command) throws Exception {
        logger.log(2, connection.getId(), CommandRequest.commandName(command.getCommand()) + " " + command.getArgument());
        String catalogName = connection.getSession().catalog != null ? connection.getSession().catalog.getName() : "INFORMATION_SCHEMA";
        String tableName = command.getArgument();
        // The permission key is the command text itself; for example, the argument orders gives
        // COM_FIELD_LIST orders.
        QueryKey queryKey = new QueryKey("COM_FIELD_LIST " + command.getArgument(), CommandType.COM_FIELD_LIST);
        if (!PrivilegeChecker.resolve(connection.getServer().privileges, connection.getServer().privileges.forCatalog(catalogName))
                .isAllowed(connection.getSession().user.getName(), queryKey.getPermission())) {
            String message = Messages.format("Access denied for user '{0}'@'{1}'. {2}",
                    new Object[]{connection.getSession().user.getName(), connection.getSession().user.getHost(),
                    Messages.format("The user {0} does not have the permission for {1}",
                            new Object[]{connection.getSession().user.getName(), queryKey.getName()})});
            logger.log(0, connection.getId(), message);
            return new ErrorResponse(connection, ErrorResult.ACCESS_DENIED.withMessage(message));
        }

        FieldListBuilder query = new FieldListBuilder(connection);
        query.catalog(catalogName);
        query.table(tableName);
        // Metadata comes from the resolved catalog's entry in the connection's catalog map.
        query.metadata(connection.getCatalogs().get(catalogName).getMetadata());
        ColumnList columns = (ColumnList) query.build();

        return new FieldListResponse(connection, columns);
    }
}
