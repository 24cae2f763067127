package zalrodex;

import java.awt.Color;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;

/**
 * A cell editor that uses a centered, unfocusable checkbox on a white
 * background.
 */
final class CheckBoxCellEditor extends DefaultCellEditor
{
	/**
	 * Constructor for the CheckBoxCellEditor object
	 */
	public CheckBoxCellEditor()
	{
		super(new JCheckBox("", false));
		JCheckBox tempCheck = (JCheckBox) editorComponent;
		tempCheck.setText("");
		tempCheck.setBackground(Color.white);
		tempCheck.setHorizontalAlignment (JCheckBox.CENTER);
		// The checkbox is unfocusable, so clicking it does not move keyboard focus into the table
		// cell.
		tempCheck.setFocusable(false);
	}
	
}
