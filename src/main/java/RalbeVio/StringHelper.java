package RalbeVio;

// String search for the functions; answers as text, as the formula functions take them.
public class StringHelper {
	// args: the text to find and, optionally, the 0-based start. The 0-based position found, or "-1".
	public String indexOf(String text, String[] args) {
		int start = args.length > 1 ? Integer.parseInt(args[1]) : 0;
		return "" + text.indexOf(args[0], Math.max(0, start));
	}
}
