/*
 * Prints the usage of the remoting daemon: its name, the command and every option.
 */
package RalbeVio;

import java.io.PrintWriter;

import org.apache.commons.cli.HelpFormatter;

public class ServiceLauncher {
	public void a(String serviceName, OptionSet options) {
		PrintWriter out = new PrintWriter(System.out);
		new HelpFormatter().printHelp(out, 100, "java -jar sparksql-jdbc-26.0.jar [options]", serviceName + " remoting daemon",
				options.options, 2, 4, null);
		out.flush();
	}
}
