/*
 * JNDI ObjectFactory that rebuilds a data source from a Reference made by
 * SparkSQLDataSource.getReference. It validates the class and URL addresses, then returns a
 * SparkSQLDataSource or a SparkSQLConnectionPoolDataSource depending on the exact class name.
 */
package cdata.jdbc.sparksql;

import RalbeVio.DriverUtils;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

public class SparkSQLDataSourceObjectFactory implements ObjectFactory {
    public static final String DATA_SOURCE = SparkSQLDataSource.class.getName();
    public static final String POOLED_DATA_SOURCE = SparkSQLConnectionPoolDataSource.class.getName();

    @Override
    public Object getObjectInstance(Object obj, Name name, Context ctx, Hashtable environment) throws Exception {
        // obj must be a Reference, or the cast throws ClassCastException.
        Reference ref = (Reference) obj;
        RefAddr dataSourceClassNameRef = ref.get(SparkSQLDataSource.REF_NAME_CLASS);
        if (null == dataSourceClassNameRef || null == dataSourceClassNameRef.getContent()) {
            throw DriverUtils.newSQLException("Invalid class name of the DataSource Reference.");
        }

        RefAddr urlRef = ref.get(SparkSQLDataSource.REF_NAME_URL);
        // The URL must be a non-empty string; content that is not a String throws
        // ClassCastException on the cast.
        if (null == urlRef || null == urlRef.getContent() || ((String)urlRef.getContent()).length() == 0) {
            throw DriverUtils.newSQLException("Invalid url connection string of DataSource Reference.");
        }

        String dataSourceClassName = (String)dataSourceClassNameRef.getContent();
        // The class name must match exactly; any other name, including a further subclass, reaches
        // the error branch.
        if (DATA_SOURCE.equals(dataSourceClassName)) {
            return new SparkSQLDataSource((String) urlRef.getContent());
        } else if (POOLED_DATA_SOURCE.equals(dataSourceClassName)) {
            return new SparkSQLConnectionPoolDataSource((String) urlRef.getContent());
        } else {
            throw DriverUtils.newSQLException("Invalid SparkSQLDataSource Reference.");
        }
    }
}
