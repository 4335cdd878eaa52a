/*
 * Renders parsed statements as SQL text for SparkSQL or Hive back ends, overriding the base
 * formatting of table references, parameters, INSERT, ORDER BY, literals, TRIM, a five-argument
 * CAST and an EXPR infix call. The product name and version in the connection info pick the
 * literal and TRIM forms, and a static Spark flag picks the ORDER BY rendering. Every sub-dialect
 * request is answered with a new HiveQL dialect over the same connection info. Identifiers are
 * cased with the dialect's name case, then quoted by the syntax object.
 */
package RalbeVio;

import java.sql.Types;
import java.util.Iterator;
import java.util.Locale;

class SparkSqlDialect extends BaseDialect
{
	/**
	 * Its product name and version drive literal and TRIM output, and it is handed to each HiveQL
	 * dialect created here.
	 */
	protected ConnectionInfo connInfo = null;

	public SparkSqlDialect(Dialect parent, ConnectionInfo conn)
	{
		super(parent);
		setFlavor(HiveQlDialect.FLAVOR);
		connInfo = conn;
	}

	@Override
	public Dialect getDialect(DialectInfo dialectInfo) throws Exception
	{
		// The argument is ignored; createDialect, which also ignores its name, returns a new
		// HiveQL dialect each time.
		return createDialect("HiveQL");
	}
	
	@Override
	public Dialect createDialect(String dialect) throws Exception
	{
		return new HiveQlDialect(connInfo);
	}
	
	@Override
	public String formatTableName(TableRef tableRef)
	{
		// Table names appear only inside a SELECT, and there the alias, not the table name, is
		// written; elsewhere the empty result also drops the qualifier in formatParam.
		if (!(statement instanceof SelectNode))
		{
			return "";
		}
		StringBuilder returnValue = new StringBuilder();
		String tableName = applyCase(tableRef.getAlias(), getNameCase());
		returnValue.append(syntax.quoteIdentifier(tableName));
		return returnValue.toString();
	}
	
	@Override
	public String formatTableRef(TableRef tableRef) throws Exception
	{
		StringBuffer returnValue = new StringBuffer();
		// Schema and name are each cased and quoted and joined by a dot when both exist; an empty
		// name leaves only the schema.
		if (tableRef.getSchema() != null)
		{
			if (returnValue.length() > 0)
				returnValue.append(".");
			String dbName = applyCase(tableRef.getSchema(), getNameCase());
			returnValue.append(syntax.quoteIdentifier(dbName));
		}
		if (!StringUtils.isEmpty(tableRef.getName()))
		{
			if (returnValue.length() > 0)
				returnValue.append(".");
			String tableName = applyCase(tableRef.getName(), getNameCase());
			returnValue.append(syntax.quoteIdentifier(tableName));
		}
		return returnValue.toString();
	}
	
	@Override
	public String formatExprList(ExprList<Expression> exprs) throws Exception
	{
		StringBuilder returnValue = new StringBuilder();
		if (exprs != null)
		{
			Iterator<Expression> it = exprs.iterator();
			while (it.hasNext())
			{
				Expression expr = it.next();
				// Items are joined with comma and space; a null list gives an empty string.
				if (returnValue.length() > 0)
					returnValue.append(", ");
				returnValue.append(formatItem(expr));
			}
		}
		return returnValue.toString();
	}
	
	@Override
	public String formatParam(ParamExpression param) throws Exception
	{
		StringBuffer returnValue = new StringBuffer();
		TableRef tableRef = param.getTable();
		if (tableRef != null)
		{
			returnValue.append(formatTableName(tableRef));
		}
		// The dot is added only when a table qualifier was written: quoted alias t and quoted
		// column c give t.c; outside a SELECT only the column appears.
		if (returnValue.length() > 0)
			returnValue.append(".");
		String paramName = applyCase(param.getName(), getNameCase());
		returnValue.append(syntax.quoteIdentifier(paramName));
		return returnValue.toString();
	}

	@Override
	public String formatInsert()
	{
		StringBuilder returnValue = new StringBuilder();
		// The statement must be a ValuesClause for this cast to succeed. VALUES wins over a query,
		// which wins over DEFAULT VALUES; with none of them, nothing follows the table.
		returnValue.append(((ValuesClause)statement).getVerb()).append(" INTO TABLE ");
		if (tableClause.length() > 0)
			returnValue.append(tableClause.toString());
		if (valuesClause != null && valuesClause.length() > 0)
			returnValue.append(" VALUES (").append(valuesClause.toString()).append(")");
		else if (queryClause != null && queryClause.length() > 0)
			returnValue.append(" ").append(queryClause);
		else if (defaultValues)
			returnValue.append(" DEFAULT VALUES");
		return returnValue.toString();
	}
	
	@Override
	public String formatOrderBy(ExprList<OrderItem> orderings) throws Exception
	{
		// With the static Spark flag set, the base rendering is used; otherwise each item gets an
		// explicit direction and an optional null placement.
		if (SparkHiveMetadataConnection.IS_SPARK)
			return super.formatOrderBy(orderings);
		else
		{
			StringBuilder returnValue = new StringBuilder();
			if (orderings != null)
			{
				Iterator<OrderItem> it = orderings.iterator();
				while (it.hasNext())
				{
					OrderItem ordering = it.next();
					if (returnValue.length() > 0)
						returnValue.append(", ");
					Expression expr = ordering.getExpression();
					// A parameter carrying an alias is ordered by its quoted alias instead of the
					// full expression.
					if (expr instanceof ParamExpression &&
						((ParamExpression)expr).hasAlias())
						returnValue.append(syntax.quoteIdentifier(((ParamExpression)expr).getAlias()));
					else
						returnValue.append(formatExpression(ordering.getExpression()));
					// Any direction other than Asc is written as DESC.
					if (SortDirection.Asc == ordering.getDirection())
						returnValue.append(" ASC");
					else
						returnValue.append(" DESC");
					if (ordering.hasNullOrdering())
					{
						if (ordering.isNullsFirst())
							returnValue.append(" NULLS FIRST");
						else
							returnValue.append(" NULLS LAST");
					}
				}
			}
			return returnValue.toString();
		}
	}
	
	@Override
	public String formatLiteral(LiteralValue literal)
	{
		// Bound literals go to formatBoundLiteral unless the syntax inlines literals.
		if (literal.isBound() && !syntax.inlinesLiterals())
			return formatBoundLiteral(literal);
		ValueAccessor va = literal.getValue();
		if (va.getRawValue() == null || va.getType() == ValueType.NULL)
			return "NULL";
		else if (va.getType() == ValueType.DATETIME)
		{
			// Only for the product name SparkSQL, ignoring case, do timestamps, dates and times
			// get a typed keyword such as TIMESTAMP '...'; other date-time values and other
			// products get a plain quoted string.
			if (StringUtils.equalsIgnoreCase(connInfo.getProductName(), "SparkSQL"))
			{
				if (va.getSqlType() == Types.TIMESTAMP)
					return "TIMESTAMP '" + va.asString("") + "'";
				else if (va.getSqlType() == Types.DATE)
					return "DATE '" + va.asString("") + "'";
				else if (va.getSqlType() == Types.TIME)
					return "TIME '" + va.asString("") + "'";
			}
			return "'" + va.asString("") + "'";
		}
		else if (va.getType() == ValueType.STRING)
			return SqlLiterals.quote(va.asString("", Locale.US));
		else
		{
			return va.asString("", Locale.US);
		}
	}
	
	@Override
	protected String formatTrimFunction(FunctionCall func) throws Exception
	{
		StringBuilder returnValue = new StringBuilder();
		// older SparkSQL and Hive versions only take the plain TRIM(value) form
		boolean specialTrimSyntax = true;
		// Versions that compareVersion ranks at or below these limits get the plain form.
		if (StringUtils.equalsIgnoreCase(connInfo.getProductName(), "SparkSQL") &&
			PropertyUtils.compareVersion(connInfo.getVersion(), "2.3.0") <= 0)
			specialTrimSyntax = false;
		if (StringUtils.equalsIgnoreCase(connInfo.getProductName(), "Hive") &&
			PropertyUtils.compareVersion(connInfo.getVersion(), "2.1.1") <= 0)
			specialTrimSyntax = false;
		if (!specialTrimSyntax)
		{
			// Plain form: with two arguments only the second, the value, is kept, so the result
			// reads TRIM(col); any count other than one or two is rejected.
			if (func.isEscaped())
				returnValue.append("{");
			returnValue.append(func.getName()).append("(");
			if (func.getArguments().size() == 2)
				returnValue.append(formatExpression((Expression)func.getArguments().get(1)));
			else if (func.getArguments().size() == 1)
				returnValue.append(formatExpression((Expression)func.getArguments().get(0)));
			else
				throw ExceptionFactory.newException(new ErrorInfo(
					"The TRIM requires one value argument under SparkSQL " + connInfo.getVersion()));
			returnValue.append(")");
			if (func.isEscaped())
				returnValue.append("}");
		}
		else
		{
			if (func.isEscaped())
				returnValue.append("{");
			returnValue.append(func.getName()).append("(");
			// Three arguments give the mode text, the trim characters, FROM and the value, as in
			// TRIM(BOTH 'x' FROM col); one gives the value alone; any other count writes the first
			// argument's text, FROM and the second argument.
			if (func.getArguments().size() == 3)
			{
				returnValue.append(((Expression)func.getArguments().get(0)).getValue().asString(""))
					.append(" ");
				returnValue.append(formatExpression((Expression)func.getArguments().get(1)));
				returnValue.append(" FROM ");
				returnValue.append(formatExpression((Expression)func.getArguments().get(2)));
			}
			else if (func.getArguments().size() == 1)
			{
				returnValue.append(formatExpression((Expression)func.getArguments().get(0)));
			}
			else 
			{
				returnValue.append(((Expression)func.getArguments().get(0)).getValue().asString(""))
					.append(" ");
				returnValue.append(" FROM ");
				returnValue.append(formatExpression((Expression)func.getArguments().get(1)));
			}
			returnValue.append(")");
			if (func.isEscaped())
				returnValue.append("}");
		}
		return returnValue.toString();
	}
	
	@Override
	public String formatFunction(FunctionCall func) throws Exception
	{
		// EXPR calls become parenthesised infix text and CAST with exactly five arguments gets the
		// FORMAT form; everything else uses the base rendering.
		if (StringUtils.equalsIgnoreCase("EXPR", func.getName()))
			return formatInfixOp(func);
		else if (isCastCall(func))
			return formatCast(func);
		else
			return super.formatFunction(func);
	}
	
	// CAST(value AS type[(length[,scale])] FORMAT pattern)
	private String formatCast(FunctionCall func) throws Exception
	{
		// Arguments are value, type name, length, scale and format; scale is written only when
		// length is present, giving CAST(col AS DECIMAL(10,2) FORMAT 'fmt').
		ExprList<Expression> args = func.getArguments();
		StringBuilder returnValue = new StringBuilder("CAST(");
		returnValue.append(formatExpression((Expression)args.get(0))).append(" AS ")
			.append(((Expression)args.get(1)).getValue().asString(""));
		Expression lengthExpr = (Expression)args.get(2);
		Expression scaleExpr = (Expression)args.get(3);
		if (!lengthExpr.getValue().isNull())
		{
			returnValue.append("(");
			returnValue.append(lengthExpr.getValue().asString(""));
			if (!scaleExpr.getValue().isNull())
			{
				returnValue.append(",");
				returnValue.append(scaleExpr.getValue().asString(""));
			}
			returnValue.append(")");
		}
		returnValue.append(" FORMAT ").append(formatExpression((Expression)args.get(4))).append(")");
		return returnValue.toString();
	}
	
	private boolean isCastCall(FunctionCall func)
	{
		if (StringUtils.equalsIgnoreCase("CAST", func.getName()))
		{
			return func.getArguments().size() == 5;
		}
		return false;
	}
	
	private String formatInfixOp(FunctionCall func) throws Exception
	{
		ExprList<Expression> args = func.getArguments();
		// The operator text is inserted with no spacing added, so an operator " + " gives (a + b)
		// while "+" gives (a+b).
		Expression opExpr = (Expression)args.get(0);
		Expression left = (Expression)args.get(1);
		Expression right = (Expression)args.get(2);
		StringBuilder returnValue = new StringBuilder();
		returnValue.append("(");
		returnValue.append(formatExpression(left));
		returnValue.append(opExpr.getValue().asString(""));
		returnValue.append(formatExpression(right));
		returnValue.append(")");
		return returnValue.toString();
	}
}
