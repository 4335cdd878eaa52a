package RalbeVio;

import java.util.ArrayList;

class InStreamArray extends ArrayList<CoderInput> {
	void resize(int size) {
		while (size() < size) {
			add(null);
		}
		while (size() > size) {
			remove(size() - 1);
		}
	}
}
