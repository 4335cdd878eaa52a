/*
 * Parses arguments against an OptionSet; an unknown option or a missing value is a DriverException
 * with the OptionMessages text.
 */
package RalbeVio;

import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.MissingArgumentException;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.UnrecognizedOptionException;

public class CommandLineParser {
	public CommandLine a(OptionSet options, String[] args) throws DriverException {
		try {
			return new CommandLine(new DefaultParser().parse(options.options, args));
		} catch (UnrecognizedOptionException e) {
			throw new DriverException("CommandLineParser", Messages.format(OptionMessages.unrecognizedOption, e.getOption()));
		} catch (MissingArgumentException e) {
			throw new DriverException("CommandLineParser",
					Messages.format(OptionMessages.missingArgument, e.getOption().getLongOpt()));
		} catch (ParseException e) {
			throw new DriverException("CommandLineParser", e.getMessage());
		}
	}
}
