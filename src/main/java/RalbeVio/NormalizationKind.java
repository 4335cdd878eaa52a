/*
 * The normalization rules that ConnectionProperty.NormalizationOptions can name and that have a
 * rule in the engine; other names in the option are skipped.
 */
package RalbeVio;

public enum NormalizationKind {
    MinimizeCriteria, CriteriaInJoin, AppendNestedQueryTableName, EquiInnerJoin, FunctionSubstitute, RightJoin,
    ComparisonQuantifier, ReplaceAliasInProjection, CriteriaWithSubQuery, FormulaAlias, OffsetNormalizer,
    MinimizeIsnullKeyColumn, ProjectionPushdown;

    /** The kind of an option name (any letter case), or null when no rule has that name. */
    public static NormalizationKind forName(String name) {
        for (NormalizationKind k : values()) {
            if (k.name().equalsIgnoreCase(name.trim())) return k;
        }
        return null;
    }
}
