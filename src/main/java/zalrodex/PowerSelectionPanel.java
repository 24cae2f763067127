/*
 * Lets the user pick powers for a character from a pool, moving each one from an available list to
 * a chosen list while the per-level slot counts in slotsRemaining go down, and back up when a pick
 * is undone. visiblePowers and chosen are kept row for row with availableModel and chosenModel, so
 * a list's selected index indexes the matching Vector directly. The level and discipline filters
 * rebuild visiblePowers from allPowers through applyFilters, and refreshAvailableList then redraws
 * it. commitChoices appends the picks to the character and hands control to the creation wizard
 * (stage 0) or the level-up dialog (stage 1); advance steps the other way through the same owner.
 */
package zalrodex;

import java.awt.Rectangle;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class PowerSelectionPanel extends AntialiasedPanel implements ListSelectionListener {
	
	
	StyledList 			availableList = new StyledList();
	FocuslessSerifLabel 			availableLabel = new FocuslessSerifLabel();
	/**
	 * Filled by refreshAvailableList with one "[level] name" row per visiblePowers entry, in the
	 * same order.
	 */
	DefaultListModel 		availableModel = new DefaultListModel();
	JScrollPane			availableScroll = new JScrollPane();
	/**
	 * The caller's own Vector, held by reference, so picking a power removes it from the caller's
	 * Vector and removing a pick adds it back there.
	 */
	Vector 				allPowers;
	StyledButton 			backButton = new StyledButton();
	StyledButton 			chooseButton = new StyledButton();
	FocuslessSerifLabel 			chosenLabel = new FocuslessSerifLabel();
	StyledList		 		chosenList = new StyledList();
	DefaultListModel 		chosenModel = new DefaultListModel();
	
	/**
	 * Picks so far, in the same order as the rows of chosenModel; each power's sortOrder holds the
	 * slot level that assignSlot charged for it.
	 */
	Vector 				chosen = new Vector();
	JScrollPane		chosenScroll = new JScrollPane();
	/**
	 * 1 to 4 select class1..class4 for the label, the spell bonus row and powers1..powers4 for
	 * commitChoices; the level-up constructor always uses 1.
	 */
	int							type;
	StyledButton 			continueButton = new StyledButton();
	CharacterData 	character;
	FocuslessSerifLabel 			descriptionLabel = new FocuslessSerifLabel();
	JEditorPane descriptionPane = new JEditorPane();
	JScrollPane 		descriptionScroll = new JScrollPane();
	HeaderLabel 		filterLabel = new HeaderLabel();
	/**
	 * Starts as the very same Vector as allPowers; after the first applyFilters it is a new Vector
	 * of clones, so removing from it no longer changes allPowers.
	 */
	Vector 				visiblePowers;
	PlatformLabel 		noteLabel = new PlatformLabel();
	FocuslessSerifLabel 			levelLabel1 = new FocuslessSerifLabel(),
				levelLabel2 = new FocuslessSerifLabel(),
				levelLabel3 = new FocuslessSerifLabel(),
				levelLabel4 = new FocuslessSerifLabel(),
				levelLabel5 = new FocuslessSerifLabel(),
				levelLabel6 = new FocuslessSerifLabel(),
				levelLabel7 = new FocuslessSerifLabel(),
				levelLabel8 = new FocuslessSerifLabel(),
				levelLabel9 = new FocuslessSerifLabel();
	HeaderLabel 	slotsLabel1 = new HeaderLabel(),
							slotsLabel2 = new HeaderLabel(),
							slotsLabel3 = new HeaderLabel(),
							slotsLabel4 = new HeaderLabel(),
							slotsLabel5 = new HeaderLabel(),
							slotsLabel6 = new HeaderLabel(),
							slotsLabel7 = new HeaderLabel(),
							slotsLabel8 = new HeaderLabel(),
							slotsLabel9 = new HeaderLabel();
	PlatformCheckBox 	levelCheck = new PlatformCheckBox();
	StyledComboBox 		levelCombo = new StyledComboBox();
	LevelUpDialog2 		parent;
	CharacterCreationDialog wizard;
	/**
	 * Indexed by power level; initDisplay fills only 1 to 9 and only those are shown, so index 0
	 * stays 0.
	 */
	int[] 					slotsRemaining = new int[10];
	HeaderLabel 	powersLeftLabel = new HeaderLabel();
	StyledButton 			removeButton = new StyledButton();
	PlatformCheckBox 	disciplineCheck = new PlatformCheckBox();
	StyledComboBox 		disciplineCombo = new StyledComboBox();
	int 								stage = 0; //0 = wizard, 1 = levelup
	StyledButton viewLargerButton = new StyledButton();

	
	/**
	 * Creation-wizard form: the character comes from the wizard and stage 0 routes advance and
	 * commitChoices back to it. buildComponents must run before initDisplay, which fills the
	 * models and labels it sets up; an exception while building is printed and construction goes
	 * on.
	 */
	public PowerSelectionPanel(CharacterCreationDialog wizard, int powerType, Vector powers) {
		this.allPowers = powers;
		type = powerType;
		this.wizard = wizard;
		this.character = wizard.characterData;
		
		visiblePowers = allPowers;
		stage = 0;
		
		try { buildComponents(); } catch (Exception error) {error.printStackTrace();}
		
		initDisplay();

	}
	
	/**
	 * Goes to the owner's neighbouring step: the wizard's previous page in stage 0, otherwise a
	 * panel of the level-up dialog chosen from its current state.
	 */
	final void advance()
	{
		if (stage == 0) {
			wizard.goBack();
			return;
		}
		
		// Without a primary choice, or outside the dialog's stage 2, the spell panel is shown when
		// it exists and the hit point panel otherwise.
		if (parent.primaryChoice == null || parent.stage != 2) {
			if (parent.spellPanel != null)
				parent.showPanel(parent.spellPanel);
			else
				parent.showPanel(parent.hitPointPanel);

			return;
		}
		
		// In stage 2 the feat panel comes first, then the skill choice; when both are null nothing
		// is shown.
		if (parent.featPanel != null)
			parent.showPanel(parent.featPanel);
		else if (parent.skillChoice != null)
			parent.showPanel(parent.skillChoice);
	}

	
	/**
	 * Level-up form: type is fixed at 1, parent receives the navigation calls and stage 1 turns
	 * the Continue button into Finish in initDisplay.
	 */
	public PowerSelectionPanel(CharacterData character, LevelUpDialog2 dialog, Vector powers) {
		this.allPowers = powers;
		type = 1;
		parent = dialog;
		this.character = character;
		
		visiblePowers = allPowers;
		stage = 1;
		
		try { buildComponents(); } catch (Exception error) {error.printStackTrace();}
		
		initDisplay();

	}
	
	/**
	 * Charges one slot for the power and returns true, or returns false and charges nothing. If
	 * the power's own level is used up, a higher level with a slot left may be spent instead,
	 * after the user agrees.
	 */
	private boolean assignSlot(Power power)
	{
		if (slotsRemaining[power.getLevel()] <= 0) {
			int correctedLevel;
			// nextLevelWithSlots returns -1 when no higher level has a slot, so the offer is made
			// only when one exists; otherwise the user is told no slots remain.
			if ((correctedLevel = nextLevelWithSlots(power.getLevel())) > 0) {
				int response = JOptionPane.showConfirmDialog(null, 
				"<html>You have no powers left for this level.  Would you like to give up one" +
				"<br>of your higher level power selections for this spell?",
				"Confirm", JOptionPane.YES_NO_OPTION);
				
				if (response == JOptionPane.NO_OPTION)
					return(false);
				
				if (response == JOptionPane.YES_OPTION) {
					// sortOrder records the level actually charged, so moveToAvailable can refund
					// that exact slot. Example: level 2 has 0 left and level 4 is the first higher
					// level with any, so a level 2 power gets sortOrder 4 and slotsRemaining[4]
					// drops by one.
					power.sortOrder = correctedLevel;
					slotsRemaining[correctedLevel]--;
					refreshSlotLabels();
					return(true);
				}
				
				// Any answer other than yes or no, such as closing the dialog, also refuses the
				// pick.
				return (false);
			}
							
			JOptionPane.showMessageDialog(null, "You don't have any spells left to choose for that level.");
			return(false);
		} 
					
		// Normal case: the power uses a slot of its own level.
		power.sortOrder = power.getLevel();
		slotsRemaining[power.getLevel()]--;
		refreshSlotLabels();
		
		return(true);
	}
	
	/**
	 * Moves the selected available power to the chosen list. The slot is charged before anything
	 * moves, so a refused assignSlot leaves both lists as they were.
	 */
	final void moveToChosen() 
	{
		int index;
		
		if ((index = availableList.getSelectedIndex()) < 0) return;
		
		Power power = (Power) visiblePowers.elementAt(index);
		if (!assignSlot(power)) return;
					
		chosen.addElement(power);	
		
		// The power leaves visiblePowers and, by name, allPowers too, so a later applyFilters will
		// not bring it back while it is chosen.
		visiblePowers.removeElementAt(index);
		removeFromAll(power);
		
		availableList.setSelectedIndex(-1);

		// chosen is sorted by Power's natural order before chosenModel is rebuilt from it, keeping
		// row and Vector indexes aligned.
		Collections.sort(chosen);
		refreshAvailableList();
		refreshChosenList();
	}
	
	/**
	 * Appends every chosen power to the character's power Vector for this type, then moves on: the
	 * wizard's next page in stage 0, otherwise the level-up dialog's next choice or its finish.
	 */
	final void commitChoices()
	{
		Vector profTypeVector;
		
		// Only types 1 to 4 have a target Vector; any other type shows a message and returns
		// before adding anything or moving on.
		if (type == 1)
			profTypeVector = character.powers1;
		else if (type == 2)
			profTypeVector = character.powers2;
		else if (type == 3)
			profTypeVector = character.powers3;
		else if (type == 4)
			profTypeVector = character.powers4;
		else {
			JOptionPane.showMessageDialog(null, "Error: 4784");
			return;
		}

		// Each id is re-randomized until it clashes with no existing power of this type.
		for (int i = 0; i < chosen.size(); i++) {
			Power power = (Power) chosen.elementAt(i);
			while (character.hasPower(type, power.getUniqueId())) power.randomizeId();
		
			// The power object itself is appended, so the character and chosen share it.
			profTypeVector.addElement(power);
		}
	
		
		// levelStep is raised before goForward so the wizard sees the updated step when it moves.
		if (stage == 0) {
			wizard.levelStep++;
			wizard.goForward();
			return;
		}

		// A second round runs only while the dialog is in its stage 1 and has a secondary choice;
		// in every other case the level-up is finished.
		if (parent.secondaryChoice != null && parent.stage == 1) {
			parent.beginChoice(2);
		} else
			parent.finishLevelUp();
	}
	
	/**
	 * Rebuilds visiblePowers from allPowers, keeping only powers that pass each checked filter; an
	 * unchecked filter lets every power through.
	 */
	private void applyFilters()
	{
		visiblePowers = new Vector();

		boolean checkLevel = levelCheck.isSelected();
		// The combo holds the strings "1" to "9", read back as the level to match.
		int level = NumberParser.parseIntOrZero((String) levelCombo.getSelectedItem());
		
		boolean checkDiscipline = disciplineCheck.isSelected();
		String discipline = (String) disciplineCombo.getSelectedItem();
	
		for (int i = 0; i < allPowers.size(); i++) {
			Power power = (Power) allPowers.elementAt(i);
			
			boolean addIt = true; //Assume that it should be added until disproven by the tests.
			
			//PowerLevel Test
			if (checkLevel) {
				// With the level box checked only an exact match passes; with "3" selected a level
				// 2 power is dropped.
				if (power.getLevel() != level) addIt = false;
			} 
			
			//Discipline test
			if (checkDiscipline)
				if (!power.getRange().equalsIgnoreCase(discipline))
					addIt = false;
			
			// The result of power.clone() is kept rather than the pool's own object, which is why
			// removeFromAll must match by name.
			if (addIt) visiblePowers.addElement(power.clone());
		}
		
		Collections.sort(visiblePowers);
	}
	
	/**
	 * Returns the first level above currentLevel that still has a slot, or -1. Example: slots {..,
	 * 2:0, 3:0, 4:1} and currentLevel 2 give 4; currentLevel 9 skips the loop and gives -1.
	 */
	private int nextLevelWithSlots(int currentLevel)
	{
		for (int i = currentLevel + 1; i < 10; i++) {
			if (slotsRemaining[i] > 0) return(i);
		}
		
		return(-1);
	}

	/**
	 * Finds a power's row in visiblePowers by name, ignoring case; a null name or no match gives
	 * -1.
	 */
	private int indexOfPower(String name)
	{
		if (name==null) return(-1);
		
		for (int i = 0; i < visiblePowers.size(); i++) {
			Power power = (Power) visiblePowers.elementAt(i);
			if (power.getName().equalsIgnoreCase(name)) return(i);
		}
		
		return(-1);
	}



	/**
	 * Picks the character's class name for this type; any other type leaves the new empty String.
	 */
	private String getTypeName()
	{
		String className = new String();
		
		if (type == 1) className = character.class1;
		if (type == 2) className = character.class2;
		if (type == 3) className = character.class3;
		if (type == 4) className = character.class4;
		
		return(className);
	}

	/**
	 * Lays everything out by hand: a null layout with fixed 780 by 570 size and absolute bounds
	 * for every component, so moving one needs its Rectangle changed.
	 */
	private void buildComponents() throws Exception
	{
		this.setLayout(null);
		this.setSize(780,570);
		this.setPreferredSize(getSize());
		availableList.setModel(availableModel);
		// Each selection change in the available list reaches valueChanged, which redraws the
		// description.
		availableList.addListSelectionListener(this);
		chosenList.setModel(chosenModel);
		
		
		descriptionPane.setContentType("text/html");
		descriptionPane.setEditable(false);
	
		// Three columns: available powers on the left, filters and description in the middle,
		// chosen powers on the right.
		availableScroll.setBounds(new Rectangle(8, 29, 162, 513));
		descriptionScroll.setBounds(new Rectangle(177, 182, 425, 360));
		chosenScroll.setBounds(new Rectangle(609, 52, 162, 490));
		
		filterLabel.setText("Filter by:");
		filterLabel.setBounds(new Rectangle(188, 42, 57, 21));
		
		continueButton.setBounds(new Rectangle(703, 546, 68, 18));
		continueButton.setText("Continue");
		continueButton.addActionListener(new OwnerActionListener13(this));
		
		levelLabel3.setBounds(new Rectangle(474, 8, 17, 16));
		levelLabel3.setText("3");
		levelLabel3.setToolTipText("");
		levelLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		
		levelLabel6.setBounds(new Rectangle(595, 8, 17, 16));
		levelLabel6.setText("6");
		levelLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
		
		slotsLabel5.setBorder(BorderFactory.createEtchedBorder());
		slotsLabel5.setHorizontalAlignment(SwingConstants.CENTER);
		slotsLabel5.setText("");
		slotsLabel5.setBounds(new Rectangle(574, 8, 23, 16));
		
		chooseButton.setBounds(new Rectangle(93, 546, 77, 18));
		chooseButton.setText("Choose\u2192");
		chooseButton.addActionListener(new ChooseButtonListener(this));
		
		levelLabel4.setBounds(new Rectangle(514, 8, 17, 16));
		levelLabel4.setText("4");
		levelLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
		
		removeButton.setBounds(new Rectangle(609, 546, 74, 18));
		removeButton.setText("\u2190 Remove");
		removeButton.addActionListener(new PowerMoveToAvailableListener(this));
		
		chosenLabel.setHorizontalAlignment(SwingConstants.CENTER);
		chosenLabel.setText("Chosen so far:");
		chosenLabel.setBounds(new Rectangle(626, 34, 129, 17));
		
		levelCombo.setBounds(new Rectangle(196, 81, 57, 26));
		levelCombo.addActionListener(new EActionListener22(this));
		
		descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
		descriptionLabel.setText("Description");
		descriptionLabel.setBounds(new Rectangle(340, 162, 99, 18));
		
		levelLabel5.setBounds(new Rectangle(555, 8, 17, 16));
		levelLabel5.setText("5");
		levelLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
		
		viewLargerButton.setBounds(new Rectangle(339, 546, 101, 18));
		viewLargerButton.setText("View Larger");
		
		disciplineCheck.setEnabled(true);
		disciplineCheck.setText("Discipline");
		disciplineCheck.setBounds(new Rectangle(188, 112, 108, 20));
		disciplineCheck.addActionListener(new DisciplineActionListener(this));
		
		backButton.setBounds(new Rectangle(9, 546, 72, 18));
		backButton.setText("Back");
		backButton.addActionListener(new TargetCloseListener(this));
		
		levelCheck.setText("Power Level");
		levelCheck.setBounds(new Rectangle(188, 61, 167, 23));
		levelCheck.addActionListener(new LevelFilterListener(this));
		
		slotsLabel9.setBorder(BorderFactory.createEtchedBorder());
		slotsLabel9.setHorizontalAlignment(SwingConstants.CENTER);
		slotsLabel9.setText("");
		slotsLabel9.setBounds(new Rectangle(734, 8, 23, 16));
		slotsLabel2.setBorder(BorderFactory.createEtchedBorder());
		slotsLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		slotsLabel2.setText("");
		slotsLabel2.setBounds(new Rectangle(453, 8, 23, 16));
		slotsLabel7.setBorder(BorderFactory.createEtchedBorder());
		slotsLabel7.setHorizontalAlignment(SwingConstants.CENTER);
		slotsLabel7.setText("");
		slotsLabel7.setBounds(new Rectangle(654, 8, 23, 16));
		
		levelLabel2.setBounds(new Rectangle(434, 8, 17, 16));
		levelLabel2.setText("2");
		levelLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		
		disciplineCombo.setBounds(new Rectangle(194, 133, 163, 22));
		disciplineCombo.addActionListener(new DisciplineComboListener(this));
		
		levelLabel7.setBounds(new Rectangle(635, 8, 17, 16));
		levelLabel7.setText("7");
		levelLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
		
		slotsLabel4.setBorder(BorderFactory.createEtchedBorder());
		slotsLabel4.setToolTipText("");
		slotsLabel4.setHorizontalAlignment(SwingConstants.CENTER);
		slotsLabel4.setText("");
		slotsLabel4.setBounds(new Rectangle(533, 8, 23, 16));
		
		slotsLabel6.setBorder(BorderFactory.createEtchedBorder());
		slotsLabel6.setHorizontalAlignment(SwingConstants.CENTER);
		slotsLabel6.setText("");
		slotsLabel6.setBounds(new Rectangle(614, 8, 23, 16));
		
		slotsLabel1.setBorder(BorderFactory.createEtchedBorder());
		slotsLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		slotsLabel1.setText("");
		slotsLabel1.setBounds(new Rectangle(413, 8, 23, 16));
		
		availableLabel.setRequestFocusEnabled(false);
		availableLabel.setHorizontalAlignment(SwingConstants.CENTER);
		availableLabel.setText("Powers Available (cost)");
		availableLabel.setBounds(new Rectangle(8, 8, 162, 20));
		
		slotsLabel3.setBorder(BorderFactory.createEtchedBorder());
		slotsLabel3.setHorizontalAlignment(SwingConstants.CENTER);
		slotsLabel3.setText("");
		slotsLabel3.setBounds(new Rectangle(493, 8, 23, 16));
		
		levelLabel8.setBounds(new Rectangle(675, 8, 17, 16));
		levelLabel8.setText("8");
		levelLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
		
		slotsLabel8.setBorder(BorderFactory.createEtchedBorder());
		slotsLabel8.setHorizontalAlignment(SwingConstants.CENTER);
		slotsLabel8.setText("");
		slotsLabel8.setBounds(new Rectangle(694, 8, 23, 16));
		
		powersLeftLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		powersLeftLabel.setText("Powers left*:");
		powersLeftLabel.setBounds(new Rectangle(217, 8, 180, 16));
		
		levelLabel1.setBounds(new Rectangle(394, 8, 17, 16));
		levelLabel1.setText("1");
		levelLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		
		levelLabel9.setBounds(new Rectangle(715, 8, 17, 16));
		levelLabel9.setText("9");
		levelLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
		
		noteLabel.setVerticalAlignment(SwingConstants.TOP);
		noteLabel.setBounds(new Rectangle(326, 26, 258, 34));
		// The slot counters in the top row sit 40 pixels apart from level 1 at x 413 to level 9 at
		// x 734, each with its level number label just to its left.
		noteLabel.setText("<html>*You can spend these on any power of power<br> &nbsp; &nbsp; level equal to or less than the value of the slot");
	
		
		this.add(availableScroll, null);
		availableScroll.getViewport().add(availableList, null);
		this.add(descriptionScroll, null);
		descriptionScroll.getViewport().add(descriptionPane, null);
		this.add(availableLabel, null);
		this.add(filterLabel, null);
		this.add(levelCheck, null);
		this.add(levelCombo, null);
		this.add(disciplineCheck, null);
		this.add(disciplineCombo, null);
		this.add(descriptionLabel, null);
		this.add(levelLabel1, null);
		this.add(slotsLabel1, null);
		this.add(levelLabel2, null);
		this.add(slotsLabel2, null);
		this.add(levelLabel3, null);
		this.add(slotsLabel3, null);
		this.add(levelLabel4, null);
		this.add(slotsLabel4, null);
		this.add(levelLabel5, null);
		this.add(slotsLabel5, null);
		this.add(levelLabel6, null);
		this.add(levelLabel7, null);
		this.add(slotsLabel6, null);
		this.add(slotsLabel7, null);
		this.add(levelLabel8, null);
		this.add(slotsLabel8, null);
		this.add(levelLabel9, null);
		this.add(slotsLabel9, null);
		this.add(powersLeftLabel, null);
		this.add(noteLabel, null);
		
		this.add(chosenScroll, null);
		this.add(chosenLabel, null);
		this.add(continueButton, null);
		this.add(chooseButton, null);
		this.add(viewLargerButton, null);
		this.add(backButton, null);
		this.add(removeButton, null);
		
		chosenScroll.getViewport().add(chosenList, null);
		
		// Stored as strings and parsed back with NumberParser.parseIntOrZero in applyFilters.
		levelCombo.addItem("1");
		levelCombo.addItem("2");
		levelCombo.addItem("3");
		levelCombo.addItem("4");
		levelCombo.addItem("5");
		levelCombo.addItem("6");
		levelCombo.addItem("7");
		levelCombo.addItem("8");
		levelCombo.addItem("9");
	
		disciplineCombo.addItem("Clairsentience");
		disciplineCombo.addItem("Metacreativity");
		disciplineCombo.addItem("Psychokinesis");
		disciplineCombo.addItem("Psychometabolism");
		disciplineCombo.addItem("Psychoportation");
		disciplineCombo.addItem("Telepathy");
	}
	
	/**
	 * Enables the level combo only while its box is checked, then rebuilds and redraws the
	 * available list.
	 */
	final void onLevelFilterChanged()
	{
		levelCombo.setEnabled(levelCheck.isSelected());
		
		// Reapplies every checked filter, so unchecking this one keeps the others.
		applyFilters();
		
		refreshAvailableList();
	}
	
	
	/**
	 * Rebuilds visiblePowers from allPowers under the current checkbox states and redraws the
	 * list.
	 */
	final void resetFilters()
	{
		applyFilters();
		refreshAvailableList();
	}
	
	
	/**
	 * Clears the selection before rebuilding, so no stale index points past the new rows.
	 */
	private void refreshChosenList()
	{
		chosenList.setSelectedIndex(-1);
		chosenModel.removeAllElements();
		for (int i = 0; i < chosen.size(); i++) {
			Power power = (Power) chosen.elementAt(i);
			// The row shows the power's own level, not the slot it used: a level 2 power charged
			// to slot 4 still reads "[2] ...".
			chosenModel.addElement("[" + power.getLevel() + "] " + power.getName());
		}
	}

	
	/**
	 * Shows the selected power's getDuration() text as the HTML body of the description pane;
	 * nothing happens with no selection.
	 */
	private void showDescription() 
	{
		int index;
		
		if ((index = availableList.getSelectedIndex()) < 0) return;
		availableList.ensureIndexIsVisible(index);
		
		Power power = (Power) visiblePowers.elementAt(index);
		
		descriptionPane.setText(
		"<html><head><style type=\"text/css\">\n" +
		"DIV {FONT-SIZE: 12pt; FONT-STYLE: normal; FONT-FAMILY: Arial;}\n" +
		"TABLE {FONT-SIZE: 11pt; FONT-STYLE: normal; FONT-FAMILY: Arial;}\n" +
		"</style></head><body>" + 
		power.getDuration() + "</body></html>");
		// Puts the caret at the start so a long description opens scrolled to the top.
		descriptionPane.setCaretPosition(0);
	}

	
	/**
	 * Rebuilds availableModel from visiblePowers and keeps the same power selected by name if it
	 * is still there.
	 */
	private void refreshAvailableList()
	{
		descriptionPane.setText("");

		int selectedIndex = availableList.getSelectedIndex();
		String selectedName = null;

		// The selected index belongs to the old rows, so the name is read from the old model.
		if (selectedIndex >= 0 && selectedIndex < availableModel.size()) {
			String row = (String) availableModel.elementAt(selectedIndex);
			// Strips the "[level] " prefix: "[3] Mind Thrust" gives "Mind Thrust".
			selectedName = row.substring(row.indexOf("] ") + 2);
		}
		
		availableModel.removeAllElements();
		for (int i = 0; i < visiblePowers.size(); i++) {
			Power power = (Power) visiblePowers.elementAt(i);
			availableModel.addElement("[" + power.getLevel() + "] " + power.getName());
		}
		
		// A power filtered out or moved away gives index -1 here.
		availableList.setSelectedIndex(indexOfPower(selectedName));
		
		// With nothing selected showDescription returns early, leaving the pane blank from the
		// start of this method.
		showDescription();
	}

	/**
	 * Copies slotsRemaining[1..9] into the nine counters; must follow every change to the counts.
	 */
	private void refreshSlotLabels()
	{
		slotsLabel1.setText(slotsRemaining[1] + "");
		slotsLabel2.setText(slotsRemaining[2] + "");
		slotsLabel3.setText(slotsRemaining[3] + "");
		slotsLabel4.setText(slotsRemaining[4] + "");
		slotsLabel5.setText(slotsRemaining[5] + "");
		slotsLabel6.setText(slotsRemaining[6] + "");
		slotsLabel7.setText(slotsRemaining[7] + "");
		slotsLabel8.setText(slotsRemaining[8] + "");
		slotsLabel9.setText(slotsRemaining[9] + "");
	}
	
	/**
	 * Matches by name, ignoring case, rather than by object, because visiblePowers entries are
	 * clones of the allPowers ones.
	 */
	private void removeFromAll(Power power)
	{
		for (int i = 0; i < allPowers.size(); i++) {
			Power availPower = (Power) allPowers.elementAt(i);
			if (availPower.getName().equalsIgnoreCase(power.getName()))
				allPowers.removeElementAt(i);
		}
	}

	/**
	 * Undoes a pick: refunds its slot, drops it from the chosen list and returns it to the pool.
	 */
	final void moveToAvailable()
	{
		int index;

		if ((index = chosenList.getSelectedIndex()) < 0) return;

		Power power = (Power) chosen.elementAt(index);
		// Every chosen power got sortOrder from assignSlot, so this refunds exactly the slot
		// charged; -1 then marks it as holding none.
		slotsRemaining[power.sortOrder]++;
		power.sortOrder = -1;
		refreshSlotLabels();
		chosenList.setSelectedIndex(-1);
		// chosenModel and chosen are removed at the same index to keep them aligned.
		chosenModel.removeElementAt(index);
		chosen.removeElementAt(index);
		// The power goes back into allPowers, which is sorted and refiltered, so it shows again
		// only if it passes the current filters.
		allPowers.addElement(power);

		Collections.sort(allPowers);
		applyFilters();
		
		refreshAvailableList();
		refreshChosenList();
	}	
	
	/**
	 * Enables the discipline combo only while its box is checked, then rebuilds and redraws the
	 * available list.
	 */
	final void onDisciplineFilterChanged()
	{
		disciplineCombo.setEnabled(disciplineCheck.isSelected());
		
		applyFilters();
		
		refreshAvailableList();
	}

	/**
	 * Same rebuild as resetFilters, callable from outside the panel.
	 */
	final void refreshLists()
	{
		applyFilters();
		refreshAvailableList();
	}

	
	/**
	 * Fills the label, button text, slot counts and available list once the components exist.
	 */
	private void initDisplay()
	{
		String className = getTypeName();
		availableLabel.setText(className + " Powers");
		
		if (stage == 1) {
			continueButton.setText("Finish");
		}

		// Each level's slot count comes from the character's spell bonus for this type and level.
		for (int i = 1; i < 10; i++) 
			slotsRemaining[i] = character.getSpellBonus(type, i);

		refreshSlotLabels();
		
		// applyFilters has not run yet, so this first list shows allPowers unfiltered, in the
		// caller's order.
		refreshAvailableList();
	}
	

	/**
	 * Fired on every selection change of the available list, as registered in buildComponents.
	 */
	public final void valueChanged(ListSelectionEvent e) 
	{
		showDescription();
	}

}
