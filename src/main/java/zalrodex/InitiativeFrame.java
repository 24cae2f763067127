/*
 * Edits the current character's initiative order in a single-selection table whose row i is
 * element i of the character's own list of InitiativeItem objects, re-sorted with Collections.sort
 * after each change. Moving a row up or down does not swap elements: it gives the item a new
 * initiative value between its neighbours, re-sorts, then finds the row again and reselects it.
 * Drag and drop inside the table follows the same idea, with importData inserting the dropped item
 * at the selected row and exportDone removing the source row. turnIndex marks the current turn and
 * wraps back to 0.
 */
package zalrodex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import net.roydesign.mac.MRJAdapter;

public final class InitiativeFrame
extends BaseFrame {
  StyledButton nextTurnButton;
  StyledButton removeButton;
  AbilityTableModel tableModel;
  StyledTable table;
  MainWindow app;
  Vector entries;
  StyledButton moveUpButton = new StyledButton();
  StyledButton moveDownButton;
  ScrollPanel scrollPane =
    new ScrollPanel();
  GridBagLayout layout;
  StyledButton addButton;
  /**
   * Row index of the current turn. advanceTurn wraps it to 0 after the last row, and
   * removeSelected resets it to 0 when it falls off the end.
   */
  int turnIndex = 0;


  /**
   * Gives the selected item an initiative just below the next row's and above the row after that.
   * Example: a selected row above rows at 12 and 11.5 gets diff 0.5 and becomes 12 - 0.25 = 11.75.
   * Above rows at 12 and 8, diff 4 exceeds 1, so it becomes 11.
   */
  final void moveDown () {
    int pos = table.getSelectedRow();
    // Nothing happens when no row is selected or when the last row is selected, since there is no
    // row below it.
    if (pos >= entries.size() - 1 || pos < 0) return;
    InitiativeItem item1 = (InitiativeItem) entries
      .elementAt(pos);
    InitiativeItem item2 = (InitiativeItem) entries
      .elementAt(pos + 1);
    // item3 stays null when the second-to-last row is selected; the item then simply goes one
    // below the last row.
    InitiativeItem item3 = null;
    if (pos + 2 < entries.size())
      item3 = (InitiativeItem) entries.elementAt(pos + 2);
    // place the item between its lower neighbour and the one after it
    if (item3 != null) {
      double diff = item2.getInitiative() - item3
        .getInitiative();
      if (diff > 1) item1.setInitiative(item2.getInitiative() - 1);
      else item1.setInitiative(item2.getInitiative() - diff / 2);
    }
    else item1.setInitiative(item2.getInitiative() - 1);
    Collections.sort(entries);
    // A full data change clears the table's selection, which is why the loop below selects the row
    // again.
    tableModel.fireTableDataChanged();
    // Sorting can move the item anywhere, so it is found again by name and initiative; if several
    // rows match, the last match stays selected.
    for (int i = 0; i < entries.size(); i++) {
      InitiativeItem it = (InitiativeItem) entries.elementAt(i);
      if (it.getName().equalsIgnoreCase(item1.getName()) &&
          it.getInitiative() == item1.getInitiative())
        table.setRowSelectionInterval(i, i);
    }
  }


  final void addEntry () {
    // An open editor is stopped first, so the value being typed is stored against its row before
    // sorting moves the rows.
    if (table.isEditing()) {
      TableCellEditor editor = table.getCellEditor(table
        .getEditingRow(), table.getEditingColumn());
      if (editor != null) editor.stopCellEditing();
    }
    InitiativeItem item = new InitiativeItem();
    CharacterData data = app.getCurrentCharacter();
    // Rerolls for as long as the character reports an item at this tiebreaker, so the new item
    // can be found by it after sorting.
    while (data.hasInitiativeItem(item.getTiebreaker())) item
      .rollTiebreaker();
    entries.addElement(item);
    Collections.sort(entries);
    tableModel.fireTableDataChanged();
    // The list is never empty after the add, so falling back to row 0 always gives
    // setRowSelectionInterval a valid row.
    int pos = findRowOrZero(item.getTiebreaker());
    table.setRowSelectionInterval(pos, pos);
  }


  /**
   * Linear search for the row whose item has tiebreaker i; returns -1 when no item matches.
   */
  final int findRow (int i) {
    int j;
    InitiativeItem item;
    for (j = 0; j < entries.size(); j++) {
      item = (InitiativeItem) entries.elementAt(j);
      if (item.getTiebreaker() == i) {
        return j;
      }
    }
    return -1;
  }


  public InitiativeFrame (MainWindow mainWindow)
  throws HeadlessException {
    moveDownButton = new StyledButton();
    table = new StyledTable();
    addButton = new StyledButton();
    removeButton = new StyledButton();
    nextTurnButton = new StyledButton();
    layout = new GridBagLayout();
    app = mainWindow;
    // This is the character's own initiativeItems Vector, so every change made here changes the
    // character's list.
    entries = app.getCurrentCharacter().initiativeItems;
    try {
      buildLayout();
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return;
    }
  }


  private void buildLayout ()
  throws Exception {
    // Only when MRJAdapter.mrjVersion is not -1 does the frame get its own menu bar, which is also
    // recorded in the main window's attachedPanels list.
    if (MRJAdapter.mrjVersion != -1) {
      MainMenuBar2 mb = new MainMenuBar2(app, this);
      setJMenuBar(mb);
      app.attachedPanels.addElement(mb);
    }
    setSize(new Dimension(658, 519));
    setTitle("Initiative Tool");
    getContentPane().setLayout(layout);
    setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
    // Editors use 11-point Times, and renderers paint selected cells light gray and all text
    // black, in place of the look and feel's selection colours.
    table = new StyledTable() {
      public Component prepareEditor (TableCellEditor editor,
                                      int i, int j) {
        Component component = super.prepareEditor(editor, i, j);
        component.setFont(new Font("Times",0,11));
        return component;
      }
      public Component prepareRenderer (TableCellRenderer editor,
                                      int i, int j) {
        Component component = super.prepareRenderer(editor, i, j);
        component.setBackground(isCellSelected(i,j) ? Color.lightGray : getBackground());
        component.setForeground(Color.black);
        return component;
      }
    };
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tableModel = new AbilityTableModel(this);
    table.setModel(tableModel);
    table.setDragEnabled(true);
    // Drag moves rows within the table. getSourceActions records the source row, importData
    // inserts the dropped item at the selected row, and exportDone then removes the original.
    table.setTransferHandler(new TransferHandler() {
      // These fields carry state from the start of a drag and from the drop through to exportDone;
      // -1 means unset.
      private int sourceRow = -1, draggedTiebreaker = -1;
      public final int getSourceActions (JComponent component) {
        sourceRow = ((JTable)component).getSelectedRow();
        return TransferHandler.MOVE;
      }
      private void removeDragged (JComponent component, boolean dragSuccessful) {
        JTable table = (JTable)component;
        // A cancelled drag, or one with no recorded source row, removes nothing.
        if (!dragSuccessful || sourceRow == -1) return;
        AbilityTableModel model = (AbilityTableModel)table.getModel();
        entries.removeElementAt(sourceRow);
        model.fireTableDataChanged();
        sourceRow = -1;
        // Once the source row is gone, the dropped item is located again by its tiebreaker and
        // reselected.
        int pos = findRow(draggedTiebreaker);
        table.setRowSelectionInterval(pos, pos);
      }
      protected final void exportDone (JComponent component, Transferable transferable, int action) {
        removeDragged(component, action == TransferHandler.MOVE);
      }
      protected final Transferable createTransferable (JComponent component) {
        // The selected item itself serves as the Transferable; nothing is exported when no row is
        // selected.
        int sRow = table.getSelectedRow();
        if (sRow < 0) return null;
        return (InitiativeItem)entries.elementAt(sRow);
      }
      public final boolean importData (JComponent component, Transferable transferable) {
        if (!canImport(component, transferable.getTransferDataFlavors())) return false;
        try {
          // If the data returned is not an InitiativeItem, the cast throws and the catch below
          // refuses the drop.
          InitiativeItem item = (InitiativeItem)transferable.getTransferData(DataFlavor.stringFlavor);
          draggedTiebreaker = item.getTiebreaker();
          JTable table = (JTable)component;
          AbilityTableModel model = (AbilityTableModel)table.getModel();
          // The drop row is taken from the current selection. With no selection, elementAt(-1)
          // throws and the drop is refused.
          int trow = table.getSelectedRow();
          InitiativeItem prev = null, post = null;
          if (trow > 0)
            prev = (InitiativeItem)entries.elementAt(trow - 1);
          if (trow < entries.size())
            post = (InitiativeItem)entries.elementAt(trow);
          // give the dropped item an initiative between its new neighbours
          double newInit = 0;
          // Example: dropping between rows at 10 and 9.5 gives diff 0.5 and a new value of 9.75.
          // Between 10 and 6, diff 4 exceeds 1, so the value is 9. At the top row, the item gets
          // the first row's value plus 1.
          if (prev != null && post != null) {
            double diff = prev.getInitiative() - post.getInitiative();
            if(diff > 1) newInit = prev.getInitiative() - 1;
            else newInit = prev.getInitiative() - diff/2;
          }
          else if (prev == null && post != null) newInit = post.getInitiative()+1;
          else if (post == null && prev != null) newInit = prev.getInitiative()-1;
          item.setInitiative(newInit);
          entries.insertElementAt(item, trow);
          // A row inserted above the dragged one moves it down by one.
          if (trow <= sourceRow) sourceRow++;
          model.fireTableDataChanged();
          return true;
        }
        catch (Exception ex) {
          return false;
        }
      }
      // A drop is accepted only when some flavour's human-presentable name equals InitiativeItem,
      // ignoring case.
      public final boolean canImport (JComponent component, DataFlavor[] datatypes) {
        for (int i = 0; i < datatypes.length; i++)
          if(datatypes[i].getHumanPresentableName().equalsIgnoreCase("InitiativeItem"))
            return true;
        return false;
      }
    });
    // Columns 0 and 1 are fixed at 20 and 40 pixels, column 2 may range from 120 to 160 pixels,
    // and column 3 is at least 160 pixels wide.
    table.getColumnModel().getColumn(0).setMinWidth(20);
    table.getColumnModel().getColumn(0).setMaxWidth(20);
    table.getColumnModel().getColumn(1).setMinWidth(40);
    table.getColumnModel().getColumn(1).setMaxWidth(40);
    table.getColumnModel().getColumn(2).setMinWidth(120);
    table.getColumnModel().getColumn(2).setMaxWidth(160);
    table.getColumnModel().getColumn(3).setMinWidth(160);
    table.setRowSelectionAllowed(true);
    moveUpButton.setText("Move up \u2191");
    moveUpButton.addActionListener(new MoveUpListener(this));
    moveDownButton.setText("Move down \u2193");
    moveDownButton.addActionListener(new MoveDownListener(this));
    addButton.setText("+");
    addButton.addActionListener(new AddEntryListener(this));
    removeButton.setText("\u2013");
    removeButton.addActionListener(new RemoveEntryListener(this));
    nextTurnButton.setText("Next Turn");
    nextTurnButton.addActionListener(new NextTurnListener(this));
    // The scroll pane spans all five grid columns of row 0 and takes all extra space; the buttons
    // share row 1.
    getContentPane().add(scrollPane, 
      new GridBagConstraints(0, 0,
        5, 1,
        1d, 1d,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(6, 8, 2, 9),
        187, 48));
    scrollPane.getViewport().add(table, null);
    // Negative internal padding shrinks the + and – buttons by 11 pixels in height.
    getContentPane().add(addButton, 
      new GridBagConstraints(1, 1,
        1, 1,
        0.0d, 0.0d,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 8, 0),
        0, -11));
    getContentPane().add(removeButton, 
      new GridBagConstraints(0, 1,
        1, 1,
        0.0d, 0.0d,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 8, 8, 0),
        0, -11));
    getContentPane().add(nextTurnButton, 
      new GridBagConstraints(4, 1,
        1, 1,
        0.0d, 0.0d,
        GridBagConstraints.EAST, GridBagConstraints.NONE,
        new Insets(0, 0, 8, 9),
        2, -11));
    getContentPane().add(moveUpButton, 
      new GridBagConstraints(3, 1,
        1, 1,
        0.0d, 0.0d,
        GridBagConstraints.EAST, GridBagConstraints.NONE,
        new Insets(0, 9, 8, 0),
        0, -11));
    // The 190-pixel left inset opens a gap between the + and – buttons on the left and the move
    // and turn buttons on the right.
    getContentPane().add(moveDownButton, 
      new GridBagConstraints(2, 1,
        1, 1,
        0.0d, 0.0d,
        GridBagConstraints.EAST, GridBagConstraints.NONE,
        new Insets(0, 190, 8, 0),
        11, -11));
  }


  /**
   * Mirror of moveDown. Example: a selected row below rows at 12 and 10 gets diff 2, which exceeds
   * 1, so it becomes 11. Below rows at 10.5 and 10, diff 0.5 makes it 10.25.
   */
  final void moveUp () {
    int pos = table.getSelectedRow();
    // Row 0, or no selection, cannot move up.
    if (pos < 1) return;
    InitiativeItem item1 = (InitiativeItem) entries
      .elementAt(pos);
    InitiativeItem item2 = (InitiativeItem) entries
      .elementAt(pos - 1);
    // item3 stays null when the second row is selected; the item then simply goes one above the
    // first row.
    InitiativeItem item3 = null;
    if (pos - 2 >= 0) item3 = (InitiativeItem) entries
      .elementAt(pos - 2);
    // place the item between its upper neighbour and the one before it
    if (item3 != null) {
      double diff = item3.getInitiative() - item2.getInitiative();
      if (diff > 1) item1.setInitiative(item2.getInitiative() + 1);
      else item1.setInitiative(item2.getInitiative() + diff / 2);
    }
    else item1.setInitiative(item2.getInitiative() + 1);
    Collections.sort(entries);
    tableModel.fireTableDataChanged();
    for (int i = 0; i < entries.size(); i++) {
      InitiativeItem it = (InitiativeItem) entries.elementAt(i);
      if (it.getName().equalsIgnoreCase(item1.getName()) &&
          it.getInitiative() == item1.getInitiative())
        table.setRowSelectionInterval(i, i);
    }
  }


  /**
   * Steps turnIndex to the next row and wraps to 0 after the last, so with three rows it runs 0,
   * 1, 2, 0. An empty list leaves it unchanged.
   */
  final void advanceTurn () {
    if (entries.size() == 0) return;
    if (entries.size() == 1 || turnIndex + 1 == entries.size()) {
      turnIndex = 0;
    }
    else {
      if (turnIndex + 1 < entries.size()) turnIndex++;
    }
    tableModel.fireTableDataChanged();
  }


  /**
   * Same search as findRow, but returns 0 when no item has tiebreaker i, so the result can go
   * straight to setRowSelectionInterval.
   */
  private int findRowOrZero (int i) {
    int j;
    InitiativeItem item;
    for (j = 0; j < entries.size(); j++) {
      item = (InitiativeItem) entries.elementAt(j);
      if (item.getTiebreaker() == i) {
        return j;
      }
    }
    return 0;
  }


  final void removeSelected () {
    int pos = table.getSelectedRow();
    if (pos < 0) return;
    int i = JOptionPane.showConfirmDialog(null, 
      "Really remove?");
    // The confirm dialog offers Yes, No and Cancel; OK_OPTION has the same value as YES_OPTION, so
    // only Yes removes the row.
    if (i != JOptionPane.OK_OPTION) return;
    entries.removeElementAt(pos);
    // Removing the last row while it held the turn would leave turnIndex past the end, so it goes
    // back to 0; this also covers a list that is now empty.
    if (turnIndex >= entries.size()) turnIndex = 0;
    tableModel.fireTableDataChanged();
  }
}
