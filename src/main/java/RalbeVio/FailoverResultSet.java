/*
 * Reads rows from a list of sources in priority order and presents them as one result set, holding
 * only one source open at a time. The constructor opens the first source; next advances within it
 * and, once it is exhausted, closes it and opens the following source with the same statement,
 * filter, limits, SQL and properties. getSchema uses the same next to step past sources that fail
 * with a limit error or report an empty schema. Row accessors, getError and close always act on
 * whichever source is current.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Result set that falls over to the next alternate source when the current one is exhausted.
 */
public class FailoverResultSet implements QueryResultSet {

  //
  // Instance data
  //
  private QueryResultSet        current;
  private int                   rowLimit;
  private int                   fetchSize;
  private String                sql;
  private QueryRef[]        sources;
  private FilterContext         context;
  private SqlStatement				statement;
  private RecordSource    adapter;
  /**
   * Position in sources of the current result set; it only ever increases, so a source is never
   * revisited.
   */
  private int                   index      = 0;
  private Hashtable             properties;
  
  //
  // Constructor
  //

  /**
   * Creates a new FailoverResultSet instance.
   * 
   * @param adapter    Record source.
   * @param stmt       Statement.
   * @param sources      List of the alternate sources in priority order.
   * @param condition   Filter context.
   * @param rows       Number of rows to fetch.
   * @param fetch      Fetch size.
   * @param statement         Normalized SQL statement.
   * @param properties Custom properties.
   */
  public FailoverResultSet( RecordSource adapter, SqlStatement stmt, QueryRef[] sources, FilterContext condition, int rows, int fetch, String statement, Hashtable properties ) throws MetaDataException
  {
    this.sql       = statement;
    this.statement = stmt;
    this.sources   = sources;
    this.adapter   = adapter;
    this.rowLimit  = rows;
    this.fetchSize = fetch;
    this.properties = properties;
    this.context = condition;
    
    // sources must hold at least one entry, since index 0 is opened here without a check.
    this.current = this.adapter.openResultSet( this.statement, this.sources[ this.index ], this.context, this.rowLimit, 
    							   this.fetchSize, this.sql, this.properties );
  }

  /**
   * Gets the source schema, moving on to the alternate sources while the current one yields none.
   */
  @Override
  public List<Settings> getSchema() throws Exception
  {
	List<Settings> schema = null;
	boolean           hasNext;    
	try {
		schema = this.current.getSchema();
	} 
	catch (MetaDataException ex) {
		// Only a MetaDataException that converts to a limit error, while the connection's
		// ThrowsKeyNotFound setting is off, moves on to the next source; any other is rethrown.
		MetaDataException tapEx = ExceptionFactory.asLimitError(ex);
		hasNext = ( tapEx != null ) ? true : false;	    
		if( hasNext && !((Connection2)this.adapter.getConnection()).getBoolean("ThrowsKeyNotFound", false) ) {
			// next may first advance the current cursor; when it switches source, getSchema
			// recurses on the new one, and when no source is left the result is an empty list.
			hasNext = this.next();		    
		    if( hasNext ) {
		      schema = this.getSchema();		      
		    }
		    else {
		      schema = new ArrayList();
		    }
		}
		else {
		    throw ex;
		}
	}
    // A null or empty schema also moves on to the next source, stopping at the first non-empty
    // schema or when the sources run out; the last schema seen, possibly empty, is returned.
    while( ( schema == null || schema.size() == 0 ) && this.next() )
    {	    	
      schema = this.current.getSchema();
    }
    
    return schema;
  }

  @Override
  public String getCurrentText() throws Exception
  {
    return this.current.getCurrentText();
  }

  @Override
  public List<Settings> getCurrentRow() throws Exception
  {
    return this.current.getCurrentRow();
  }

  @Override
  public ColumnListBuilder getCurrentBuilder() throws Exception
  {
    return this.current.getCurrentBuilder();
  }

  /**
   * Moves the cursor to the next record.
   * 
   * @return A boolean value that indicates if cursor moved to the next record.
   */
  @Override
  public boolean next() throws Exception
  {
    // try to get next element
    if ( this.current.next() )
    {
      return true;
    }

    // check for alternate tables
    if ( this.index + 1 >= this.sources.length )
    {
      return false;
    }

    this.index++;
    
    // load the next source table
    QueryRef source = this.sources[ this.index ];
    // The exhausted source is closed before it is replaced, so close on this object only has to
    // close the current one.
    this.current.close();
    this.current = this.adapter.openResultSet( this.statement, source, this.context, this.rowLimit, this.fetchSize, 
    							   this.sql, this.properties );

    // Returns true as soon as the next source is open, without calling next on it.
    return true;
  }
  

  @Override
  public void close()
	throws Exception
  {
	  this.current.close();
  }
  
  @Override
  public Exception getError()
  {
	  return this.current.getError();
  }
}
