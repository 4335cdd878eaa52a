/*
 * Supplies a fixed catalog of 215 SparkSQL connection settings as one flat String array made of
 * 19-entry records. The array is built on the first call to getProperties and returned from a
 * cache after that. The static instance field gives callers a shared object to ask. The
 * cachedProperties field is the only per-object state: it starts null, is filled on the first
 * call, and later calls hand back that same array. Every entry is a string literal, so types,
 * defaults, allowed values and flags all reach the caller as text to parse.
 */
package RalbeVio;

/**
 * Declared without public, so only code in this package can name the type. It declares no
 * constructor, so the compiler supplies a no-argument one with the same package access. Each
 * instance keeps its own cache, so a second instance made in the package builds its own copy of
 * the table instead of sharing the one behind the static instance field. Its only behaviour is
 * answering getProperties.
 */
class SparkSqlConnectionProperties3 implements ConnectionPropertyProvider {

	/**
	 * Created when the class is initialized, so it exists before any caller reads it, but its
	 * table is not built until getProperties is first called on it. The field is public, static
	 * and not final, so code that can see it may assign another object. Callers reading it before
	 * and after such an assignment would then hold different objects with separate caches.
	 */
	public static SparkSqlConnectionProperties3 instance = new SparkSqlConnectionProperties3();
	/**
	 * Null until the first getProperties call, then the one array that every later call returns.
	 * The same array object is handed out each time and nothing here copies it, so an element
	 * written by one caller changes what all later callers read. No lock guards the null check, so
	 * two threads entering together may each build a table. Both get complete arrays with
	 * identical contents, and the field keeps whichever assignment lands last.
	 */
	private String[] cachedProperties;

	/**
	 * Record k, counting from 0, starts at index k*19. For AuthScheme (k = 1) the key is at 19,
	 * the display name at 20, the type at 21, the default "Anonymous" at 22 and the choice list at
	 * 23. Within a record, offset 0 is the key, 1 is a spaced display name, 2 is "int", "String"
	 * or "boolean", and 3 is the default as text. Offset 4 is a comma-separated list of choices or
	 * empty, 5 is the description, and 15 repeats the key.
	 */
	@Override
	public String[] getProperties() {
		// This null check alone decides whether the table is built. The field is only ever
		// assigned a newly built array, so once set it stays non-null and the early return is
		// taken on every later call. The records fall into two runs. In the first seventy, offset
		// 8 holds "true" and offset 5 has a description. From AllowNormalizeBitAsBool onward,
		// offset 8 holds "false" and offset 5 is empty. Default paths written with doubled
		// backslashes hold single backslashes at run time, and %APPDATA% is left unexpanded here.
		if (cachedProperties != null) {
			// Returns the array built earlier, not a copy, so this path allocates nothing. In the
			// data, offset 6 is "true" for AuthScheme, Password, Port, Server, TransportMode and
			// User, and "false" in the other rows. Offset 7 is a group name such as
			// Authentication, Caching, Proxy or Kerberos, or is empty. Offset 9 is PASSWORD,
			// SENSITIVE or empty. Offsets 10 and 11 are numeric strings, and 11 follows the group:
			// 1 for Authentication, 15 for Kerberos, 26 for Proxy, 40 for Caching and 99 for many
			// ungrouped rows.
			return cachedProperties;
		}
		// Flat array; each property occupies 19 consecutive entries.
		cachedProperties = new String[]{
 // Row 1
 "AsyncQueryTimeout", "Async Query Timeout", "int", "300", "", "The timeout for asynchronous requests issued by the provider to download large result sets.", "false", "", "true", "", "", "99", "", "", "", "AsyncQueryTimeout", "", "", "",
 // Row 2
 "AuthScheme", "Auth Scheme", "String", "Anonymous", "Anonymous,Plain,NOSASL,LDAP,Kerberos", "The authentication scheme used. Accepted entries are Anonymous, Plain, LDAP, NOSASL, and Kerberos.", "true", "Authentication", "true", "", "1", "1", "", "", "CISAUTHCAT", "AuthScheme", "RequiredBasic", "", "",
 // Row 3
 "AutoCache", "Auto Cache", "boolean", "False", "", "Specifies whether the content of tables targeted by SELECT queries is automatically cached to the specified cache database.", "false", "Caching", "true", "", "1", "40", "", "", "", "AutoCache", "", "", "",
 // Row 4
 "BrowsableSchemas", "Browsable Schemas", "String", "", "", "Optional setting that restricts the schemas reported to a subset of all available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC .", "false", "Schema", "true", "", "2", "35", "", "", "", "BrowsableSchemas", "", "", "",
 // Row 5
 "CacheConnection", "Cache Connection", "String", "", "", "Specifies the connection string for the specified cache database.", "false", "Caching", "true", "", "5", "40", "", "", "", "CacheConnection", "", "", "",
 // Row 6
 "CacheDriver", "Cache Driver", "String", "", "", "The driver class of a JDBC driver. The specified driver is used to connect to the target database for all caching operations.", "false", "Caching", "true", "", "3", "40", "", "", "", "CacheDriver", "", "", "",
 // Row 7
 "CacheLocation", "Cache Location", "String", "%APPDATA%\\ExampleVendor\\SparkSQL Data Provider", "", "Specifies the path to the cache when caching to a file.", "false", "Caching", "true", "", "10", "40", "", "", "FOLDERSELECTOR", "CacheLocation", "", "", "",
 // Row 8
 "CacheMetadata", "Cache Metadata", "boolean", "False", "", "Determines whether the provider caches table metadata to a file-based cache database.", "false", "Caching", "true", "", "20", "40", "", "", "", "CacheMetadata", "", "", "",
 // Row 9
 "CacheProvider", "Cache Provider", "String", "", "", "The namespace of an ADO.NET provider. The specified provider is used as the target database for all caching operations.", "false", "Caching", "true", "", "2", "40", "", "", "", "CacheProvider", "", "", "",
 // Row 10
 "CacheTolerance", "Cache Tolerance", "int", "600", "", "Notes the tolerance, in seconds, for stale data in the specified cache database. Requires AutoCache to be set to True.", "false", "Caching", "true", "", "15", "40", "", "", "", "CacheTolerance", "", "", "",
 // Row 11
 "Database", "Database", "String", "", "", "The name of the SparkSQL database.", "false", "Authentication", "true", "", "8", "1", "", "", "CISAUTHCAT", "Database", "UnRequiredBasic", "", "",
 // Row 12
 "DescribeCommand", "Describe Command", "String", "DESCRIBE", "DESCRIBE,DESC", "The describe command to determine which describe command will use to communicate with the Hive server. Accepted entries are DESCRIBE and DESC.", "false", "", "true", "", "", "99", "", "", "", "DescribeCommand", "", "", "",
 // Row 13
 "DetectView", "Detect View", "boolean", "True", "", "Specifies whether to use DECRIBE FORMATTED ... to detect the specified table is view or not.", "false", "", "true", "", "", "99", "", "", "", "DetectView", "", "", "",
 // Row 14
 "FirewallPassword", "Firewall Password", "String", "", "", "Specifies the password of the user account authenticating to a proxy-based firewall.", "false", "Firewall", "true", "PASSWORD", "5", "25", "", "", "", "FirewallPassword", "", "", "",
 // Row 15
 "FirewallPort", "Firewall Port", "int", "0", "", "Specifies the TCP port to be used for a proxy-based firewall.", "false", "Firewall", "true", "", "3", "25", "", "", "", "FirewallPort", "", "", "",
 // Row 16
 "FirewallServer", "Firewall Server", "String", "", "", "Identifies the IP address, DNS name, or host name of a proxy used to traverse a firewall and relay user queries to network resources.", "false", "Firewall", "true", "", "2", "25", "", "", "", "FirewallServer", "", "", "",
 // Row 17
 "FirewallType", "Firewall Type", "String", "NONE", "NONE,TUNNEL,SOCKS4,SOCKS5", "Specifies the protocol the provider uses to tunnel traffic through a proxy-based firewall.", "false", "Firewall", "true", "", "1", "25", "", "", "", "FirewallType", "", "", "",
 // Row 18
 "FirewallUser", "Firewall User", "String", "", "", "Identifies the user ID of the account authenticating to a proxy-based firewall.", "false", "Firewall", "true", "", "4", "25", "", "", "", "FirewallUser", "", "", "",
 // Row 19
 "HTTPPath", "HTTP Path", "String", "cliservice", "", "The path component of the URL endpoint when using HTTP TransportMode.", "false", "", "true", "", "", "99", "", "", "", "HTTPPath", "", "", "",
 // Row 20
 "ImpersonationProxyUser", "Impersonation Proxy User", "String", "", "", "The proxy user of the Hive user impersonation.", "false", "Authentication", "true", "", "11", "1", "", "", "", "ImpersonationProxyUser", "", "", "",
 // Row 21
 "KerberosKDC", "Kerberos KDC", "String", "", "", "Identifies the Kerberos Key Distribution Center (KDC) service used to authenticate the user. (SPNEGO or Windows authentication only).", "false", "Kerberos", "true", "", "5", "15", "AuthScheme=Kerberos", "", "CISAUTHCAT", "KerberosKDC", "RequiredBasic", "", "",
 // Row 22
 "KerberosKeytabFile", "Kerberos Keytab File", "String", "", "", "Identifies the Keytab file containing your pairs of Kerberos principals and encrypted keys.", "false", "Kerberos", "true", "", "20", "15", "AuthScheme=Kerberos", "", "CISAUTHCAT", "KerberosKeytabFile", "UnrequiredBasic", "", "",
 // Row 23
 "KerberosRealm", "Kerberos Realm", "String", "", "", "Identifies the Kerberos Realm used to authenticate the user.", "false", "Kerberos", "true", "", "10", "15", "AuthScheme=Kerberos", "", "CISAUTHCAT", "KerberosRealm", "RequiredBasic", "", "",
 // Row 24
 "KerberosServiceKDC", "Kerberos Service KDC", "String", "", "", "Identifies the service's Kerberos Key Distribution Center (KDC).", "false", "Kerberos", "true", "", "30", "15", "AuthScheme=Kerberos", "", "CISAUTHCAT", "KerberosServiceKDC", "", "", "",
 // Row 25
 "KerberosServiceRealm", "Kerberos Service Realm", "String", "", "", "Identifies the service's Kerberos realm. (Cross-realm authentication only).", "false", "Kerberos", "true", "", "25", "15", "AuthScheme=Kerberos", "", "CISAUTHCAT", "KerberosServiceRealm", "", "", "",
 // Row 26
 "KerberosSPN", "Kerberos SPN", "String", "", "", "Identifies the service principal name (SPN) for the Kerberos Domain Controller.", "false", "Kerberos", "true", "", "15", "15", "AuthScheme=Kerberos", "", "CISAUTHCAT", "KerberosSPN", "RequiredBasic", "", "",
 // Row 27
 "KerberosTicketCache", "Kerberos Ticket Cache", "String", "", "", "Specifies the full file path to an MIT Kerberos credential cache file.", "false", "Kerberos", "true", "", "35", "15", "AuthScheme=Kerberos", "", "CISAUTHCAT", "KerberosTicketCache", "UnrequiredBasic", "", "",
 // Row 28
 "KerberosUser", "Kerberos User", "String", "", "", "Confirms the principal name for the Kerberos Domain Controller, which uses the format host/user@realm.", "false", "Kerberos", "true", "", "16", "15", "AuthScheme=Kerberos", "", "", "KerberosUser", "RequiredBasic", "", "",
 // Row 29
 "Location", "Location", "String", "%APPDATA%\\ExampleVendor\\SparkSQL Data Provider\\Schema", "", "Specifies the location of a directory containing schema files that define tables, views, and stored procedures. Depending on your service's requirements, this may be expressed as either an absolute path or a relative path.", "false", "Schema", "true", "", "1", "35", "", "", "DEFAULT FOLDERSELECTOR", "Location", "", "", "",
 // Row 30
 "Logfile", "Logfile", "String", "", "", "Specifies the file path to the log file where the provider records its activities, such as authentication, query execution, and connection details.", "false", "Logging", "true", "", "1", "30", "", "", "FILESELECTOR", "Logfile", "", "", "",
 // Row 31
 "LogModules", "Log Modules", "String", "", "", "Specifies the core modules to include in the log file. Use a semicolon-separated list of module names. By default, all modules are logged.", "false", "Logging", "true", "", "6", "30", "", "", "", "LogModules", "", "", "",
 // Row 32
 "MaxLogFileCount", "Max Log File Count", "int", "-1", "", "Specifies the maximum number of log files the provider retains. When the limit is reached, the oldest log file is deleted to make space for a new one.", "false", "Logging", "true", "", "11", "30", "", "", "", "MaxLogFileCount", "", "", "",
 // Row 33
 "MaxLogFileSize", "Max Log File Size", "String", "100MB", "", "Specifies the maximum size of a single log file in bytes. For example, '10 MB'. When the file reaches the limit, the provider creates a new log file with the date and time appended to the name.", "false", "Logging", "true", "", "10", "30", "", "", "", "MaxLogFileSize", "", "", "",
 // Row 34
 "MaxRows", "Max Rows", "int", "-1", "", "Specifies the maximum number of rows returned for queries that do not include either aggregation or GROUP BY.", "false", "", "true", "", "", "99", "", "", "", "MaxRows", "", "", "",
 // Row 35
 "Offline", "Offline", "boolean", "False", "", "Gets the data from the specified cache database instead of live Spark SQL data.", "false", "Caching", "true", "", "16", "40", "", "", "", "Offline", "", "", "",
 // Row 36
 "Other", "Other", "String", "", "", "Specifies advanced connection properties for specialized scenarios. Use this property only under the guidance of our Support team to address specific issues.", "false", "", "true", "", "", "99", "", "", "", "Other", "", "", "",
 // Row 37
 "Password", "Password", "String", "", "", "The password used to authenticate with SparkSQL.", "true", "Authentication", "true", "PASSWORD", "6", "1", "AuthScheme=Plain,LDAP,KERBEROS", "", "CISAUTHCAT", "Password", "RequiredBasic", "", "",
 // Row 38
 "Port", "Port", "String", "10000", "", "The port for the SparkSQL database.", "true", "Authentication", "true", "", "3", "1", "", "", "CISAUTHCAT", "Port", "UnRequiredBasic", "", "",
 // Row 39
 "ProtocolVersion", "Protocol Version", "String", "8", "1,2,3,4,5,6,7,8", "The Protocol Version used to authenticate with SparkSQL.", "false", "Authentication", "true", "", "10", "1", "", "", "CISAUTHCAT", "ProtocolVersion", "", "", "",
 // Row 40
 "ProxyAuthScheme", "Proxy Auth Scheme", "String", "BASIC", "BASIC,DIGEST,NONE,NEGOTIATE,NTLM", "Specifies the authentication method the provider uses when authenticating to the proxy server specified in the ProxyServer connection property.", "false", "Proxy", "true", "", "4", "26", "", "", "", "ProxyAuthScheme", "", "", "",
 // Row 41
 "ProxyAutoDetect", "Proxy Auto Detect", "boolean", "True", "", "Specifies whether the provider checks your system proxy settings for existing proxy server configurations, rather than using a manually specified proxy server.", "false", "Proxy", "true", "", "1", "26", "", "", "", "ProxyAutoDetect", "", "", "",
 // Row 42
 "ProxyExceptions", "Proxy Exceptions", "String", "", "", "Specifies a semicolon-separated list of destination hostnames or IPs that are exempt from connecting through the proxy server set in the ProxyServer connection property.", "false", "Proxy", "true", "", "10", "26", "", "", "", "ProxyExceptions", "", "", "",
 // Row 43
 "ProxyPassword", "Proxy Password", "String", "", "", "Specifies the password of the user specified in the ProxyUser connection property.", "false", "Proxy", "true", "PASSWORD", "6", "26", "", "", "", "ProxyPassword", "", "", "",
 // Row 44
 "ProxyPort", "Proxy Port", "int", "80", "", "Identifies the TCP port on your specified proxy server that has been reserved for routing HTTP traffic to and from the client.", "false", "Proxy", "true", "", "3", "26", "", "", "", "ProxyPort", "", "", "",
 // Row 45
 "ProxyServer", "Proxy Server", "String", "", "", "Identifies the hostname or IP address of the proxy server through which you want to route HTTP traffic.", "false", "Proxy", "true", "", "2", "26", "", "", "", "ProxyServer", "", "", "",
 // Row 46
 "ProxySSLType", "Proxy SSL Type", "String", "AUTO", "AUTO,ALWAYS,NEVER,TUNNEL", "Specifies the SSL type to use when connecting to the proxy server specified in the ProxyServer connection property.", "false", "Proxy", "true", "", "7", "26", "", "", "", "ProxySSLType", "", "", "",
 // Row 47
 "ProxyUser", "Proxy User", "String", "", "", "Provides the username of a user account registered with the proxy server specified in the ProxyServer connection property.", "false", "Proxy", "true", "", "5", "26", "", "", "", "ProxyUser", "", "", "",
 // Row 48
 "PseudoColumns", "Pseudo Columns", "String", "", "", "Specifies the pseudocolumns to expose as table columns, expressed as a string in the format 'TableName=ColumnName;TableName=ColumnName'.", "false", "", "true", "", "", "99", "", "", "", "PseudoColumns", "", "", "",
 // Row 49
 "QueryPassthrough", "Query Passthrough", "boolean", "false", "", "This option passes the query to the Spark SQL server as is.", "false", "", "true", "", "", "99", "", "", "", "QueryPassthrough", "", "", "",
 // Row 50
 "Readonly", "Readonly", "boolean", "false", "", "Toggles read-only access to Spark SQL from the provider.", "false", "", "true", "", "", "99", "", "", "", "Readonly", "", "", "",
 // Row 51
 "RTK", "RTK", "String", "", "", "Specifies the runtime key for licensing the provider. If unset or invalid, the provider defaults to the standard licensing method. This property is only required in environments where the standard licensing method is unsupported or requires a runtime key.", "false", "", "true", "", "", "99", "", "", "", "RTK", "", "", "",
 // Row 52
 "SaslQop", "Sasl Qop", "String", "auth", "auth,auth-int,auth-conf", "Quality of protection for the SASL framework. The level of quality is negotiated between the client and server during authentication. Used by Kerberos authentication with TCP transport.", "false", "Authentication", "true", "", "12", "1", "AuthScheme=Kerberos", "", "", "SaslQop", "UnRequiredBasic", "", "",
 // Row 53
 "Server", "Server", "String", "localhost", "", "The host name or IP address of the server hosting the SparkSQL database.", "true", "Authentication", "true", "", "2", "1", "", "", "CISAUTHCAT", "Server", "RequiredBasic", "", "",
 // Row 54
 "ServerConfigurations", "Server Configurations", "String", "", "", "A name-value list of server configuration variables to override the server defaults.", "false", "", "true", "", "", "99", "", "", "", "ServerConfigurations", "", "", "",
 // Row 55
 "SSLClientCert", "SSL Client Cert", "String", "", "", "Specifies the TLS/SSL client certificate store for SSL Client Authentication (2-way SSL). This property works in conjunction with other SSL-related properties to establish a secure connection.", "false", "SSL", "true", "SENSITIVE", "1", "20", "", "", "MULTILINE", "SSLClientCert", "", "", "",
 // Row 56
 "SSLClientCertPassword", "SSL Client Cert Password", "String", "", "", "Specifes the password required to access the TLS/SSL client certificate store. Use this property if the selected certificate store type requires a password for access.", "false", "SSL", "true", "PASSWORD", "3", "20", "", "", "", "SSLClientCertPassword", "", "", "",
 // Row 57
 "SSLClientCertSubject", "SSL Client Cert Subject", "String", "*", "", "Specifes the subject of the TLS/SSL client certificate to locate it in the certificate store.  Use a comma-separated list of distinguished name fields, such as CN=www.server.com, C=US. The wildcard * selects the first certificate in the store.", "false", "SSL", "true", "", "4", "20", "", "", "", "SSLClientCertSubject", "", "", "",
 // Row 58
 "SSLClientCertType", "SSL Client Cert Type", "String", "USER", "USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_FILE,SSHPUBLIC_KEY_BLOB,P7BFILE,PPKFILE,XMLFILE,XMLBLOB,BCFKSFILE,BCFKSBLOB", "Specifies the type of key store containing the TLS/SSL client certificate for SSL Client Authentication. Choose from a variety of key store formats depending on your platform and certificate source.", "false", "SSL", "true", "", "2", "20", "", "", "", "SSLClientCertType", "", "", "",
 // Row 59
 "SSLServerCert", "SSL Server Cert", "String", "", "", "Specifies the certificate to be accepted from the server when connecting using TLS/SSL.", "false", "SSL", "true", "SENSITIVE", "11", "20", "", "", "MULTILINE", "SSLServerCert", "", "", "",
 // Row 60
 "Tables", "Tables", "String", "", "", "Optional setting that restricts the tables reported to a subset of all available tables. For example, Tables=TableA,TableB,TableC .", "false", "Schema", "true", "", "3", "35", "", "", "", "Tables", "", "", "",
 // Row 61
 "Timeout", "Timeout", "int", "60", "", "Specifies the maximum time, in seconds, that the provider waits for a server response before throwing a timeout error.", "false", "", "true", "", "", "99", "", "", "ASTERIABASIC", "Timeout", "", "", "",
 // Row 62
 "TransportMode", "Transport Mode", "String", "BINARY", "BINARY,HTTP", "The transport mode to use to communicate with the Hive server. Accepted entries are BINARY and HTTP.", "true", "Authentication", "true", "", "13", "1", "", "", "CISAUTHCAT", "TransportMode", "UnRequiredBaisc", "", "",
 // Row 63
 "UseDatabricksUploadApi", "Use Databricks Upload Api", "boolean", "False", "", "This option specifies whether the Databricks Upload API will be use when executing batch insert.", "false", "", "true", "", "", "99", "", "", "", "UseDatabricksUploadApi", "", "", "",
 // Row 64
 "UseDescTableQuery", "Use Desc Table Query", "boolean", "True", "", "This option specifies whether the columns will be retrieved using a DESC TABLE query or the GetColumns Thrift API.The GetColumns Thrift API works for the SparkSQL 3.0.0 or later.", "false", "", "true", "", "", "99", "", "", "", "UseDescTableQuery", "", "", "",
 // Row 65
 "UseInsertSelectSyntax", "Use Insert Select Syntax", "boolean", "False", "", "Specifies whether to use an INSERT INTO SELECT statement.", "false", "", "true", "", "", "99", "", "", "", "UseInsertSelectSyntax", "", "", "",
 // Row 66
 "User", "User", "String", "", "", "The username used to authenticate with SparkSQL.", "true", "Authentication", "true", "", "5", "1", "AuthScheme=Plain,LDAP,KERBEROS", "", "CISAUTHCAT", "User", "RequiredBasic", "", "",
 // Row 67
 "UserDefinedViews", "User Defined Views", "String", "", "", "Specifies a filepath to a JSON configuration file that defines custom views. The provider automatically detects and uses the views specified in this file.", "false", "", "true", "", "", "", "", "", "", "UserDefinedViews", "", "", "",
 // Row 68
 "UseSSL", "Use SSL", "boolean", "False", "", "Specifies whether to use SSL Encryption when connecting to Hive.", "false", "", "true", "", "", "99", "", "", "", "UseSSL", "", "", "",
 // Row 69
 "Verbosity", "Verbosity", "String", "1", "", "Specifies the verbosity level of the log file, which controls the amount of detail logged. Supported values range from 1 to 5.", "false", "Logging", "true", "", "5", "30", "", "", "", "Verbosity", "", "", "",
 // Row 70
 "Views", "Views", "String", "", "", "Optional setting that restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC .", "false", "Schema", "true", "", "4", "35", "", "", "", "Views", "", "", "",
 // Row 71
 "AllowNormalizeBitAsBool", "Allow Normalize Bit As Bool", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "AllowNormalizeBitAsBool", "", "", "",
 // Row 72
 "AllowReadOnlyColumnsInUpdate", "Allow Read Only Columns In Update", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "AllowReadOnlyColumnsInUpdate", "", "", "",
 // Row 73
 "AppendZeroSuffixToDecimal", "Append Zero Suffix To Decimal", "boolean", "True", "", "", "false", "", "false", "", "", "", "", "", "", "AppendZeroSuffixToDecimal", "", "", "",
 // Row 74
 "BooleanAsBit", "Boolean As Bit", "boolean", "True", "", "", "false", "", "false", "", "", "", "", "", "", "BooleanAsBit", "", "", "",
 // Row 75
 "BooleanColumnSize", "Boolean Column Size", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "BooleanColumnSize", "", "", "",
 // Row 76
 "CacheCommandTimeout", "Cache Command Timeout", "String", "300", "", "", "false", "Caching", "false", "", "50", "40", "", "", "", "CacheCommandTimeout", "", "", "",
 // Row 77
 "CacheDbHasPoolingEnabled", "Cache Db Has Pooling Enabled", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "CacheDbHasPoolingEnabled", "", "", "",
 // Row 78
 "CacheOptions", "Cache Options", "String", "", "", "", "false", "Caching", "false", "", "53", "40", "", "", "", "CacheOptions", "", "", "",
 // Row 79
 "CacheSchema", "Cache Schema", "String", "", "", "", "false", "Caching", "false", "", "25", "40", "", "", "", "CacheSchema", "", "", "",
 // Row 80
 "CacheStatusConnection", "Cache Status Connection", "String", "", "", "", "false", "Caching", "false", "", "54", "40", "", "", "", "CacheStatusConnection", "", "", "",
 // Row 81
 "CacheStatusProvider", "Cache Status Provider", "String", "", "", "", "false", "Caching", "false", "", "55", "40", "", "", "", "CacheStatusProvider", "", "", "",
 // Row 82
 "CacheTransactionSize", "Cache Transaction Size", "String", "", "", "", "false", "Caching", "false", "", "56", "40", "", "", "", "CacheTransactionSize", "", "", "",
 // Row 83
 "Charset", "Charset", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "Charset", "", "", "",
 // Row 84
 "CheckPromptMode", "Check Prompt Mode", "boolean", "True", "", "", "false", "", "false", "", "", "", "", "", "", "CheckPromptMode", "", "", "",
 // Row 85
 "Class", "Class", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "Class", "", "", "",
 // Row 86
 "ClientCulture", "Client Culture", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "ClientCulture", "", "", "",
 // Row 87
 "ConnectTimeout", "Connect Timeout", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "ConnectTimeout", "", "", "",
 // Row 88
 "ContentBidiFormatStr", "Content Bidi Format Str", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "ContentBidiFormatStr", "", "", "",
 // Row 89
 "ConvertDatetimeToGMT", "Convert Datetime To GMT", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "", "ConvertDatetimeToGMT", "", "", "",
 // Row 90
 "Culture", "Culture", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "Culture", "", "", "",
 // Row 91
 "CustomizedDefaultCatalogName", "Customized Default Catalog Name", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "CustomizedDefaultCatalogName", "", "", "",
 // Row 92
 "CustomizedDefaultSchemaName", "Customized Default Schema Name", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "CustomizedDefaultSchemaName", "", "", "",
 // Row 93
 "CustomizedLog", "Customized Log", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "CustomizedLog", "", "", "",
 // Row 94
 "DateStringFormat", "Date String Format", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DateStringFormat", "", "", "",
 // Row 95
 "DateTimeStringFormat", "Date Time String Format", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DateTimeStringFormat", "", "", "",
 // Row 96
 "DbTable", "Db Table", "String", "", "", "", "false", "Spark", "false", "", "1", "51", "", "", "", "DbTable", "", "", "",
 // Row 97
 "DecimalRoundingMode", "Decimal Rounding Mode", "String", "HalfEven", "HalfEven,HalfUp", "", "false", "", "false", "", "", "", "", "", "", "DecimalRoundingMode", "", "", "",
 // Row 98
 "DefaultBinarySize", "Default Binary Size", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DefaultBinarySize", "", "", "",
 // Row 99
 "DefaultColumnSize", "Default Column Size", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DefaultColumnSize", "", "", "",
 // Row 100
 "DefaultDecimalPrecision", "Default Decimal Precision", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DefaultDecimalPrecision", "", "", "",
 // Row 101
 "DefaultDecimalScale", "Default Decimal Scale", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DefaultDecimalScale", "", "", "",
 // Row 102
 "DefaultLongVarcharColumnSize", "Default Long Varchar Column Size", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DefaultLongVarcharColumnSize", "", "", "",
 // Row 103
 "DefaultTimestampScale", "Default Timestamp Scale", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DefaultTimestampScale", "", "", "",
 // Row 104
 "DisableTelemetry", "Disable Telemetry", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DisableTelemetry", "", "", "",
 // Row 105
 "Driver", "Driver", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "Driver", "", "", "",
 // Row 106
 "DriverConfigOnly", "Driver Config Only", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DriverConfigOnly", "", "", "",
 // Row 107
 "EmptyDateValue", "Empty Date Value", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "EmptyDateValue", "", "", "",
 // Row 108
 "EnabledScriptTypes", "Enabled Script Types", "String", "", "", "", "false", "", "false", "", "", "99", "", "", "", "EnabledScriptTypes", "", "", "",
 // Row 109
 "EnableExecSpSchemaOnlyQuery", "Enable Exec Sp Schema Only Query", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "EnableExecSpSchemaOnlyQuery", "", "", "",
 // Row 110
 "EnableLooseCriteriaEvaluation", "Enable Loose Criteria Evaluation", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "EnableLooseCriteriaEvaluation", "", "", "",
 // Row 111
 "EnableMultipeSyncs", "Enable Multipe Syncs", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "EnableMultipeSyncs", "", "", "",
 // Row 112
 "EnablePowerBICriteriaModifier", "Enable Power BI Criteria Modifier", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "EnablePowerBICriteriaModifier", "", "", "",
 // Row 113
 "EncAlgo", "Enc Algo", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "EncAlgo", "", "", "",
 // Row 114
 "EncIV", "Enc IV", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "EncIV", "", "", "",
 // Row 115
 "EncKey", "Enc Key", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "EncKey", "", "", "",
 // Row 116
 "EncKeyLen", "Enc Key Len", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "EncKeyLen", "", "", "",
 // Row 117
 "ExcludeEmbeddedSchemas", "Exclude Embedded Schemas", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "ExcludeEmbeddedSchemas", "", "", "",
 // Row 118
 "ExecuteStoredProcForSchema", "Execute Stored Proc For Schema", "boolean", "True", "", "", "false", "", "false", "", "", "", "", "", "", "ExecuteStoredProcForSchema", "", "", "",
 // Row 119
 "FailoverHosts", "Failover Hosts", "String", "", "", "", "false", "", "false", "", "", "99", "", "", "", "FailoverHosts", "", "", "",
 // Row 120
 "FetchSize", "Fetch Size", "int", "", "", "", "false", "Spark", "false", "", "3", "51", "", "", "", "FetchSize", "", "", "",
 // Row 121
 "HasDiscoveryFromZookeeper", "Has Discovery From Zookeeper", "boolean", "False", "", "", "false", "", "false", "", "", "99", "", "", "", "HasDiscoveryFromZookeeper", "", "", "",
 // Row 122
 "HideConnectionStringInLog", "Hide Connection String In Log", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "HideConnectionStringInLog", "", "", "",
 // Row 123
 "HideCustomerDataInExceptions", "Hide Customer Data In Exceptions", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "HideCustomerDataInExceptions", "", "", "",
 // Row 124
 "HideProperties", "Hide Properties", "String", "", "", "", "false", "", "false", "", "", "99", "", "", "", "HideProperties", "", "", "",
 // Row 125
 "HTTPVersion", "HTTP Version", "String", "1.1", "", "", "false", "", "false", "", "", "99", "", "", "", "HTTPVersion", "", "", "",
 // Row 126
 "IdentifierQuoteString", "Identifier Quote String", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "IdentifierQuoteString", "", "", "",
 // Row 127
 "IgnoreTypeErrors", "Ignore Type Errors", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "IgnoreTypeErrors", "", "", "",
 // Row 128
 "IgnoreTypes", "Ignore Types", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "IgnoreTypes", "", "", "",
 // Row 129
 "IncludeSpResultColumns", "Include Sp Result Columns", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "IncludeSpResultColumns", "", "", "",
 // Row 130
 "IncludeSynonyms", "Include Synonyms", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "IncludeSynonyms", "", "", "",
 // Row 131
 "InvariantDecimalString", "Invariant Decimal String", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "InvariantDecimalString", "", "", "",
 // Row 132
 "Jar", "Jar", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "Jar", "", "", "",
 // Row 133
 "JavaTrustStorePassword", "Java Trust Store Password", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "JavaTrustStorePassword", "", "", "",
 // Row 134
 "JavaTrustStorePath", "Java Trust Store Path", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "JavaTrustStorePath", "", "", "",
 // Row 135
 "JavaTrustStoreProvider", "Java Trust Store Provider", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "JavaTrustStoreProvider", "", "", "",
 // Row 136
 "JavaTrustStoreType", "Java Trust Store Type", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "JavaTrustStoreType", "", "", "",
 // Row 137
 "JdbcDriverClassName", "Jdbc Driver Class Name", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "JdbcDriverClassName", "", "", "",
 // Row 138
 "JdbcURL", "Jdbc URL", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "JdbcURL", "", "", "",
 // Row 139
 "KerberosIntermediateKDCHosts", "Kerberos Intermediate KDC Hosts", "String", "", "", "", "false", "Kerberos", "false", "", "27", "15", "", "", "", "KerberosIntermediateKDCHosts", "", "", "",
 // Row 140
 "KerberosIntermediateKDCPorts", "Kerberos Intermediate KDC Ports", "String", "", "", "", "false", "Kerberos", "false", "", "28", "15", "", "", "", "KerberosIntermediateKDCPorts", "", "", "",
 // Row 141
 "KerberosIntermediateRealms", "Kerberos Intermediate Realms", "String", "", "", "", "false", "Kerberos", "false", "", "26", "15", "", "", "", "KerberosIntermediateRealms", "", "", "",
 // Row 142
 "KerberosUseTCP", "Kerberos Use TCP", "boolean", "True", "", "", "false", "Kerberos", "false", "", "40", "15", "", "", "", "KerberosUseTCP", "", "", "",
 // Row 143
 "LogPrefix", "Log Prefix", "String", "", "", "", "false", "Logging", "false", "", "20", "30", "", "", "", "LogPrefix", "", "", "",
 // Row 144
 "MaxBinarySize", "Max Binary Size", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "MaxBinarySize", "", "", "",
 // Row 145
 "MaxKeyColumnSize", "Max Key Column Size", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "MaxKeyColumnSize", "", "", "",
 // Row 146
 "MaxPrecision", "Max Precision", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "MaxPrecision", "", "", "",
 // Row 147
 "MaxSQLLength", "Max SQL Length", "int", "4194304", "", "", "false", "", "false", "", "", "99", "", "", "", "MaxSQLLength", "", "", "",
 // Row 148
 "MaxThreads", "Max Threads", "String", "5", "", "", "false", "", "false", "", "", "", "", "", "", "MaxThreads", "", "", "",
 // Row 149
 "MetadataBidiFormatStr", "Metadata Bidi Format Str", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "MetadataBidiFormatStr", "", "", "",
 // Row 150
 "MetadataSources", "Metadata Sources", "String", "ALL", "ALL,User", "", "false", "", "false", "", "", "", "", "", "", "MetadataSources", "", "", "",
 // Row 151
 "MinimumDateTime", "Minimum Date Time", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "", "MinimumDateTime", "", "", "",
 // Row 152
 "OAuthEncryptKey", "OAuth Encrypt Key", "String", "", "", "", "false", "OAuth", "false", "SENSITIVE", "60", "10", "", "", "", "OAuthEncryptKey", "", "", "",
 // Row 153
 "OdaDriverClass", "Oda Driver Class", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "OdaDriverClass", "", "", "",
 // Row 154
 "OdaJndiName", "Oda Jndi Name", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "OdaJndiName", "", "", "",
 // Row 155
 "OdaPassword", "Oda Password", "String", "", "", "", "false", "", "false", "PASSWORD", "", "", "", "", "", "OdaPassword", "", "", "",
 // Row 156
 "OdaPropertyConfigId", "Oda Property Config Id", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "OdaPropertyConfigId", "", "", "",
 // Row 157
 "OdaURL", "Oda URL", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "OdaURL", "", "", "",
 // Row 158
 "OdaUser", "Oda User", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "OdaUser", "", "", "",
 // Row 159
 "OEMKey", "OEM Key", "String", "", "", "", "false", "", "false", "SENSITIVE", "", "", "", "", "", "OEMKey", "", "", "",
 // Row 160
 "PlatformSSLValidatorMode", "Platform SSL Validator Mode", "String", "ChainAndHostname", "ChainAndHostname,ChainOnly,None", "", "false", "", "false", "", "", "", "", "", "", "PlatformSSLValidatorMode", "", "", "",
 // Row 161
 "PLI", "PLI", "String", "", "", "", "false", "", "false", "SENSITIVE", "", "", "", "", "", "PLI", "", "", "",
 // Row 162
 "PreferredDateFormats", "Preferred Date Formats", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "PreferredDateFormats", "", "", "",
 // Row 163
 "PreferredTimeFormats", "Preferred Time Formats", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "PreferredTimeFormats", "", "", "",
 // Row 164
 "PreloadDataLocation", "Preload Data Location", "String", "", "", "", "false", "", "false", "", "", "", "", "", "FILESELECTOR", "PreloadDataLocation", "", "", "",
 // Row 165
 "Prompt", "Prompt", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "Prompt", "", "", "",
 // Row 166
 "ProviderPermissions", "Provider Permissions", "String", "All", "", "", "false", "", "false", "", "", "", "", "", "", "ProviderPermissions", "", "", "",
 // Row 167
 "PWD", "PWD", "String", "", "", "", "false", "", "false", "PASSWORD", "", "", "", "", "", "PWD", "", "", "",
 // Row 168
 "Query", "Query", "String", "", "", "", "false", "Spark", "false", "", "2", "51", "", "", "", "Query", "", "", "",
 // Row 169
 "QueryCache", "Query Cache", "String", "", "", "", "false", "Caching", "false", "", "57", "40", "", "", "", "QueryCache", "", "", "",
 // Row 170
 "QueryEngineMode", "Query Engine Mode", "String", "CaseInsensitive", "CaseInsensitive,CaseSensitive", "", "false", "", "false", "", "", "", "", "", "", "QueryEngineMode", "", "", "",
 // Row 171
 "RefreshMetadataOnSchemaDiscovery", "Refresh Metadata On Schema Discovery", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "RefreshMetadataOnSchemaDiscovery", "", "", "",
 // Row 172
 "RemarksReporting", "Remarks Reporting", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "RemarksReporting", "", "", "",
 // Row 173
 "ReplaceInvalidDatesWithNull", "Replace Invalid Dates With Null", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "ReplaceInvalidDatesWithNull", "", "", "",
 // Row 174
 "ReplaceInvalidValuesWithNull", "Replace Invalid Values With Null", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "ReplaceInvalidValuesWithNull", "", "", "",
 // Row 175
 "ReplicateIgnoreDeletedErrors", "Replicate Ignore Deleted Errors", "boolean", "False", "", "", "false", "Caching", "false", "", "58", "40", "", "", "", "ReplicateIgnoreDeletedErrors", "", "", "",
 // Row 176
 "ReplicateInterval", "Replicate Interval", "String", "", "", "", "false", "Caching", "false", "", "59", "40", "", "", "", "ReplicateInterval", "", "", "",
 // Row 177
 "ReplicateStartDate", "Replicate Start Date", "String", "", "", "", "false", "Caching", "false", "", "60", "40", "", "", "", "ReplicateStartDate", "", "", "",
 // Row 178
 "ReportMetadataExceptions", "Report Metadata Exceptions", "String", "None", "None,Fatal,All", "", "false", "", "false", "", "", "", "", "", "", "ReportMetadataExceptions", "", "", "",
 // Row 179
 "ResultQueueSize", "Result Queue Size", "int", "4", "", "", "false", "", "false", "", "", "99", "", "", "", "ResultQueueSize", "", "", "",
 // Row 180
 "ReturnCatalog", "Return Catalog", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "", "ReturnCatalog", "", "", "",
 // Row 181
 "ReturnSchema", "Return Schema", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "", "ReturnSchema", "", "", "",
 // Row 182
 "ReturnViewsAsTables", "Return Views As Tables", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "ReturnViewsAsTables", "", "", "",
 // Row 183
 "SchemaCacheDuration", "Schema Cache Duration", "String", "3600", "", "", "false", "", "false", "", "", "", "", "", "", "SchemaCacheDuration", "", "", "",
 // Row 184
 "SelectMethod", "Select Method", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "SelectMethod", "", "", "",
 // Row 185
 "Serialization.Format", "Serialization.Format", "String", "", "", "", "false", "Spark", "false", "", "4", "51", "", "", "", "Serialization.Format", "", "", "",
 // Row 186
 "SetBigStringTryClob", "Set Big String Try Clob", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "", "SetBigStringTryClob", "", "", "",
 // Row 187
 "SQLDBMSName", "SQLDBMS Name", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "SQLDBMSName", "", "", "",
 // Row 188
 "SSLCert", "SSL Cert", "String", "", "", "", "false", "", "false", "SENSITIVE", "", "", "", "", "MULTILINE", "SSLCert", "", "", "",
 // Row 189
 "SSLEnabledProtocols", "SSL Enabled Protocols", "int", "16320", "", "", "false", "", "false", "", "", "99", "", "", "", "SSLEnabledProtocols", "", "", "",
 // Row 190
 "SupportAccessLinkedMode", "Support Access Linked Mode", "boolean", "True", "", "", "false", "", "false", "", "", "", "", "", "", "SupportAccessLinkedMode", "", "", "",
 // Row 191
 "SupportEnhancedSQL", "Support Enhanced SQL", "boolean", "true", "", "", "false", "", "false", "", "", "99", "", "", "", "SupportEnhancedSQL", "", "", "",
 // Row 192
 "SupportNativeDataType", "Support Native Data Type", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "SupportNativeDataType", "", "", "",
 // Row 193
 "SupportsCatalogsInTableDefinitions", "Supports Catalogs In Table Definitions", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "SupportsCatalogsInTableDefinitions", "", "", "",
 // Row 194
 "SupportsSchemasInTableDefinitions", "Supports Schemas In Table Definitions", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "SupportsSchemasInTableDefinitions", "", "", "",
 // Row 195
 "TestPooledConnection", "Test Pooled Connection", "boolean", "False", "", "", "false", "", "false", "", "", "99", "", "", "", "TestPooledConnection", "", "", "",
 // Row 196
 "ThrowsKeyNotFound", "Throws Key Not Found", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "ThrowsKeyNotFound", "", "", "",
 // Row 197
 "TimeStringFormat", "Time String Format", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "TimeStringFormat", "", "", "",
 // Row 198
 "TransactionAsBatch", "Transaction As Batch", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "TransactionAsBatch", "", "", "",
 // Row 199
 "UID", "UID", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "UID", "", "", "",
 // Row 200
 "URL", "URL", "String", "", "", "", "false", "Authentication", "false", "", "2", "1", "", "", "", "URL", "", "", "",
 // Row 201
 "UseCacheInAccessLinkedMode", "Use Cache In Access Linked Mode", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "UseCacheInAccessLinkedMode", "", "", "",
 // Row 202
 "UseColumnLabelAsColumnName", "Use Column Label As Column Name", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "UseColumnLabelAsColumnName", "", "", "",
 // Row 203
 "UseInternalSecurityAPI", "Use Internal Security API", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "", "UseInternalSecurityAPI", "", "", "",
 // Row 204
 "UsePlatformSSLValidator", "Use Platform SSL Validator", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "", "UsePlatformSSLValidator", "", "", "",
 // Row 205
 "UserAgent", "User Agent", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "UserAgent", "", "", "",
 // Row 206
 "UserId", "User Id", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "UserId", "", "", "",
 // Row 207
 "Username", "Username", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "Username", "", "", "",
 // Row 208
 "UserViewsSchemaName", "User Views Schema Name", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "UserViewsSchemaName", "", "", "",
 // Row 209
 "UseShowDatabasesQuery", "Use Show Databases Query", "boolean", "False", "", "", "false", "", "false", "", "", "99", "", "", "", "UseShowDatabasesQuery", "", "", "",
 // Row 210
 "UseShowTablesQuery", "Use Show Tables Query", "boolean", "False", "", "", "false", "", "false", "", "", "99", "", "", "", "UseShowTablesQuery", "", "", "",
 // Row 211
 "UseZookeeperDiscovery", "Use Zookeeper Discovery", "boolean", "False", "", "", "false", "", "false", "", "", "99", "", "", "", "UseZookeeperDiscovery", "", "", "",
 // Row 212
 "ValidateStoredProcedureParameters", "Validate Stored Procedure Parameters", "boolean", "True", "", "", "false", "", "false", "", "", "", "", "", "", "ValidateStoredProcedureParameters", "", "", "",
 // Row 213
 "WebServerTimeout", "Web Server Timeout", "int", "120", "", "", "false", "OAuth", "false", "", "", "", "", "", "", "WebServerTimeout", "", "", "",
 // Row 214
 "ZookeeperNamespace", "Zookeeper Namespace", "String", "", "", "", "false", "", "false", "", "", "99", "", "", "", "ZookeeperNamespace", "", "", "",
 // Row 215
 "ZookeeperTimeout", "Zookeeper Timeout", "int", "40", "", "", "false", "", "false", "", "", "99", "", "", "", "ZookeeperTimeout", "", "", ""
		};
		// Reached on the first call, or in any thread that found the field still null. It returns
		// the array just stored, the same reference the early return hands out afterwards. Offset
		// 12 is empty or a condition such as AuthScheme=Kerberos on most Kerberos rows, or
		// AuthScheme=Plain,LDAP,KERBEROS on User and Password. Offset 14 holds tags like
		// CISAUTHCAT, FOLDERSELECTOR, FILESELECTOR or MULTILINE. Offset 16 holds strings such as
		// RequiredBasic and UnRequiredBasic, whose spelling and case vary between rows and are
		// returned exactly as written.
		return cachedProperties;
	}
}
