/*
 * Builds a modal, fixed-size dialog with absolute positioning around a StyledTable whose
 * SavingThrowTableModel is made from the owner. The add and remove methods change the model's rows
 * vector in place and fire a data-changed event so the table redraws. saveAndClose first commits
 * any edit still in progress, then hands that same vector to the owner. Each button is wired to a
 * listener object built with this dialog.
 */
package zalrodex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Rectangle;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Modal dialog for editing conditional bonus rows in a table. OK assigns the rows to
 * owner.conditions, while Cancel only hides the dialog.
 */
public final class SavingThrowDialog extends AntialiasDialog {
	FocuslessSerifLabel titleLabel = new FocuslessSerifLabel();
	ScrollPanel scrollPane = new ScrollPanel();
	StyledButton okButton = new StyledButton();
	StyledButton cancelButton = new StyledButton();
	StyledButton addButton = new StyledButton();
	StyledButton removeButton = new StyledButton();
	PlatformLabel noteLabel = new PlatformLabel();
	StyledTable conditionTable;

	CharacterData owner;

	/**
	 * Appends a placeholder RollRecord and selects it; with three existing rows, the new row lands
	 * at index 3 and the selection becomes 3..3.
	 */
	final void addCondition() {
		RollRecord entry = new RollRecord();
		entry.setName("**New conditional bonus**");

		SavingThrowTableModel model = (SavingThrowTableModel) this.conditionTable.getModel();
		model.rows.addElement(entry);
		model.fireTableDataChanged();

		// Selection is set after the whole-table change event, because that event clears the
		// JTable selection.
		this.conditionTable.setRowSelectionInterval(model.rows.size() - 1, model.rows.size() - 1);
	}

	final void cancel() {
		this.setVisible(false);
	}

	/**
	 * The owner is stored before buildUi because the table model is built from it; if buildUi
	 * throws, the trace is printed and a partly built dialog is returned.
	 */
	public SavingThrowDialog(CharacterData owner) throws HeadlessException {
		super();

		this.owner = owner;

		try {
			buildUi();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private void buildUi() throws Exception {
		// Anonymous subclass: editors get an 11-point Times font, and cells draw light gray when
		// selected, otherwise in the table background, always with black text.
		this.conditionTable = new StyledTable() {

			public final Component prepareEditor(TableCellEditor editor, int row, int column) {
				Component c;
				c = super.prepareEditor(editor, row, column);
				c.setFont(new Font("Times", Font.PLAIN, 11));

				return c;
			}

			public final Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
				Component c;
				c = super.prepareRenderer(renderer, row, column);

				c.setBackground(isCellSelected(row, column) ? Color.lightGray : getBackground());
				c.setForeground(Color.black);

				return c;
			}
		};

		this.conditionTable.setModel(new SavingThrowTableModel(owner));

		// Columns 1 to 3 are pinned to 40 pixels by equal min and max widths, leaving column 0 to
		// take the rest; the model must have at least four columns.
		this.conditionTable.getColumnModel().getColumn(0).setMinWidth(40);
		this.conditionTable.getColumnModel().getColumn(1).setMinWidth(40);
		this.conditionTable.getColumnModel().getColumn(1).setMaxWidth(40);
		this.conditionTable.getColumnModel().getColumn(2).setMinWidth(40);
		this.conditionTable.getColumnModel().getColumn(2).setMaxWidth(40);
		this.conditionTable.getColumnModel().getColumn(3).setMinWidth(40);
		this.conditionTable.getColumnModel().getColumn(3).setMaxWidth(40);

		this.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.titleLabel.setText("Edit Saving Throw Conditions");
		this.titleLabel.setBounds(new Rectangle(53, 8, 327, 20));

		this.setModal(true);
		this.setResizable(false);
		// With a null layout, each component's setBounds fixes its place, matched to the 432x334
		// size that resizing is blocked from changing.
		this.getContentPane().setLayout(null);
		this.setSize(new Dimension(432, 334));

		this.scrollPane.setBounds(new Rectangle(8, 32, 417, 223));

		this.okButton.setBounds(new Rectangle(357, 277, 68, 18));
		this.okButton.setText("OK");
		this.okButton.addActionListener(new SaveConditionsListener(this));

		this.cancelButton.setBounds(new Rectangle(8, 277, 68, 18));
		this.cancelButton.setText("Cancel");
		this.cancelButton.addActionListener(new CancelConditionsListener(this));

		this.addButton.setBounds(new Rectangle(228, 277, 27, 18));
		this.addButton.setText("+");
		this.addButton.addActionListener(new TriggerActionListener(this));

		this.removeButton.setBounds(new Rectangle(196, 277, 26, 18));
		this.removeButton.setText("\u2013");
		this.removeButton.addActionListener(new RemoveRowListener(this));

		this.noteLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.noteLabel.setText("*Keep description as short as possible if you plan on printing this character");
		this.noteLabel.setBounds(new Rectangle(9, 256, 416, 15));

		this.getContentPane().add(titleLabel, null);
		this.getContentPane().add(scrollPane, null);
		this.getContentPane().add(okButton, null);
		this.getContentPane().add(cancelButton, null);
		this.getContentPane().add(removeButton, null);
		this.getContentPane().add(addButton, null);
		this.getContentPane().add(noteLabel, null);

		// The table is shown inside the scroll pane's viewport rather than added to the content
		// pane.
		this.scrollPane.getViewport().add(conditionTable, null);
	}

	final void saveAndClose() {
		SavingThrowTableModel model = (SavingThrowTableModel) conditionTable.getModel();

		// Stopping the editor writes the value being typed into the model, so the last edit is not
		// lost.
		TableCellEditor editor = conditionTable.getCellEditor();
		if (editor != null) {
			editor.stopCellEditing();
		}
		// The reference is shared, not copied, so later changes to the model rows also change
		// owner.conditions.
		this.owner.conditions = model.rows;

		this.setVisible(false);
	}

	final void removeCondition() {
		int entryIndex = this.conditionTable.getSelectedRow();
		// getSelectedRow returns -1 when no row is selected, and then nothing is removed.
		if (entryIndex < 0) {
			return;
		}

		SavingThrowTableModel model = (SavingThrowTableModel) this.conditionTable.getModel();

		// The pending edit is dropped so that the editor cannot write into an index that the
		// removal shifts or deletes.
		TableCellEditor editor = this.conditionTable.getCellEditor();
		if (editor != null) {
			editor.cancelCellEditing();
		}

		// Later rows move down one index; the change event then redraws the table.
		model.rows.removeElementAt(entryIndex);
		model.fireTableDataChanged();
	}
}
