package RalbeVio;

import java.util.ArrayList;

class SinkList extends ArrayList<ByteSink> {
}
