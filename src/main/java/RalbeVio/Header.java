package RalbeVio;

import java.util.LinkedHashMap;

// The named header fields of a packet, in order.
class Header extends LinkedHashMap<String, String> {
}
