package RalbeVio;

import java.util.ArrayList;

class CoderList extends ArrayList<Coder> {
}
