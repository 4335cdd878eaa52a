/*
 * Builds, once when the class is initialized, the shared provider settings: identifier quoting,
 * normalization steps, metadata caching flags, date formats, dialect and the list of server-side
 * functions. The static block fills settings, then calls registerFunctions to load
 * functionRegistry, copies every key into the ServerSideFunctions array and registers only the
 * FunctionInfo entries with FunctionCatalog. It then installs a statement handler and six function
 * handlers. At run time createProcessor turns a provider context into a session wrapped in a chain
 * of row cursors. All state lives in static fields shared by every caller.
 */
package RalbeVio;

import java.util.Enumeration;
import java.util.Hashtable;

public class SparkSqlConfig {
    public static final Hashtable<String, Class> classRegistry;
    public static final Hashtable<String, Class> nullRegistry;
    /**
     * Maps a function name to either a FunctionInfo or an empty string. Both kinds are listed as
     * server-side functions, but only FunctionInfo values are registered with FunctionCatalog.
     */
    public static final Hashtable<String, Object> functionRegistry;
    /**
     * Every put below runs during class initialization, so the settings are complete before any
     * caller can reach createProcessor.
     */
    public static final ProviderSettings settings;

    static {
        // The registries are created first because registerFunctions, called further down, writes
        // into functionRegistry and would throw a NullPointerException if it were still null.
        classRegistry = new Hashtable();
        nullRegistry = null;
        // Hashtable throws NullPointerException on null keys or values, so placeholder entries
        // must be a non-null object such as the empty string.
        functionRegistry = new Hashtable();
        settings = new ProviderSettings();
        settings.put(ConnectionProperty.UseConnectionPooling, Boolean.valueOf(true));
        settings.put(ConnectionProperty.SupportsMultipleSchemas, Boolean.valueOf(true));
        settings.put(ConnectionProperty.IdentifierOpenQuote, (Object) "`");
        settings.put(ConnectionProperty.IdentifierCloseQuote, (Object) "`");
        settings.put(ConnectionProperty.ExpandAsteriskColumn, Boolean.valueOf(true));
        settings.put(ConnectionProperty.SourceResolvesAliases, Boolean.valueOf(true));

        settings.put(ConnectionProperty.SchemaProperty, (Object) "database");
        settings.put(ConnectionProperty.SQLCapabilityCriteria, (Object) "Customized");
        settings.put(ConnectionProperty.AllowUpdatesWithoutKey, Boolean.valueOf(true));
        settings.put(ConnectionProperty.BatchOperationMode, (Object) "General");
        // The normalization step names are passed as one string array, exactly as written; any
        // renamed or dropped entry changes the value seen by whatever reads NormalizationOptions.
        settings.put(ConnectionProperty.NormalizationOptions, (Object) new String[]{"ImplicitNaturalJoin", "TableExprWithQuery", "ConstantColumn", "Distinct", "CriteriaWithNot", "Criteria", "MinimizeCriteria", "ResolveTableAlias", "FixUniqueAlias", "CriteriaInJoin", "OperationExpression", "AppendNestedQueryTableName", "NestedJoin", "PredictTrue", "EquiInnerJoin", "FunctionSubstitute", "ReplaceAliasInGroupBy", "ReplaceAliasInHaving", "AnonymousAlias"});
        // These two settings hold Class objects, not instances.
        settings.put(ConnectionProperty.QueryEvaluation, HivePushdownRules.class);
        settings.put(ConnectionProperty.DataTypeExtensionClass, DataTypeExtension.class);


        settings.put(ConnectionProperty.KeyProperties, (Object) new String[]{"Server", "Database"});
        // Metadata caching for schemas, tables, table columns, procedures and procedure parameters
        // is switched off as a group.
        settings.put(ConnectionProperty.CacheMetadataSchemas, Boolean.valueOf(false));
        settings.put(ConnectionProperty.CacheMetadataTables, Boolean.valueOf(false));
        settings.put(ConnectionProperty.CacheMetadataTableColumns, Boolean.valueOf(false));
        settings.put(ConnectionProperty.CacheMetadataProcedures, Boolean.valueOf(false));
        settings.put(ConnectionProperty.CacheMetadataProcedureParameters, Boolean.valueOf(false));
        settings.put(ConnectionProperty.ReportsGMTTime, Boolean.valueOf(false));
        settings.put(ConnectionProperty.SupportsMetadataTableExactFilter, Boolean.valueOf(true));
        settings.put(ConnectionProperty.OptimizationEtc, (Object) new String[]{"PreBuildBatchParameters"});
        settings.put(ConnectionProperty.SupportNoTableQuery, Boolean.valueOf(true));
        settings.put(ConnectionProperty.SourceResolvesConstantColumns, Boolean.valueOf(true));
        // Seven f characters follow the seconds; f is not a java.text.SimpleDateFormat pattern
        // letter, so this string is stored only as a value for whatever reads
        // SourceDatetimeStringFormat.
        settings.put(ConnectionProperty.SourceDatetimeStringFormat, (Object) "yyyy-MM-dd HH:mm:ss.fffffff");
        settings.put(ConnectionProperty.SourceDateStringFormat, (Object) "yyyy-MM-dd");


        settings.put(ConnectionProperty.SupportInsertSelect, Boolean.valueOf(true));
        settings.put(ConnectionProperty.AssumeColumnsAreStandard, Boolean.valueOf(false));


        // registerFunctions must run before the array is sized; otherwise functionArray would have
        // length 0 and ServerSideFunctions would be empty.
        registerFunctions();
        // The array is sized from the whole registry, so placeholder names get slots too.
        String[] functionArray = new String[functionRegistry.size()];
        // Hashtable enumeration does not follow insertion order, so functionArray is not
        // alphabetical even though the puts below are.
        Enumeration keys = functionRegistry.keys();

        // i advances once per key and nothing writes the table during the loop, so the number of
        // keys equals size() and every slot is filled exactly once.
        for (int i = 0; keys.hasMoreElements(); ++i) {
            String key = (String) keys.nextElement();
            functionArray[i] = key;
            // Empty-string entries fail this test: their names still go into functionArray, but
            // they get no FunctionCatalog entry. For example, ABS is both listed and registered,
            // while AND is only listed.
            if (functionRegistry.get(key) instanceof FunctionInfo) {
                FunctionCatalog.register((FunctionInfo) functionRegistry.get(key));
            }
        }

        // The full key list, placeholders included, becomes the ServerSideFunctions setting.
        settings.put(ConnectionProperty.ServerSideFunctions, (Object) functionArray);
        settings.put(ConnectionProperty.SourceResolvesFunctions, (Object) "UnregisteredFunction");

        settings.put(ConnectionProperty.Dialect, (Object) "MySQLNoOffset");

        // A new SparkSqlHandler is registered with HandlerRegistry once per class initialization.
        HandlerRegistry.register(new SparkSqlHandler());

        // Six handlers are appended to the shared FunctionHandlers.handlers list in this order:
        // core, common and standard, then the three Spark ones. Their position in that list is
        // fixed by the order of these lines.
        FunctionHandlers.handlers.add(new CoreFunctionHandler());
        FunctionHandlers.handlers.add(new CommonFunctionHandler());
        FunctionHandlers.handlers.add(new StandardFunctionHandler());
		
		FunctionHandlers.handlers.add(new SparkFunctionHandler());
        FunctionHandlers.handlers.add(new SparkSqlFunctionHandler());
        FunctionHandlers.handlers.add(new SparkHiveFunctionHandler());

    }

    /**
     * Every member of this class is static, so an instance carries no state.
     */
    public SparkSqlConfig() {
    }

    /**
     * Each call builds a fresh session from the context, which must really be a
     * ConnectionProperties or the cast throws ClassCastException. Both branches chain the same
     * objects: the session, a metadata connection over it, a ConnectionAccessor holding both, a
     * RowIterator, and a RowCursor using the session's environment. In EXTENDED mode the cursor is
     * wrapped again in a ConnectionCursor together with the session. Any other mode, including
     * null, fails the == test and gets the bare RowCursor.
     */
    public static CursorProvider createProcessor(ProviderContext context, OperationMode operationMode) {
        SparkSqlSession connection = new SparkSqlSession((ConnectionProperties) context);

        if (operationMode == OperationMode.EXTENDED) {
            SparkHiveMetadataConnection connection1 = new SparkHiveMetadataConnection(connection);

            ConnectionAccessor connectionAccessor = new ConnectionAccessor(connection, connection1);

            RowIterator iterator = new RowIterator(connection, connectionAccessor);
            RowCursor cursor = new RowCursor(connection.getEnvironment(), iterator);
            return new ConnectionCursor(connection, cursor);
        } else {
            // This is the same chain as the EXTENDED branch without the ConnectionCursor wrapper,
            // so the RowCursor itself is the returned CursorProvider.
            SparkHiveMetadataConnection connection1 = new SparkHiveMetadataConnection(connection);
            ConnectionAccessor connectionAccessor = new ConnectionAccessor(connection, connection1);
            RowIterator iterator = new RowIterator(connection, connectionAccessor);
            return new RowCursor(connection.getEnvironment(), iterator);
        }

    }

    /**
     * Fills functionRegistry with function names. Most values are a FunctionInfo built from the
     * same name and three integers; the rest are empty strings, which the static block only lists.
     * Because of the size guard a second call does nothing, so a new name has to be added as a put
     * here to take effect.
     */
    private static void registerFunctions() {
		//if the function was registered, return
        if (functionRegistry.size() > 0) {
            // The guard looks only at size, so a registry that already holds even one entry is
            // left unchanged.
            return;
        }
		
        // Keep each key and the name passed to FunctionInfo spelled identically; otherwise the
        // name listed in ServerSideFunctions and the one given to FunctionCatalog would differ.
        functionRegistry.put("ABS", new FunctionInfo("ABS", 8, 1, 1));
        functionRegistry.put("ACOS", new FunctionInfo("ACOS", 8, 1, 1));
        functionRegistry.put("ADD_MONTHS", new FunctionInfo("ADD_MONTHS", 12, 2, 2));
        // AND and the other empty-string entries appear in ServerSideFunctions but never reach
        // FunctionCatalog.
        functionRegistry.put("AND", "");
        functionRegistry.put("APPROX_COUNT_DISTINCT", "");
        functionRegistry.put("ARRAY", "");
        functionRegistry.put("ARRAY_CONTAINS", new FunctionInfo("ARRAY_CONTAINS", 16, 1, 2));
        functionRegistry.put("ASCII", new FunctionInfo("ASCII", 4, 1, 1));
        functionRegistry.put("ASIN", new FunctionInfo("ASIN", 8, 1, 1));
        functionRegistry.put("ASSERT_TRUE", new FunctionInfo("ASSERT_TRUE", -99, 1, 1));
        functionRegistry.put("ATAN", new FunctionInfo("ATAN", 8, 1, 1));
        functionRegistry.put("AVG", new FunctionInfo("AVG", 2000, 1, 1));
        functionRegistry.put("BASE64", new FunctionInfo("BASE64", 12, 1, 1));
        functionRegistry.put("BIN", new FunctionInfo("BIN", 12, 1, 1));
        functionRegistry.put("BROUND", new FunctionInfo("BROUND", 8, 1, 2));
        functionRegistry.put("CASE", "");
        functionRegistry.put("CBRT", new FunctionInfo("CBRT", 8, 1, 1));
        functionRegistry.put("CEIL", new FunctionInfo("CEIL", -5, 1, 1));
        functionRegistry.put("CEILING", new FunctionInfo("CEILING", -5, 1, 1));
        // A repeated key would replace the earlier value, leaving one fewer array slot than there
        // are puts.
        functionRegistry.put("COALESCE", new FunctionInfo("COALESCE", 2000, 2, 20));
        functionRegistry.put("COLLECT_LIST", "");
        functionRegistry.put("COLLECT_SET", "");
        functionRegistry.put("CONCAT", new FunctionInfo("CONCAT", 12, 2, 20));
        functionRegistry.put("CONCAT_WS", new FunctionInfo("CONCAT_WS", 12, 2, 20));
        functionRegistry.put("CONV", new FunctionInfo("CONV", 12, 3, 3));
        functionRegistry.put("CORR", new FunctionInfo("CORR", 8, 2, 2));
        functionRegistry.put("COS", new FunctionInfo("COS", 8, 1, 1));
        functionRegistry.put("COSH", "");
        functionRegistry.put("COUNT", new FunctionInfo("COUNT", 4, 1, 1));
        functionRegistry.put("COUNT_DISTINCT", "");
        functionRegistry.put("COVAR_POP", new FunctionInfo("COVAR_POP", 8, 2, 2));
        functionRegistry.put("COVAR_SAMP", new FunctionInfo("COVAR_SAMP", 8, 2, 2));
        functionRegistry.put("CRC32", new FunctionInfo("CRC32", -5, 1, 1));
        functionRegistry.put("CUBE", "");
        functionRegistry.put("CUME_DIST", "");
        functionRegistry.put("CURRENT_DATABASE", "");
        functionRegistry.put("CURRENT_USER", new FunctionInfo("CURRENT_USER", 12, 0, 0));
        functionRegistry.put("CURRENT_DATE", new FunctionInfo("CURRENT_DATE", 91, 0, 0));
        functionRegistry.put("CURRENT_TIMESTAMP", new FunctionInfo("CURRENT_TIMESTAMP", 93, 0, 0));
        functionRegistry.put("DATE_FORMAT", new FunctionInfo("DATE_FORMAT", 12, 2, 2));
        functionRegistry.put("DATE_SUB", new FunctionInfo("DATE_SUB", 91, 2, 2));
        functionRegistry.put("DATE_TRUNC", new FunctionInfo("DATE_TRUNC", 93, 2, 2));
        functionRegistry.put("DAY", new FunctionInfo("DAY", 4, 1, 1));
        functionRegistry.put("DAYOFMONTH", new FunctionInfo("DAYOFMONTH", 4, 1, 1));
        functionRegistry.put("DECODE", new FunctionInfo("DECODE", 12, 2, 2));
        functionRegistry.put("DEGREES", new FunctionInfo("DEGREES", 8, 1, 1));
        functionRegistry.put("DENSE_RANK", "");
        functionRegistry.put("DISTINCT", new FunctionInfo("DISTINCT", -99, 1, 1));
        functionRegistry.put("E", new FunctionInfo("E", 8, 0, 0));
        functionRegistry.put("ELT", new FunctionInfo("ELT", 12, 2, 20));
        functionRegistry.put("ENCODE", new FunctionInfo("ENCODE", -2, 2, 2));
        functionRegistry.put("EXP", new FunctionInfo("EXP", 8, 1, 1));
        functionRegistry.put("EXPLODE", "");
        functionRegistry.put("EXPM1", "");
        functionRegistry.put("EXTRACT", new FunctionInfo("EXTRACT", 4, 2, 2));
        functionRegistry.put("FACTORIAL", new FunctionInfo("FACTORIAL", -5, 1, 1));
        functionRegistry.put("FIND_IN_SET", new FunctionInfo("FIND_IN_SET", 4, 2, 2));
        functionRegistry.put("FIRST", "");
        functionRegistry.put("FIRST_VALUE", "");
        functionRegistry.put("FLOOR", new FunctionInfo("FLOOR", -5, 1, 1));
        functionRegistry.put("FORMAT_NUMBER", new FunctionInfo("FORMAT_NUMBER", 12, 2, 2));
        functionRegistry.put("FROM_UNIXTIME", new FunctionInfo("FROM_UNIXTIME", 12, 1, 2));
        functionRegistry.put("FROM_UTC_TIMESTAMP", new FunctionInfo("FROM_UTC_TIMESTAMP", 12, 1, 2));
        functionRegistry.put("GET_JSON_OBJECT", new FunctionInfo("GET_JSON_OBJECT", 12, 2, 2));
        functionRegistry.put("GREATEST", "");
        functionRegistry.put("GROUPING", "");
        functionRegistry.put("GROUPING_ID", "");
        functionRegistry.put("HASH", "");
        functionRegistry.put("HEX", new FunctionInfo("HEX", 12, 1, 1));
        functionRegistry.put("HOUR", new FunctionInfo("HOUR", 4, 1, 1));
        functionRegistry.put("HYPOT", "");
        functionRegistry.put("IF", "");
        functionRegistry.put("IFNULL", "");
        functionRegistry.put("IN", "");
        functionRegistry.put("INITCAP", new FunctionInfo("INITCAP", 12, 1, 1));
        functionRegistry.put("INLINE", "");
        functionRegistry.put("INPUT_FILE_NAME", "");
        functionRegistry.put("INSTR", new FunctionInfo("INSTR", 4, 2, 2));
        functionRegistry.put("ISNAN", "");
        functionRegistry.put("ISNOTNULL", new FunctionInfo("ISNOTNULL", 16, 1, 1));
        functionRegistry.put("ISNULL", new FunctionInfo("ISNULL", 16, 1, 1));
        functionRegistry.put("JAVA_METHOD", "");
        functionRegistry.put("JSON_TUPLE", "");
        functionRegistry.put("KURTOSIS", "");
        functionRegistry.put("LAG", "");
        functionRegistry.put("LAST", "");
        functionRegistry.put("LAST_DAY", new FunctionInfo("LAST_DAY", 12, 1, 1));
        functionRegistry.put("LAST_VALUE", "");
        functionRegistry.put("LCASE", new FunctionInfo("LCASE", 12, 1, 1));
        functionRegistry.put("LEAD", "");
        functionRegistry.put("LEAST", "");
        functionRegistry.put("LENGTH", new FunctionInfo("LENGTH", 4, 1, 1));
        functionRegistry.put("LEVENSHTEIN", new FunctionInfo("LEVENSHTEIN", 4, 2, 2));
        functionRegistry.put("LIKE", "");
        functionRegistry.put("LN", new FunctionInfo("LN", 8, 1, 1));
        functionRegistry.put("LOCATE", new FunctionInfo("LOCATE", 4, 2, 3));
        functionRegistry.put("LOG", new FunctionInfo("LOG", 8, 2, 2));
        functionRegistry.put("LOG10", new FunctionInfo("LOG10", 8, 1, 1));
        functionRegistry.put("LOG1P", "");
        functionRegistry.put("LOG2", new FunctionInfo("LOG2", 8, 1, 1));
        functionRegistry.put("LOWER", new FunctionInfo("LOWER", 12, 1, 1));
        functionRegistry.put("LPAD", new FunctionInfo("LPAD", 12, 3, 3));
        functionRegistry.put("LTRIM", new FunctionInfo("LTRIM", 12, 1, 1));
        functionRegistry.put("MAP", "");
        functionRegistry.put("MAP_KEYS", new FunctionInfo("MAP_KEYS", 2000, 1, 1));
        functionRegistry.put("MAP_VALUES", new FunctionInfo("MAP_VALUES", 2000, 1, 1));
        functionRegistry.put("MAX", new FunctionInfo("MAX", 2000, 1, 1));
        functionRegistry.put("MD5", new FunctionInfo("MD5", 12, 1, 1));
        functionRegistry.put("MEAN", "");
        functionRegistry.put("MIN", new FunctionInfo("MIN", 2000, 1, 1));
        functionRegistry.put("MINUTE", new FunctionInfo("MINUTE", 4, 1, 1));
        functionRegistry.put("MONOTONICALLY_INCREASING_ID", "");
        functionRegistry.put("MONTH", new FunctionInfo("MONTH", 4, 1, 1));
        functionRegistry.put("MONTHS_BETWEEN", new FunctionInfo("MONTHS_BETWEEN", 8, 2, 2));
        functionRegistry.put("NAMED_STRUCT", "");
        functionRegistry.put("NANVL", "");
        functionRegistry.put("NEGATIVE", new FunctionInfo("NEGATIVE", 8, 1, 1));
        functionRegistry.put("NEXT_DAY", new FunctionInfo("NEXT_DAY", 12, 2, 2));
        functionRegistry.put("NOT", "");
        functionRegistry.put("NTILE", new FunctionInfo("NTILE", 4, 1, 1));
        functionRegistry.put("NULLIF", new FunctionInfo("NULLIF", 2000, 2, 2));
        functionRegistry.put("NVL", new FunctionInfo("NVL", 2000, 2, 2));
        functionRegistry.put("OR", "");
        functionRegistry.put("PARSE_URL", new FunctionInfo("PARSE_URL", 12, 2, 3));
        functionRegistry.put("PERCENT_RANK", "");
        functionRegistry.put("PI", new FunctionInfo("PI", 8, 0, 0));
        functionRegistry.put("PMOD", new FunctionInfo("PMOD", 8, 2, 2));
        functionRegistry.put("POSEXPLODE", "");
        functionRegistry.put("POSITIVE", new FunctionInfo("POSITIVE", 8, 1, 1));
        functionRegistry.put("POW", new FunctionInfo("POW", 8, 2, 2));
        functionRegistry.put("POWER", new FunctionInfo("POWER", 8, 2, 2));
        functionRegistry.put("PRINTF", new FunctionInfo("PRINTF", 12, 2, 20));
        functionRegistry.put("QUARTER", "");
        functionRegistry.put("RADIANS", new FunctionInfo("RADIANS", 8, 1, 1));
        functionRegistry.put("RAND", new FunctionInfo("RAND", 8, 0, 1));
        functionRegistry.put("RANDN", "");
        functionRegistry.put("RANK", "");
        functionRegistry.put("REFLECT", "");
        functionRegistry.put("REGEXP_EXTRACT", new FunctionInfo("REGEXP_EXTRACT", 12, 3, 3));
        functionRegistry.put("REGEXP_REPLACE", new FunctionInfo("REGEXP_REPLACE", 12, 3, 3));
        functionRegistry.put("REPEAT", new FunctionInfo("REPEAT", 12, 2, 2));
        functionRegistry.put("REPLACE", new FunctionInfo("REPLACE", 12, 3, 3));
        functionRegistry.put("REVERSE", new FunctionInfo("REVERSE", 12, 1, 1));
        functionRegistry.put("RINT", "");
        functionRegistry.put("RLIKE", "");
        functionRegistry.put("ROLLUP", "");
        functionRegistry.put("ROUND", new FunctionInfo("ROUND", 8, 1, 2));
        functionRegistry.put("ROW_NUMBER", "");
        functionRegistry.put("RPAD", new FunctionInfo("RPAD", 12, 3, 3));
        functionRegistry.put("RTRIM", new FunctionInfo("RTRIM", 12, 1, 1));
        functionRegistry.put("SECOND", new FunctionInfo("SECOND", 4, 1, 1));
        functionRegistry.put("SENTENCES", new FunctionInfo("SENTENCES", 2000, 3, 3));
        functionRegistry.put("SHA", new FunctionInfo("SHA", 12, 1, 1));
        functionRegistry.put("SHA1", new FunctionInfo("SHA1", 12, 1, 1));
        functionRegistry.put("SHA2", new FunctionInfo("SHA2", 12, 1, 2));
        functionRegistry.put("SHIFTLEFT", new FunctionInfo("SHIFTLEFT", -5, 2, 2));
        functionRegistry.put("SHIFTRIGHT", new FunctionInfo("SHIFTRIGHT", -5, 2, 2));
        functionRegistry.put("SHIFTRIGHTUNSIGNED", new FunctionInfo("SHIFTRIGHTUNSIGNED", -5, 2, 2));
        functionRegistry.put("SIGN", new FunctionInfo("SIGN", 8, 1, 1));
        functionRegistry.put("SIGNUM", "");
        functionRegistry.put("SIN", new FunctionInfo("SIN", 8, 1, 1));
        functionRegistry.put("SIZE", new FunctionInfo("SIZE", 4, 1, 1));
        functionRegistry.put("SKEWNESS", "");
        functionRegistry.put("SORT_ARRAY", new FunctionInfo("SORT_ARRAY", 2000, 1, 1));
        functionRegistry.put("SOUNDEX", new FunctionInfo("SOUNDEX", 12, 1, 1));
        functionRegistry.put("SPACE", "");
        functionRegistry.put("SPARK_PARTITION_ID", "");
        functionRegistry.put("SPLIT", new FunctionInfo("SPLIT", 2000, 2, 2));
        functionRegistry.put("SQRT", new FunctionInfo("SQRT", 8, 1, 1));
        functionRegistry.put("STACK", "");
        functionRegistry.put("STD", "");
        functionRegistry.put("STDDEV", new FunctionInfo("STDDEV", 8, 1, 1));
        functionRegistry.put("STDDEV_POP", new FunctionInfo("STDDEV_POP", 8, 1, 1));
        functionRegistry.put("STDDEV_SAMP", new FunctionInfo("STDDEV_SAMP", 8, 1, 1));
        functionRegistry.put("STRUCT", "");
        functionRegistry.put("SUBSTR", new FunctionInfo("SUBSTR", 12, 2, 3));
        functionRegistry.put("SUBSTRING", new FunctionInfo("SUBSTRING", 12, 2, 3));
        functionRegistry.put("SUBSTRING_INDEX", new FunctionInfo("SUBSTRING_INDEX", 12, 3, 3));
        functionRegistry.put("SUM", new FunctionInfo("SUM", 4, 1, 1));
        functionRegistry.put("TAN", new FunctionInfo("TAN", 8, 1, 1));
        functionRegistry.put("TO_DATE", new FunctionInfo("TO_DATE", 91, 1, 1));
        functionRegistry.put("TO_UNIX_TIMESTAMP", new FunctionInfo("TO_UNIX_TIMESTAMP", -5, 1, 2));
        functionRegistry.put("TO_UTC_TIMESTAMP", new FunctionInfo("TO_UTC_TIMESTAMP", 93, 1, 2));
        functionRegistry.put("TRANSLATE", new FunctionInfo("TRANSLATE", 12, 3, 3));
        functionRegistry.put("TRIM", new FunctionInfo("TRIM", 12, 1, 1));
        functionRegistry.put("TRUNC", new FunctionInfo("TRUNC", 12, 2, 2));
        functionRegistry.put("UCASE", new FunctionInfo("UCASE", 12, 1, 1));
        functionRegistry.put("UNBASE64", new FunctionInfo("UNBASE64", -2, 1, 1));
        functionRegistry.put("UNHEX", new FunctionInfo("UNHEX", -2, 1, 1));
        functionRegistry.put("UNIX_TIMESTAMP", new FunctionInfo("UNIX_TIMESTAMP", -5, 0, 2));
        functionRegistry.put("UPPER", new FunctionInfo("UPPER", 12, 1, 1));
        functionRegistry.put("VAR_POP", new FunctionInfo("VAR_POP", 8, 1, 1));
        functionRegistry.put("VAR_SAMP", new FunctionInfo("VAR_SAMP", 8, 1, 1));
        functionRegistry.put("VARIANCE", new FunctionInfo("VARIANCE", 8, 1, 1));
        functionRegistry.put("WEEKOFYEAR", new FunctionInfo("WEEKOFYEAR", 4, 1, 1));
        functionRegistry.put("WHEN", "");
        functionRegistry.put("WINDOW", "");
        functionRegistry.put("XPATH", new FunctionInfo("XPATH", 2000, 2, 2));
        functionRegistry.put("XPATH_BOOLEAN", new FunctionInfo("XPATH_BOOLEAN", 16, 2, 2));
        functionRegistry.put("XPATH_DOUBLE", new FunctionInfo("XPATH_DOUBLE", 8, 2, 2));
        functionRegistry.put("XPATH_FLOAT", new FunctionInfo("XPATH_FLOAT", 6, 2, 2));
        functionRegistry.put("XPATH_INT", new FunctionInfo("XPATH_INT", 4, 2, 2));
        functionRegistry.put("XPATH_LONG", new FunctionInfo("XPATH_LONG", -5, 2, 2));
        functionRegistry.put("XPATH_NUMBER", new FunctionInfo("XPATH_NUMBER", 8, 2, 2));
        functionRegistry.put("XPATH_SHORT", new FunctionInfo("XPATH_SHORT", 5, 2, 2));
        functionRegistry.put("XPATH_STRING", new FunctionInfo("XPATH_STRING", 12, 2, 2));
        functionRegistry.put("YEAR", new FunctionInfo("YEAR", 4, 1, 1));
        // Operator symbols such as | and ~ are keyed like named functions and end up in
        // ServerSideFunctions as one-character names.
        functionRegistry.put("|", "");
        functionRegistry.put("~", "");
    }
}
