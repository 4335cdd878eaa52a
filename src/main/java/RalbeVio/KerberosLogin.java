package RalbeVio;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import javax.security.auth.Subject;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

// The Kerberos login of a connection (AuthScheme=Kerberos): KerberosUser with the keys of KerberosKeytabFile, or
// else the tickets of KerberosTicketCache (the default cache when empty). KerberosRealm with KerberosKDC (host or
// host:port; KerberosUseTCP for TCP only) become the JVM's Kerberos configuration: a krb5.conf written for them and
// named by java.security.krb5.conf.
final class KerberosLogin {
	private KerberosLogin() {
	}

	static Subject login(Connection2 settings) throws StatusFailure {
		String realm = settings.getProperty("KerberosRealm");
		String kdc = settings.getProperty("KerberosKDC");
		if (!PropertyUtils.isNullOrEmpty(realm) && !PropertyUtils.isNullOrEmpty(kdc)) {
			try {
				File conf = File.createTempFile("krb5", ".conf");
				conf.deleteOnExit();
				Files.writeString(conf.toPath(), "[libdefaults]\n default_realm = " + realm + "\n"
						+ (PropertyUtils.parseBoolean(settings.getProperty("KerberosUseTCP"), false) ? " udp_preference_limit = 1\n" : "")
						+ "[realms]\n " + realm + " = {\n  kdc = " + kdc + "\n }\n");
				System.setProperty("java.security.krb5.conf", conf.getAbsolutePath());
			} catch (IOException e) {
				throw new StatusFailure("Could not write the Kerberos configuration: " + e.getMessage(), e);
			}
		}
		String user = settings.getProperty("KerberosUser");
		String keytab = settings.getProperty("KerberosKeytabFile");
		String cache = settings.getProperty("KerberosTicketCache");
		Map<String, String> options = new HashMap<>();
		options.put("doNotPrompt", "true");
		options.put("refreshKrb5Config", "true");
		if (!PropertyUtils.isNullOrEmpty(user))
			options.put("principal", user);
		if (!PropertyUtils.isNullOrEmpty(keytab)) {
			options.put("useKeyTab", "true");
			options.put("keyTab", keytab);
		} else {
			options.put("useTicketCache", "true");
			if (!PropertyUtils.isNullOrEmpty(cache))
				options.put("ticketCache", cache);
		}
		Configuration conf = new Configuration() {
			@Override
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				return new AppConfigurationEntry[] { new AppConfigurationEntry("com.sun.security.auth.module.Krb5LoginModule",
						AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options) };
			}
		};
		try {
			LoginContext login = new LoginContext("SparkSQL", new Subject(), null, conf);
			login.login();
			settings.log(3, LogCategory.KERBEROS, "Kerberos login as {0}", login.getSubject().getPrincipals());
			return login.getSubject();
		} catch (LoginException e) {
			throw new StatusFailure("Kerberos login failed for " + PropertyUtils.defaultString(user, "the ticket cache's user") + ": " + e.getMessage(), e);
		}
	}
}
