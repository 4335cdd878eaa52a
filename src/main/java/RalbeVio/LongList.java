package RalbeVio;

import java.util.ArrayList;

class LongList extends ArrayList<Long> {
}
