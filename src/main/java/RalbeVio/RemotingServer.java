/*
 * Configures and starts a remoting daemon from command-line options and an optional sectioned
 * config file. startServer merges settings in a fixed order: built-in defaults, then the config
 * file's common section and its protocol section, then command-line options, so most command-line
 * values win. It then passes users, databases, an optional SSL certificate, ACL rows and limits to
 * the DaemonOutput, hands over the chosen connection string, and logs that the server is running
 * on the port. buildOptions defines the recognised options and also feeds the usage text.
 * parseArguments turns the argument array into the CommandLine that startServer reads.
 */
package RalbeVio;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 *  Utility class to start remoting for JDBC drivers.
 */
public class RemotingServer
{

  /**
   * Options come in long/short name pairs. startServer looks options up by their short name,
   * except session-timeout, client-timeout and test, which have no short form and are looked up by
   * their long name.
   */
  public static String CONNECTION_SHORT = "c";
  public static String CONNECTION = "connection";
  public static String DATABASE_SHORT = "d";
  public static String DATABASE = "database";
  public static String CONFIG_FILE_SHORT = "f";
  public static String CONFIG_FILE = "config-file";
  public static String LOGFILE_SHORT = "g";
  public static String LOGFILE = "logfile";
  public static String LOG_FORMAT = "logformat";
  public static String LOG_FORMAT_SHORT = "F";
  public static String LOG_ROTATION_SCHEME = "logrotationscheme";
  public static String HELP_SHORT = "h";
  public static String HELP = "help";
  public static String LICENSE_SHORT = "l";
  public static String LICENSE = "license";
  public static String EMAIL = "email";
  public static String NAME = "name";
  public static String KEY = "key";
  public static String TRIAL = "trial";
  public static String MAX_CONNECTIONS_SHORT = "m";
  public static String MAX_CONNECTIONS = "max-connections";
  public static String NODE_ID_SHORT = "n";
  public static String NODE_ID = "nodeid";
  public static String BUILD_SHORT = "b";
  public static String BUILD = "build";
  public static String PORT_SHORT = "P";
  public static String PORT = "port";
  public static String PASSWORD_SHORT = "p";
  public static String PASSWORD = "password";
  public static String SESSION_TIMEOUT = "session-timeout";
  public static String CLIENT_TIMEOUT = "client-timeout";
  public static String PROTOCOL_SHORT = "t";
  public static String PROTOCOL = "protocol";
  public static String TEST = "test";
  public static String USER_SHORT = "u";
  public static String USER = "user";
  public static String VERBOSITY_SHORT = "v";
  public static String VERBOSITY = "verbosity";
  public static String VERSION = "version";
  /**
   * Protocol values are compared ignoring case. TDS selects the tdsd section, and any other value
   * selects mysqld.
   */
  public static String TDS = "TDS";
  public static String MYSQL = "MYSQL";

  public static String SSL_CERT = "ssl-cert";
  public static String SSL_SUBJECT = "ssl-subject";
  public static String SSL_PASSWORD = "ssl-password";

  public static String INSTALL_SERVICE = "install-service";
  public static String UNINSTALL_SERVICE = "uninstall-service";
  public static String RUN_AS_SERVICE = "runAsAService";

  /**
   * Section names read from the config file.
   */
  public static String MYSQLD_SECTION = "mysqld";
  public static String TDSD_SECTION = "tdsd";
  public static String USERS_SECTION = "users";
  public static String COMMON_SECTION = "common";
  public static String DATABASES_SECTION = "databases";
  public static String ACL_SECTION = "acl";
  public static String MYSQL_VARS_SECTION = "mysql_vars";
  public static String CONFIG_SECTION = "config";

  /**
   * Used when -f is not given, and loaded only if the file exists.
   */
  public static String DEFAULT_INI_FILE = "CData.JDBC.SparkSQL.Remoting.ini";

  static void addOption(OptionSet set, String longOpt, String shortOpt, String desc)
    throws DriverException
  {
    addOptionEntry(set, longOpt, shortOpt, desc, false, false, null);
  }

  /**
   * Every call in buildOptions passes true for hasArg, so these options all take a value.
   */
  static void addBooleanOption(OptionSet set, String longOpt, String shortOpt,
    String desc, boolean hasArg) throws DriverException
  {
    addOptionEntry(set, longOpt, shortOpt, desc, hasArg, false, null);
  }

  static void addValueOption(OptionSet set, String longOpt, String shortOpt,
    String desc, String argName) throws DriverException
  {
    addOptionEntry(set, longOpt, shortOpt, desc, true, true, argName);
  }

  static void addOptionEntry(OptionSet set, String longOpt, String shortOpt,
    String desc, boolean hasArg, boolean hasArgName, String argName)
    throws DriverException
  {
    // There are three builder chains. Only the two chains without an argument name pass shortOpt
    // to the builder.
    if (hasArg)
    {
      if (hasArgName)
      {
        set.a((new OptionBuilder()).a(longOpt).a().b(argName)
          .b().c(desc).c());
      }
      else
      {
        set.a((new OptionBuilder()).a(longOpt).a().b(
          longOpt).c(desc).d(shortOpt));
      }
    }
    else
    {
      set.a((new OptionBuilder()).a(longOpt).c(desc).d(shortOpt));
    }
  }

  public static void startServer(DaemonOutput output,
    CommandLine commandLine, String serviceName) throws Exception
  {
    output.a(serviceName);
    OptionSet options = buildOptions();
    ServiceLauncher launcher = new ServiceLauncher();
    try
    {
      // Help is checked before any other setting. It prints usage through the launcher and returns
      // without starting anything.
      if (commandLine.a(HELP_SHORT))
      {
        launcher.a(serviceName, options);
        return;
      }
      String database = "";
      String user = "";
      String password = "";
      // These defaults match the values stated in the help texts in buildOptions.
      int port = 3306;
      int maxConnections = 25;
      int sessionTimeout = 20;
      int clientTimeout = 7200;
      String protocol = MYSQL;
      String connection = null;
      String config = "";
      int verbosity = 1;
      int logFormat = 2;
      String logFile = null;
      String configFile = DEFAULT_INI_FILE;
      ProfileConfig c = null;
      Hashtable connections = new Hashtable();
      Vector<String> propDatabases = null;
      Vector<String> propUsers = null;
      Vector<String> propAcl = null;
      Hashtable acls = new Hashtable();
      String sslCert = "";
      String sslSubject = "";
      String sslPassword = "";
      // -t is read first because the protocol picks the config section. A non-empty protocol in
      // the common section, read afterwards, replaces it.
      if (commandLine.a(PROTOCOL_SHORT))
      {
        protocol = commandLine.b(PROTOCOL_SHORT);
      }
      output.b(protocol);
      if (commandLine.a(CONFIG_FILE_SHORT))
      {
        configFile = commandLine.b(CONFIG_FILE_SHORT);
      }
      output.i();
      // A missing config file is skipped without error, leaving only defaults and command-line
      // values.
      if (!StringUtils.isEmpty(configFile)
        && StringUtils.fileExists(configFile))
      {
        c = ProfileConfig.load(configFile);
        if (c != null)
        {
          //common
          if (c.b(COMMON_SECTION)
            && !StringUtils.isEmpty(c.b(COMMON_SECTION, PROTOCOL)))
          {
            protocol = c.b(COMMON_SECTION, PROTOCOL);
            output.b(protocol);
            output.i();
          }
          String section = MYSQLD_SECTION;
          if (protocol != null
            && protocol.equalsIgnoreCase(TDS))
          {
            section = TDSD_SECTION;
          }
          if (c.b(section))
          {
            if (!StringUtils.isEmpty(c.b(section, PORT)))
            {
              // Integer.parseInt throws on a non-numeric value. That reaches the outer catch,
              // which prints usage and fails the start.
              port = Integer.parseInt(c.b(section, PORT));
            }
            if (!StringUtils.isEmpty(c.b(section, MAX_CONNECTIONS)))
            {
              maxConnections = Integer.parseInt(c.b(section,
                MAX_CONNECTIONS));
            }
            if (!StringUtils.isEmpty(c.b(section, SESSION_TIMEOUT)))
            {
              sessionTimeout = Integer.parseInt(c.b(section,
                SESSION_TIMEOUT));
            }
            if (!StringUtils.isEmpty(c.b(section, CLIENT_TIMEOUT)))
            {
              clientTimeout = Integer.parseInt(c.b(section,
                CLIENT_TIMEOUT));
            }
            if (!StringUtils.isEmpty(c.b(section, VERBOSITY)))
            {
              verbosity = Integer.parseInt(c.b(section, VERBOSITY));
            }
            // Unlike the neighbouring settings, logFile is copied without an emptiness check.
            logFile = c.b(section, LOGFILE);
            if (!StringUtils.isEmpty(c.b(section, SSL_CERT)))
            {
              sslCert = c.b(section, SSL_CERT);
            }
            if (!StringUtils.isEmpty(c.b(section, SSL_SUBJECT)))
            {
              sslSubject = c.b(section, SSL_SUBJECT);
            }
            if (!StringUtils.isEmpty(c.b(section, SSL_PASSWORD)))
            {
              sslPassword = c.b(section, SSL_PASSWORD);
            }
            if (!StringUtils.isEmpty(c.b(section, LOG_FORMAT)))
            {
              logFormat = normalizeLevel(Integer.parseInt(c
                .b(section, LOG_FORMAT)));
            }
            // Both keys write logFormat. When a section has both, the value from logrotationscheme
            // is applied last.
            if (!StringUtils.isEmpty(c.b(section, LOG_ROTATION_SCHEME)))
            {
              logFormat = normalizeLevel(Integer.parseInt(c
                .b(section, LOG_ROTATION_SCHEME)));
            }
          }
          // users 
          if (c.b(USERS_SECTION))
          {
            propUsers = c.a(USERS_SECTION);
          }
          // check databases
          if (c.b(DATABASES_SECTION))
          {
            propDatabases = c.a(DATABASES_SECTION);
          }
          // check acl 
          if (c.b(ACL_SECTION))
          {
            propAcl = c.a(ACL_SECTION);
            for (String a : propAcl)
            {
              // Each ACL key's value is split on commas and kept until the ACL step further down.
              acls.put(a, StringUtils.split(c.b(
                ACL_SECTION, a), ","));
            }
          }
          // check mysql vars
          if (c.b(MYSQL_VARS_SECTION))
          {
            // Each key and value is trimmed before it is passed to output. mysql_vars is read for
            // any protocol, while the config section is read only for TDS.
            Vector<String> v = c.a(MYSQL_VARS_SECTION);
            if (v != null)
            {
              for (String key : v)
              {
                String value = (String)c.b(MYSQL_VARS_SECTION, key);
                output.a(key.trim(), (Object)value.trim());
              }
            }
          }
          // tds config 
          if (protocol.equalsIgnoreCase(TDS)
            && c.b(CONFIG_SECTION))
          {
            Vector<String> v = c.a(CONFIG_SECTION);
            if (v != null)
            {
              for (String key : v)
              {
                String value = (String)c.b(CONFIG_SECTION, key);
                output.a(key.trim(), (Object)value.trim());
              }
            }
          }
        }
      }
      // Command-line values are applied after the config file, so they override it. Example:
      // port=3307 in the file and -P 4000 gives 4000.
      if (commandLine.a(CONNECTION_SHORT))
      {
        connection = commandLine.b(CONNECTION_SHORT);
      }
      if (commandLine.a(DATABASE_SHORT))
      {
        database = commandLine.b(DATABASE_SHORT);
      }
      if (commandLine.a(USER_SHORT))
      {
        user = commandLine.b(USER_SHORT);
      }
      if (commandLine.a(PASSWORD_SHORT))
      {
        password = commandLine.b(PASSWORD_SHORT);
      }
      if (commandLine.a(PORT_SHORT))
      {
        port = Integer.parseInt(commandLine.b(PORT_SHORT));
      }
      if (commandLine.a(MAX_CONNECTIONS_SHORT))
      {
        maxConnections = Integer.parseInt(commandLine
          .b(MAX_CONNECTIONS_SHORT));
      }
      if (commandLine.a(SESSION_TIMEOUT))
      {
        sessionTimeout = Integer.parseInt(commandLine
          .b(SESSION_TIMEOUT));
      }
      if (commandLine.a(CLIENT_TIMEOUT))
      {
        clientTimeout = Integer.parseInt(commandLine
          .b(CLIENT_TIMEOUT));
      }
      if (commandLine.a(VERBOSITY_SHORT))
      {
        verbosity = Integer.parseInt(commandLine.b(VERBOSITY_SHORT));
      }
      
      if (commandLine.a(LOGFILE_SHORT))
      {
        logFile = commandLine.b(LOGFILE_SHORT);
      }
      if (commandLine.a(LOG_FORMAT_SHORT))
      {
        logFormat = normalizeLevel(Integer.parseInt(commandLine
          .b(LOG_FORMAT_SHORT)));
      }
      // The logging settings are all passed before output.g() is called.
      output.a(DaemonOutput.a, verbosity);
      output.a(DaemonOutput.b, (Object)logFile);
      output.a(DaemonOutput.c, logFormat);
      output.g();
      // A certificate path that does not exist is skipped silently.
      if (!StringUtils.isEmpty(sslCert) 
        && StringUtils.fileExists(sslCert))
      {
        int certType = 6;
        // The extension check ignores case, so ".PFX" also selects the other type code.
        if (StringUtils.equalsIgnoreCase(".pfx",
          StringUtils.getExtension(sslCert)))
        {
          certType = 2;
        }
        // load cert 
        output.a(certType, sslCert, sslPassword, sslSubject);
      }
      //
      // Process the users specified in the configuration file. A command line user setting will override
      // the property file. If user and password are set, they take precedence over the configuration file.
      //
      if (StringUtils.isEmpty(user))
      {
        if (c != null && propUsers != null)
        {
          for (String u : propUsers)
          {
            output.a(u.trim(), c.b(USERS_SECTION, u));
            output.d(u.trim());
          }
        }
      }
      else
      {
        if (!StringUtils.isEmpty(password))
        {
          output.a(user.trim(), password);
          output.d(user.trim());
        }
        else
        {
          // A command-line user without a password is accepted only if the users section has a
          // matching name, ignoring case. Without a match, no user is passed on.
          if (c != null && propUsers != null)
          {
            for (String u : propUsers)
            {
              if (StringUtils.equalsIgnoreCase(u.trim(), user.trim()))
              {
                output.a(u.trim(), c.b(USERS_SECTION, u));
                output.d(u.trim());
              }
            }
          }
        }
      }
      //
      // Process the databases specified in the configuration file. A command line database setting will override
      // the property file. If database is set, it takes precedence over the configuration file.
      //
      if (StringUtils.isEmpty(database))
      {
        if (c != null && propDatabases != null)
        {
          // When -c is given, every database listed in the file receives that same connection
          // string instead of its own value.
          boolean overrideConnection = StringUtils.isEmpty(connection) ? false : true;
          for (String db : propDatabases)
          {
            String value = null;
            if (overrideConnection)
            {
              value = connection;
            }
            else
            {
              value = c.b(DATABASES_SECTION, db);
            }            
            value = PasswordDecryptor.a(value);
            output.b(db.trim(), value.trim());
            // Keys are trimmed and uppercased so that the -test lookup and the cache search ignore
            // case. Two names that differ only in case share one entry, and the later one wins.
            connections.put(db.trim().toUpperCase(), value.trim());
          }
          if (!overrideConnection)
          {
            // The loop breaks after its first pass, so the default connection is the first listed
            // database's string. Example: A=x then B=y gives x.
            if (propDatabases != null && propDatabases.size() > 0)
            {
              for (String db : propDatabases)
              {
                connection = (String)connections.get(db.trim()
                  .toUpperCase());
                break;
              }
            }
          }
        }
      }
      else
      {
        if (!StringUtils.isEmpty(connection))
        {
          connection = PasswordDecryptor.a(connection);
          output.b(database.trim(), connection.trim());
        }
        else
        {
          // If no listed database matches -d, connection stays null and the empty-connection check
          // below throws.
          if (c != null && propDatabases != null)
          {
            for (String db : propDatabases)
            {
              if (StringUtils.equalsIgnoreCase(db.trim(), database.trim()))
              {
                connection = c.b(DATABASES_SECTION, db);
                connection = PasswordDecryptor.a(connection);
                output.b(db.trim(), connection.trim());
                break;
              }
            }
          }
        }
        if (connection != null)
          connections.put(database.trim().toUpperCase(), connection.trim());
      }
      if (connections.size() > 0)
      {
        for (Iterator i = connections.values().iterator(); i.hasNext(); )
        {
          // Hashtable value order is not defined, so with several databases the string checked
          // first is not fixed. The first string that yields a value for DaemonOutput.d is passed
          // on and the loop stops.
          String cache = findValueIgnoreCase(
            CacheNameResolver.b((String)i.next()), DaemonOutput.d);
          if (cache != null)
          {
            output.a(DaemonOutput.d, (Object)cache);
            break;
          }
        }
      }
      //
      // Process the ACLs specified in the configuration file.
      // 
      if (null != propAcl)
      {
        // An acl section, if present, replaces the default access pairing entirely.
        for (String a : propAcl)
        {
          String[] acl = (String[])acls.get(a);
          if (acl != null)
          {
            for (String row : acl)
            {
              output.c(a.trim(), row.trim());
            }
          }
        }
      }
      else
      {
        if ((propDatabases != null) && (propUsers != null))
        {
          if ((propDatabases != null) && (propUsers != null))
          {
            // Without an acl section, every database is paired with every user. Example: 2
            // databases and 3 users give 6 calls.
            for (String d : propDatabases)
            {
              for (String u : propUsers)
              {
                output.c(d.trim(), u.trim());
              }
            }
          }
        }
        else
        {
          // Otherwise the command-line database and user are paired, either of which may be an
          // empty string.
          output.c(database.trim(), user.trim());
        }
      }
      try
      {
        // A failure to write the log is reported and startup continues.
        StringUtils.writeLog(Messages.format(
          "{0} remoting server is starting.",
          new Object[]{serviceName}), LogFileResolver.a(logFile,
          logFormat));
      }
      catch (DriverException e)
      {
        output.f(Messages.format(
          "The remoting server can't write to the log file at '{0}'. "
          + "Error: {1}.", new Object[]{LogFileResolver.a(logFile,
            logFormat), e.getMessage()}));
      }
      if (StringUtils.isEmpty(connection))
      {
        // Thrown inside the try block, so the catch below turns it into the generic start failure
        // after printing usage.
        throw ExceptionFactory.newException(new ErrorInfo(
          "The connection string cannot be empty."));
      }
      if (!StringUtils.isEmpty(database))
      {
        output.e(Messages.format(
          "The database [{0}] connection string is {1}.",
          new Object[]{database, StringUtils.maskPassword(connection)}));
      }
      else
      {
        if (propDatabases != null)
        {
          for (String db : propDatabases)
          {
            String cn = (String)connections.get(db.trim()
              .toUpperCase());
            output.e(Messages.format(
              "The database [{0}] connection string is {1}.",
              new Object[]{db, StringUtils.maskPassword(cn)}));
          }
        }
      }
      if (commandLine.a(TEST))
      {
        String tdb = commandLine.b(TEST);
        // The -test name is matched case-insensitively. An empty or unknown name falls back to the
        // default connection.
        if (!StringUtils.isEmpty(tdb)
          && connections.containsKey(tdb.toUpperCase()))
        {
          output.c((String)connections.get(tdb.toUpperCase()));
        }
        else
        {
          output.c(connection);
        }
      }
      else
      {
        output.c(connection);
      }
      output.e(Messages.format("Connection test successful."));
      output.a(port);
      output.c(maxConnections);
      output.d(maxConnections);
      output.e(sessionTimeout);
      // A client timeout of 0 or less skips this call.
      if (clientTimeout > 0)
      {
        output.b(clientTimeout);
      }
      output.e();
      output.e(Messages.format("{0} running on port {1}.",
        new Object[]{output.c(), "" + port}));
    }
    catch (Exception e)
    {
      // Any failure, including a parse error or an empty connection string, prints the stack trace
      // and usage and calls output.f() with its errors ignored. The cause is then replaced by a
      // generic exception, so its details exist only in the printed text.
      output.f(Messages.format("Error: {0}", 
        new Object[]{StringUtils.stackTraceToString(e)}));
      launcher.a(serviceName, options);
      if (output != null)
      {
        try
        {
          output.f();
        }
        catch (Exception ex)
        {
        }
      }
      throw ExceptionFactory.newException(new ErrorInfo(
        "The remoting daemon cannot be started."));
    }
  }

  public static OptionSet buildOptions() throws DriverException
  {
    // Each option's long and short names come from the constants above. The help texts state the
    // same defaults that startServer uses.
    OptionSet options = new OptionSet();
    addOption(options, HELP, HELP_SHORT, Messages.format(
      "Display this help and exit."));
    // data source 
    addBooleanOption(
      options,
      DATABASE,
      DATABASE_SHORT,
      Messages
        .format("The database that clients will use to connect. If multiple databases are specified in the config file, connections are allowed to only the database specified on the command line."),
      true);
    addBooleanOption(
      options,
      USER,
      USER_SHORT,
      Messages
        .format("The user allowed to connect. Use a configuration file to configure multiple users. If a user is specified on the command line, then only that user is given access."),
      true);
    addBooleanOption(
      options,
      PASSWORD,
      PASSWORD_SHORT,
      Messages
        .format("The password for the user specified with the user option. If both user and password are set on the command line, the users section in the config file is ignored."),
      true);
    addBooleanOption(
      options,
      CONNECTION,
      CONNECTION_SHORT,
      Messages
        .format("The connection string used to connect to the data source being surfaced.  If no connection string is specified on the command line, the connection string is read from the config file."),
      true);
    addBooleanOption(
      options,
      PORT,
      PORT_SHORT,
      Messages
        .format("The port number to use to listen for TCP/IP connections. The default is 3306."),
      true);
    addBooleanOption(options, MAX_CONNECTIONS, MAX_CONNECTIONS_SHORT, Messages
      .format("The maximum number of allowed TCP/IP connections. The default value is 25 connections."),
      true);
    addBooleanOption(
      options,
      SESSION_TIMEOUT,
      null,
      Messages.format(
        "The session timeout time in seconds. The default is 20."), true);
    addBooleanOption(options, CLIENT_TIMEOUT, null,
      Messages.format(
        "The client inactivity timeout time in seconds. The default is 7200."),
      true);
    addBooleanOption(
      options,
      CONFIG_FILE,
      CONFIG_FILE_SHORT,
      Messages
        .format("The path of the configuration file for the daemon."),
      true);
    addBooleanOption(options, PROTOCOL, PROTOCOL_SHORT, Messages.format(
      "The protocol used for remoting. The options are MYSQL or TDS. The default "
        + "value is MYSQL."), true);
    addBooleanOption(options, LOGFILE, LOGFILE_SHORT,
      Messages.format("The path of the logfile."), true);
    addBooleanOption(
      options,
      VERBOSITY,
      VERBOSITY_SHORT,
      Messages
        .format("The verbosity of the log. The options are 1 (errors only) or 2 (informational). The default is 1."),
      true);
    // test is added with an empty short name and an argument named "Database", through the only
    // branch that passes no short name to the builder.
    addValueOption(options, TEST, "", Messages.format(
      "The database to test the connection with. If this property is "
        + "not specified, the default database is used."), "Database");
    addOption(options, NODE_ID, NODE_ID_SHORT, Messages
      .format("Displays the NodeId of this machine."));
    addOption(options, BUILD, BUILD_SHORT, Messages
      .format("Displays the build number of this JDBC driver."));
    addOption(
      options,
      LICENSE,
      LICENSE_SHORT,
      Messages
        .format("Installs the license on this machine. This option will prompt you for the type of license and other details."));
    // The license detail options have no short form.
    addBooleanOption(options, NAME, null,
      Messages.format("The name associated with the license."), true);
    addBooleanOption(options, EMAIL, null,
      Messages.format("The email address associated with the license."), true);
    addBooleanOption(options, KEY, null, Messages
      .format("The license key."), true);
    addOption(options, TRIAL, null, Messages
      .format("Install a trial license."));
    addOption(options, VERSION, null, Messages
      .format("Displays the version of the driver."));
    return options;
  }

  public static CommandLine parseArguments(String[] args) throws Exception
  {
    // A new OptionSet is built on every call.
    return (new CommandLineParser()).a(buildOptions(), args);
  }

  // Values 0-3 are passed through; anything else falls back to 1.
  private static int normalizeLevel(int level)
  {
    // Note that an out-of-range log format becomes 1, not startServer's default of 2.
    switch (level)
    {
    case 0:
      return 0;
    case 1:
      return 1;
    case 2:
      return 2;
    case 3:
      return 3;
    }
    return 1;
  }

  /**
   * Scans the keys in order and returns the value of the first key that matches ignoring case. A
   * null or empty table, or no match, gives null.
   */
  private static String findValueIgnoreCase(Hashtable<String, String> props,
    String name)
  {
    String value = null;
    if (props != null && props.size() > 0)
    {
      for (String key : props.keySet())
      {
        if (StringUtils.equalsIgnoreCase(key, name))
        {
          value = (String)props.get(key);
          break;
        }
      }
    }
    return value;
  }

}
