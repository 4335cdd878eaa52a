/*
 * Runs a script "call" element, which loads a named operation and feeds each row it produces
 * through the element's child elements. The constructor checks the element's attributes once and
 * keeps them as expressions. process drives executeCall, which runs prepare, the header, the
 * operation (or a return query), then the footer, post-processing or response handling, and feed
 * caching. Rows come back through run and processRow, and errors go through handleError. Every
 * push made in prepare is undone in executeCall's outer finally, so the context is left as it was
 * found. The push flags and saved items are the shared state that makes that undo possible.
 */
package RalbeVio;

import RalbeVio.script.Expression;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

public class CallOperation
    implements ChildContainer, RowHandler, ExecutableElement
{
    /**
     * Holds the accepted element names. getName returns whichever of them forElement picks for the
     * source element, and error messages use that name.
     */
    static final TagName CALL_TAG;
    private String operationName;
    protected String metaTag;
    protected String outputTag;
    protected Expression authType;
    protected Vector errorHandlers;
    protected FinallyElement finallyBlock;
    private boolean flushOnEnd;
    public String feedSaved;
    protected boolean feedDone;
    protected Expression returnExpr;
    protected ExecutableElement responseHandler;
    protected Expression pageParam;
    protected Expression pageSize;
    protected boolean hasItems;
    protected boolean firstRowDone;
    protected String feedName;
    protected PreFilterBlock preFilter;
    protected FeedFormatter formatter;
    protected Expression formatParam;
    protected boolean skipFeed;
    protected ResultValue inputReference;
    protected Expression inputParam;
    protected int rowCount;
    protected PostProcessBlock postProcessor;
    /**
     * Passed to context.mark before each run. The constructor replaces the default of 1 with the
     * source element's kind.
     */
    protected int scope;
    /**
     * Linked into the output item in prepare, so values set here (_op, _index, _separator and the
     * feedSaved key) can be read by child elements while rows are processed.
     */
    protected ResultValue magicAttrs;
    public String metaTagName;
    protected ResultValue metaItem;
    protected Expression metaParam;
    protected Expression httpMethodParam;
    protected ControlElement source;
    /**
     * Items that were stored under the out and meta keys before prepare put this call's own items
     * there. executeCall's outer finally puts them back.
     */
    protected ResultValue savedMetaItem;
    protected ResultValue savedItem;
    protected ResultValue outputItem;
    protected Expression itemParam;
    public Operation operation;
    protected String label;
    public Expression opParam;
    protected Expression headersParam;
    public String outputTagName;
    /**
     * One-based page number. Together with pageLength it picks the window of rows that run lets
     * through when paged is true.
     */
    protected int pageCount;
    protected int pageLength;
    protected boolean paged;
    protected Expression passwordParam;
    /**
     * Each push flag is set only after its push succeeds. The outer finally pops only what was
     * pushed, so a failure midway through prepare does not pop the caller's entries.
     */
    protected boolean rowHandlerPushed;
    protected boolean inputPushed;
    protected boolean metaPushed;
    protected boolean outputPushed;
    protected OutputStream output;
    /**
     * When filled by saveFeedItem, holds a meta snapshot at index 0 followed by one snapshot per
     * row. It is created in prepare only when a feed name is set or paging is on.
     */
    protected Vector feedItems;
    protected String cacheKey;
    protected Expression userParam;
    protected Expression authTokenParam;
    /**
     * Request auth token from before this call, put back in executeCall's finally because prepare
     * may overwrite it from the authtoken attribute.
     */
    private String savedAuthToken;
    private HttpSettings authRequest;
    private String ignorePrefix;
    private Expression separatorParam;
    private String opNamespace;
    private String itemNamespace;
    private Expression proxyHostParam;
    private Expression proxyPortParam;
    private Expression proxyUserParam;
    private Expression proxyPasswordParam;
    private Expression proxyAuthTypeParam;
    private Expression proxySslTypeParam;
    private Expression sslProtocolsParam;
    
    /**
     * Defaults are set first and then replaced from the element's attributes. The attributes are
     * only stored as expressions here and are evaluated later in prepare, each time the call runs.
     */
    public CallOperation(final ControlElement source) throws ElementException {
        this.operationName = null;
        this.operation = null;
        this.metaTag = null;
        this.outputTag = null;
        this.authType = null;
        this.finallyBlock = null;
        this.flushOnEnd = false;
        this.feedSaved = null;
        this.feedDone = false;
        this.responseHandler = null;
        this.firstRowDone = false;
        this.feedName = null;
        this.preFilter = null;
        this.formatter = null;
        this.formatParam = null;
        this.skipFeed = false;
        this.rowCount = 0;
        this.postProcessor = null;
        this.scope = 1;
        this.magicAttrs = new ResultValue("rsb:call magicattrs");
        this.metaTagName = "_meta";
        this.label = null;
        this.outputTagName = "_out";
        this.pageCount = 1;
        this.pageLength = -1;
        this.paged = false;
        this.output = null;
        this.feedItems = null;
        this.cacheKey = null;
        this.savedAuthToken = null;
        this.authRequest = new HttpSettings();
        this.separatorParam = null;
        this.opNamespace = null;
        this.itemNamespace = null;
        this.proxyHostParam = null;
        this.proxyPortParam = null;
        this.proxyUserParam = null;
        this.proxyPasswordParam = null;
        this.proxyAuthTypeParam = null;
        this.proxySslTypeParam = null;
        this.sslProtocolsParam = null;
        this.hasItems = false;
        this.source = source;
        this.operationName = CallOperation.CALL_TAG.forElement(source);
        this.scope = this.source.kind;
        this.opNamespace = this.source.meta.operationNamespace;
        this.itemNamespace = this.source.meta.itemNamespace;
        int n = 0;
        this.errorHandlers = new Vector();
        this.metaParam = new Expression("_meta", this.source);
        final Enumeration elements = source.attributes.elements();
        while (elements.hasMoreElements()) {
            final Attribute parameter = (Attribute)elements.nextElement();
            final String name = parameter.getName();
            final String value = parameter.getValue();
            // An attribute with an empty value is skipped entirely, even when its name is unknown.
            if (!StringUtils.isEmpty(value)) {
                // Any lower-cased name that starts with "op" matches here, for example both "op"
                // and "operation".
                if (Util.toLowerCase(name).startsWith("op")) {
                    this.opParam = new Expression(value, this.source);
                }
                else if (name.equalsIgnoreCase("in") || name.equalsIgnoreCase("input")) {
                    this.inputParam = new Expression(value, this.source);
                }
                else if (name.equalsIgnoreCase("out") || name.equalsIgnoreCase("output")) {
                    this.itemParam = new Expression(value, this.source);
                }
                else if (name.equalsIgnoreCase("meta")) {
                    this.metaParam = new Expression(value, this.source);
                }
                else if (name.equalsIgnoreCase("return") || name.equalsIgnoreCase("diff")) {
                    this.returnExpr = new Expression(value, this.source);
                }
                else if (name.equalsIgnoreCase("format")) {
                    this.formatParam = new Expression(value, this.source);
                }
                else if (name.equalsIgnoreCase("cache") || name.equalsIgnoreCase("save")) {
                    // A cache or save name must be a plain attribute name. A name with an index or
                    // a wildcard, or one that does not parse, is rejected when the script is built
                    // rather than when it runs.
                    final AttributeName attribute = Util.parseAttributeName(value);
                    if (attribute == null || attribute.hasIndex || attribute.hasWildcard) {
                        throw new ElementException(this.getName(), "Invalid attribute name in feed parameter of " + this.getName() + " Name used :" + value, this.source);
                    }
                    this.feedName = attribute.name;
                }
                else if (name.equalsIgnoreCase("page")) {
                    this.pageParam = new Expression(value, this.source);
                }
                else if (name.equalsIgnoreCase("ignoreprefix")) {
                    this.ignorePrefix = value;
                }
                else if (name.equalsIgnoreCase("user")) {
                    this.userParam = new Expression(value, this.source);
                }
                else if (name.equalsIgnoreCase("authtoken")) {
                    this.authTokenParam = new Expression(value, this.source);
                }
                else if (name.equalsIgnoreCase("httpMethod")) {
                    this.httpMethodParam = new Expression(value, this.source);
                }
                else if (name.equalsIgnoreCase("password")) {
                    this.passwordParam = new Expression(value, this.source);
                }
                else if (name.startsWith("sep")) {
                    this.separatorParam = new Expression(value, this.source);
                }
                else if (name.equalsIgnoreCase("http_headers")) {
                    this.headersParam = new Expression(value, this.source);
                }
                else if (name.equalsIgnoreCase("authtype")) {
                    this.authType = new Expression(value, this.source);
                    // A literal value is checked now. A value with formatters can only be known at
                    // run time, so prepare checks it again after evaluating it.
                    if (!this.authType.hasFormatters() && !value.equalsIgnoreCase("basic") && !value.equalsIgnoreCase("digest")) {
                        throw new ElementException("http:auth", "Only 'basic' and 'digest' authentication schemes are supported in this version.", this.source);
                    }
                }
                else if (name.equalsIgnoreCase("pagesize")) {
                    this.pageSize = new Expression(value, this.source);
                }
                else if (name.equalsIgnoreCase("item")) {
                    // Only in or out attributes seen earlier in the enumeration trigger this
                    // check. Either way, item sets both the input and output expressions to the
                    // same value.
                    if (this.inputParam != null || this.itemParam != null) {
                        throw new ElementException(this.getName(), "Either parameters in & out or parameter item can be specified, not both.", this.source);
                    }
                    this.inputParam = new Expression(value, this.source);
                    this.itemParam = new Expression(value, this.source);
                }
                else if (name.equalsIgnoreCase("proxyHost")) {
                    this.proxyHostParam = new Expression(value, this.source);
                }
                else if (name.equalsIgnoreCase("proxyPort")) {
                    this.proxyPortParam = new Expression(value, this.source);
                }
                else if (name.equalsIgnoreCase("proxyuser")) {
                    this.proxyUserParam = new Expression(value, this.source);
                }
                else if (name.equalsIgnoreCase("proxyPassword")) {
                    this.proxyPasswordParam = new Expression(value, this.source);
                }
                else if (name.equalsIgnoreCase("proxyAuthType")) {
                    this.proxyAuthTypeParam = new Expression(value, this.source);
                    if (!this.proxyAuthTypeParam.hasFormatters() && !value.equalsIgnoreCase("basic") && !value.equalsIgnoreCase("digest")) {
                        throw new ElementException("proxy:auth", "Only 'basic' and 'digest' authentication schemes are supported in this version.", this.source);
                    }
                }
                else if (name.equalsIgnoreCase("proxySSLType")) {
                    this.proxySslTypeParam = new Expression(value, this.source);
                    final String sslType = Util.toLowerCase(value);
                    // Prefix matching means "automatic" and "auto" are both accepted. prepare maps
                    // the same four prefixes to the numbers 0 to 3.
                    if (!this.proxySslTypeParam.hasFormatters() && !sslType.startsWith("auto") && !sslType.startsWith("always")
                            && !sslType.startsWith("never") && !sslType.startsWith("tunnel")) {
                        throw new ElementException("proxy:ssl", "Only 'automatic', 'always', 'never' and 'tunnel' proxy types are supported in this version.", this.source);
                    }
                }
                else {
                    // Any name not matched above must be sslEnabledProtocols. Any other name fails
                    // with an unknown-keyword error.
                    if (!name.equalsIgnoreCase("sslEnabledProtocols")) {
                        throw new ElementException(this.getName(), "Unknown keyword parameter " + name + ".", this.source);
                    }
                    this.sslProtocolsParam = new Expression(value, this.source);
                }
            }
            ++n;
        }
        // operation is still null at this point, so in practice an op attribute with a non-empty
        // value is required.
        if (this.operation == null && this.opParam == null) {
            throw new ElementException(this.getName(), "The parameter op must be specified.", this.source);
        }
        if (this.httpMethodParam != null && this.inputParam == null) {
            throw new ElementException("http:method", "Input item (parameter in) must be specified when HttpMethod parameter is used. ", this.source);
        }
        // HTTP authentication is all or nothing: user, password and authtype must all be present
        // or all be absent. Giving only user and password fails.
        if (!(this.userParam == null && this.passwordParam == null && this.authType == null
                || this.userParam != null && this.passwordParam != null && this.authType != null)) {
            throw new ElementException("http:auth", "All the parameters 'user', 'password' and 'auth' are required for http authentication.", this.source);
        }
        if (!(this.proxyUserParam == null && this.proxyPasswordParam == null && this.proxyAuthTypeParam == null
                || this.proxyUserParam != null && this.proxyPasswordParam != null && this.proxyAuthTypeParam != null)) {
            throw new ElementException("proxy:auth", "All the parameters 'proxyuser', 'password' and 'proxyauth' are required for proxy authentication.", this.source);
        }
    }
    
    protected void saveFeedItem(final ScriptContext context) throws DriverException {
        // Called both while rows are being buffered for feedSaved and after each processed row.
        // The feedDone guard stops the final pass over the output item from being recorded again.
        if ((this.feedName != null || (this.paged && !this.skipFeed)) && !this.feedDone) {
            // On the first saved row a snapshot of the meta item goes in at index 0. Three rows
            // therefore give [meta, row1, row2, row3].
            if (this.feedItems.size() == 0) {
                final ResultValue meta = new ResultValue(this.getName() + " saved feed - meta");
                meta.merge(context.getMetaItem());
                this.feedItems.add(0, meta);
            }
            try {
                final ResultValue item = new ResultValue(this.getName() + " saved_feed");
                // Any failure while merging the current row is swallowed, so that row is missing
                // from the feed but processing continues.
                item.merge(context.getCurrentItem());
                this.feedItems.add(item);
            }
            catch (Exception ex) {}
        }
    }
    
    public void setFlushOnEnd(final boolean flushOnEnd) {
        this.flushOnEnd = flushOnEnd;
    }
    
    protected void writeFormatterHeader(final ScriptContext context) throws DriverException {
        if (this.formatter == null || this.output == null) {
            return;
        }
        // The meta item gets an "operation" value only for as long as the formatter builds the
        // header. The finally clears it so it does not stay on the caller's meta item.
        final ResultValue header = context.getMetaItem();
        header.set("operation", this.magicAttrs.get("_op"));
        try {
            final String text = this.formatter.formatHeader(new ItemReader(context.getMetaItem()), null);
            if (!StringUtils.isEmpty(text)) {
                this.output.write(StringUtils.getBytes(text));
            }
        }
        catch (IOException ex) {
            throw new DriverException(this.getName(), "Could not write the formatted output as RSBTemplate response. The write failed becasue of the following error. " + ErrorText.describe(ex));
        }
        finally {
            header.setValues("operation", (Vector)null);
        }
    }
    
    protected void writeFormatterFooter() throws DriverException {
        if (this.formatter == null || this.output == null) {
            return;
        }
        try {
            final String text = this.formatter.formatFooter();
            if (!StringUtils.isEmpty(text)) {
                this.output.write(StringUtils.getBytes(text));
            }
        }
        catch (IOException ex) {
            throw new DriverException(this.getName(), "Unable to write feed formatter output to template stream.");
        }
    }
    
    /**
     * Sets up scope and entry bookkeeping around executeCall. A DriverException is reported
     * through context.fail and then thrown again, and exit runs whether or not the call succeeded.
     */
    @Override
    public void process(final ScriptContext context) throws DriverException {
        context.mark(this.scope);
        context.enter(this);
        try {
            executeCall(this, context);
        }
        catch (DriverException ex) {
            context.fail(this, ex);
            throw ex;
        }
        finally {
            context.exit(this);
        }
    }
    
    /**
     * Static so that the same sequence can be applied to any call instance. The nested try blocks
     * make sure the footer, post-processing, feed storage and all the context restores still run
     * when the operation throws.
     */
    public static void executeCall(final CallOperation call, final ScriptContext context) throws DriverException {
        // set when an error was handled neither by onError nor by any catch block
        boolean unhandled = false;
        try {
            call.prepare(context);
            call.writeFormatterHeader(context);
            try {
                // With a return expression the operation is not executed. Its items are taken from
                // a query instead (see executeReturn).
                if (call.returnExpr != null) {
                    call.executeReturn(context);
                }
                else {
                    if (call.paged) {
                        call.preparePage(context);
                    }
                    if (!call.skipFeed) {
                        call.operation.execute(context, false);
                    }
                }
            }
            catch (BreakException ex) {}
            catch (DriverException ex) {
                final DriverException[] errors = { null };
                // handleError reports whether onError or an error handler dealt with the error. If
                // not, the exception thrown by a failing handler takes precedence over the
                // original one.
                unhandled = !call.handleError(ex, context, errors);
                if (unhandled) {
                    if (errors[0] == null) {
                        throw ex;
                    }
                    throw errors[0];
                }
            }
            catch (Exception ex) {
                // Any other exception is wrapped so the message names the operation, for example
                // "Operation list failed with the error: ..." when _op is "list".
                final String op = call.magicAttrs.get("_op");
                String prefix;
                if (op == null) {
                    prefix = "";
                }
                else {
                    prefix = op + " ";
                }
                throw new ElementException(call.getName(), "Operation " + prefix + "failed with the error: " + ErrorText.describe(ex), call.source);
            }
            finally {
                call.writeFormatterFooter();
                try {
                    // After an unhandled error neither block runs. hasItems is checked twice, so a
                    // post-processor that sets hasItems to false leads on to the response handler.
                    if (!unhandled) {
                        if (call.hasItems) {
                            call.runPostProcessor(context);
                        }
                        if (!call.hasItems) {
                            call.runResponseHandler(context);
                        }
                    }
                }
                catch (DriverException ex) {
                    final DriverException[] errors = { null };
                    unhandled = !call.handleError(ex, context, errors);
                    if (unhandled) {
                        if (errors[0] == null) {
                            throw ex;
                        }
                        throw errors[0];
                    }
                }
                finally {
                    // The feed is cached only after an error-free run. A cached feed would
                    // otherwise hold partial results.
                    if (!unhandled && (call.feedName != null || call.paged && !call.skipFeed)) {
                        call.storeFeed(context);
                    }
                    // Rows were held back by run while feedSaved was set. Marking feedDone and
                    // calling run once with the output item lets the children process a single
                    // item that carries the feed's cache key under the feedSaved name.
                    if (call.feedSaved != null) {
                        call.magicAttrs.add(call.feedSaved, call.cacheKey);
                        call.feedDone = true;
                        call.run(context, call.outputItem);
                    }
                }
            }
        }
        finally {
            // The undo order is row handler, input, output, the temporary output and meta items,
            // meta, the auth token and the HTTP settings. After that the items that were displaced
            // under the out and meta keys are put back.
            if (call.rowHandlerPushed) {
                context.popRowHandler();
            }
            if (call.inputPushed) {
                context.popInputItem();
            }
            if (call.outputPushed) {
                context.popOutputItem();
            }
            if (call.outputTag != null) {
                context.getItems().remove(call.outputTag);
            }
            if (call.metaTag != null) {
                context.getItems().remove(call.metaTag);
            }
            if (call.metaPushed) {
                context.popMetaItem();
            }
            context.request.authToken = call.savedAuthToken;
            // authRequest.operation is cleared at the start of prepare and set before the settings
            // are pushed. It is therefore used as the sign that there are settings to pop.
            if (call.authRequest.operation != null) {
                context.popHttpSettings(call.authRequest);
            }
            if (call.itemParam != null && call.savedItem != null) {
                // The key is worked out again from the expression here. It is assumed to evaluate
                // to the same key prepare used when it replaced the item.
                final String key = Util.itemKey(call.itemParam.evaluate(context));
                context.getItems().put(key, call.savedItem);
            }
            if (call.metaParam != null && call.savedMetaItem != null) {
                final String key = Util.itemKey(call.metaParam.evaluate(context));
                context.getItems().put(key, call.savedMetaItem);
            }
        }
    }
    
    protected void runPreFilter(final ScriptContext context) throws DriverException {
        if (this.preFilter != null) {
            this.preFilter.process(context);
        }
    }
    
    protected void runPostProcessor(final ScriptContext context) throws DriverException {
        if (this.postProcessor != null) {
            this.postProcessor.process(context);
        }
    }
    
    protected void runResponseHandler(final ScriptContext context) throws DriverException {
        if (this.responseHandler != null) {
            this.responseHandler.process(context);
        }
    }
    
    /**
     * Runs the element's remaining children in order for the current row. Blocks taken out by
     * addChild (handlers, pre and post blocks, finally) are no longer among them. A child whose
     * value is null is skipped.
     */
    protected void runChildren(final ScriptContext context) throws DriverException {
        if (this.source != null) {
            final Vector children = this.source.getChildren();
            for (int i = 0; i < children.size(); ++i) {
                final ExecutableElement node = (ExecutableElement)((ControlElement)children.get(i)).value;
                if (node != null) {
                    node.process(context);
                }
            }
        }
        if (this.flushOnEnd) {
            context.flush(context.getCurrentItem());
        }
    }
    
    /**
     * Row callback used by the operation through the pushed row handler. rowCount and hasItems are
     * updated before the page check, so rows outside the window still count.
     */
    @Override
    public void run(final ScriptContext context, final ResultValue item) throws DriverException {
        ++this.rowCount;
        this.hasItems = true;
        // Example with pageCount 2 and pageLength 10: rows 1 to 10 fail the first test and rows 21
        // onward fail the second, so only rows 11 to 20 reach processRow.
        if (this.paged && (this.rowCount <= (this.pageCount - 1) * this.pageLength || this.rowCount > this.pageCount * this.pageLength)) {
            return;
        }
        if (item == null) {
            return;
        }
        // While a feed is being saved, rows are only recorded and not processed. The children run
        // once at the end of executeCall instead.
        if (this.feedSaved != null && !this.feedDone) {
            this.saveFeedItem(context);
            return;
        }
        this.processRow(context, item);
    }
    
    /**
     * The row becomes both the current input and output item while the children run, so the
     * children read and write the same item.
     */
    protected void processRow(final ScriptContext context, final ResultValue item) throws DriverException {
        if (Features.isEnabled(10)) {
            this.magicAttrs.add("_index", this.rowCount + "");
        }
        try {
            context.pushInputItem(item);
            context.pushOutputItem(item);
            // The pre-filter runs once per execution, before the first processed row, because
            // firstRowDone is reset in prepare.
            if (!this.firstRowDone) {
                this.runPreFilter(context);
            }
            if (!context.hasFlag(8)) {
                // The first row gets an empty separator and later rows get "," or the evaluated
                // sep attribute. Three rows therefore see "", "," and ",".
                String separator = "";
                if (this.firstRowDone) {
                    if (this.separatorParam == null) {
                        separator = ",";
                    }
                    else {
                        separator = this.separatorParam.evaluate(context);
                    }
                }
                this.magicAttrs.set("_separator", separator);
            }
            this.firstRowDone = true;
            this.runChildren(context);
            if (this.formatter != null && this.output != null) {
                this.writeFormatterItem(item);
            }
            this.saveFeedItem(context);
        }
        catch (ContinueException ex) {}
        catch (DriverException ex) {
            final DriverException[] errors = { null };
            // Errors are handled per row. A handled error lets the next row go on, while an
            // unhandled one ends the operation through executeCall.
            if (!this.handleError(ex, context, errors)) {
                if (errors[0] == null) {
                    throw ex;
                }
                throw errors[0];
            }
        }
        finally {
            // The inner finally makes sure the row's pushes are popped even if the finally block
            // itself throws.
            try {
                if (this.finallyBlock != null) {
                    this.finallyBlock.process(context);
                }
            }
            finally {
                // The row's values are cleared after use unless the request asks to retain rows.
                // Item cannot be null here because run returns early on null.
                if (context.request == null || !context.request.retainRows || Features.isEnabled(40)) {
                    item.clear();
                }
                context.popInputItem();
                context.popOutputItem();
            }
        }
    }
    
    protected void writeFormatterItem(final ResultValue item) throws DriverException {
        if (this.formatter == null || this.output == null) {
            return;
        }
        try {
            final String text = this.formatter.formatItem(new ItemReader(ResultValue.copy(item, false)));
            if (!StringUtils.isEmpty(text)) {
                this.output.write(StringUtils.getBytes(text));
            }
        }
        catch (IOException ex) {
            throw new DriverException(this.getName(), "Could not write the formatted output as RSBTemplate response. The write failed becasue of the following error. " + ErrorText.describe(ex));
        }
    }
    
    /**
     * onError is asked first. Then each error handler is tried in the order it was added, and the
     * first that reports the error as handled stops the search. If onError or a handler throws,
     * that exception is stored in errors[0] and false is returned.
     */
    private boolean handleError(final DriverException ex, final ScriptContext context, final DriverException[] errors) throws DriverException {
        try {
            if (this.onError(ex, context)) {
                return true;
            }
        }
        catch (DriverException ex2) {
            errors[0] = ex2;
            return false;
        }
        boolean handled = false;
        try {
            for (int i = 0; i < this.errorHandlers.size(); ++i) {
                final ErrorHandler handler = (ErrorHandler)this.errorHandlers.elementAt(i);
                handler.setError(ex);
                handler.handle(context);
                handled = handler.isHandled();
                if (handled) {
                    return handled;
                }
            }
            return handled;
        }
        catch (DriverException ex3) {
            errors[0] = ex3;
            return false;
        }
    }
    
    /**
     * Default hook that handles nothing. A subclass can return true to take an error away from the
     * error handlers.
     */
    protected boolean onError(final DriverException ex, final ScriptContext context) throws DriverException {
        return false;
    }
    
    /**
     * Resets all per-run state first so that one instance can run many times. It then evaluates
     * the attribute expressions against this context and sets up the HTTP settings, paging,
     * formatter and items that the rest of executeCall relies on.
     */
    protected void prepare(final ScriptContext context) throws DriverException {
        this.firstRowDone = false;
        this.hasItems = false;
        this.rowCount = 0;
        this.outputPushed = false;
        this.inputPushed = false;
        this.metaPushed = false;
        this.rowHandlerPushed = false;
        this.savedAuthToken = context.request.authToken;
        this.authRequest.operation = null;
        this.savedItem = null;
        this.savedMetaItem = null;
        // The operation is loaded from the op attribute on every run, so a dynamic op can pick a
        // different operation each time. A load failure is raised again with the source element
        // attached.
        final String op = this.opParam.evaluate(context);
        try {
            this.magicAttrs.set("_op", op);
            this.operation = Util.loadOperation(context, this.opNamespace, op);
        }
        catch (DriverException ex) {
            throw new ElementException(this.getName(), "Unable to load the operation " + op + "." + ex.getMessage(), this.source);
        }
        // Saving a feed needs a feed name, so "feed" is used when no cache or save attribute was
        // given.
        if (this.feedSaved != null && this.feedName == null) {
            this.feedName = "feed";
        }
        this.authRequest.operation = this.opParam.evaluate(context);
        this.savedAuthToken = context.request.authToken;
        if (this.userParam != null) {
            this.authRequest.user = this.userParam.evaluate(context);
        }
        if (this.passwordParam != null) {
            this.authRequest.password = this.passwordParam.evaluate(context);
        }
        if (this.authTokenParam != null) {
            this.authRequest.authToken = this.authTokenParam.evaluate(context);
            context.request.authToken = this.authRequest.authToken;
        }
        if (this.httpMethodParam != null) {
            this.authRequest.httpMethod = this.httpMethodParam.evaluate(context);
        }
        if (this.authType != null) {
            final String scheme = this.authType.evaluate(context);
            // The scheme is numbered here as basic = 0 and digest = 1. Any other evaluated value
            // fails, even though a dynamic value passed the constructor check.
            if (scheme.equalsIgnoreCase("basic")) {
                this.authRequest.authScheme = 0;
            }
            else {
                if (!scheme.equalsIgnoreCase("digest")) {
                    throw new ElementException("http:auth", "Only 'basic' and 'digest' authentication schemes are supported in this version.", this.source);
                }
                this.authRequest.authScheme = 1;
            }
        }
        if (this.headersParam != null) {
            this.authRequest.headers = this.headersParam.evaluate(context);
        }
        if (this.proxyHostParam != null) {
            this.authRequest.proxyHost = this.proxyHostParam.evaluate(context);
        }
        if (this.proxyPortParam != null) {
            this.authRequest.proxyPort = Util.toInt(this.proxyPortParam.evaluate(context));
        }
        if (this.proxyUserParam != null) {
            this.authRequest.proxyUser = this.proxyUserParam.evaluate(context);
        }
        if (this.proxyPasswordParam != null) {
            this.authRequest.proxyPassword = this.proxyPasswordParam.evaluate(context);
        }
        if (this.proxyAuthTypeParam != null) {
            final String proxyScheme = this.proxyAuthTypeParam.evaluate(context);
            if (proxyScheme.equalsIgnoreCase("basic")) {
                this.authRequest.proxyAuthScheme = 0;
            }
            else {
                if (!proxyScheme.equalsIgnoreCase("digest")) {
                    throw new ElementException("proxy:auth", "Only 'basic' and 'digest' authentication schemes are supported in this version.", this.source);
                }
                this.authRequest.proxyAuthScheme = 1;
            }
        }
        if (this.proxySslTypeParam != null) {
            final String sslType = Util.toLowerCase(this.proxySslTypeParam.evaluate(context));
            if (sslType.startsWith("auto")) {
                this.authRequest.proxySslType = 0;
            }
            else if (sslType.startsWith("always")) {
                this.authRequest.proxySslType = 1;
            }
            else if (sslType.startsWith("never")) {
                this.authRequest.proxySslType = 2;
            }
            else {
                if (!sslType.startsWith("tunnel")) {
                    throw new ElementException("proxy:ssl", "Only 'automatic', 'always', 'never' and 'tunnel' proxy types are supported in this version.", this.source);
                }
                this.authRequest.proxySslType = 3;
            }
        }
        // The request's default SSL protocols are used unless an sslEnabledProtocols attribute
        // overrides them.
        if (context.request != null) {
            this.authRequest.sslProtocols = context.request.sslProtocols;
        }
        if (this.sslProtocolsParam != null) {
            this.authRequest.sslProtocols = Util.toSslProtocols(this.sslProtocolsParam.evaluate(context));
        }
        context.pushHttpSettings(this.authRequest);
        // If the page value is an integer, paging is turned on. A positive page gets a length of
        // 10, or the pagesize value when that is positive. A page of 0 or less leaves pageLength
        // unchanged.
        if (this.pageParam != null) {
            final String page = this.pageParam.evaluate(context);
            if (Util.isInteger(page)) {
                this.pageCount = Util.toInt(page);
                if (this.pageCount > 0) {
                    this.pageLength = 10;
                    if (this.pageSize != null) {
                        final int size = Util.toInt(this.pageSize.evaluate(context));
                        if (size > 0) {
                            this.pageLength = size;
                        }
                    }
                }
                this.paged = true;
            }
        }
        // When pagesize is given, this step decides the final values. For example, page "3" with
        // pagesize "5" gives pageCount 3 and pageLength 5. A pagesize with no page means page 1,
        // and a pagesize of 0 or less means 10.
        if (this.pageSize != null) {
            String page;
            if (this.pageParam != null) {
                page = this.pageParam.evaluate(context);
            }
            else {
                page = "1";
            }
            if (Util.isInteger(page)) {
                this.pageCount = Util.toInt(page);
            }
            else {
                this.pageCount = 1;
            }
            final int size = Util.toInt(this.pageSize.evaluate(context));
            if (size > 0) {
                this.pageLength = size;
            }
            else {
                this.pageLength = 10;
            }
            this.paged = true;
        }
        if (this.formatParam != null) {
            this.formatter = context.getFormatter(this.formatParam.evaluate(context));
        }
        // From here on the operation's rows are sent to run. rowHandlerPushed records this for the
        // pop.
        context.pushRowHandler((RowHandler)this);
        this.rowHandlerPushed = true;
        this.output = context.getOutputStream();
        // newItemName gives this run its own output item name based on "_out". The item is cleared
        // and linked to magicAttrs so rows can see the magic attributes.
        this.outputTag = context.newItemName(this.outputTagName);
        this.outputItem = context.getItem(this.outputTag);
        if (this.ignorePrefix != null) {
            final Vector prefixes = Util.split(this.ignorePrefix, ",");
            if (prefixes.size() > 0) {
                this.outputItem.setIgnoredPrefixes(prefixes);
            }
        }
        this.outputItem.clear();
        this.outputItem.link(this.magicAttrs);
        this.metaTag = context.newItemName(this.metaTagName);
        this.metaItem = context.getItem(this.metaTag);
        if (this.inputParam != null) {
            final Vector inputNames = Util.split(this.inputParam.evaluate(context), null);
            this.inputReference = new ResultValue(this.getName() + " input_reference");
            // Names are walked from last to first, so when two input items share an attribute, the
            // one named first wins. With in="a b", b's values are set first and then overwritten
            // by a's.
            for (int i = inputNames.size() - 1; i >= 0; --i) {
                final ResultValue input = context.findItem((String)inputNames.elementAt(i));
                if (input == null) {
                    throw new ElementException(this.getName(), "Item " + this.inputParam.evaluate(context) + " used as an input item does not exist.", this.source);
                }
                final Vector names = input.getNames("*", true);
                for (int k = 0; k < names.size(); ++k) {
                    final String s = (String)names.elementAt(k);
                    this.inputReference.setValues(s, input.getValues(s, true));
                }
            }
        }
        // The item under the out key is put aside and linked into the output item, and the output
        // item takes its place. executeCall's finally puts the original back.
        if (this.itemParam != null) {
            final String itemKey = Util.itemKey(this.itemParam.evaluate(context));
            this.savedItem = context.getItem(itemKey);
            this.outputItem.link(this.savedItem);
            context.getItems().put(itemKey, this.outputItem);
        }
        if (this.metaParam != null) {
            final String metaKey = Util.itemKey(this.metaParam.evaluate(context));
            this.savedMetaItem = context.getItem(metaKey);
            this.metaItem.link(this.savedMetaItem);
            context.getItems().put(metaKey, this.metaItem);
        }
        if (this.feedName != null || this.paged) {
            this.feedItems = new Vector();
            // Example: feed name "feed", op "list" and input "a=1" give "feed/list?a=1". An op
            // that already contains "?" gets "&" before the query instead. The whole key is then
            // encoded and prefixed.
            this.cacheKey = this.feedName + "/" + this.opParam.evaluate(context);
            final String query = Util.toQueryString(context.getInput());
            if (!query.equals("")) {
                final int index = this.cacheKey.indexOf(63);
                this.cacheKey = this.cacheKey + (index == -1 ? "?" : "&") + query;
            }
            this.cacheKey = "rsbcache://local/mem/" + Util.encode(this.cacheKey);
        }
        if (this.inputReference != null) {
            context.pushInputItem(this.inputReference);
            this.inputPushed = true;
        }
        if (this.outputItem != null) {
            context.pushOutputItem(this.outputItem);
            this.outputPushed = true;
        }
        if (this.metaItem != null) {
            context.pushMetaItem(this.metaItem);
            this.metaPushed = true;
        }
        // The context's input is linked into the output item last, after the other links above.
        this.outputItem.link(context.getInput());
    }
    
    /**
     * Empty hook called before the operation runs when paging is on. Subclasses can override it.
     */
    protected void preparePage(final ScriptContext context) {
    }
    
    /**
     * Collects items from the sources named by the return expression in list mode with merging,
     * without running the operation. Items from index 1 onward are written one by one through the
     * output item, which is cleared after each write.
     */
    protected void executeReturn(final ScriptContext context) throws DriverException {
        final ItemQuery query = new ItemQuery(Util.resolveNamespace(this.itemNamespace), this.opParam.evaluate(context));
        query.mode = ItemQuery.MODE_LIST;
        query.order = ItemQuery.ORDER_NONE;
        query.sources = Util.resolveItems(context, this.returnExpr.evaluate(context));
        query.merge = true;
        query.execute(context);
        for (int i = 1; i < query.size(); ++i) {
            this.outputItem.merge(query.get(i));
            context.writeItem(this.outputItem);
            this.outputItem.clear();
        }
    }
    
    /**
     * Takes handler, response, pre-filter, post-process and finally blocks out of the source's
     * children so runChildren does not run them as row steps. Error handlers build up in order,
     * and a later response, pre or post block replaces an earlier one.
     */
    @Override
    public void addChild(final ControlElement element) throws ElementException {
        if (element.value instanceof ErrorHandler) {
            this.source.removeChild(element);
            this.errorHandlers.addElement(element.value);
        }
        else if (element.value instanceof ResponseBlock) {
            this.source.removeChild(element);
            this.responseHandler = (ResponseBlock)element.value;
        }
        else if (element.value instanceof PreFilterBlock) {
            this.source.removeChild(element);
            this.preFilter = (PreFilterBlock)element.value;
        }
        else if (element.value instanceof PostProcessBlock) {
            this.source.removeChild(element);
            this.postProcessor = (PostProcessBlock)element.value;
        }
        else if (element.value instanceof FinallyElement) {
            // A second finally block fails when the script is built.
            if (this.finallyBlock != null) {
                throw new ElementException(TagName.sibling(this.getName(), "script"), TagName.sibling(this.getName(), "finally") + " can not be repeated within a " + TagName.sibling(this.getName(), "script") + " section.", this.source);
            }
            this.finallyBlock = (FinallyElement)element.value;
            this.source.removeChild(element);
        }
    }
    
    /**
     * Puts the saved rows into the context cache under cacheKey. It also records that key in the
     * "_feeds" item under the feed's local name so later script steps can find the feed.
     */
    protected void storeFeed(final ScriptContext context) {
        if (this.feedName != null) {
            final AttributeName attribute = Util.parseAttributeName(this.feedName);
            context.getItem("_feeds").set(attribute.localName, this.cacheKey);
            context.cache.put(this.cacheKey, this.feedItems);
        }
        if (this.paged && !this.skipFeed) {
        }
    }
    
    /**
     * Returns the tag name chosen from CALL_TAG for the source element. The constructor's error
     * messages use it.
     */
    public String getName() {
        return this.operationName;
    }
    
    static {
        // Lists the names accepted for this element: "call" and the same name with the rsb, api
        // and arc prefixes.
        CALL_TAG = new TagName("call", "rsb:call", "api:call", "arc:call");
    }
}
