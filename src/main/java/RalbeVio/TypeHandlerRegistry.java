/*
 * Dispatches each command to a handler chosen by its numeric type from a fixed table that the
 * constructor fills once. Slots 1 to 4 and 22 to 26 get dedicated handlers, and those in 22 to 26
 * share one QueryCache. Most other listed slots point to a single shared DefaultHandler. Slot 126
 * serves as the fallback for types beyond the table and for slots left empty.
 */
package RalbeVio;

final class TypeHandlerRegistry implements RequestHandler {

    private final ServerContext              context;
    /**
     * One cache instance, shared by the handlers in slots 22 to 26.
     */
    private final QueryCache table = new QueryCache();
    private       Request settings;
    /**
     * 128-1 gives 127 slots with indices 0 to 126, so 126 is the last valid index.
     */
    private RequestHandler[] handlers = new RequestHandler[128-1];

    public TypeHandlerRegistry(
            final ServerContext context,
            final Request settings)
                    {
        this.context = context;
        this.settings = settings;

        registerHandlers();

    }

    private void registerHandlers() {

        final DefaultHandler defaultHandler = new DefaultHandler(this.context, this.settings);

        handlers[0]            = defaultHandler;
        handlers[1]            = new RemoteTableEntryHandler(this.context, this.settings);
        handlers[2]            = new AddPermissionsHandler(this.context, this.settings);
        handlers[3]            = new RemovePermissionsHandler(this.context, this.settings);
        handlers[4]            = new FieldListCommand(this.context, this.settings);
        handlers[5]            = defaultHandler;
        handlers[6]            = defaultHandler;
        handlers[7]            = defaultHandler;
        handlers[8]            = defaultHandler;
        handlers[9]            = defaultHandler;
        handlers[10]           = defaultHandler;
        handlers[11]           = defaultHandler;
        handlers[12]           = defaultHandler;
        handlers[13]           = defaultHandler;
        handlers[14]           = defaultHandler;
        handlers[15]           = defaultHandler;
        handlers[16]           = defaultHandler;
        handlers[17]           = defaultHandler;
        handlers[18]           = defaultHandler;
        handlers[19]           = defaultHandler;
        handlers[20]           = defaultHandler;
        handlers[21]           = defaultHandler;
        // Slots 29, 30 and 32 to 125 stay null and are resolved through the fallback in handle.
        handlers[31]           = defaultHandler;

        handlers[22]           = new PermissionCheckingHandler( this.context, this.settings, this.table );
        handlers[23]           = new ExecuteHandler( this.context, this.settings, this.table );
        handlers[24]           = new AppendParameterHandler( this.context, this.settings, this.table );
        handlers[25]           = new ReleaseHandler( this.context, this.settings, this.table );
        handlers[26]           = new ExecutePreparedOperator( this.context, this.settings, this.table );
        handlers[27]           = defaultHandler;
        handlers[28]           = defaultHandler;

        // slot 126 holds the fallback handler
        handlers[126]          = defaultHandler;
    }

    @Override
    public HandlerResult handle(final CommandRequest command)
            throws Exception {

        RequestHandler handle = null;

        // Types of 127 or more go to slot 126, and a null slot falls back there too: type 200 and
        // type 40 both reach the DefaultHandler.
        if (command.getType() >= handlers.length) {
            handle = handlers[126];
        } else {
            handle = handlers[command.getType()];
        }

        if (null == handle) {

            handle = handlers[126];
        }

        // The chosen handler's result is returned unchanged.
        return handle.handle(command);
    }
}
