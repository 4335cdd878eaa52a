/*
 * Facts about Spark SQL functions by name.
 */
package RalbeVio;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class FunctionUtils {
    private static final Set<String> AGGREGATES = new HashSet<String>(Arrays.asList(
        "any", "any_value", "approx_count_distinct", "approx_percentile", "array_agg", "avg", "bit_and", "bit_or",
        "bit_xor", "bool_and", "bool_or", "collect_list", "collect_set", "corr", "count", "count_if", "count_min_sketch",
        "covar_pop", "covar_samp", "every", "first", "first_value", "kurtosis", "last", "last_value", "max", "max_by",
        "mean", "median", "min", "min_by", "mode", "percentile", "percentile_approx", "regr_avgx", "regr_avgy",
        "regr_count", "regr_intercept", "regr_r2", "regr_slope", "regr_sxx", "regr_sxy", "regr_syy", "skewness", "some",
        "std", "stddev", "stddev_pop", "stddev_samp", "sum", "try_avg", "try_sum", "var_pop", "var_samp", "variance"));

    private FunctionUtils() {
    }

    public static boolean isAggregate(String name) {
        return name != null && AGGREGATES.contains(name.toLowerCase(Locale.ROOT));
    }
}
