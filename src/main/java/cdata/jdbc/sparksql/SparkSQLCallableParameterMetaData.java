/*
 * JDBC ParameterMetaData for callable statements that adds no members of its own. The constructor
 * passes the ParameterSource to BaseParameterMetaData and may throw SQLException.
 */
package cdata.jdbc.sparksql;

import RalbeVio.ParameterSource;
import RalbeVio.BaseParameterMetaData;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

public class SparkSQLCallableParameterMetaData extends BaseParameterMetaData implements ParameterMetaData {
    public SparkSQLCallableParameterMetaData(ParameterSource parameterSource) throws SQLException {
        super(parameterSource);
    }

}
