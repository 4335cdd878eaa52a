package RalbeVio;

import java.util.ArrayList;

class OutStreamArray extends ArrayList<CoderOutput> {
	void resize(int size) {
		while (size() < size) {
			add(null);
		}
		while (size() > size) {
			remove(size() - 1);
		}
	}
}
