/*
 * Presents the entries Vector of an InitiativeFrame as a four-column table: turn marker,
 * initiative, name and notes. Reads go straight to the InitiativeItem at the row index, and edits
 * write back into it. An initiative edit also re-sorts the entries and refreshes the frame's
 * table, so row indexes always follow the sorted order.
 */
package zalrodex;

import java.util.Collections;

import javax.swing.table.AbstractTableModel;

final class AbilityTableModel extends AbstractTableModel {
    private String[] columnNames = {
            " ", "Init", "Name", "Notes"};
    InitiativeFrame character;

    public AbilityTableModel(InitiativeFrame charData) {
        character = charData;
    }

    public final Class getColumnClass(int columnIndex) {
        // The column class is whatever getValueAt yields for row zero in that column.
        return getValueAt(0, columnIndex).getClass();
    }

    public final int getColumnCount() {
        return columnNames.length;
    }

    public final String getColumnName(int column) {
        return columnNames[column];
    }

    public final int getRowCount() {
        return character.entries.size();
    }

    public final Object getValueAt(int row, int col) {
        if (row < 0) {
            return "";
        }

        InitiativeItem entry =
                (InitiativeItem) (character.entries.elementAt(row));

        switch (col) {
            case 0:
                // An arrow marks only the row whose index equals the frame's turnIndex.
                return (character.turnIndex == row) ? "\u2192" : "";
            case 1:
                double dInit = entry.getInitiative();

                // Whole numbers drop their fraction: 12.0 shows as "12", while 12.5 stays "12.5".
                return (dInit % 1 == 0.0) ?
                        Math.round(entry.getInitiative()) + "" :
                        entry.getInitiative() + "";
            case 2:
                return entry.getName();
            case 3:
                return entry.getNotes();
            default:
                return "";
        }
    }

    public final boolean isCellEditable(int row, int col) {
        // Column 0 is derived from turnIndex, so only the other three columns accept edits.
        return (col > 0) ? true : false;
    }

    public final void setValueAt(Object value, int row, int col) {
        if (row < 0) {
            return;
        }

        InitiativeItem entry =
                (InitiativeItem) (character.entries.elementAt(row));

        switch (col) {
            case 0: // The current turn indicator.
                return;
            case 1:
                // Text that isn't a number becomes initiative 0.
                entry.setInitiative(
                        NumberParser.parseDoubleOrZero((String) value));
                // Sorting can move the edited entry to another row, which is why a full data
                // change is fired rather than a single-cell update.
                Collections.sort(character.entries);
                character.tableModel.fireTableDataChanged();
                return;
            case 2:
                entry.setName((String) value);
                return;
            case 3:
                entry.setNotes((String) value);
                return;
        }
    }
}
