/*
 * Shows a ten-row table of a character's spells per day for one class, one row per spell level 0
 * to 9, and lets the user adjust the counts before saving. The '+' button goes through
 * SpellsAddListener to increaseSelected, and decreaseSelected lowers a row; both change only the
 * pending bonuses array and repaint that row. The table model works out every cell on demand from
 * CharacterData plus those pending bonuses. applyChanges writes base plus bonus back to the
 * character, clamped at zero, and hides the dialog.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Rectangle;

import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public final class SpellsPerDayDialog extends AntialiasDialog
{
  CharacterData character;
  int classIndex;
  /**
   * Pending per-level changes indexed by spell level 0 to 9; they reach the character only through
   * applyChanges.
   */
  int[] bonuses = new int[10];

  ScrollPanel scrollPane = new ScrollPanel();
  FocuslessSerifLabel titleLabel = new FocuslessSerifLabel();
  StyledTable table = new StyledTable();
  StyledButton addButton;
  StyledButton cancelButton;
  StyledButton okButton;
  StyledButton removeButton;
  AbstractTableModel model;

  public SpellsPerDayDialog(CharacterData character, int classIndex)
    throws HeadlessException
  {
    this.okButton = new StyledButton();
    this.cancelButton = new StyledButton();
    this.addButton = new StyledButton();
    this.removeButton = new StyledButton();
    this.character = character;
    this.classIndex = classIndex;
    try
    {
      initComponents();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Does nothing with no row selected (index -1); otherwise it adds one pending slot and refreshes
   * only that row.
   */
  final void increaseSelected()
  {
    int i = this.table.getSelectedRow();
    if (i < 0)
      return;
    this.bonuses[i]++;
    this.model.fireTableRowsUpdated(i, i);
  }

  final void cancel()
  {
    setVisible(false);
  }

  private void initComponents()
    throws Exception
  {
    getContentPane().setLayout(null);

    // Value 2 is DISPOSE_ON_CLOSE, so closing the window frees the dialog without applying the
    // pending bonuses.
    setDefaultCloseOperation(2);
    setModal(true);
    setResizable(false);
    setSize(new Dimension(401, 421));
    setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
    this.model = new AbstractTableModel()
    {
      // These five columns match the five cases of the switch in getValueAt.
      private String[] columnNames = { " ", "Per Day", "Attr. Bonus", "Domain/School", "Total" };

      // Every cell value is a String, so reading row 0 gives String.class for each column.
      public final Class getColumnClass(int column)
      {
        return getValueAt(0, column).getClass();
      }

      public final int getColumnCount()
      {
        return this.columnNames.length;
      }

      public final String getColumnName(int column)
      {
        return this.columnNames[column];
      }

      public final int getRowCount()
      {
        return 10;
      }

      public final Object getValueAt(int row, int column)
      {
        String className = SpellsPerDayDialog.this.character.getClassName(SpellsPerDayDialog.this.classIndex);
        // Count shown for this level is the stored count plus the pending change, so it can go
        // below zero before applyChanges clamps it.
        int i = SpellsPerDayDialog.this.character.getSlotCount(SpellsPerDayDialog.this.classIndex, row) + SpellsPerDayDialog.this.bonuses[row];

        int j = 0;
        // Bonus spells are computed only when the level has slots or the class allows that level;
        // otherwise the column shows 0.
        if ((i > 0) || (SpellSlotsFrame.classAllowsLevel(className, row)))
        {
          int k = SpellsPerDayDialog.this.character.casterModBySlot(SpellsPerDayDialog.this.classIndex);

          j = SpellSlotsFrame.bonusSpellCount(row, k);
        }

        int k = 0;
        // One domain/school slot is added for levels above 0 that have slots, for clerics or for
        // wizards with a non-empty talent note; level 0 never gets one.
        if ((row > 0) && (i > 0) && ((className.equalsIgnoreCase("Cleric")) || ((className.equalsIgnoreCase("Wizard")) && (SpellsPerDayDialog.this.character.getTalentNote().length() > 0))))
          k = 1;
        switch (column)
        {
        case 0:
          return "Level " + row + "";
        case 1:
          return i + "";
        case 2:
          return j + "";
        case 3:
          return k + "";
        case 4:
          // Addition runs left to right, so the ints are summed before the string is appended;
          // i=3, k=1, j=1 gives "5", not "311".
          return i + k + j + "";
        }
        return "";
      }

      public final boolean isCellEditable(int row, int column)
      {
        return false;
      }
    };
    this.table.setModel(this.model);
    // One centered renderer (alignment 0 is CENTER) is shared by all five columns.
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment(0);
    this.table.getColumnModel().getColumn(0).setCellRenderer(renderer);
    this.table.getColumnModel().getColumn(1).setCellRenderer(renderer);
    this.table.getColumnModel().getColumn(2).setCellRenderer(renderer);
    this.table.getColumnModel().getColumn(3).setCellRenderer(renderer);
    this.table.getColumnModel().getColumn(4).setCellRenderer(renderer);
    this.table.getColumnModel().getColumn(0).setMaxWidth(70);
    this.table.getColumnModel().getColumn(1).setMaxWidth(70);
    this.table.getColumnModel().getColumn(2).setMaxWidth(80);

    this.table.getColumnModel().getColumn(4).setMaxWidth(70);
    this.scrollPane.setBounds(new Rectangle(11, 39, 379, 329));

    this.titleLabel.setHorizontalAlignment(0);
    this.titleLabel.setText("Spells Per Day");
    this.titleLabel.setBounds(new Rectangle(40, 7, 321, 30));
    this.okButton.setBounds(new Rectangle(310, 373, 80, 18));
    this.okButton.setText("OK");
    this.okButton.addActionListener(new OwnerActionListener(this));

    this.cancelButton.setBounds(new Rectangle(11, 373, 80, 18));
    this.cancelButton.setText("Cancel");
    this.cancelButton.addActionListener(new ReturnActionListener(this));

    this.addButton.setBounds(new Rectangle(212, 373, 20, 18));
    this.addButton.setText("+");
    this.addButton.addActionListener(new SpellsAddListener(this));

    this.removeButton.setBounds(new Rectangle(186, 373, 20, 18));
    this.removeButton.setText("–");
    this.removeButton.addActionListener(new SpellsRemoveListener(this));

    getContentPane().add(this.scrollPane, null);
    this.scrollPane.getViewport().add(this.table, null);

    getContentPane().add(this.titleLabel, null);
    getContentPane().add(this.cancelButton, null);
    getContentPane().add(this.okButton, null);
    getContentPane().add(this.addButton, null);
    getContentPane().add(this.removeButton, null);

    // Clears pending changes so that a new dialog starts by showing the stored counts unchanged.
    for (int i = 0; i < 10; i++)
      this.bonuses[i] = 0;
  }

  /**
   * For each level the stored count plus the pending change is saved; for example, a stored 2 with
   * a pending -3 gives -1, which is saved as 0.
   */
  final void applyChanges()
  {
    for (int i = 0; i < 10; i++)
    {
      int j = this.character.getSlotCount(this.classIndex, i);
      int k = j + this.bonuses[i];
      if (k < 0)
        k = 0;
      this.character.setSlotCount(this.classIndex, i, k);
    }
    setVisible(false);
  }

  /**
   * Mirrors increaseSelected; the bonus may go negative here because only applyChanges applies the
   * zero floor.
   */
  final void decreaseSelected()
  {
    int i = this.table.getSelectedRow();
    if (i < 0)
      return;
    this.bonuses[i]--;
    this.model.fireTableRowsUpdated(i, i);
  }
}
