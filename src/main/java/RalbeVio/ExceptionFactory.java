/*
 * Static helpers that create, convert and classify exceptions built around SqlException, which
 * carries ErrorInfo parameters and an attached ErrorCause. Most builders go through
 * asSqlException, and some then attach a Connection, Timeout or Limit cause. The type tests and
 * as... lookups go through findCause, which judges a SqlException by that attached cause and any
 * other exception by its class. Error number, detail and context accessors act only on a
 * Connection cause or a ServerException, with -1 meaning no value.
 */
package RalbeVio;

public class ExceptionFactory {

	/**
	 * The first non-empty source wins: the info's exception.code parameter, then the same
	 * parameter on a SqlException, then getCode of a MetaDataException. A SqlException without the
	 * parameter therefore still reaches getCode, and when nothing is found the result is "".
	 */
	public static String getExceptionCode(ErrorInfo info, Throwable e) {
		String code = null;
		if (info != null) {
			code = info.getParam("exception.code");
		}
		if (PropertyUtils.isEmpty(code) && (e instanceof SqlException)) {
			SqlException sqlerr = (SqlException) e;
			code = sqlerr.getParam("exception.code");
		}
		if (PropertyUtils.isEmpty(code) && (e instanceof MetaDataException)) {
			MetaDataException oerr = (MetaDataException) e;
			code = oerr.getCode();
		}
		return PropertyUtils.defaultString(code, "");
	}

	/**
	 * The info's description takes priority over PropertyUtils.describe(e), and with both absent
	 * the result is "" rather than null.
	 */
	public static String getExceptionMessage(ErrorInfo info, Throwable e) {
		String message = null;
		if (info != null) {
			message = info.getDescription();
		}
		if (PropertyUtils.isEmpty(message) && (e != null)) {
			message = PropertyUtils.describe(e);
		}
		return PropertyUtils.defaultString(message, "");
	}

	/**
	 * Maps an error to a SQL state and a severity level. info must not be null, and a null result
	 * means no state was found, so callers must check for it.
	 */
	public static SqlStateInfo toSqlStateInfo(ErrorInfo info, Exception e) {
		String sqlState = null;
		String errMessage = null;
		int errCode = info.getErrorNumber();
		int level = 0;
		int serverErrorCode = info.getServerErrorNumber();
		// A server number of 0 is replaced by the client error number.
		if (serverErrorCode == 0)
			serverErrorCode = errCode;
		switch (info.getErrorNumber()) {
		case 196609:
		case 196610:
		case 196611:
		case 196614:
		case 327683:
			sqlState = "08001";
			level = 1;
			break;
		case 131073:
			sqlState = "08001";
			level = 7;
			break;
		case 262147:
		case 65539:
		case 196612:
		case 196613:
			sqlState = "42506";
			level = 2;
			break;
		// With the exception.required_columns parameter set, this case uses a fixed state.
		// Otherwise it reads exception.sqlstate like the default branch, but without the
		// server_sqlstate fallback, and keeps level 8.
		case 393218:
			String requiredColumns = info.getParam("exception.required_columns");
			if (!PropertyUtils.isEmpty(requiredColumns)) {
				sqlState = "07007";
				level = 8;
			} else {
				sqlState = info.getParam("exception.sqlstate");
				if (PropertyUtils.isEmpty(sqlState))
					return null;
				level = 8;
			}
			break;
		// The level records which parameter supplied the state: exception.sqlstate gives 10, and
		// exception.server_sqlstate is tried only when that is empty, giving 9.
		default:
			sqlState = info.getParam("exception.sqlstate");
			level = 10;
			if (PropertyUtils.isEmpty(sqlState)) {
				sqlState = info.getParam("exception.server_sqlstate");
				level = 9;
			}
			if (PropertyUtils.isEmpty(sqlState))
				return null;
			break;
		}
		errMessage = info.getFormattedMessage(false);
		SqlStateInfo sstate = new SqlStateInfo(level, sqlState, serverErrorCode, errMessage);
		return sstate;
	}

	public static SqlException newException(ErrorBuilder builder) {
		return newException(new ErrorInfo(builder.build()));
	}

	public static SqlException newException(ErrorInfo info) {
		return new SqlException(info);
	}

	public static SqlException createException(ErrorInfo info) {
		return buildException(info, null, null);
	}

	public static SqlException createExceptionWithCause(ErrorInfo info,
			Exception cause) {
		return buildException(info, null, cause);
	}

	/**
	 * The Connection cause must be attached before applyContext, which writes context, number and
	 * detail only into a SqlException's Connection cause.
	 */
	public static SqlException buildException(ErrorInfo info,
			ErrorContext context, Exception cause) {
		SqlException ex = asSqlException(cause, info);
		ex = ex.withCause(new ErrorCause.Connection());
		if (context != null) {
			applyContext(ex, context);
		}
		return ex;
	}

	public static SqlException wrapException(ErrorInfo info) {
		return wrapTypedException(info, null);
	}

	public static SqlException wrapTypedException(ErrorInfo info,
			Exception cause) {
		SqlException ex = asSqlException(cause, info);
		ex = ex.withCause(new ErrorCause.Timeout());
		return ex;
	}

	public static SqlException copyException(ErrorInfo info) {
		return newException(info);
	}

	public static SqlException toException(ErrorInfo info, Exception cause) {
		return asSqlException(cause, info);
	}

	public static SqlException toNamedException(ErrorInfo info, Exception e) {
		SqlException ex = asSqlException(e, info);
		ex = ex.withCause(new ErrorCause.Limit());
		return ex;
	}

	public static MetaDataException asMetaDataException(Throwable e, ErrorInfo info) {
		return (e instanceof MetaDataException) ? (MetaDataException) e : SqlException.wrap(e, info);
	}

	public static MetaDataException toMetaDataException(Throwable e) {
		return asMetaDataException(e, ErrorInfo.forException(e).build());
	}

	public static MetaDataException toMetaDataExceptionWithContext(Throwable e, ErrorType type) {
		return asMetaDataException(e, ErrorInfo.forException(e).type(type).build());
	}

	/**
	 * Unlike asSqlException, an existing SqlException is returned untouched and info is not merged
	 * into it.
	 */
	public static SqlException ensureSqlException(Throwable e, ErrorInfo info) {
		return (e instanceof SqlException) ? (SqlException) e : SqlException.wrap(e, info);
	}

	public static SqlException ensureSqlException(Throwable e) {
		return ensureSqlException(e, ErrorInfo.forException(e).build());
	}

	public static RuntimeException toRuntimeException(MetaDataException e) {
		String message = getExceptionMessage(null, e);
		return new RuntimeException(message, e);
	}

	public static SqlException throwSqlException(String message)
			throws SqlException {
		ErrorInfo info = new ErrorInfo.Builder().message(message).build();
		throw newException(info);
	}

	/**
	 * An existing SqlException gets info merged in. Another throwable is first wrapped with an
	 * ErrorInfo derived from itself and then merged with info. A null e yields a new SqlException
	 * from info alone.
	 */
	public static SqlException asSqlException(Throwable e, ErrorInfo info) {
		return (e instanceof SqlException) ? SqlException.withInfo((SqlException) e, info) : (
				(e != null) ? SqlException.withInfo(
						SqlException.wrap(e, ErrorInfo.forException(e)), info)
						: new SqlException(info));
	}

	/**
	 * A SqlException is judged only by whether its ErrorCause is a metadataClass instance, and a
	 * null metadataClass makes any SqlException a miss. Other exceptions are checked against
	 * stateClass directly, or through PropertyUtils.getCause when fallback is true, which is what
	 * the as... methods pass.
	 */
	public static MetaDataException findCause(Throwable e, Class metadataClass,
			Class stateClass, boolean fallback) {
		if (e instanceof SqlException) {
			if (metadataClass == null) {
				return null;
			}
			SqlException sqlErr = (SqlException) e;
			return metadataClass.isInstance(sqlErr.getErrorCause()) ? sqlErr : null;
		}
		if (fallback) {
			return (MetaDataException) PropertyUtils.getCause(e, stateClass);
		}
		return stateClass.isInstance(e) ? (MetaDataException) e : null;
	}

	public static boolean isConnectionError(Exception e) {
		return findCause(e, ErrorCause.Connection.class, ServerException.class, false) != null;
	}

	public static boolean isTransactionError(Exception e) {
		return findCause(e, ErrorCause.Transaction.class, TransactionException.class,
				false) != null;
	}

	public static boolean isDataError(Exception e) {
		return findCause(e, ErrorCause.Data.class, DataException.class, false) != null;
	}

	public static boolean isTimeoutError(Exception e) {
		return findCause(e, ErrorCause.Timeout.class, TimeoutException.class, false) != null;
	}

	/**
	 * A SqlException answers from its isFatal flag, because findCause with a null metadataClass
	 * would always return null for it.
	 */
	public static boolean isFatalError(Exception e) {
		if (e instanceof SqlException) {
			return ((SqlException) e).isFatal();
		}
		return findCause(e, null, FatalException.class, false) != null;
	}

	public static boolean isFlagged(Exception e) {
		return (e instanceof SqlException) ? ((SqlException) e).isFlagged()
				: false;
	}

	public static MetaDataException asConnectionError(Exception e) {
		return findCause(e, ErrorCause.Connection.class, ServerException.class, true);
	}

	public static MetaDataException asTransactionError(Exception e) {
		return findCause(e, ErrorCause.Transaction.class, TransactionException.class, true);
	}

	public static MetaDataException asDataError(Exception e) {
		return findCause(e, ErrorCause.Data.class, DataException.class, true);
	}

	public static MetaDataException asLimitError(Exception e) {
		return findCause(e, ErrorCause.Limit.class, LimitException.class, true);
	}

	public static String getMessageText(Exception e) {
		return (e instanceof SqlException) ? ((SqlException) e)
				.getParam("exception.message") : PropertyUtils.describe(e);
	}

	/**
	 * Gives -1 unless the exception is a ServerException or a SqlException with a Connection
	 * cause. getErrorDetail and setErrorNumber follow the same rule, the setter doing nothing
	 * otherwise.
	 */
	public static int getErrorNumber(MetaDataException e) {
		if (e instanceof SqlException) {
			ErrorCause state = ((SqlException) e).getErrorCause();
			return (state instanceof ErrorCause.Connection) ? ((ErrorCause.Connection) state).errorNumber
					: -1;
		}
		if (e instanceof ServerException) {
			return ((ServerException) e).getErrorNumber();
		}
		return -1;
	}

	public static int getErrorDetail(MetaDataException e) {
		if (e instanceof SqlException) {
			ErrorCause state = ((SqlException) e).getErrorCause();
			return (state instanceof ErrorCause.Connection) ? ((ErrorCause.Connection) state).errorDetail
					: -1;
		}
		if (e instanceof ServerException) {
			return ((ServerException) e).getErrorDetail();
		}
		return -1;
	}

	public static void setErrorNumber(MetaDataException e, int number) {
		if (e instanceof SqlException) {
			ErrorCause state = ((SqlException) e).getErrorCause();
			if (state instanceof ErrorCause.Connection) {
				((ErrorCause.Connection) state).errorNumber = number;
			}
		} else if (e instanceof ServerException) {
			((ServerException) e).setErrorNumber(number);
		}
	}

	/**
	 * The context is always stored on a Connection cause, but number and detail are copied only
	 * when they are not -1, so -1 keeps the current value. A ServerException is instead passed to
	 * context.apply.
	 */
	public static void applyContext(MetaDataException e, ErrorContext context) {
		if ((e instanceof SqlException) && ((SqlException) e).getErrorCause() instanceof ErrorCause.Connection) {
			ErrorCause.Connection state = (ErrorCause.Connection) ((SqlException) e).getErrorCause();
			state.context = context;
			if (context.getDetail() != -1)
				state.errorDetail = context.getDetail();
			if (context.getNumber() != -1)
				state.errorNumber = context.getNumber();
		} else if (e instanceof ServerException) {
			context.apply((ServerException) e);
		}
	}

	/**
	 * A SqlException is returned as the same object, while any other MetaDataException is replaced
	 * by a new one built only from its code and message.
	 */
	public static MetaDataException withoutCause(MetaDataException e,
			Class stateClass) {
		if (e instanceof SqlException) {
			SqlException sqlErr = (SqlException) e;
			if (stateClass.isInstance(sqlErr.getErrorCause()))
				sqlErr.withCause(null);
			return sqlErr;
		}
		return new MetaDataException(e.getCode(), e.getMessage());
	}

	public static MetaDataException stripConnectionCause(MetaDataException e) {
		return withoutCause(e, ErrorCause.Connection.class);
	}

	public static MetaDataException stripDataCause(MetaDataException e) {
		return withoutCause(e, ErrorCause.Data.class);
	}

	/**
	 * An existing RetryException passes through. Otherwise the new one takes e's message, e's code
	 * text when e is a MetaDataException (null otherwise), and e as its cause.
	 */
	public static RetryException toRetryException(Throwable e) {
		if (e instanceof RetryException)
			return (RetryException) e;
		RetryException r = new RetryException(e instanceof MetaDataException ? getCodeText((MetaDataException) e) : null,
				e.getMessage());
		r.initCause(e);
		return r;
	}

	/**
	 * Unlike getExceptionCode, an empty exception.code parameter on a SqlException does not fall
	 * back to getCode.
	 */
	public static String getCodeText(MetaDataException e) {
		return (e instanceof SqlException) ? ((SqlException) e)
				.getParam("exception.code") : e.getCode();
	}
}
