/*
 * Edits a table cell through a read-only text field with a drop-down button, which opens a popup
 * holding a wrapping text area. Focus on the field or a button press toggles the popup and loads
 * the stored value into the area. When the popup hides, the area's text becomes the new value and
 * editing stops, unless Escape was pressed while it was open, in which case editing is cancelled.
 * Focus changes in the area, and committed values, go to listeners registered through
 * addFocusListener and addActionListener.
 */
package RalbeVio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.TableCellEditor;

// Multiline cell editor.
class MultilineCellEditor extends AbstractCellEditor implements TableCellEditor {
	private JPanel panel;
	private JTextField textField;
	private JButton button;
	private JPopupMenu popup;
	private JTextArea textArea;
	private String value;
	private int columns;
	/**
	 * Tracks whether togglePopup last showed the popup; it is reset to false each time a new cell
	 * edit begins.
	 */
	boolean popupOpen = false;
	/**
	 * Set by Escape in the text area and cleared whenever the popup becomes visible, so it covers
	 * only the current popup session.
	 */
	private boolean cancelled;

	public MultilineCellEditor(int columns) {
		super();

		panel = new JPanel(new BorderLayout());
		textField = new CellTextField(columns);
		textField.setEditable(false);
		button = new JButton("\u25bc");
		button.addActionListener(e -> {
			togglePopup();
		});
		panel.add(textField, BorderLayout.CENTER);
		panel.add(button, BorderLayout.EAST);

		popup = new JPopupMenu();
		textArea = new JTextArea(5, 40);
		textArea.setFont(textField.getFont());
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setName("MultilineEditor");
		JScrollPane jsp = new JScrollPane(textArea);
		jsp.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		popup.setLayout(new BorderLayout());
		popup.add(jsp, BorderLayout.CENTER);

		this.columns = columns;

		attachListeners();
	}

	public void addActionListener(ActionListener l) {
		// These listeners live in AbstractCellEditor's listener list, keyed by type, next to its
		// cell editor listeners.
		listenerList.add(ActionListener.class, l);
	}

	public void addFocusListener(FocusListener l) {
		listenerList.add(FocusListener.class, l);
	}

	private void togglePopup() {
		if (!popupOpen) {
			popup.show(panel, 0, panel.getHeight());
			// The area is refilled from the stored value each time the popup opens, which discards
			// text left from an earlier cancelled session.
			textArea.setText(value);
			textArea.requestFocus();
		} else
			popup.setVisible(false);
		popupOpen = !popupOpen;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// A null cell value stays null rather than becoming the text "null".
		setEditorValue(value != null ? value.toString() : null);
		popupOpen = false;
		return panel;
	}

	@Override
	public Object getCellEditorValue() {
		return getValue();
	}

	private void setEditorValue(String value) {
		this.value = value;
		textField.setText(this.value);
	}

	public String getValue() {
		return value;
	}

	public int getColumns() {
		return columns;
	}

	private void attachListeners() {
		textField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				togglePopup();
			}
		});

		textArea.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
					cancelled = true;
			}
		});

		textArea.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				FocusListener[] ls = listenerList
						.getListeners(FocusListener.class);
				if (ls != null) {
					for (int i = 0; i < ls.length; i++)
						ls[i].focusGained(e);
				}
			}

			@Override
			public void focusLost(FocusEvent e) {
				FocusListener[] ls = listenerList
						.getListeners(FocusListener.class);
				if (ls != null) {
					for (int i = 0; i < ls.length; i++)
						ls[i].focusLost(e);
				}
			}
		});

		popup.addPopupMenuListener(new PopupMenuListener() {
			@Override
			public void popupMenuCanceled(PopupMenuEvent e) {
			}

			@Override
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				if (cancelled) {
					// On Escape the area is reset to the stored value and editing is cancelled, so
					// no action event fires.
					textArea.setText(getValue());
					cancelCellEditing();
				} else {
					// The value is stored before stopCellEditing because the table reads it back
					// through getCellEditorValue; listeners then receive an action event whose
					// command is the new text.
					setEditorValue(textArea.getText());
					stopCellEditing();
					ActionListener[] ls = listenerList
							.getListeners(ActionListener.class);
					if (ls != null) {
						for (int i = 0; i < ls.length; i++)
							ls[i].actionPerformed(new ActionEvent(
									MultilineCellEditor.this,
									ActionEvent.ACTION_PERFORMED, getValue()));
					}
				}
			}

			@Override
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				cancelled = false;
			}

		});
	}
}
