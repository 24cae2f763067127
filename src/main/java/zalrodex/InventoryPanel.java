/*
 * Keeps the current character's gear list, a Swing table and a set of editors in step. The table
 * model reads the gear Vector live, so every change to that Vector is followed by a table event
 * and then a reselected row. Selecting a row calls valueChanged and then loadSelectedItem, which
 * fills the editors while the loading flag is set. Key releases and checkbox or combo actions
 * write back into the selected item or the character's coins, then redraw the row, the totals, the
 * vitals weight and the check penalty. Containers are names in the character's containers Vector;
 * an item's container id is a 1-based position in that list.
 */
package zalrodex;

import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * Inventory tab: the character's gear in a table, an editor for the selected item, the containers
 * an item can be kept in, the coins, and the weight totals against the load limits. Row i of the
 * table always shows gear element i. Container id 0 means no container, and id n is the n-th
 * name in specialAttacks.
 */
public final class InventoryPanel extends AntialiasedPanel
        implements ListSelectionListener, KeyListener {
    /**
     * Every read goes through getCurrentCharacter again instead of keeping a reference, so a
     * character switched in the main window is seen on the next call.
     */
    MainWindow mainFrame;
    StyledTable itemTable = new StyledTable();
    AbstractTableModel itemTableModel;
    ScrollPanel tableScroll = new ScrollPanel();
    StyledButton addItemButton = new StyledButton();
    StyledButton deleteItemButton = new StyledButton();
    StyledButton editItemButton = new StyledButton();
    StyledButton copyItemButton = new StyledButton();
    StyledButton moveUpButton = new StyledButton();
    StyledButton moveDownButton = new StyledButton();
    StyledButton sortButton = new StyledButton();
    HeaderLabel itemNameLabel = new HeaderLabel();
    FocusSelectField itemNameField = new FocusSelectField();
    HeaderLabel quantityLabel = new HeaderLabel();
    NumericTextField quantityField = new NumericTextField();
    HeaderLabel weightLabel = new HeaderLabel();
    NumericTextField weightField = new NumericTextField(true);
    HeaderLabel costLabel = new HeaderLabel();
    NumericTextField costField = new NumericTextField();
    PlatformCheckBox countedBox = new PlatformCheckBox();
    HeaderLabel containerLabel = new HeaderLabel();
    StyledComboBox containerBox = new StyledComboBox();
    StyledButton addButton = new StyledButton();
    StyledButton removeButton = new StyledButton();
    HeaderLabel notesLabel = new HeaderLabel();
    ScrollPanel notesScroll = new ScrollPanel();
    FormattedTextArea lastField = new FormattedTextArea();
    HeaderLabel moneyLabel = new HeaderLabel();
    PlatformLabel platinumLabel = new PlatformLabel();
    NumericTextField platinumField = new NumericTextField();
    PlatformLabel goldLabel = new PlatformLabel();
    NumericTextField goldField = new NumericTextField();
    PlatformLabel silverLabel = new PlatformLabel();
    NumericTextField silverField = new NumericTextField();
    PlatformLabel copperLabel = new PlatformLabel();
    NumericTextField copperField = new NumericTextField();
    PlatformCheckBox encumberedBox = new PlatformCheckBox();
    HeaderLabel totalsLabel = new HeaderLabel();
    PlatformLabel totalWeightLabel = new PlatformLabel();
    CounterField totalWeightField = new CounterField();
    PlatformLabel totalValueLabel = new PlatformLabel();
    CounterField totalValueField = new CounterField();
    HeaderLabel loadLabel = new HeaderLabel();
    PlatformLabel lightLoadLabel = new PlatformLabel();
    CounterField lightLoadField = new CounterField();
    PlatformLabel mediumLoadLabel = new PlatformLabel();
    CounterField mediumLoadField = new CounterField();
    PlatformLabel heavyLoadLabel = new PlatformLabel();
    CounterField heavyLoadField = new CounterField();
    /** The editable controls in focus order. */
    Vector focusableFields = new Vector();
    /**
     * True while the editors or the container box are filled from the character, so their own
     * events do not write back into it.
     */
    boolean loading = false;

    /**
     * mainFrame must be assigned before the model is built, because each model method calls it. A
     * failure inside buildLayout is printed, and the panel is still returned.
     */
    public InventoryPanel(MainWindow frame) {
        mainFrame = frame;
        // The model keeps no copy of the rows. If the gear Vector shrinks without a table event,
        // the table can ask for a row that is no longer there and elementAt throws.
        itemTableModel = new AbstractTableModel() {
            final String[] columns = {"Item", "Qty", "Weight", "Cost", "Container"};

            public int getRowCount() {
                return mainFrame.getCurrentCharacter().gear.size();
            }

            public int getColumnCount() {
                return columns.length;
            }

            public String getColumnName(int column) {
                return columns[column];
            }

            public Object getValueAt(int row, int column) {
                InventoryItem item = (InventoryItem) mainFrame.getCurrentCharacter().gear.elementAt(row);
                switch (column) {
                    case 0:
                        return item.getName();
                    case 1:
                        // Numbers are shown as text. A double weight of 0 shows as "0.0" and 2.5
                        // shows as "2.5", while the int quantity and cost show with no decimals.
                        return item.quantity + "";
                    case 2:
                        return item.weight + "";
                    case 3:
                        return item.getCost() + "";
                    default:
                        // Column 4, and any index above it, shows the container name.
                        return containerName(item.getContainerId());
                }
            }
        };
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The name of container id, or "" for 0 or an id past the list. */
    String containerName(int id) {
        Vector containers = mainFrame.getCurrentCharacter().containers;
        // Ids are 1-based against a 0-based Vector. With two containers, id 2 reads element 1, and
        // id 3, 0 or a negative id gives "".
        if (id < 1 || id > containers.size()) {
            return "";
        }
        return (String) containers.elementAt(id - 1);
    }

    /** Row of the item with this id, or -1 when no item has it. */
    int findItemRow(int id) {
        Vector gear = mainFrame.getCurrentCharacter().gear;
        // This is a linear scan, so if two items share an id, the lower row is returned.
        for (int i = 0; i < gear.size(); i++) {
            if (((InventoryItem) gear.elementAt(i)).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    private InventoryItem selectedItem() {
        // The view row is used directly as a gear index, which works only while table row i is
        // gear element i.
        int row = itemTable.getSelectedRow();
        if (row < 0) {
            return null;
        }
        return (InventoryItem) mainFrame.getCurrentCharacter().gear.elementAt(row);
    }

    /**
     * A row of -1 means no selection. Any other row must be below the row count, or
     * setRowSelectionInterval throws IllegalArgumentException.
     */
    private void selectRow(int row) {
        if (row < 0) {
            itemTable.clearSelection();
            return;
        }
        itemTable.setRowSelectionInterval(row, row);
        // Scrolling follows the selection, so an item that is added, copied or moved off-screen is
        // brought into view.
        itemTable.scrollRectToVisible(itemTable.getCellRect(row, 0, true));
    }

    /** Empties the item editors and clears the table's selection. */
    final void clearItemList() {
        // loadSelectedItem is also called directly, so the editors are emptied even when nothing
        // was selected and no selection event fires.
        itemTable.clearSelection();
        loadSelectedItem();
    }

    /** Redraws every row from the character's gear. */
    final void refreshItemTable() {
        // JTable treats this whole-table event as a full reset and drops its selection, which is
        // why the callers select a row again afterwards.
        itemTableModel.fireTableDataChanged();
    }

    /** Refills the container choices, the coins and the coin weight box from the character. */
    final void reloadItems() {
        CharacterData data = mainFrame.getCurrentCharacter();
        // Removing and adding combo entries fires action events. The flag makes
        // onContainerSelected ignore them, so they are not written into the selected item.
        loading = true;
        containerBox.removeAllItems();
        // Putting "None" at index 0 makes each combo index equal a container id: index 1 is the
        // first name in the list.
        containerBox.addItem("None");
        for (int i = 0; i < data.containers.size(); i++) {
            containerBox.addItem(data.containers.elementAt(i));
        }
        platinumField.setText(data.platinum + "");
        goldField.setText(data.getGold() + "");
        silverField.setText(data.getSilver() + "");
        copperField.setText(data.getCopper() + "");
        // The box is checked only for mode 1. Any other stored value shows as unchecked.
        encumberedBox.setSelected(data.coinWeightMode == 1);
        loading = false;
        // This runs after the flag is cleared, because loadSelectedItem sets and clears the flag
        // itself. It also picks the item's container again in the refilled list.
        loadSelectedItem();
    }

    /**
     * Shows the carried weight, here and on the vitals tab, the value of all gear (cost times
     * quantity), and the light, medium and heavy loads for the character's strength, scaled for
     * size.
     */
    final void refreshTotals() {
        CharacterData data = mainFrame.getCurrentCharacter();
        double carried = data.computeCarriedWeight();
        totalWeightField.setText(carried + "");
        mainFrame.vitPanel.weightField.setText(Double.toString(carried));
        // The value is an int sum of cost × quantity. For example, cost 15 with quantity 3 adds
        // 45, and a negative quantity subtracts from the sum.
        int value = 0;
        for (int i = 0; i < data.gear.size(); i++) {
            InventoryItem item = (InventoryItem) data.gear.elementAt(i);
            value += item.getCost() * item.quantity;
        }
        totalValueField.setText(value + "");
        // The same strength total goes into all three limits, and each result is then passed
        // through adjustForSize.
        lightLoadField.setText(data.adjustForSize(CarryingCapacity.lightLoad(data.getStrTotal())) + "");
        mediumLoadField.setText(data.adjustForSize(CarryingCapacity.mediumLoad(data.getStrTotal())) + "");
        heavyLoadField.setText(data.adjustForSize(CarryingCapacity.heavyLoad(data.getStrTotal())) + "");
    }

    /** Moves the keyboard focus on to the next field, as Tab does. */
    final void next() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().focusNextComponent();
    }

    /**
     * The container box is left out here, so it stays enabled with no item; onContainerSelected
     * then ignores its changes because no item is selected.
     */
    private void setEditorsEnabled(boolean enabled) {
        itemNameField.setEnabled(enabled);
        quantityField.setEnabled(enabled);
        weightField.setEnabled(enabled);
        costField.setEnabled(enabled);
        countedBox.setEnabled(enabled);
        lastField.setEnabled(enabled);
    }

    /** Fills the editors from the selected item, or empties and disables them with none. */
    private void loadSelectedItem() {
        InventoryItem item = selectedItem();
        // containerBox.setSelectedIndex fires an action event. The flag keeps that event from
        // writing the shown index back into the item.
        loading = true;
        if (item == null) {
            itemNameField.setText("");
            quantityField.setText("");
            weightField.setText("");
            costField.setText("");
            countedBox.setSelected(false);
            lastField.setText("");
            // setSelectedIndex(0) on an empty combo throws, and the combo is empty until
            // reloadItems has run once.
            if (containerBox.getItemCount() > 0) {
                containerBox.setSelectedIndex(0);
            }
            setEditorsEnabled(false);
        } else {
            setEditorsEnabled(true);
            itemNameField.setText(item.getName());
            quantityField.setText(item.quantity + "");
            weightField.setText(item.weight + "");
            costField.setText(item.getCost() + "");
            countedBox.setSelected(item.counted);
            lastField.setText(item.getNotes());
            // The caret is put at the start so long notes show from their top rather than their
            // end.
            lastField.setCaretPosition(0);
            // An id past the combo's entries leaves the previous choice showing. For example, id 4
            // with "None" plus two names keeps whatever was selected before.
            if (item.getContainerId() < containerBox.getItemCount()) {
                containerBox.setSelectedIndex(item.getContainerId());
            }
        }
        loading = false;
    }

    /** Redraws the selected row and the totals after an edit of the selected item. */
    private void itemChanged() {
        // Only the selected row is redrawn, because the edits on this tab change only the selected
        // item.
        int row = itemTable.getSelectedRow();
        if (row >= 0) {
            itemTableModel.fireTableRowsUpdated(row, row);
        }
        weightChanged();
    }

    /** Redraws the totals, and the check penalty that follows the load, after a weight change. */
    final void weightChanged() {
        refreshTotals();
        // The check penalty is redrawn after the totals, so it sees the new carried weight.
        mainFrame.vitPanel.refreshCheckPenalty();
    }

    final void addItem() {
        CharacterData data = mainFrame.getCurrentCharacter();
        // The constructor already gave the item a random id.
        InventoryItem item = new InventoryItem();
        item.setName("New Item");
        item.quantity = 1;
        data.addGear(item);
        refreshItemTable();
        // Selecting the last row fires valueChanged, which fills and enables the editors before
        // the name field takes focus.
        selectRow(data.gear.size() - 1);
        refreshTotals();
        itemNameField.requestFocus();
    }

    /** Asks first; the row below moves up and is selected, or nothing when the last row went. */
    final void deleteItem() {
        InventoryItem item = selectedItem();
        if (item == null) {
            return;
        }
        if (JOptionPane.showConfirmDialog(null, "Delete \"" + item.getName() + "\"?",
                "Delete?", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        CharacterData data = mainFrame.getCurrentCharacter();
        int row = itemTable.getSelectedRow();
        // The armour panel is told about the item while it is still in gear. Its slots are redrawn
        // at the end, after the weight totals.
        mainFrame.armorPanel.clearItemSlots(item);
        data.gear.removeElementAt(row);
        refreshItemTable();
        // The selection stays at the same index. For example, deleting row 2 of 5 selects the item
        // that was row 3. Deleting row 4 of 5 leaves 4 rows, and 4 is not below 4, so the
        // selection is cleared.
        selectRow(row < data.gear.size() ? row : -1);
        weightChanged();
        mainFrame.armorPanel.refreshSlots();
    }

    /** Starts editing the selected item at its name. */
    final void editItem() {
        if (selectedItem() != null) {
            itemNameField.requestFocus();
        }
    }

    /** Adds a copy of the selected item, with an id of its own, just below it. */
    final void copyItem() {
        InventoryItem item = selectedItem();
        if (item == null) {
            return;
        }
        CharacterData data = mainFrame.getCurrentCharacter();
        // The clone has the same id as the original, which is still in gear. The loop therefore
        // draws at least one new id and keeps drawing until no gear entry has it.
        InventoryItem copy = (InventoryItem) item.clone();
        while (data.hasGearId(copy.getId())) {
            copy.assignSerial();
        }
        // The copy goes right below the original. For example, with row 2 selected, the copy
        // becomes row 3 and the rows after it move down.
        int row = itemTable.getSelectedRow() + 1;
        data.gear.insertElementAt(copy, row);
        refreshItemTable();
        selectRow(row);
        weightChanged();
    }

    /** Swaps the selected item with its neighbour; step -1 moves it up and 1 down. */
    final void moveItem(int step) {
        int row = itemTable.getSelectedRow();
        Vector gear = mainFrame.getCurrentCharacter().gear;
        // Up on row 0 and Down on the last row do nothing. So does any move with no row selected.
        if (row < 0 || row + step < 0 || row + step >= gear.size()) {
            return;
        }
        // The two entries are swapped through a temporary. The selection then follows the item, so
        // repeated clicks keep moving the same item.
        Object item = gear.elementAt(row);
        gear.setElementAt(gear.elementAt(row + step), row);
        gear.setElementAt(item, row + step);
        refreshItemTable();
        selectRow(row + step);
    }

    /** Sorts the gear by name, keeping the selected item selected. */
    final void sortItems() {
        InventoryItem item = selectedItem();
        Vector gear = mainFrame.getCurrentCharacter().gear;
        // compareTo compares names with String.compareTo, which is case-sensitive, so "Zebra"
        // sorts before "apple". Collections.sort is stable, so items with equal names keep their
        // order.
        Collections.sort(gear);
        refreshItemTable();
        // InventoryItem does not override equals, so indexOf finds the same object the user had
        // selected.
        selectRow(item == null ? -1 : gear.indexOf(item));
    }

    /** Asks for a name and adds a container of that name; an empty name adds nothing. */
    final void addContainer() {
        ContainerNameDialog dialog = new ContainerNameDialog();
        LayoutHelper.center(dialog);
        dialog.setVisible(true);
        if (dialog.name.length() == 0) {
            return;
        }
        // A new container is appended, so its id is the new size of the list.
        mainFrame.getCurrentCharacter().containers.addElement(dialog.name);
        // reloadItems refills the combo so the new name can be chosen right away.
        reloadItems();
    }

    /**
     * Removes the container chosen in the container box. Its items go back to no container, and
     * the ids of the containers after it move down by one.
     */
    final void removeContainer() {
        // The combo index is the container id. Index 0 is "None" and -1 means no entry, so there
        // is nothing to remove in either case.
        int id = containerBox.getSelectedIndex();
        if (id < 1) {
            return;
        }
        CharacterData data = mainFrame.getCurrentCharacter();
        // The name is looked up before anything is removed, while id still points to it.
        if (JOptionPane.showConfirmDialog(null, "Remove container \"" + containerName(id) + "\"?",
                "Remove?", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        int row = itemTable.getSelectedRow();
        // The container is cleared before the renumbering, while id still names the removed
        // container.
        data.clearContainer(id);
        for (int i = 0; i < data.gear.size(); i++) {
            InventoryItem item = (InventoryItem) data.gear.elementAt(i);
            // Example: with containers A, B and C at ids 1, 2 and 3, removing B turns C's items
            // from 3 into 2, and A's items keep 1.
            if (item.getContainerId() > id) {
                item.setContainerId(item.getContainerId() - 1);
            }
        }
        // The Vector is 0-based, so id n is stored at n - 1.
        data.containers.removeElementAt(id - 1);
        reloadItems();
        refreshItemTable();
        // The refilled combo and the table event have cleared the selection. Selecting the old row
        // again reloads its editors against the new container numbers.
        selectRow(row);
    }

    final void onContainerSelected() {
        InventoryItem item = selectedItem();
        // Index -1 shows up while the combo is being emptied. Programmatic changes also arrive
        // here under the loading flag and are skipped.
        if (loading || item == null || containerBox.getSelectedIndex() < 0) {
            return;
        }
        // The combo index is stored as the container id as it stands, so 0 ("None") means no
        // container.
        item.setContainerId(containerBox.getSelectedIndex());
        itemChanged();
    }

    final void onCountedToggled() {
        InventoryItem item = selectedItem();
        if (loading || item == null) {
            return;
        }
        // itemChanged also redraws the totals, so the carried weight shown follows the checkbox.
        item.counted = countedBox.isSelected();
        itemChanged();
    }

    final void onCoinWeightToggled() {
        if (loading) {
            return;
        }
        // Coin weight is stored as 1 when checked and 0 when not. A change redraws the load and
        // the check penalty, because coins can add weight.
        mainFrame.getCurrentCharacter().coinWeightMode = encumberedBox.isSelected() ? 1 : 0;
        weightChanged();
    }

    private void buildLayout() throws Exception {
        // The layout is null, so every component is placed by its own setBounds inside a fixed 684
        // × 494 panel.
        setLayout(null);
        setSize(684, 494);
        itemTable.setModel(itemTableModel);
        // With single selection, getSelectedRow names the only row that selectedItem and the edit
        // actions work on.
        itemTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itemTable.getSelectionModel().addListSelectionListener(this);
        itemTable.getColumnModel().getColumn(0).setPreferredWidth(190);
        tableScroll.setBounds(new Rectangle(6, 6, 470, 292));
        tableScroll.getViewport().add(itemTable, null);

        addItemButton.setText("Add");
        addItemButton.setBounds(new Rectangle(6, 302, 62, 20));
        addItemButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addItem();
            }
        });
        deleteItemButton.setText("Delete");
        deleteItemButton.setBounds(new Rectangle(72, 302, 62, 20));
        deleteItemButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteItem();
            }
        });
        editItemButton.setText("Edit");
        editItemButton.setBounds(new Rectangle(138, 302, 62, 20));
        editItemButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editItem();
            }
        });
        copyItemButton.setText("Copy");
        copyItemButton.setBounds(new Rectangle(204, 302, 62, 20));
        copyItemButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                copyItem();
            }
        });
        moveUpButton.setText("Up");
        moveUpButton.setBounds(new Rectangle(282, 302, 62, 20));
        moveUpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                moveItem(-1);
            }
        });
        moveDownButton.setText("Down");
        moveDownButton.setBounds(new Rectangle(348, 302, 62, 20));
        moveDownButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                moveItem(1);
            }
        });
        sortButton.setText("Sort");
        sortButton.setBounds(new Rectangle(414, 302, 62, 20));
        sortButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sortItems();
            }
        });

        itemNameLabel.setText("Item Name");
        itemNameLabel.setBounds(new Rectangle(6, 330, 200, 15));
        itemNameField.setBounds(new Rectangle(6, 346, 230, 20));
        quantityLabel.setText("Qty");
        quantityLabel.setHorizontalAlignment(SwingConstants.CENTER);
        quantityLabel.setBounds(new Rectangle(242, 330, 40, 15));
        quantityField.setBounds(new Rectangle(242, 346, 40, 20));
        weightLabel.setText("Weight");
        weightLabel.setHorizontalAlignment(SwingConstants.CENTER);
        weightLabel.setBounds(new Rectangle(288, 330, 56, 15));
        weightField.setBounds(new Rectangle(288, 346, 56, 20));
        costLabel.setText("Cost");
        costLabel.setHorizontalAlignment(SwingConstants.CENTER);
        costLabel.setBounds(new Rectangle(350, 330, 56, 15));
        costField.setBounds(new Rectangle(350, 346, 56, 20));
        countedBox.setText("Count");
        countedBox.setBounds(new Rectangle(410, 346, 66, 20));
        countedBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onCountedToggled();
            }
        });
        notesLabel.setText("Notes");
        notesLabel.setBounds(new Rectangle(6, 372, 200, 15));
        notesScroll.setBounds(new Rectangle(6, 388, 470, 99));
        notesScroll.getViewport().add(lastField, null);
        lastField.setLineWrap(true);
        lastField.setWrapStyleWord(true);

        containerLabel.setText("Container");
        containerLabel.setBounds(new Rectangle(486, 6, 190, 15));
        containerBox.setBounds(new Rectangle(486, 22, 190, 22));
        // JComboBox fires this for programmatic selection changes too, which is why
        // onContainerSelected checks the loading flag.
        containerBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onContainerSelected();
            }
        });
        addButton.setText("New");
        addButton.setBounds(new Rectangle(486, 48, 92, 20));
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addContainer();
            }
        });
        removeButton.setText("Remove");
        removeButton.setBounds(new Rectangle(584, 48, 92, 20));
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeContainer();
            }
        });

        moneyLabel.setText("Money");
        moneyLabel.setBounds(new Rectangle(486, 84, 190, 15));
        platinumLabel.setText("Platinum");
        platinumLabel.setBounds(new Rectangle(486, 102, 90, 20));
        platinumField.setBounds(new Rectangle(584, 102, 92, 20));
        goldLabel.setText("Gold");
        goldLabel.setBounds(new Rectangle(486, 126, 90, 20));
        goldField.setBounds(new Rectangle(584, 126, 92, 20));
        silverLabel.setText("Silver");
        silverLabel.setBounds(new Rectangle(486, 150, 90, 20));
        silverField.setBounds(new Rectangle(584, 150, 92, 20));
        copperLabel.setText("Copper");
        copperLabel.setBounds(new Rectangle(486, 174, 90, 20));
        copperField.setBounds(new Rectangle(584, 174, 92, 20));
        encumberedBox.setText("Coins have weight");
        encumberedBox.setBounds(new Rectangle(486, 198, 190, 20));
        encumberedBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onCoinWeightToggled();
            }
        });

        totalsLabel.setText("Totals");
        totalsLabel.setBounds(new Rectangle(486, 234, 190, 15));
        totalWeightLabel.setText("Weight (lbs)");
        totalWeightLabel.setBounds(new Rectangle(486, 252, 90, 20));
        totalWeightField.setBounds(new Rectangle(584, 252, 92, 20));
        totalValueLabel.setText("Value");
        totalValueLabel.setBounds(new Rectangle(486, 276, 90, 20));
        totalValueField.setBounds(new Rectangle(584, 276, 92, 20));

        loadLabel.setText("Load Limits (lbs)");
        loadLabel.setBounds(new Rectangle(486, 312, 190, 15));
        lightLoadLabel.setText("Light");
        lightLoadLabel.setBounds(new Rectangle(486, 330, 90, 20));
        lightLoadField.setBounds(new Rectangle(584, 330, 92, 20));
        mediumLoadLabel.setText("Medium");
        mediumLoadLabel.setBounds(new Rectangle(486, 354, 90, 20));
        mediumLoadField.setBounds(new Rectangle(584, 354, 92, 20));
        heavyLoadLabel.setText("Heavy");
        heavyLoadLabel.setBounds(new Rectangle(486, 378, 90, 20));
        heavyLoadField.setBounds(new Rectangle(584, 378, 92, 20));

        // Text edits are written into the character on key release; Enter moves to the next field.
        itemNameField.addKeyListener(this);
        quantityField.addKeyListener(this);
        weightField.addKeyListener(this);
        costField.addKeyListener(this);
        lastField.addKeyListener(this);
        platinumField.addKeyListener(this);
        goldField.addKeyListener(this);
        silverField.addKeyListener(this);
        copperField.addKeyListener(this);
        itemNameField.addActionListener(new NextListener2(this));
        quantityField.addActionListener(new NextListener2(this));
        weightField.addActionListener(new NextListener2(this));
        costField.addActionListener(new NextListener2(this));
        platinumField.addActionListener(new NextListener2(this));
        goldField.addActionListener(new NextListener2(this));
        silverField.addActionListener(new NextListener2(this));
        copperField.addActionListener(new NextListener2(this));

        add(tableScroll, null);
        add(addItemButton, null);
        add(deleteItemButton, null);
        add(editItemButton, null);
        add(copyItemButton, null);
        add(moveUpButton, null);
        add(moveDownButton, null);
        add(sortButton, null);
        add(itemNameLabel, null);
        add(itemNameField, null);
        add(quantityLabel, null);
        add(quantityField, null);
        add(weightLabel, null);
        add(weightField, null);
        add(costLabel, null);
        add(costField, null);
        add(countedBox, null);
        add(notesLabel, null);
        add(notesScroll, null);
        add(containerLabel, null);
        add(containerBox, null);
        add(addButton, null);
        add(removeButton, null);
        add(moneyLabel, null);
        add(platinumLabel, null);
        add(platinumField, null);
        add(goldLabel, null);
        add(goldField, null);
        add(silverLabel, null);
        add(silverField, null);
        add(copperLabel, null);
        add(copperField, null);
        add(encumberedBox, null);
        add(totalsLabel, null);
        add(totalWeightLabel, null);
        add(totalWeightField, null);
        add(totalValueLabel, null);
        add(totalValueField, null);
        add(loadLabel, null);
        add(lightLoadLabel, null);
        add(lightLoadField, null);
        add(mediumLoadLabel, null);
        add(mediumLoadField, null);
        add(heavyLoadLabel, null);
        add(heavyLoadField, null);

        // The order is the item editors, then the container box, the coin fields, the coin weight
        // box, and the notes area last.
        focusableFields.addElement(itemNameField);
        focusableFields.addElement(quantityField);
        focusableFields.addElement(weightField);
        focusableFields.addElement(costField);
        focusableFields.addElement(countedBox);
        focusableFields.addElement(containerBox);
        focusableFields.addElement(platinumField);
        focusableFields.addElement(goldField);
        focusableFields.addElement(silverField);
        focusableFields.addElement(copperField);
        focusableFields.addElement(encumberedBox);
        focusableFields.addElement(lastField);
        // The editors stay disabled until a row is selected and loadSelectedItem turns them on.
        setEditorsEnabled(false);
    }

    public final void valueChanged(ListSelectionEvent e) {
        // While a selection is still being dragged, adjusting events are skipped, so the editors
        // load once for the settled row.
        if (e.getValueIsAdjusting()) {
            return;
        }
        loadSelectedItem();
    }

    /**
     * KeyListener requires these two handlers. Only key release is used, because the field's text
     * already holds the new character by then.
     */
    public final void keyPressed(KeyEvent e) {
    }

    public final void keyTyped(KeyEvent e) {
    }

    /** Copies the text of the edited field into the character. */
    public final void keyReleased(KeyEvent e) {
        // The coin fields are handled first and return early, since they belong to the character
        // rather than to the selected item and work with no row selected.
        CharacterData data = mainFrame.getCurrentCharacter();
        if (e.getSource() == platinumField) {
            // Each coin change calls weightChanged, because coins can count toward the carried
            // weight.
            data.platinum = NumberParser.parseIntOrZero(platinumField.getText());
            weightChanged();
            return;
        }
        if (e.getSource() == goldField) {
            data.setGold(NumberParser.parseIntOrZero(goldField.getText()));
            weightChanged();
            return;
        }
        if (e.getSource() == silverField) {
            data.setSilver(NumberParser.parseIntOrZero(silverField.getText()));
            weightChanged();
            return;
        }
        if (e.getSource() == copperField) {
            data.setCopper(NumberParser.parseIntOrZero(copperField.getText()));
            weightChanged();
            return;
        }
        // Every field below belongs to the selected item, so with no row selected the key is
        // ignored.
        InventoryItem item = selectedItem();
        if (item == null) {
            return;
        }
        if (e.getSource() == itemNameField) {
            item.setName(itemNameField.getText());
        } else if (e.getSource() == quantityField) {
            // The value is written on every key release. Typing "12" stores 1 and then 12, and
            // clearing the field stores whatever parseIntOrZero gives for empty text.
            item.quantity = NumberParser.parseIntOrZero(quantityField.getText());
        } else if (e.getSource() == weightField) {
            item.weight = NumberParser.parseDoubleOrZero(weightField.getText());
        } else if (e.getSource() == costField) {
            item.setCost(NumberParser.parseIntOrZero(costField.getText()));
        } else if (e.getSource() == lastField) {
            // Notes are not shown in the table or the totals, so nothing is redrawn for them.
            item.setNotes(lastField.getText());
            return;
        }
        // A name edit needs only the row redraw, but it also runs the totals redraw. Quantity,
        // weight and cost edits change the totals.
        itemChanged();
    }
}
