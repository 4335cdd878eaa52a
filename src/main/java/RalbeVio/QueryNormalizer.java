/*
 * Runs the normalization rules that ConnectionProperty.NormalizationOptions lists (a String[] or a
 * comma list), in the listed order, on a parsed statement before it is checked for pushdown and
 * written. Names without a rule are skipped. The problems the rules met are returned; the
 * statement keeps what the rules before them did.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

public final class QueryNormalizer {
    private static final ExpressionRewriter[] SUBSTITUTES = { new NullIfRewriter() };

    private QueryNormalizer() {
    }

    public static List<Exception> normalize(QueryPlan plan, Object options, QueryContext context) {
        List<Exception> errors = new ArrayList<Exception>();
        if (plan.getStatement() == null || options == null) return errors;
        String[] names = options instanceof String[] ? (String[]) options : options.toString().split(",");
        for (String name : names) {
            NormalizationKind kind = NormalizationKind.forName(name);
            if (kind == null) continue;
            if (kind == NormalizationKind.FunctionSubstitute) {
                try {
                    plan.setStatement(substituteFunctions(plan.getStatement()));
                } catch (Exception e) {
                    errors.add(e);
                }
                continue;
            }
            createRule(kind, context, errors).run(plan.getStatement());
        }
        return errors;
    }

    private static RuleBase createRule(NormalizationKind kind, QueryContext context, List<Exception> errors) {
        switch (kind) {
            case MinimizeCriteria: return new MinimizeCriteriaVisitor(context, null, errors);
            case CriteriaInJoin: return new CriteriaInJoinVisitor(context, errors);
            case AppendNestedQueryTableName: return new NestedTableNameAppender(context, errors);
            case RightJoin: return new RightJoinStrategy(context, errors);
            case ComparisonQuantifier: return new ComparisonQuantifierValidator(context, errors);
            case ReplaceAliasInProjection: return new AliasProjectionRule(context, errors);
            case CriteriaWithSubQuery: return new SubQueryCriteriaVisitor(context, errors);
            case FormulaAlias: return new FormulaAliasVisitor(context, errors);
            case OffsetNormalizer: return new OffsetNormalizingVisitor(context, null, errors);
            case MinimizeIsnullKeyColumn: return new IsnullKeyColumnMinimizer(context, errors);
            case ProjectionPushdown: return new ProjectionPushdownRule(kind, context, errors);
            default: return new EquiInnerJoinOperator(context, errors);
        }
    }

    private static QueryNode substituteFunctions(QueryNode statement) throws Exception {
        return new QueryRewriter() {
            @Override
            protected Expression rewriteExpression(Expression e) throws Exception {
                Expression copy = super.rewriteExpression(e);
                for (ExpressionRewriter r : SUBSTITUTES) {
                    if (copy != null && r.matches(copy)) return r.rewrite(copy);
                }
                return copy;
            }
        }.rewrite(statement);
    }
}
