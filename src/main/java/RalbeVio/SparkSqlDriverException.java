/*
 * Driver exception built from a Cause and exposed through IDriverSQLException.
 */
package RalbeVio;

import cdata.jdbc.sparksql.IDriverSQLException;

public class SparkSqlDriverException extends BaseDriverException implements IDriverSQLException {
	
	public SparkSqlDriverException(Cause cause) {
		super(cause);
	}
}
