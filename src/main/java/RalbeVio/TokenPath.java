package RalbeVio;

import java.util.ArrayList;
import java.util.List;

// The steps of a path into a PathNode tree: $.a[0].b, $['a'][0], /json/a/b or a.b all give $, a[0]/a, [0], b.
public class TokenPath {
	private final List<String> tokens = new ArrayList<>();
	private int next;

	public TokenPath(String path) {
		String p = path.trim();
		if (p.startsWith("/json"))
			p = "$" + p.substring(5).replace('/', '.');
		else if (!p.startsWith("$"))
			p = "$." + p;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < p.length(); i++) {
			char c = p.charAt(i);
			if (c == '.' || (c == '[' && p.startsWith("['", i))) {
				add(sb);
				if (c == '[') {
					int end = p.indexOf("']", i);
					tokens.add(p.substring(i + 2, end < 0 ? p.length() : end));
					i = end < 0 ? p.length() : end + 1;
				}
			} else if (c == '[' && (sb.length() == 0 || sb.toString().equals("$") || sb.charAt(sb.length() - 1) == ']')) {
				add(sb);
				int end = p.indexOf(']', i);
				tokens.add(p.substring(i, end < 0 ? p.length() : end + 1));
				i = end < 0 ? p.length() : end;
			} else {
				sb.append(c);
			}
		}
		add(sb);
	}

	private void add(StringBuilder sb) {
		if (sb.length() > 0)
			tokens.add(sb.toString());
		sb.setLength(0);
	}

	public String nextToken() {
		return tokens.get(next++);
	}

	public boolean hasMoreTokens() {
		return next < tokens.size();
	}
}
