/*
 * Parses and holds a CREATE DATABASE or CREATE USER statement. The parsing constructor reads
 * tokens in a fixed order: the kind, an optional IF EXISTS, the name, and then either one password
 * or a comma-separated list of name = value options. The getters and findOption read the parsed
 * result, and clone builds a second statement with the same fields.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

final class CreateStatement extends QueryNode {
    private boolean ifExists = false;
    private AccessScope kind;
    private String name;
    private ExprList<Option> options = new ExprList<Option>();

    /**
     * Empty statement used by clone, which fills in the fields itself.
     */
    public CreateStatement() {
        super(null);
    }

    public CreateStatement(Parser p) throws Exception {
        super(null);
        Token token = p.nextToken();
        // Only DATABASE and USER are accepted; any other kind token fails with a syntax error that
        // reports the token and the parser position.
        if(token.is("DATABASE"))
            kind = AccessScope.DATABASE;
        else if(token.is("USER"))
            kind = AccessScope.USER;
        else
            throw p.syntaxError(Messages.format("Unknown token {0} encountered during parsing at position {1}", token.text, p.getPosition()));
        token = p.nextToken();
        if(token.is("IF")) {
            p.expect("EXISTS");
            token = p.nextToken();
            ifExists = true;
        }
        // A reserved word in the name slot is rejected in the same way.
        if(token.isReserved())
            throw p.syntaxError(Messages.format("Unknown token {0} encountered during parsing at position {1}", token.text, p.getPosition()));
        name = token.text;
        if(kind == AccessScope.USER) {
            Option option = new Option();
            option.name = "PASSWORD";
            // An optional @host follows the name; IDENTIFIED BY must follow, and its value becomes
            // the single PASSWORD option.
            if(p.peekToken().text.equals("@")) {
                p.nextToken();
                p.nextToken();
            }
            p.expect("IDENTIFIED");
            p.expect("BY");
            option.value = p.nextToken().text; //password
            options.add(option);
        } else {
            // At least one name = value pair is required, and the loop continues only while the
            // peeked token is a comma, which is then consumed. VERSION is matched
            // case-insensitively and stored upper-case, while other names keep their spelling; for
            // example version = 2, Owner = x gives VERSION and Owner.
            while(true) {
                Option option = new Option();
                token = p.nextToken();
                if(TextUtil.equalsIgnoreCase("VERSION", token.text))
                    option.name = "VERSION";
                else
                    option.name = token.text;
                p.expect("=");
                option.value = p.nextToken().text; //value
                options.add(option);
                if(!p.peekToken().is(","))
                    break;
                p.nextToken();
            }
        }
    }

    @Override
    public void accept(NodeVisitor visitor) throws Exception {
        // nothing to traverse
    }

    public boolean isIfExists() {
        return ifExists;
    }

    public AccessScope getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public int getOptionCount() {
        return options.size();
    }

    public Option getOption(int i) {
        return options.get(i);
    }

    /**
     * Case-insensitive lookup that returns the first matching option, or null when none matches.
     */
    public Option findOption(String key) {
        for(Option option : options) {
            if(TextUtil.equalsIgnoreCase(option.name, key))
                return option;
        }
        return null;
    }

    /**
     * Builds a new list of names in parse order, so changing it does not alter the statement.
     */
    public List<String> getOptionNames() {
        List<String> options = new ArrayList<String>();
        for(Option option : this.options) {
            options.add(option.name);
        }
        return options;
    }

    @Override
    public Object clone() {
        CreateStatement stmt = new CreateStatement();
        stmt.kind = kind;
        stmt.name = name;
        stmt.ifExists = ifExists;
        stmt.options = (ExprList<Option>) options.clone();
        return stmt;
    }
}
