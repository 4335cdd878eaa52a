package RalbeVio;

import java.util.ArrayList;

class BindingList extends ArrayList<Binding> {
}
