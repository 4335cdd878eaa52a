/*
 * The options a command line may hold (commons-cli Options underneath).
 */
package RalbeVio;

import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;

public class OptionSet {
	final Options options = new Options();

	public OptionSet a(Option option) {
		options.addOption(option);
		return this;
	}
}
