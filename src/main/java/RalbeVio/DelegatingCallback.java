/*
 * Owns a Session and passes each event it receives on to an optional SessionListener. The
 * constructor builds the session and applies a fixed set of defaults while the session's
 * configuring flag is set. execute, request and resolveTable forward to the session and rethrow
 * any ServiceException wrapped in a SparkSqlException.
 */
package RalbeVio;

public class DelegatingCallback implements SessionCallback{
	private SqlSession session = null;
	/**
	 * May be null, in which case every callback does nothing.
	 */
	private SessionListener delegate = null;

	public DelegatingCallback(){
		this(null);
	}
	
	public DelegatingCallback(SessionListener callback)
	{
	  this(callback, null);
	}
	public DelegatingCallback(SessionListener callback,Object target)
	{
		this.delegate = callback;
		try
		{
			// Passes this object as the first argument, and also as the second when no target is
			// given.
			session = new SqlSession(this, (target != null ? target : this));
			// configuring stays true while the defaults below are applied and is cleared after
			// them.
			session.configuring = true;
			session.setReadOnly(false);
			session.setHoldability(0);
			session.setCatalog("");
			session.setMaxRows(0);
			session.setFetchSize(0);
			session.setAutoCommit(true);
			session.setTransactionIsolation(2);
			session.setQueryTimeout(0);
			session.setMaxFieldSize(0);
			session.setSchema("");
			session.setClientInfo("");
			session.setNetworkTimeout(0);
			session.setRetryCount(3);
			session.setLoginTimeout(60);
		}
		catch(ServiceException se)
		{
		}
		// Reached even when a setter throws ServiceException, because the catch is empty. The flag
		// is therefore always cleared, and the defaults after the failing setter are left
		// unapplied.
		session.configuring = false;
	}

	public void execute(String sSql){
		try
		{
			session.submit(new ExecuteRequest(sSql));
		}
		catch(ServiceException se)
		{
			throw new SparkSqlException(se);
		}
	}
	
	public void request(int timeout, String sql, String scriptFile,String object)
	{
	  try
	  {
	    // Like execute, but sends the timeout, script file and object with the SQL in one request.
	    session.submit(new ExecuteRequest(timeout, sql, scriptFile, object));
	  }
	  catch(ServiceException se)
	  {
	    throw new SparkSqlException(se);
	  }	  
	}
	public String resolveTable(String sTable) {
		try {
			// Table names are resolved by the session; a failure surfaces as SparkSqlException, as
			// in the other forwarding methods.
			return session.resolveTable(sTable);
		} catch (ServiceException localServiceException) {
			throw new SparkSqlException(localServiceException);
		}
	}

	// Each callback below is forwarded to the delegate when one is set.
	@Override
	public void onStatement(String operation, String data, String source, int executionTime, String row) {
		if(delegate != null)
			delegate.onStatement(operation, data, source, executionTime, row);
	}
	
  @Override
  public void onMessage(int type, String message) {
    if(delegate != null)
      delegate.onMessage(type, message);
  }
	
  @Override
  public void onSessionMessage(String sessionId, int id, String source) {
    if(delegate != null)
      delegate.onSessionMessage(sessionId, id, source);
  }
	
  @Override
  public void onInfo(int id, String message) {
    if(delegate != null)
      delegate.onInfo(id, message);
  }
 
	
  @Override
  public void onWarning(int id, String message) {
    if(delegate != null)
      delegate.onWarning(id, message);
  } 
  
  @Override
  public void onData(int index, String name, int index2, String name2, String name3, byte[] data) {
	  if(delegate != null)
		  delegate.onData(index, name, index2, name2, name3, data);
  }

  @Override
  public void onSessionEvent(String sessionId, String str, String str2) {
    if(delegate != null)
      delegate.onSessionEvent(sessionId, str, str2);
	}
  
  @Override
  public void onNotice(int ho, String sessionId, String source) {
    if(delegate != null)
      delegate.onNotice(ho, sessionId, source);
  }
  
  @Override
  public void onStatus(int ho, String sessionId, int msg_type, String source) {
    if(delegate != null)
      delegate.onStatus(ho, sessionId, msg_type, source);
  }
  
  @Override
  public void onError(int error, String warning, int value, String source) {
    if(delegate != null)
      delegate.onError(error, warning, value, source);
  }  

  @Override
  public void onFlags(int rows, String statement, int start, String end, boolean[] execution) {
	  if(delegate != null)
	      delegate.onFlags(rows, statement, start, end, execution);
  }
  
  @Override
  public void onProgress(int rows, String statement) {
	  if(delegate != null)
	      delegate.onProgress(rows, statement);
  }

  @Override
  public void onDebug(int error, String warning) {
	  if(delegate != null)
	      delegate.onDebug(error, warning);
  }  
  
  @Override
  public void onBinaryResult(byte[] execution, String active, String verify, String cancel, boolean[] msg_type) {
	  if(delegate != null)
	      delegate.onBinaryResult(execution, active, verify, cancel,  msg_type);
  }

  @Override
  public void onText(String message) {
	  if(delegate != null)
	      delegate.onText(message);
  }

@Override
public void onAlert(String message, String priority, String cause, String stalker, String alert) {
	  if(delegate != null)
	      delegate.onAlert(message, priority, cause, stalker, alert);
	
}  
}
