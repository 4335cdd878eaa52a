package RalbeVio;

import javax.swing.JTextField;

// The text field a MultilineCellEditor shows in the cell.
class CellTextField extends JTextField {
	CellTextField(int columns) {
		super(columns);
	}
}
