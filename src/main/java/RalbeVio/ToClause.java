/*
 * Parses a TO clause: one or more comma-separated expressions collected in columnAliases. An
 * optional WITH follows, then name and value tokens in pairs until the input ends, stored in
 * withOptions.
 */
package RalbeVio;

final class ToClause extends AbstractJoinParser {

	private ExprList<Option> withOptions = new ExprList<Option>();

	public ToClause() {
	}

	public ToClause(Parser parser) throws Exception {
		super(parser);

		// Read TO columns
		parser.expect("TO");

		ExpressionParser ep = new ExpressionParser(parser);
		while (true) {
			ep.parse();
			columnAliases.add(ep.getResult());
			if (!parser.peekToken().is(",")) {
				break;
			}
			parser.nextToken();
		}

		// Read WITH options
		if (!parser.peekToken().is("WITH")) {
			return;
		}
		parser.nextToken();

		// Once WITH is seen, at least one pair is read, and each pair takes two consecutive
		// tokens.
		do {
			Option option = new Option();
			option.name = parser.nextToken().text;
			option.value = parser.nextToken().text;
			withOptions.add(option);
		} while (!parser.peekToken().isEnd());
	}


	@Override
	public Object clone() {
		ToClause c = new ToClause();
		c.columnAliases = this.columnAliases;
		c.joinCondition = this.joinCondition;
		c.joinTarget = this.joinTarget;
		c.usingColumns = this.usingColumns;
		c.withOptions = this.withOptions;
		return c;
	}
}
