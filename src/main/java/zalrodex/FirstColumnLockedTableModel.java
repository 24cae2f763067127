/*
 * Table model that refuses edits in column 0 and allows them in every other column, whatever the
 * row.
 */
package zalrodex;

import javax.swing.table.DefaultTableModel;

public final class
FirstColumnLockedTableModel extends DefaultTableModel
{
	public final boolean
	isCellEditable(int row, int col)
	{
		if (col == 0)
			return false;
		else return true;
	}
}
