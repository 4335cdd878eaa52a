/*
 * A parsed command line: a(name) says whether an option is present and b(name) gives its value,
 * the name being the option's short or long name.
 */
package RalbeVio;

public class CommandLine {
	private final org.apache.commons.cli.CommandLine parsed;

	CommandLine(org.apache.commons.cli.CommandLine parsed) {
		this.parsed = parsed;
	}

	public boolean a(String name) {
		return parsed.hasOption(name);
	}

	public String b(String name) {
		return parsed.getOptionValue(name);
	}
}
