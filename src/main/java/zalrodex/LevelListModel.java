/*
 * Builds a table cell editor that edits through a non-focusable combo box of the given choices, in
 * 11-point plain Times, showing up to twenty rows.
 */
package zalrodex;

import java.awt.Font;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;

public final class LevelListModel extends DefaultCellEditor
{
  public LevelListModel(String[] choices)
  {
    super(new JComboBox(choices));
    // The superclass stores the combo box passed to it in editorComponent, so casting it back is
    // valid.
    JComboBox editorComponent;
    (editorComponent = (JComboBox)this.editorComponent).setFocusable(false);
    editorComponent.setFont(new Font("Times", 0, 11));
    editorComponent.setMaximumRowCount(20);
    editorComponent.setRenderer(new DefaultListCellRenderer());
  }
}
