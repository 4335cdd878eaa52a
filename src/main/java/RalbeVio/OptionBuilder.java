/*
 * Builds one command-line option step by step: a(long name), a() takes an argument, b(name) names
 * the argument, b() makes it optional, c(text) describes it; c() creates the option without a short
 * name and d(short) with one (d(null) again without).
 */
package RalbeVio;

import org.apache.commons.cli.Option;

public class OptionBuilder {
	private String longOpt;
	private boolean hasArg;
	private boolean optionalArg;
	private String argName;
	private String description;

	public OptionBuilder a(String longOpt) {
		this.longOpt = longOpt;
		return this;
	}

	public OptionBuilder a() {
		hasArg = true;
		return this;
	}

	public OptionBuilder b(String argName) {
		this.argName = argName;
		return this;
	}

	public OptionBuilder b() {
		optionalArg = true;
		return this;
	}

	public OptionBuilder c(String description) {
		this.description = description;
		return this;
	}

	public Option c() throws DriverException {
		if (StringUtils.isEmpty(longOpt)) {
			throw new DriverException("OptionBuilder", OptionMessages.longOptionMissing);
		}
		return d(null);
	}

	public Option d(String shortOpt) throws DriverException {
		if (StringUtils.isEmpty(longOpt) && StringUtils.isEmpty(shortOpt)) {
			throw new DriverException("OptionBuilder", OptionMessages.eitherOptionMissing);
		}
		Option.Builder b = Option.builder(StringUtils.isEmpty(shortOpt) ? null : shortOpt).longOpt(longOpt).desc(description);
		if (hasArg) {
			b.hasArg().argName(argName).optionalArg(optionalArg);
		}
		return b.build();
	}
}
