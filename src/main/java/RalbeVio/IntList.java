package RalbeVio;

import java.util.ArrayList;

class IntList extends ArrayList<Integer> {
}
