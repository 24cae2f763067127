/*
 * Lets the user manage the character's custom dice, which are kept as CustomDie objects in
 * character.feats, through a combo box of their names and Add, Edit, Remove and Roll buttons. The
 * combo box items are kept in the same order as character.feats, so each action uses the selected
 * combo index directly as an index into that vector. Editing goes through a modal editDialog:
 * editDie clears the table, has populateTable add one row per die entry, and shows the dialog.
 * saveDie reads the rows back in the same order, and Cancel just closes the dialog. Moving or
 * closing the window writes its position and visibility back to the character.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

import net.roydesign.mac.MRJAdapter;

/**
 * Window listing the character's custom dice, with buttons to add,
 * edit, remove and roll them.
 */
public final class CustomDiceDialog extends BaseFrame
{
    JButton rollButton, removeButton, addButton;
    /**
     * Item i shows the name of character.feats element i; addDie, removeDie, refreshDiceList and
     * initComponents all keep that pairing.
     */
    JComboBox diceComboBox = new JComboBox();
    CharacterData character;
    MainWindow owner;
    /**
     * One modal dialog, reused for every edit; editDie fills it and saveDie or hideEditDialog
     * closes it.
     */
    JDialog editDialog;
    JButton editButton;
    ScrollPanel scrollPane;
    JTable diceTable;
    JButton okButton, cancelButton;
    /**
     * Column 0 holds the row label such as "D20 #1" and column 1 holds the modifier text chosen in
     * the combo editor set up by populateTable.
     */
    FirstColumnLockedTableModel diceTableModel;
    /**
     * Holds the die's caption while editing; saveDie reads it to rename the die.
     */
    JTextField captionField;

    /**
     * Constructs the window for the passed character and attaches
     * it to the passed main window owner.
     */
    public CustomDiceDialog(CharacterData character, MainWindow owner)
    {
        rollButton = new JButton();
        removeButton = new JButton();
        addButton = new JButton();
        new Vector();
        editDialog = new JDialog();
        editButton = new JButton();
        scrollPane = new ScrollPanel();
        diceTable = new JTable();
        okButton = new JButton();
        cancelButton = new JButton();
        diceTableModel = new FirstColumnLockedTableModel();
        captionField = new JTextField();
        new Vector();
        
        // Both are stored before initComponents runs, because it reads character.feats to fill the
        // combo box and may register a menu bar in owner.attachedPanels.
        this.character = character;
        this.owner = owner;
        
        try 
        {
            initComponents();
        }
        catch(Exception e) 
        {
            // If any step of initComponents throws, the trace is printed and the window stays only
            // partly built.
            e.printStackTrace();
        }
    }

    /**
     * Returns the index of the die that is currently selected.
     */
    public final int getSelectedDieIndex()
    {
        // Returns -1 when nothing is selected; otherwise the value is also the die's position in
        // character.feats.
        return diceComboBox.getSelectedIndex();
    }

    /**
     * Dismisses the dialog that was used to edit the caption
     * and modifiers of the die.
     */
    final void hideEditDialog()
    {
        // Closes the dialog without touching the die, because only saveDie copies the table values
        // back.
        editDialog.dispose();
    }

    /**
     * Pops up the die dialog and gets a new die from it.  If the
     * user confirmed that dialog, the new CustomDie is added to
     * the character's list and selected.
     */
    final void addDie()
    {
        DiceDialog dlg = new DiceDialog(character);
        dlg.show();

        // confirmed and settings are read as soon as show returns; when confirmed is false,
        // nothing is added.
        if( dlg.confirmed )
        {
            final CustomDie die = dlg.settings;

            // The die is appended to the vector and its name to the combo box, so both lists stay
            // the same length and order.
            character.feats.addElement(die);

            diceComboBox.addItem(die.name);
            diceComboBox.setSelectedItem(die.name);
        }
    }

    /**
     * Fills the edit dialog with the caption and modifiers of the
     * selected die and shows it.
     */
    final void editDie()
    {
        // Clear the table rows
        
        diceTableModel.setRowCount(0);
        
        // The index is saved first because saveDie rebuilds the combo box, which clears the
        // selection.
        final int i = diceComboBox.getSelectedIndex();

        if( i > -1 )
        {
            final CustomDie die = (CustomDie)character.feats.elementAt(diceComboBox.getSelectedIndex());

            populateTable(die);

            captionField.setText(die.name);
            
            // The dialog is modal (see initComponents), so show blocks until saveDie or
            // hideEditDialog disposes it.
            editDialog.show();
        }
        
        // Puts back the selection that saveDie's refreshDiceList cleared. When i is -1, the
        // selection stays empty.
        diceComboBox.setSelectedIndex(i);
    }

    /**
     * Called when the user clicks the OK button of the edit die
     * dialog.  This method stores the edited caption and modifiers
     * and closes the editing dialog.
     */
    final void saveDie()
    {
        final int i = diceComboBox.getSelectedIndex();

        // Only reached from the edit dialog's OK button, and editDie shows that dialog only when a
        // die is selected.
        final CustomDie die = (CustomDie)character.feats.elementAt(diceComboBox.getSelectedIndex());
        
        final String newName = captionField.getText();
        
        // Rejects a caption that hasFeatNamed reports for the character, unless it equals this
        // die's own name ignoring case, so the die can keep its name. The early return leaves the
        // dialog open and saves nothing.
        if( character.hasFeatNamed(newName) && !newName.equalsIgnoreCase(die.name) )
        {
            JOptionPane.showMessageDialog(null, "Please choose a unique caption");

            return;
        }

        // An empty caption keeps the old name, but the modifiers below are still saved.
        if( captionField.getText().length() > 0 )
        {
            die.name = captionField.getText();

            // The combo box is rebuilt so the new name shows; this clears the selection, which
            // editDie restores after the dialog closes.
            refreshDiceList();
        }

        // Running row index across all six loops. The loops must read the vectors in the same
        // order populateTable added them: values, faces, sides, groups, colors, labels. For
        // example, with two values and one faces entry, rows 0 and 1 go back to values and row 2
        // goes to faces.
        int dieNumber = 0;

        // d20

        for( int j = 0; j < die.values.size(); ++j )
        {
            String modStr = new String();

            // Cell text is one of the editor items: "0", "+N" or " -N".
            modStr = (String)diceTableModel.getValueAt(dieNumber,1);

            // Drops a leading '+' or space, so "+3" becomes "3", " -2" becomes "-2", and "0" is
            // unchanged.
            if(
                ( modStr.charAt(0) == '+' )
                || (
                    ( modStr.charAt(0) == ' ' )
                )
            )
                modStr = modStr.substring(1);

            die.values.setElementAt( modStr, j);

            ++dieNumber;
        }

        // d12

        for( int j = 0; j < die.faces.size(); ++j )
        {
            // These rows follow the values rows, as populateTable laid them out.
            String modStr = new String();

            modStr = (String)diceTableModel.getValueAt(dieNumber,1);

            if(
                ( modStr.charAt(0) == '+' )
                || (
                    ( modStr.charAt(0) == ' ' )
                )
            )
                modStr = modStr.substring(1);

            die.faces.setElementAt( modStr, j);

            ++dieNumber;
        }

        // d10

        for( int j = 0; j < die.sides.size(); ++j )
        {
            // Same stripping as above, continuing from the row where the faces rows ended.
            String modStr = new String();

            modStr = (String)diceTableModel.getValueAt(dieNumber,1);

            if(
                ( modStr.charAt(0) == '+' )
                || (
                    ( modStr.charAt(0) == ' ' )
                )
            )
                modStr = modStr.substring(1);

            die.sides.setElementAt( modStr, j);

            ++dieNumber;
        }

        // d8

        for( int j = 0; j < die.groups.size(); ++j )
        {
            // Same stripping, for the rows after the sides rows.
            String modStr = new String();

            modStr = (String)diceTableModel.getValueAt(dieNumber,1);

            if(
                ( modStr.charAt(0) == '+' )
                || (
                    ( modStr.charAt(0) == ' ' )
                )
            )
                modStr = modStr.substring(1);

            die.groups.setElementAt( modStr, j);

            ++dieNumber;
        }

        // d6

        for( int j = 0; j < die.colors.size(); ++j )
        {
            // Same stripping, for the rows after the groups rows.
            String modStr = new String();

            modStr = (String)diceTableModel.getValueAt(dieNumber,1);

            if(
                ( modStr.charAt(0) == '+' )
                || (
                    ( modStr.charAt(0) == ' ' )
                )
            )
                modStr = modStr.substring(1);

            die.colors.setElementAt( modStr, j);

            ++dieNumber;
        }

        // d4

        for( int j = 0; j < die.labels.size(); ++j )
        {
            // The last rows in the table; dieNumber now equals the total number of rows read.
            String modStr = new String();

            modStr = (String)diceTableModel.getValueAt(dieNumber,1);

            if(
                ( modStr.charAt(0) == '+' )
                || (
                    ( modStr.charAt(0) == ' ' )
                )
            )
                modStr = modStr.substring(1);

            die.labels.setElementAt( modStr, j);

            ++dieNumber;
        }

        // Disposing the modal dialog returns control to editDie, which then restores the
        // selection.
        editDialog.dispose();
    }

    /**
     * Called when the user clicks the remove die button.  If there is a
     * die selected in the list, that die is discarded.
     */
    final void removeDie()
    {
        // Gets the index of the currently selected die.  If
        // nothing is currently selected, the value is -1.

        final int i = diceComboBox.getSelectedIndex();

        // Prompt the user for the approval to delete the die
        // identified by the aforementioned index if, in fact,
        // an item was selected.

        if(
            ( 0 <= i )
        )
        {
            // The same index i is used for the vector and the combo box because the two lists are
            // kept in the same order.
            final CustomDie die = (CustomDie)character.feats.elementAt(i);

            if(
                JOptionPane.showConfirmDialog(null, "Discard " + die.name + "?",
                "Discard die", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION
            )
            {
                // Removes the die from the list and the drop-down
    
                character.feats.removeElementAt(i);
                // Removing at the same index from both lists keeps every later die paired with its
                // combo item.
                diceComboBox.removeItemAt(i);
            }
        }
    }

    /**
     * Called when the user clicks the roll die button OR presses the
     * Enter (Return) key.
     */
    final void rollDie()
    {
        int i = diceComboBox.getSelectedIndex();

        if( i > -1 )
        {
            final CustomDie die = (CustomDie)character.feats.elementAt(diceComboBox.getSelectedIndex());

            // rollDice is called before show, so the results are already set when the dialog first
            // appears.
            RollDialog dlg = new RollDialog(die);
            dlg.setTitle(die.name);
            dlg.rollDice();
            dlg.show();
        }
    }

    /**
     * Called when the dialogue caption name TextField gains focus.
     */
    static void selectAllOnFocus(FocusEvent e)
    {
        ( (JTextField)( e.getSource() ) ).selectAll();
    }

/*----------------------------------------------------------------------------*/
/*---------------------- Private Methods -------------------------------------*/
/*----------------------------------------------------------------------------*/

    private void initComponents() throws Exception
    {
        //************************************************
        // If we are running under OS X, attach a copy of
        // application menu bar to this dialogue
        //************************************************

        if (MRJAdapter.mrjVersion != -1.0F)
        {
            // Create a custom menu for this window
            
            MainMenuBar2 menuBar = new MainMenuBar2(owner, this);
				
			// Attach the custom menu to this window

			setJMenuBar(menuBar);
			
			// Register the custom menu with the owner
        	
        	owner.attachedPanels.addElement(menuBar);
        }

        // A plain renderer, so each item is drawn as its name string.
        DefaultListCellRenderer dlcr = new DefaultListCellRenderer();
        
        diceComboBox.setRenderer(dlcr);

        //************************************************
        // Create column headings for the table
        //************************************************

        diceTableModel.addColumn("Die");
        diceTableModel.addColumn("Mod");
        
        //************************************************
        // Now set the font for the table, add the model to
        // the table, and specify a row height.
        //************************************************
        
        diceTable.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        diceTable.setModel(diceTableModel);
        // A 12-pixel row height suits the 10-point table font set above.
        diceTable.setRowHeight(12);

        setFont(new java.awt.Font("Arial", 0, 12));
        setResizable(false);
        setTitle("Custom Dice");
        setSize(390, 95);
        LayoutHelper.center(this);
        setFocusTraversalPolicy(new javax.swing.LayoutFocusTraversalPolicy());
        // Closing only records frame2Visible as false in the character.
        addWindowListener(new WindowAdapter()
        {
            public final void windowClosing(WindowEvent e)
            {onWindowClosing();}
        }
        );
        // Every move saves the new location into the character (see saveWindowPosition).
        addComponentListener(new ComponentAdapter()
        {
            public final void componentMoved(ComponentEvent e)
            {saveWindowPosition();}
        }
        );
        // With no layout manager, each component is placed by its setBounds call below.
        getContentPane().setLayout(null);
        diceComboBox.setFont(new java.awt.Font("Arial", 0, 12));
        diceComboBox.setBounds(new Rectangle(19, 8, 353, 23));
        rollButton.setBounds(new Rectangle(300, 35, 72, 23));
        rollButton.setFont(new java.awt.Font("Arial", 0, 12));
        // Clicking these buttons does not take focus away from the combo box, so Enter still goes
        // to the default button set near the end of this method.
        rollButton.setRequestFocusEnabled(false);
        rollButton.setText("Roll");
        rollButton.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent e)
            {rollDie();}
        }
        );
        removeButton.setBounds(new Rectangle(187, 35, 86, 23));
        removeButton.setFont(new java.awt.Font("Arial", 0, 12));
        removeButton.setRequestFocusEnabled(false);
        removeButton.setText("Remove");
        removeButton.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent e)
            {removeDie();}
        }
        );
        addButton.setBounds(new Rectangle(19, 35, 83, 23));
        addButton.setFont(new java.awt.Font("Arial", 0, 12));
        addButton.setRequestFocusEnabled(false);
        addButton.setText("Add");
        addButton.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent e)
            {addDie();}
        }
        );
        editButton.setBounds(new Rectangle(111, 35, 68, 23));
        editButton.setFont(new java.awt.Font("Arial", 0, 12));
        editButton.setRequestFocusEnabled(false);
        editButton.setText("Edit");
        editButton.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent e)
            {editDie();}
        }
        );

        editDialog.getContentPane().setLayout(null);

        // Centers the dialog on the screen: for example, a 1440x900 screen with the 265x410 dialog
        // gives a location of (587, 245).
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        editDialog.setBounds(0, 0, 265, 410);
        // Because the dialog is modal, the editDialog.show call in editDie waits until the dialog
        // is closed.
        editDialog.setModal(true);
        editDialog.setResizable(false);

        Dimension dlgSize = editDialog.getSize();
        editDialog.setLocation(((d.width-dlgSize.width)/2), ((d.height-dlgSize.height)/2));

        scrollPane.setHorizontalScrollBarPolicy(ScrollPanel.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setFont(new java.awt.Font("American Typewriter", 0, 10));
        scrollPane.setBounds(new Rectangle(15, 47, 234, 300));
        
        okButton.setBounds(new Rectangle(174, 355, 76, 26));
        okButton.setFont(new java.awt.Font("Arial", 0, 12));
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent e)
            {saveDie();}
        }
        );

        cancelButton.setBounds(new Rectangle(86, 355, 85, 26));
        cancelButton.setFont(new java.awt.Font("Arial", 0, 12));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent e)
            {hideEditDialog();}
        }
        );
        
        captionField.setFont(new java.awt.Font("American Typewriter", 0, 11));
        captionField.setHorizontalAlignment(JTextField.CENTER);
        captionField.setBounds(new Rectangle(16, 13, 231, 25));
        // selectAllOnFocus selects the whole caption, so typing replaces it.
        captionField.addFocusListener(new FocusAdapter() {
            public final void focusGained(FocusEvent e) { selectAllOnFocus(e); }
        });

        getContentPane().add(diceComboBox, null);
        getContentPane().add(rollButton, null);
        getContentPane().add(addButton, null);
        getContentPane().add(editButton, null);
        getContentPane().add(removeButton, null);
        editDialog.getContentPane().add(scrollPane, null);
        editDialog.getContentPane().add(okButton, null);
        editDialog.getContentPane().add(cancelButton, null);
        editDialog.getContentPane().add(captionField, null);

        scrollPane.getViewport().add(diceTable, null);

        // Enter rolls the selected die in the main window and saves the edit in the dialog.
        getRootPane().setDefaultButton(rollButton);
        editDialog.getRootPane().setDefaultButton(okButton);
        
        // Filled in feats order, so combo index i matches feats element i.
        for ( int i = 0; i < character.feats.size(); ++i )
        	diceComboBox.addItem( ( ( CustomDie )character.feats.elementAt( i ) ).name );
    }

    private void populateTable(CustomDie die)
    {
        // Set up the editor and width of the Mod column

        TableColumn eColumn = diceTable.getColumnModel().getColumn(1);
        // Editor for the Mod column with 61 items: "0", "+1" to "+50", then " -1" to " -10". The
        // leading space on the negative items is stripped again by saveDie.
        JComboBox attackComboBox = new JComboBox();
        attackComboBox.setFont(new java.awt.Font("American Typewriter", 0, 10));
        DefaultListCellRenderer eDlcr = new DefaultListCellRenderer();
        attackComboBox.setRenderer(eDlcr);
        // Shows at most 21 items at a time in the drop-down list.
        attackComboBox.setMaximumRowCount(21);
        attackComboBox.addItem("0");

        for(int r = 1; r <= 50; r++)
        {
            attackComboBox.addItem("+" + ( new Integer(r).toString() ) );
        }

        for(int r = 1; r < 11; r++)
        {
            attackComboBox.addItem(" -" + ( new Integer(r).toString() ) );
        }

        attackComboBox.setEditable(false);
        // A new editor is installed each time editDie runs, replacing the previous one.
        eColumn.setCellEditor(new DefaultCellEditor(attackComboBox));
        eColumn.setMaxWidth(40);
        
        //************************************************
        // Create a row in the table for every die, labelled
        // with its type and number, and fill in its modifier.
        //************************************************

        // d20

        int dhCount = 0;

        // dhCount is the running row index, so rows are laid out as all values, then faces, sides,
        // groups, colors and labels; saveDie relies on this order.
        for( int i = 0; i < die.values.size(); ++i)
        {
            // An empty row is added first, and its two cells are then filled through the table.
            diceTableModel.addRow(new Vector());
            diceTable.setValueAt("D20 #"+(i+1),dhCount,0);
            diceTable.setValueAt((String)die.values.elementAt(i), dhCount, 1);
            ++dhCount;
        }

        // d12

        for( int i = 0; i < die.faces.size(); ++i)
        {
            diceTableModel.addRow(new Vector());
            diceTable.setValueAt("D12 #"+(i+1),dhCount,0);
            diceTable.setValueAt((String)die.faces.elementAt(i), dhCount, 1);
            ++dhCount;
        }

        // d10

        for( int i = 0; i < die.sides.size(); ++i)
        {
            diceTableModel.addRow(new Vector());
            diceTable.setValueAt("D10 #"+(i+1),dhCount,0);
            diceTable.setValueAt((String)die.sides.elementAt(i), dhCount, 1);
            ++dhCount;
        }

        // d8

        for( int i = 0; i < die.groups.size(); ++i)
        {
            diceTableModel.addRow(new Vector());
            diceTable.setValueAt("D8 #"+(i+1),dhCount,0);
            diceTable.setValueAt((String)die.groups.elementAt(i), dhCount, 1);
            ++dhCount;
        }

        // d6

        for( int i = 0; i < die.colors.size(); ++i)
        {
            diceTableModel.addRow(new Vector());
            diceTable.setValueAt("D6 #"+(i+1),dhCount,0);
            diceTable.setValueAt((String)die.colors.elementAt(i), dhCount, 1);
            ++dhCount;
        }

        // d4

        for( int i = 0; i < die.labels.size(); ++i)
        {
            diceTableModel.addRow(new Vector());
            diceTable.setValueAt("D4 #"+(i+1),dhCount,0);
            diceTable.setValueAt((String)die.labels.elementAt(i),dhCount,1);
            ++dhCount;
        }
    }

    private void refreshDiceList()
    {
        // Refreshes the drop-down list of custom dice so that any recent
        // edits will be reflected.

        diceComboBox.removeAllItems();

        for ( int i = 0; i < character.feats.size(); ++i )
        	diceComboBox.addItem( ( ( CustomDie )character.feats.elementAt( i ) ).name );
    }

    /**
     * i is a position in character.feats; -1 clears the selection.
     */
    public final void selectDie(int i)
    {
        diceComboBox.setSelectedIndex(i);
    }

    final void saveWindowPosition()
    {
        // Stores the window location in the character each time the window moves.
        character.frame2X = getX();
        character.frame2Y = getY();
    }

    final void onWindowClosing()
    {
        character.frame2Visible = false;
    }
}
