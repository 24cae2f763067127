/*
 * Edits the psionic powers of the current character, one class at a time. reloadClasses maps each
 * flagged class slot to its stored power Vector in powerLists and fills the class combo in slot
 * order. rebuildFilteredList copies the chosen class's powers that pass the optional letter and
 * level filters into filteredPowers. refreshList renders them as rows whose indices match that
 * Vector. Selecting a row fills the edit fields, and keyReleased writes each edit to both the
 * filtered entry and the stored power found by unique id. The refreshing and suppressSelection
 * flags mute handlers during rebuilds and redraws.
 */
package zalrodex;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class PsiPowerPanel extends AntialiasedPanel
        implements ListSelectionListener, KeyListener {
    StyledButton addButton;
    StyledComboBox classComboBox;
    HeaderLabel classLabel;
    FormattedTextArea descriptionPane;
    /**
     * Entries for the selected class that pass the filters; row i of powerList shows element i, so
     * every handler maps the list selection straight to an index here. Null at construction and
     * after reloadClasses finds no characters.
     */
    Vector filteredPowers;
    Vector allPowerLists;
    HeaderLabel notesLabel;
    HeaderLabel currentPtsLabel;
    HeaderLabel maxPtsLabel;
    HeaderLabel disciplineLabel;
    HeaderLabel descriptionLabel;
    HeaderLabel levelLabel;
    HeaderLabel nameLabel;
    StyledButton viewLargerButton;
    NumericTextField currentPtsField;
    /**
     * Set while a name or level edit re-sorts and redraws the rows, so setEditingEnabled and
     * showSelectedPower return early instead of clearing and disabling the field being typed in.
     */
    boolean suppressSelection;
    ScrollPanel nameScrollPane = new ScrollPanel();
    MainWindow mainWindow;
    /**
     * Indexed like classComboBox: entry i is the character's own power Vector for the i-th flagged
     * class slot, so adding or removing here changes the character's lists.
     */
    Vector[] powerLists;
    /**
     * Class names parallel to powerLists, filled in the same slot order as the combo.
     */
    String[] classNames;
    ScrollPanel descriptionScroll;
    StyledComboBox disciplineComboBox;
    NumericTextField maxPtsField;
    /**
     * Read-only HTML view that shares descriptionScroll's viewport with the editable
     * descriptionPane; showSelectedPower puts the pane in only for powers whose enabled flag is
     * set.
     */
    JEditorPane descriptionView;
    NumericTextField levelField;
    FocusSelectField nameField;
    StyledList powerList;
    DefaultListModel powerListModel;
    FormattedTextArea notesArea;
    ScrollPanel listScrollPane;
    StyledButton decreasePtsButton;
    StyledButton increasePtsButton;
    StyledButton removeButton = new StyledButton();
    JSeparator separator;
    HeaderLabel filterLabel;
    PlatformCheckBox levelFilterBox;
    StyledComboBox levelComboBox;
    PlatformCheckBox nameFilterBox;
    StyledComboBox letterComboBox;
    /**
     * While true, onClassChanged and the filter handlers return at once, leaving rebuilds to the
     * explicit calls in reloadClasses and addPower.
     */
    boolean refreshing;

    public PsiPowerPanel(MainWindow mainWindow) {
        nameLabel = new HeaderLabel();
        nameField = new FocusSelectField();
        levelFilterBox = new PlatformCheckBox();
        notesLabel = new HeaderLabel();
        letterComboBox = new StyledComboBox();
        descriptionView = new JEditorPane();
        addButton = new StyledButton();
        listScrollPane = new ScrollPanel();
        filterLabel = new HeaderLabel();
        classLabel = new HeaderLabel();
        descriptionLabel = new HeaderLabel();
        nameFilterBox = new PlatformCheckBox();
        levelLabel = new HeaderLabel();
        notesArea = new FormattedTextArea();
        descriptionScroll = new ScrollPanel();
        levelField = new NumericTextField();
        powerList = new StyledList();
        powerListModel = new DefaultListModel();
        classComboBox = new StyledComboBox();
        levelComboBox = new StyledComboBox();
        currentPtsField = new NumericTextField();
        currentPtsLabel = new HeaderLabel();
        maxPtsLabel = new HeaderLabel();
        maxPtsField = new NumericTextField();
        separator = new JSeparator();
        descriptionPane = new FormattedTextArea();
        filteredPowers = null;
        allPowerLists = new Vector();
        refreshing = false;
        suppressSelection = false;
        viewLargerButton = new StyledButton();
        decreasePtsButton = new StyledButton();
        increasePtsButton = new StyledButton();
        disciplineLabel = new HeaderLabel();
        disciplineComboBox = new StyledComboBox();
        
        this.mainWindow = mainWindow;
        
        try
        {
            // A failure here is printed and leaves a partly built panel instead of failing
            // construction.
            buildLayout();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a power through the picker dialog or as a blank entry in the selected class's list.
     * Both branches run only when the dialog's chosen flag is true; otherwise nothing changes.
     */
    private void addPower() {
    	boolean bResponse;
    	Vector powers;
    	Power pwrTemp;
    	
    	// With no psionic class in the combo there is no list to add to, so the user is told where
    	// to define one.
    	if (classComboBox.getSelectedIndex() < 0) {
    		JOptionPane.showMessageDialog(null, "<html>You have no classes which are defined as psionic.<br>Click the Edit button in the Vitals tab to make changes.");
    		return;
    	}
    	
        AddMethodDialog dlgAMD = new AddMethodDialog();
        
        SpellPickerDialog sp;
        
        // Prompt the user with add method choice.
        dlgAMD.setTitle("Add Psi Power");
        dlgAMD.setVisible(true);
        
        bResponse = dlgAMD.chosen;
        
        if (dlgAMD.fromDatabase && bResponse) {
            // Execute the power picker dialog.
        	if (powerLists[classComboBox.getSelectedIndex()] == null) {
        		// A null list for the selected slot ends the add without a message.
        		return;
        	}
        	
            CharacterData cd = mainWindow.getCurrentCharacter();
            
            classComboBox.getSelectedIndex();
            
            // Show the wait cursor while the picker is open.
            mainWindow.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // The picker gets the character and the slot number cd.slotForClass returns for the
            // selected class name.
            sp = new SpellPickerDialog(cd, cd.slotForClass((String) classComboBox.getSelectedItem()), 1);
            sp.setVisible(true);

            // Reset the cursor's wait state and resume normal operations.
            mainWindow.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            
            // Refresh interface.
            refreshing = true;
            // After the picker closes, the filtered copy is rebuilt from the stored list. The
            // refreshing flag keeps the class and filter handlers idle meanwhile.
            rebuildFilteredList();
            refreshList();
            refreshing = false;

            // Select the first power in the list for display.
            if (filteredPowers.size() > 0) { powerList.setSelectedIndex(0); }
        } else if (!dlgAMD.fromDatabase && bResponse) {
            // Add a new blank power
        	
        	if (classComboBox.getSelectedIndex() < 0) {
        		return;
        	}
        	
        	if (powerLists[classComboBox.getSelectedIndex()] == null) {
        		return;
        	}
        	
        	powers = powerLists[classComboBox.getSelectedIndex()];
        	
            // A new Power's id is rerolled with randomizeId until findPowerById finds no stored
            // power with it, so later id lookups in this class's list hit exactly one power.
            pwrTemp = new Power();
            
            while (findPowerById(pwrTemp.getUniqueId(), powers) != null) {
                // Don't allow duplicate IDs.
                pwrTemp.randomizeId();
            }
            
            // The enabled flag makes the name field editable and puts the editable description
            // pane in view once this power is selected.
            pwrTemp.setEnabled(true);
            
            powers.addElement(pwrTemp);
            // The stored list is re-sorted in Power's natural order after the insert.
            Collections.sort(powers);
            
            // Reset filter box checkbox status and menu selections.
            levelFilterBox.setSelected(false);
            // The filters are switched off, and their combos reset to the first items A and 1, so
            // the rebuilt list cannot hide the new entry.
            levelComboBox.setSelectedIndex(0);
            nameFilterBox.setSelected(false);
            letterComboBox.setSelectedIndex(0);
            
            // Refresh the list
            rebuildFilteredList();
            // The new power is then located by id among the rebuilt entries and selected.
            // valueChanged fills the edit fields, and the name field gets focus.
            refreshList();
            
            // Select the new power
            powerList.setSelectedIndex(indexOfPower(pwrTemp));
            
            // Make the name field active
            nameField.requestFocus();
        }
    }
    
    final void onAddPowerClicked() {
        addPower();
    }

    /**
     * Asks first; on yes the chosen class's stored power with the selected entry's id is removed
     * and the list rebuilt, as SpellsPanel removes a spell; the power that moves up is selected.
     */
    final void removePower() {
        int nSelection;
        Vector powers;
        Power pwrTemp;

        // The row is captured before the confirm dialog so a nearby row can be reselected after
        // removal.
        nSelection = powerList.getSelectedIndex();
        if (nSelection < 0) { return; }
        if (classComboBox.getSelectedIndex() < 0) { return; }
        if (powerLists[classComboBox.getSelectedIndex()] == null) { return; }

        powers = powerLists[classComboBox.getSelectedIndex()];
        // The row maps to an entry of filteredPowers, so the stored power is looked up by unique
        // id and that object is removed.
        pwrTemp = (Power) filteredPowers.elementAt(nSelection);
        if (JOptionPane.showConfirmDialog(null, "Remove Psi Power \"" + pwrTemp.getName() + "\"?",
                "Remove Psi Power", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        powers.removeElement(findPowerById(pwrTemp.getUniqueId(), powers));
        rebuildFilteredList();
        refreshList();
        // Keeps the same row or the new last one. Removing row 2 of 3 selects row 1, and removing
        // the only row gives min(0, -1) = -1.
        powerList.setSelectedIndex(Math.min(nSelection, filteredPowers.size() - 1));
    }

    /**
     * Skipped while refreshing, since reloadClasses and addPower redraw the list themselves after
     * changing the combo or data.
     */
    final void onClassChanged() {
        if (refreshing) return;
        rebuildFilteredList();
        refreshList();
    }

    /**
     * Replaces filteredPowers for the selected class. It leaves the old contents in place when
     * there are no lists, no selected class, or a null list for that slot.
     */
    public final void rebuildFilteredList() {
        Vector powerList;
        Power featTemp;
        int cnt;
        int compare;
        boolean nameFilter;
        boolean levelFilter;
        int compareLvl;
        String nameLetter;
        int i;
        
        if (powerLists == null) {
            return;
        }
        
        if (classComboBox.getSelectedIndex() < 0) {
            return;
        }
        
        if (powerLists[classComboBox.getSelectedIndex()] == null) {
            return;
        }

        powerList = powerLists[classComboBox.getSelectedIndex()];
        
        levelFilter = levelFilterBox.isSelected();
        // The level item text, 1 to 9, is parsed for an exact comparison, and the letter item is
        // used as a name prefix.
        compareLvl = NumberParser.parseIntOrZero((String) levelComboBox.getSelectedItem());
        nameFilter = nameFilterBox.isSelected();
        nameLetter = (String) letterComboBox.getSelectedItem();

        cnt = powerList.size();
        
        filteredPowers = new Vector();
        
        if (levelFilter || nameFilter) {
        	for (i = 0; i < cnt; i++) {
        		featTemp = (Power) powerList.elementAt(i);
        	
        		compare = 1;
        		
        		// startsWith is case-sensitive: with letter B, a name starting with B passes and
        		// one starting with b is dropped.
        		if (nameFilter && (!(featTemp.getName().startsWith(nameLetter)))) {
        			compare = 0;
        		}
        		
        		// With level 3 checked, a level 2 power is dropped even when its name passes the
        		// letter filter.
        		if (levelFilter && (featTemp.getLevel() != compareLvl)) {
        			compare = 0;
        		}
        		
        		if (compare == 0) {
        			// Entry excluded by an active filter
        			continue;
        		}
        		
        		// Entries are clone() results, so the handlers look up the stored power by id
        		// rather than reuse these objects.
        		filteredPowers.addElement(featTemp.clone());
        	}
            
            // Only the filtered copy is sorted here; the unfiltered branch keeps the stored
            // Vector's order.
            Collections.sort(filteredPowers);
        } else {
            // No filters applied, clone all
            for (i = 0; i < cnt; i++) {
                featTemp = (Power) powerList.elementAt(i);
                filteredPowers.addElement(featTemp.clone());
            }
        }
    }

    /**
     * Linear search of filteredPowers by unique id, giving the row to select after a rebuild or
     * re-sort, or -1 when the power is not there.
     */
    private int indexOfPower(Power pwrTemp) {
        int i;
        Power pwrTemp2;
        
        for (i = 0; i < filteredPowers.size(); i++) {
            pwrTemp2 = (Power) filteredPowers.elementAt(i);
            if (pwrTemp2.getUniqueId() == pwrTemp.getUniqueId()) {
                return i;
            }
        }
        
        return -1;
    }

    /**
     * Returns the first power in v with the given id, or null. It maps an entry back to its stored
     * original and tests a new id for collisions.
     */
    private static Power findPowerById(int id, Vector v) {
        int i;
        Power power;
        
        for (i = 0; i < v.size(); i++) {
            power = (Power) v.elementAt(i);
            if (power.getUniqueId() == id) { return power; }
        }
        
        return null;
    }

    /**
     * Counts the class flags set on the current character, 0 to 4. reloadClasses sizes its arrays
     * from this when isChanged() is true.
     */
    private int countClasses() {
        int iRet;
        CharacterData cd;
        
        iRet = 0;
        
        cd = mainWindow.getCurrentCharacter();
        
        // These are the same slot flags reloadClasses checks to decide which power lists and class
        // names go into the combo.
        if (cd.spontaneous1) { iRet++; }
        if (cd.spontaneous2) { iRet++; }
        if (cd.spontaneous3) { iRet++; }
        if (cd.spontaneous4) { iRet++; }
        
        return iRet;
    }

    /**
     * With a null layout, each component is placed by the absolute bounds set here inside the 684
     * by 494 panel. Filter, combo and button actions go through small listener objects that call
     * back into this panel.
     */
    private void buildLayout() throws Exception {
        nameScrollPane.setBounds(new Rectangle(328, 325, 346, 164));
        this.setLayout(null);
        this.setSize(new Dimension(684, 494));
        // Keystrokes in the description pane and the name, level, notes and two point fields all
        // reach keyReleased, which branches on the event source.
        descriptionPane.addKeyListener(this);
        separator.setBounds(new Rectangle(5, 40, 672, 5));
        nameField.addKeyListener(this);
        levelField.addKeyListener(this);
        notesArea.addKeyListener(this);
        // Row selection changes reach valueChanged, which records the index and fills the edit
        // fields.
        powerList.addListSelectionListener(this);
        maxPtsField.addKeyListener(this);
        currentPtsField.addKeyListener(this);
        powerList.setModel(powerListModel);
        removeButton.setBounds(new Rectangle(10, 472, 25, 17));
        removeButton.setRequestFocusEnabled(false);
        removeButton.setText("–");
        removeButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                removePower();
            }});
        nameLabel.setBounds(new Rectangle(389, 55, 104, 13));
        nameLabel.setText("Psi Power Name");
        nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
        nameLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        // The edit fields start disabled, and setEditingEnabled turns them on once a row is
        // selected.
        nameField.setEnabled(false);
        nameField.setHorizontalAlignment(SwingConstants.CENTER);
        nameField.setBounds(new Rectangle(249, 68, 385, 21));
        levelFilterBox.setOpaque(false);
        levelFilterBox.setText("Level");
        levelFilterBox.setBounds(new Rectangle(246, 379, 66, 20));
        levelFilterBox.addActionListener(new JActionListener(this));
        notesLabel.setHorizontalAlignment(SwingConstants.CENTER);
        notesLabel.setText("Notes");
        notesLabel.setBounds(new Rectangle(470, 307, 62, 18));
        letterComboBox.setBounds(new Rectangle(258, 353, 60, 22));
        letterComboBox.addActionListener(new RefreshActionListener2(this));
        // The view is read-only and typed as HTML; showSelectedPower wraps a non-enabled power's
        // text in a styled page for it.
        descriptionView.setEditable(false);
        descriptionView.setText("");
        descriptionView.setContentType("text/html");
        addButton.setBounds(new Rectangle(215, 472, 25, 17));
        addButton.setRequestFocusEnabled(false);
        addButton.setText("+");
        addButton.addActionListener(new ProfileSelectListener(this));
        listScrollPane.setBounds(new Rectangle(10, 48, 230, 421));
        filterLabel.setText("Filter by:");
        filterLabel.setBounds(new Rectangle(250, 314, 56, 16));
        classLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        classLabel.setText("Class");
        classLabel.setBounds(new Rectangle(6, 9, 36, 22));
        descriptionLabel.setBounds(new Rectangle(411, 97, 96, 14));
        descriptionLabel.setText("Description");
        descriptionLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        nameFilterBox.setOpaque(false);
        nameFilterBox.setText("Name");
        nameFilterBox.setBounds(new Rectangle(246, 332, 70, 22));
        nameFilterBox.addActionListener(new NameFilterListener(this));
        levelLabel.setHorizontalAlignment(SwingConstants.CENTER);
        levelLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        levelLabel.setText("Level");
        levelLabel.setBounds(new Rectangle(638, 55, 37, 13));
        notesArea.setEnabled(false);
        notesArea.setEditable(true);
        notesArea.setText("");
        notesArea.setLineWrap(true);
        notesArea.setWrapStyleWord(true);
        descriptionScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        descriptionScroll.setBounds(new Rectangle(249, 112, 423, 191));
        levelField.setEnabled(false);
        levelField.setHorizontalAlignment(SwingConstants.CENTER);
        levelField.setBounds(new Rectangle(641, 68, 30, 21));
        classComboBox.setBounds(new Rectangle(46, 9, 192, 22));
        classComboBox.addActionListener(new ClassSelectListener(this));
        levelComboBox.setBounds(new Rectangle(257, 399, 60, 22));
        levelComboBox.addActionListener(new ControllerActionListener(this));
        // Letter items A to Z supply the prefix for the name filter in rebuildFilteredList.
        letterComboBox.addItem("A");
        letterComboBox.addItem("B");
        letterComboBox.addItem("C");
        letterComboBox.addItem("D");
        letterComboBox.addItem("E");
        letterComboBox.addItem("F");
        letterComboBox.addItem("G");
        letterComboBox.addItem("H");
        letterComboBox.addItem("I");
        letterComboBox.addItem("J");
        letterComboBox.addItem("K");
        letterComboBox.addItem("L");
        letterComboBox.addItem("M");
        letterComboBox.addItem("N");
        letterComboBox.addItem("O");
        letterComboBox.addItem("P");
        letterComboBox.addItem("Q");
        letterComboBox.addItem("R");
        letterComboBox.addItem("S");
        letterComboBox.addItem("T");
        letterComboBox.addItem("U");
        letterComboBox.addItem("V");
        letterComboBox.addItem("W");
        letterComboBox.addItem("X");
        letterComboBox.addItem("Y");
        letterComboBox.addItem("Z");
        currentPtsField.setEnabled(false);
        currentPtsField.setText("");
        currentPtsField.setBounds(new Rectangle(404, 16, 30, 18));
        // The point fields also send their keys to the main window's vitals panel, in addition to
        // this panel's keyReleased.
        currentPtsField.addKeyListener(mainWindow.vitPanel);
        currentPtsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        currentPtsLabel.setText("Current Psi Pts");
        currentPtsLabel.setBounds(new Rectangle(273, 3, 97, 14));
        maxPtsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        maxPtsLabel.setText("Max Pts");
        maxPtsLabel.setBounds(new Rectangle(384, 1, 70, 18));
        maxPtsField.setEnabled(false);
        maxPtsField.setText("");
        maxPtsField.setBounds(new Rectangle(306, 17, 30, 18));
        maxPtsField.addKeyListener(mainWindow.vitPanel);
        viewLargerButton.setBounds(new Rectangle(580, 303, 92, 17));
        viewLargerButton.setText("View Larger");
        viewLargerButton.addActionListener(new PowerDescriptionListener(this));
        decreasePtsButton.setBounds(new Rectangle(282, 17, 23, 18));
        decreasePtsButton.setEnabled(false);
        decreasePtsButton.setText("–");
        decreasePtsButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                decreasePsiPts();
            }});
        increasePtsButton.setBounds(new Rectangle(337, 17, 23, 18));
        increasePtsButton.setEnabled(false);
        increasePtsButton.setText("+");
        increasePtsButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                increasePsiPts();
            }});
        disciplineLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        disciplineLabel.setText("Discipline:");
        disciplineLabel.setBounds(new Rectangle(465, 12, 61, 16));
        // applyDiscipline stores the selected text on the character unchanged, NA included.
        disciplineComboBox.addItem("NA");
        disciplineComboBox.addItem("Clairsentience");
        disciplineComboBox.addItem("Metacreativity");
        disciplineComboBox.addItem("Psychokinesis");
        disciplineComboBox.addItem("Psychometabolism");
        disciplineComboBox.addItem("Psychoportation");
        disciplineComboBox.addItem("Telepathy");
        disciplineComboBox.setBounds(new Rectangle(527, 9, 150, 22));
        disciplineComboBox.addActionListener(new DisciplineListener(this));
        this.add(classLabel, null);
        this.add(classComboBox, null);
        this.add(nameScrollPane, null);
        this.add(removeButton, null);
        this.add(levelFilterBox, null);
        this.add(notesLabel, null);
        this.add(letterComboBox, null);
        this.add(addButton, null);
        this.add(listScrollPane, null);
        this.add(filterLabel, null);
        this.add(nameFilterBox, null);
        this.add(descriptionScroll, null);
        this.add(levelComboBox, null);
        this.add(viewLargerButton, null);
        this.add(disciplineComboBox, null);
        this.add(disciplineLabel, null);
        this.add(descriptionLabel, null);
        this.add(nameField, null);
        this.add(nameLabel, null);
        this.add(levelLabel, null);
        this.add(separator, null);
        this.add(levelField, null);
        this.add(currentPtsField, null);
        this.add(currentPtsLabel, null);
        this.add(decreasePtsButton, null);
        this.add(maxPtsField, null);
        this.add(increasePtsButton, null);
        this.add(maxPtsLabel, null);
        // The HTML view starts in the description viewport, and showSelectedPower swaps the
        // editable pane in when needed.
        descriptionScroll.getViewport().add(descriptionView, null);
        listScrollPane.getViewport().add(powerList, null);
        nameScrollPane.getViewport().add(notesArea, null);
        // Level items 1 to 9 supply the number the level filter compares against.
        levelComboBox.addItem("1");
        levelComboBox.addItem("2");
        levelComboBox.addItem("3");
        levelComboBox.addItem("4");
        levelComboBox.addItem("5");
        levelComboBox.addItem("6");
        levelComboBox.addItem("7");
        levelComboBox.addItem("8");
        levelComboBox.addItem("9");
        allPowerLists.addElement(classComboBox);
        allPowerLists.addElement(nameField);
        allPowerLists.addElement(levelField);
        allPowerLists.addElement(notesArea);
    }

    public final void keyPressed(KeyEvent aEvent) {}

    /**
     * Edits to the two point fields go straight to the character and need no selected power. Every
     * other source edits the selected power and writes the same value to the filtered entry and to
     * the stored power found by id.
     */
    public final void keyReleased(KeyEvent aEvent) {
        int nSelection;
        CharacterData cd;
        Vector v;
        Power powerTemp;
        Power powerTemp2;
        
        cd = mainWindow.getCurrentCharacter();
        
        if (aEvent.getSource() == maxPtsField) {
            // The max field is saved through setBonusSpellsAlt and the current field below through
            // setBonusSpells; the plus and minus buttons change the same max value.
            cd.setBonusSpellsAlt(NumberParser.parseIntOrZero(maxPtsField.getText()));
            return;
        }
        
        if (aEvent.getSource() == currentPtsField) {
            cd.setBonusSpells(NumberParser.parseIntOrZero(currentPtsField.getText()));
            return;
        }

        nSelection = powerList.getSelectedIndex();
        // The remaining edits need a selected row and a stored list for the selected class.
        if (nSelection < 0) { return; }
        if (classComboBox.getSelectedIndex() < 0) { return; }
        if (powerLists[classComboBox.getSelectedIndex()] == null) { return; }
        
        v = powerLists[classComboBox.getSelectedIndex()];

        powerTemp = (Power) filteredPowers.elementAt(nSelection);
        powerTemp2 = findPowerById(powerTemp.getUniqueId(), v);

        if (aEvent.getSource() == nameField) {
            powerTemp.setName(nameField.getText());
            powerTemp2.setName(nameField.getText());
            
            // A rename can move the power in the sorted rows, so they are redrawn and the
            // selection follows the power by id. suppressSelection keeps the redraw from clearing
            // or disabling the name field mid-typing.
            suppressSelection = true;
            
            Collections.sort(filteredPowers);
            refreshList();
            
            nSelection = indexOfPower(powerTemp);
            
            powerList.setSelectedIndex(nSelection);
            
            suppressSelection = false;
            return;
        }

        if (aEvent.getSource() == descriptionPane) {
            // The description text is kept in the power's duration field, which showSelectedPower
            // and showDescription read back.
            powerTemp.setDuration(descriptionPane.getText());
            powerTemp2.setDuration(descriptionPane.getText());
            return;
        }

        if (aEvent.getSource() == levelField) {
            powerTemp.setLevel(NumberParser.parseIntOrZero(levelField.getText()));
            powerTemp2.setLevel(NumberParser.parseIntOrZero(levelField.getText()));
            
            // A level change reorders the rows like a rename and is handled the same way.
            suppressSelection = true;
            
            Collections.sort(filteredPowers);
            refreshList();
            
            nSelection = indexOfPower(powerTemp);
            
            powerList.setSelectedIndex(nSelection);
            
            suppressSelection = false;
            return;
        }

        if (aEvent.getSource() == notesArea) {
            // Notes are saved as the power's prerequisite text, the same field showSelectedPower
            // loads into notesArea.
            powerTemp.setPrerequisite(notesArea.getText());
            powerTemp2.setPrerequisite(notesArea.getText());
        }
    }

    public final void keyTyped(KeyEvent aEvent) {}

    /**
     * Opens a HelpDialog with the selected power's description text, and does nothing when no row
     * is selected.
     */
    final void showDescription() {
        int nSelection;
        Power pwr;
        
        nSelection = powerList.getSelectedIndex();
        if (nSelection < 0) { return; }
        
        pwr = (Power) filteredPowers.elementAt(nSelection);
        
        new HelpDialog(pwr.getDuration());
    }

    /**
     * Rebuilds the rows from filteredPowers, each as (level) name; a level 3 power named Bolt
     * shows as (3) Bolt. Editing is disabled and the model emptied first, even when filteredPowers
     * is null.
     */
    final void refreshList() {
        int i;
        int count;
        int spellLevel;
        Power pwrTemp;
        String name;
        
    	powerList.setSelectedIndex(-1);
        setEditingEnabled(false);
        
        powerListModel.removeAllElements();

        if (filteredPowers == null) { return; }
        
        count = filteredPowers.size();
        
        for (i = 0; i < count; i++) {
            pwrTemp = (Power) filteredPowers.elementAt(i);
            
            spellLevel = pwrTemp.getLevel();
            name = pwrTemp.getName();
            
            powerListModel.addElement("(" + spellLevel + ") " + name);
        }
    }

    final void applyDiscipline() {
        CharacterData cd;
        
        // Skipped while the main window is updating its controls, so loading the combo from stored
        // data does not write it back.
        if (mainWindow.updatingUi) { return; }
        
        cd = mainWindow.getCurrentCharacter();
        
        cd.setPsionicDiscipline((String) disciplineComboBox.getSelectedItem());
    }

    final void decreasePsiPts() {
        CharacterData cd;
        
        cd = mainWindow.getCurrentCharacter();
        // The field is rewritten from the stored value after the change, so a max of 5 shows and
        // stores 4.
        cd.setBonusSpellsAlt(cd.getBonusSpellsAltValue() - 1);
        maxPtsField.setText(cd.getBonusSpellsAltValue() + "");
    }

    final void increasePsiPts() {
        CharacterData cd;
        
        cd = mainWindow.getCurrentCharacter();
        // A max of 5 becomes 6, both stored and shown.
        cd.setBonusSpellsAlt(cd.getBonusSpellsAltValue() + 1);
        maxPtsField.setText(cd.getBonusSpellsAltValue() + "");
    }

    public final void reloadClasses() {
        int theSlot;
        int count;
        int x;
        CharacterData cd;
        
        // With no characters, every list, name and row is dropped and the discipline combo goes
        // back to its first item, NA.
        if (!this.mainWindow.hasCharacters()) {
            classComboBox.removeAllItems();
            powerLists = null;
            classNames = null;
            filteredPowers = null;
            powerList.setSelectedIndex(-1);
            disciplineComboBox.setSelectedIndex(0);
            powerListModel.removeAllElements();
            return;
        }

        cd = this.mainWindow.getCurrentCharacter();
        
		// Both branches map the flagged slots 1 to 4, in order, into consecutive entries. With
		// only slots 2 and 4 flagged, entry 0 holds powers2 and class2, and entry 1 holds powers4
		// and class4.
		if (cd.isChanged()) {
		    count = countClasses();
	    	powerLists = new Vector[count];
		    classNames = new String[count];
		    filteredPowers = new Vector();
		    // Empties the rows and disables editing before the lists are rebuilt.
		    refreshList();

		    // Compose data structures.
	        refreshing = true;
		    
		    // refreshing stays set while the combo is refilled, so onClassChanged does nothing
		    // until the explicit rebuild below.
		    classComboBox.removeAllItems();
		    
		    x = 0;
		    
		    if (cd.spontaneous1) {
		        powerLists[x] = cd.powers1;
		        classComboBox.addItem(cd.class1);
		        classNames[x] = cd.class1;
		        x++;
		    }
		    
		    if (cd.spontaneous2) {
		        powerLists[x] = cd.powers2;
		        classComboBox.addItem(cd.class2);
		        classNames[x] = cd.class2;
		        x++;
		    }
		    
		    if (cd.spontaneous3) {
		        powerLists[x] = cd.powers3;
		        classComboBox.addItem(cd.class3);
		        classNames[x] = cd.class3;
		        x++;
		    }
		    
		    if (cd.spontaneous4) {
		        powerLists[x] = cd.powers4;
		        classComboBox.addItem(cd.class4);
		        classNames[x] = cd.class4;
		    }
		    
		    // Material is available, render it.
		    if (classComboBox.getItemCount() > 0) {
		        // The first class is selected and its list drawn by direct calls, because the
		        // combo handler is muted while refreshing.
		        classComboBox.setSelectedIndex(0);
		        rebuildFilteredList();
		        refreshList();
		    }
		} else {
	        // On this path the arrays are sized from cd.countClasses instead of the flag count.
	        theSlot = cd.countClasses();

	        // With no class slots, the previous lists and combo are cleared before returning.
	        if (theSlot == 0) {
	            // The no-slot path sets and clears refreshing itself because it returns before the
	            // shared reset below.
	            refreshing = true;
	            classComboBox.removeAllItems();
	            powerLists = null;
	            classNames = null;
	            filteredPowers = new Vector();
	            refreshList();
	            refreshing = false;
	            return;
	        }

	        powerLists = new Vector[theSlot];
	        classNames = new String[theSlot];

	        // Compose data structures.
	        refreshing = true;
	        classComboBox.removeAllItems();
	        
	        x = 0;
	        
	        if (cd.spontaneous1) {
	            powerLists[x] = cd.powers1;
	            classComboBox.addItem(cd.class1);
	            classNames[x] = cd.class1;
	            x++;
	        }
	        
	        if (cd.spontaneous2) {
	            powerLists[x] = cd.powers2;
	            classComboBox.addItem(cd.class2);
	            classNames[x] = cd.class2;
	            x++;
	        }
	        
	        if (cd.spontaneous3) {
	            powerLists[x] = cd.powers3;
	            classComboBox.addItem(cd.class3);
	            classNames[x] = cd.class3;
	            x++;
	        }
	        
	        if (cd.spontaneous4) {
	            powerLists[x] = cd.powers4;
	            classComboBox.addItem(cd.class4);
	            classNames[x] = cd.class4;
	        }
		    
		    // Material is available, render it.
		    if (classComboBox.getItemCount() > 0) {
		        // The first class is selected and its list drawn by direct calls, as in the other
		        // branch.
		        classComboBox.setSelectedIndex(0);
		        rebuildFilteredList();
		        refreshList();
		    }
		}
		
		// Reached by both filled paths, so the handlers respond again once the combo and lists are
		// consistent.
		refreshing = false;
    }

    /**
     * Each filter handler does the same rebuild and redraw and is skipped while refreshing.
     */
    final void onLevelFilterChanged() {
        if (refreshing) return;
        rebuildFilteredList();
        refreshList();
    }

    final void onDisciplineFilterChanged() {
        if (refreshing) return;
        rebuildFilteredList();
        refreshList();
    }

    final void onNameFilterChanged() {
        if (refreshing) return;
        rebuildFilteredList();
        refreshList();
    }

    final void onLetterFilterChanged() {
        if (refreshing) return;
        rebuildFilteredList();
        refreshList();
    }

    private void setEditingEnabled(boolean enabled) {
    	int nSelection;
    	Power pwrTemp;

    	// Returns at once during a suppressed redraw, so the field being typed in stays enabled.
    	if (suppressSelection) return;
    	
		nSelection = powerList.getSelectedIndex();
		
		// Only powers marked as enabled allow their name to be edited.
    	if (nSelection > -1) {
    	    if (enabled) {
    	        // The bound check keeps a selection index past the end of filteredPowers from
    	        // being read.
    	        if (nSelection < filteredPowers.size()) {
		    		pwrTemp = (Power) filteredPowers.elementAt(nSelection);
                    nameField.setEditable(pwrTemp.isEnabled());
                    // A non-enabled power shows a grey, read-only name, while its level and notes
                    // fields are still enabled below.
                    nameField.setBackground(pwrTemp.isEnabled() ? Color.white : new Color(220, 220, 220));
		    	}
    	    }
    	}
        
        nameField.setEnabled(enabled);
        
        levelField.setEnabled(enabled);
        
        notesArea.setEnabled(enabled);
        
    	// Show the read-only description view when editing is disabled.
    	if (!enabled) {
            // Disabling always restores the read-only view, so no editable pane stays visible
            // without a selected power.
            descriptionScroll.getViewport().remove(descriptionPane);
            descriptionScroll.getViewport().add(descriptionView, null);
        }
    }

    private void showSelectedPower() {
    	int nSelection;
    	Power pwrTemp;
    	
    	if (filteredPowers == null) { return; }
    	
    	if (suppressSelection) return;

        // Activate editing fields and display the selected power.
		nSelection = powerList.getSelectedIndex();
		// With no selection, every field is cleared and the HTML view is put back.
		if (nSelection < 0) {
		    nameField.setText("");
		    
		    levelField.setText("");
		    
		    notesArea.setText("");
		    
		    descriptionView.setText("");
            descriptionScroll.getViewport().remove(descriptionPane);
            descriptionScroll.getViewport().add(descriptionView, null);
		    
		    return;
		}
		
		// Editing is enabled first, which sets the name field's editability from the power's
		// enabled flag.
		setEditingEnabled(true);
		
	    pwrTemp = (Power) filteredPowers.elementAt(nSelection);
	    
	    nameField.setText(pwrTemp.getName());
	    
	    levelField.setText(pwrTemp.getLevel() + "");
	    
	    notesArea.setText(pwrTemp.getPrerequisite());
	    // The caret returns to the start so long notes show from the top.
	    notesArea.setCaretPosition(0);
	    
	    // Enabled powers get the editable description pane, others the HTML view.
	    if (pwrTemp.isEnabled()) {
		    try {
		    	descriptionScroll.getViewport().remove(descriptionView);
		    }
		    catch (Exception ex) {}
	        
        	// The editable pane shows the raw stored text, which keyReleased saves back on each
        	// keystroke.
        	descriptionScroll.getViewport().add(descriptionPane, null);
	        
	        descriptionPane.setText(pwrTemp.getDuration());
	        descriptionPane.setCaretPosition(0);
	    } else {
	    	try {
		    	descriptionScroll.getViewport().remove(descriptionPane);
		    }
		    catch (Exception ex) {}

	    	descriptionScroll.getViewport().add(descriptionView, null);
	    	
        	// The stored text becomes the body of an HTML page that styles DIV and TABLE in Arial.
        	descriptionView.setText("<html><head><style type=\"text/css\">\n" +
        			"DIV {FONT-SIZE: 12pt; FONT-STYLE: normal; FONT-FAMILY: Arial;}\n" +
        			"TABLE {FONT-SIZE: 11pt; FONT-STYLE: normal; FONT-FAMILY: Arial;}\n" +
        			"</style></head><body>" + pwrTemp.getDuration() + "</body></html>");
        	
        	descriptionView.setCaretPosition(0);
	    }
    }
    
    /**
     * Stores the filtered-list index, or -1, in cd.selectedPower on every selection change,
     * including changes made while suppressSelection is set.
     */
    public final void valueChanged(ListSelectionEvent aEvent) {
        CharacterData cd;
        int nSelection;
        
        nSelection = powerList.getSelectedIndex();
            
        cd = mainWindow.getCurrentCharacter();
        cd.selectedPower = nSelection;
        
        // showSelectedPower then fills the fields, unless a redraw is being suppressed.
        showSelectedPower();
    }
}
