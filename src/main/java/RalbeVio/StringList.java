package RalbeVio;

import java.util.ArrayList;

// A list of strings.
class StringList extends ArrayList<String> {
}
