/*
 * Implements JSON_ESCAPE over one argument: null passes through unchanged, a string is
 * JSON-escaped, and any other type raises a function error.
 */
package RalbeVio;

public class JsonEscapeFunc extends BaseFunction {
    public JsonEscapeFunc() {
        super("JSON_ESCAPE", 12, 1, 1);
    }

    @Override
    public Object evaluate(EvalContext context, Object[] args) throws Exception {
        this.checkArguments(args);
        if (this.isNull(args[0])) {
            return null;
        } else if (args[0] instanceof String) {
            return PropertyUtils.jsonEscape((String)args[0], false);
        } else {
            throw FunctionErrors.create("Function", FunctionErrors.localize("The parameter is not a valid value."), new Object[0]);
        }
    }
}
