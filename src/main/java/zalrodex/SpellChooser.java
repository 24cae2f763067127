/*
 * A Swing panel in which the user moves spells from an available list into a chosen list, limited
 * by a per-level count of free picks held in slotsLeft. Each constructor calls initComponents and
 * then setupForClass, which fills slotsLeft from sheet.getPsiCost and, for a Wizard, sets up the
 * specialty and exclusion boxes and moves every level 0 spell into chosenSpells. The level, school
 * and exclusion filters rebuild `filtered` from `spells` in refilterSpells, and
 * refreshAvailableList then redraws the list, so a row index in availableList is an index into
 * filtered. chooseSpell and unchooseSpell move spells between the pool and chosenSpells while
 * charging and refunding slots. saveChoices writes chosenSpells into the sheet vector picked by
 * mode and hands control back to the creation or level-up dialog; the `updating` flag stops
 * combo-box events from re-entering while the exclusion boxes are rebuilt.
 */
package zalrodex;

import java.awt.Rectangle;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Registered as the selection listener of availableList only, so valueChanged shows the
 * description of the highlighted available spell.
 */
public final class SpellChooser extends AntialiasedPanel implements ListSelectionListener
{
	/**
	 * Set by the level-up constructor when parent.mode is 1; setupForClass then treats the panel
	 * like character creation, pre-choosing level 0 spells and adding the Intelligence modifier to
	 * level 1 slots.
	 */
	boolean editingLevel;
	StyledList availableList = new StyledList();
	HeaderLabel availableLabel = new HeaderLabel();
	DefaultListModel availableModel = new DefaultListModel();
	ScrollPanel availableScroll = new ScrollPanel();
	/**
	 * Pool of spells not yet chosen; chosen spells are removed from it by title and unchosen ones
	 * are appended back and re-sorted.
	 */
	Vector spells;
	StyledButton backButton = new StyledButton();
	/**
	 * True while code is rebuilding or reselecting the exclusion boxes; the exclusion handlers
	 * return at once while it is set, because changing a combo box's items or selection can fire
	 * its action listeners.
	 */
	boolean updating;
	StyledButton chooseButton = new StyledButton();
	FocuslessSerifLabel chosenLabel = new FocuslessSerifLabel();
	StyledList chosenList = new StyledList();
	DefaultListModel chosenModel = new DefaultListModel();
	ScrollPanel chosenScroll = new ScrollPanel();
	/**
	 * Chosen spells in sorted order; refreshChosenList draws one row per element in the same
	 * order, so a chosenList index is a chosenSpells index.
	 */
	Vector chosenSpells = new Vector();
	/**
	 * Which class slot of the sheet is in use, 1 to 4; it picks sheet.spells1..4 and class1..4 and
	 * is passed to getPsiCost and hasSpell. The level-up constructor always sets 1.
	 */
	int mode;
	StyledButton continueButton = new StyledButton();
	CharacterData sheet;
	FocuslessSerifLabel descriptionLabel = new FocuslessSerifLabel();
	JEditorPane descriptionPane = new JEditorPane();
	ScrollPanel descriptionScroll = new ScrollPanel();
	StyledComboBox excludeFirst = new StyledComboBox();
	HeaderLabel excludeLabel = new HeaderLabel();
	StyledComboBox excludeSecond = new StyledComboBox();
	HeaderLabel andLabel = new HeaderLabel();
	HeaderLabel filterLabel = new HeaderLabel();
	/**
	 * Clones of the pool spells that pass every filter, sorted. Both constructors first set it to
	 * the very same vector as spells, so until refilterSpells runs the available list shows the
	 * whole pool.
	 */
	Vector filtered;
	PlatformLabel noteLabel = new PlatformLabel();
	FocuslessSerifLabel slotCountLabel0 = new FocuslessSerifLabel();
	FocuslessSerifLabel slotCountLabel1 = new FocuslessSerifLabel();
	FocuslessSerifLabel slotCountLabel2 = new FocuslessSerifLabel();
	FocuslessSerifLabel slotCountLabel3 = new FocuslessSerifLabel();
	FocuslessSerifLabel slotCountLabel4 = new FocuslessSerifLabel();
	FocuslessSerifLabel slotCountLabel5 = new FocuslessSerifLabel();
	FocuslessSerifLabel slotCountLabel6 = new FocuslessSerifLabel();
	FocuslessSerifLabel slotCountLabel7 = new FocuslessSerifLabel();
	FocuslessSerifLabel slotCountLabel8 = new FocuslessSerifLabel();
	FocuslessSerifLabel slotCountLabel9 = new FocuslessSerifLabel();
	HeaderLabel slotsLeftLabel0 = new HeaderLabel();
	HeaderLabel slotsLeftLabel1 = new HeaderLabel();
	HeaderLabel slotsLeftLabel2 = new HeaderLabel();
	HeaderLabel slotsLeftLabel3 = new HeaderLabel();
	HeaderLabel slotsLeftLabel4 = new HeaderLabel();
	HeaderLabel slotsLeftLabel5 = new HeaderLabel();
	HeaderLabel slotsLeftLabel6 = new HeaderLabel();
	HeaderLabel slotsLeftLabel7 = new HeaderLabel();
	HeaderLabel slotsLeftLabel8 = new HeaderLabel();
	HeaderLabel slotsLeftLabel9 = new HeaderLabel();
	PlatformCheckBox levelCheck = new PlatformCheckBox();
	StyledComboBox levelCombo = new StyledComboBox();
	/**
	 * Set only by the level-up constructor and builder only by the creation constructor; goBack
	 * and saveChoices use phase to decide which one to call.
	 */
	LevelUpDialog2 parent;
	CharacterCreationDialog builder;
	HeaderLabel spellsLeftLabel = new HeaderLabel();
	StyledButton removeButton = new StyledButton();
	PlatformCheckBox schoolCheck = new PlatformCheckBox();
	StyledComboBox schoolCombo = new StyledComboBox();
	/**
	 * School names dropped by refilterSpells; an empty string turns that exclusion off.
	 */
	String excludeName1 = new String();
	String excludeName2 = new String();
	PlatformCheckBox specializeCheck = new PlatformCheckBox();
	StyledComboBox specialtyCombo = new StyledComboBox();
	String specialty = new String();

	/**
	 * Free picks left per spell level 0 to 9. assignSpell subtracts from the level it charges and
	 * records that level in the spell's sortIndex, which unchooseSpell uses to refund the same
	 * entry.
	 */
	int [] slotsLeft = new int[10];

	// phase 0 means we're choosing spells during character creation.
	// Phase 1 means we're choosing spells as we advance in level.
	int phase;

	StyledButton viewLargerButton = new StyledButton();

	/**
	 * Rebuilds the second exclusion box from the seven schools other than Divination, leaving out
	 * the specialty and the first exclusion. Example: specialty Evocation and first exclusion
	 * Illusion leave Abjuration, Conjuration, Enchantment, Necromancy and Transmutation.
	 */
	private void refreshSecondExclude()
	{
		// Skipped while another rebuild is running, so the events fired by removeAllItems and
		// addItem below do not trigger a second rebuild.
		if (updating)
			return;
		updating = true;
		// All three selections are read before the box is cleared, since clearing it loses the old
		// second pick.
		String oldSpecialize = (String)specialtyCombo.getSelectedItem();
		String oldFirst = (String)excludeFirst.getSelectedItem();
		String oldSecond = (String)excludeSecond.getSelectedItem();
		excludeSecond.removeAllItems();
		if (!oldSpecialize.equalsIgnoreCase("Abjuration")
			&& !oldFirst.equalsIgnoreCase("Abjuration"))
			excludeSecond.addItem("Abjuration");
		if (!oldSpecialize.equalsIgnoreCase("Conjuration")
			&& !oldFirst.equalsIgnoreCase("Conjuration"))
			excludeSecond.addItem("Conjuration");
		if (!oldSpecialize.equalsIgnoreCase("Enchantment")
			&& !oldFirst.equalsIgnoreCase("Enchantment"))
			excludeSecond.addItem("Enchantment");
		if (!oldSpecialize.equalsIgnoreCase("Evocation")
			&& !oldFirst.equalsIgnoreCase("Evocation"))
			excludeSecond.addItem("Evocation");
		if (!oldSpecialize.equalsIgnoreCase("Illusion")
			&& !oldFirst.equalsIgnoreCase("Illusion"))
			excludeSecond.addItem("Illusion");
		if (!oldSpecialize.equalsIgnoreCase("Necromancy")
			&& !oldFirst.equalsIgnoreCase("Necromancy"))
			excludeSecond.addItem("Necromancy");
		if (!oldSpecialize.equalsIgnoreCase("Transmutation")
			&& !oldFirst.equalsIgnoreCase("Transmutation"))
			excludeSecond.addItem("Transmutation");

		// If the old second pick now equals the first pick or the specialty it is no longer
		// offered, so the first remaining school is selected instead.
		if (oldSecond.equalsIgnoreCase(oldFirst)
			|| oldSecond.equalsIgnoreCase(oldSpecialize))
			excludeSecond.setSelectedIndex(0);
		else
			excludeSecond.setSelectedItem(oldSecond);
		updating = false;
	}

	/**
	 * Mirror of refreshSecondExclude: rebuilds the first box without the specialty and the current
	 * second pick, keeping the old first pick when it is still offered.
	 */
	private void refreshFirstExclude()
	{
		if (updating)
			return;

		updating = true;
		String oldSpecialize = (String)specialtyCombo.getSelectedItem();
		String oldFirst = (String)excludeFirst.getSelectedItem();
		String oldSecond = (String)excludeSecond.getSelectedItem();
		excludeFirst.removeAllItems();
		if (!oldSpecialize.equalsIgnoreCase("Abjuration")
			&& !oldSecond.equalsIgnoreCase("Abjuration"))
			excludeFirst.addItem("Abjuration");
		if (!oldSpecialize.equalsIgnoreCase("Conjuration")
			&& !oldSecond.equalsIgnoreCase("Conjuration"))
			excludeFirst.addItem("Conjuration");
		if (!oldSpecialize.equalsIgnoreCase("Enchantment")
			&& !oldSecond.equalsIgnoreCase("Enchantment"))
			excludeFirst.addItem("Enchantment");
		if (!oldSpecialize.equalsIgnoreCase("Evocation")
			&& !oldSecond.equalsIgnoreCase("Evocation"))
			excludeFirst.addItem("Evocation");
		if (!oldSpecialize.equalsIgnoreCase("Illusion")
			&& !oldSecond.equalsIgnoreCase("Illusion"))
			excludeFirst.addItem("Illusion");
		if (!oldSpecialize.equalsIgnoreCase("Necromancy")
			&& !oldSecond.equalsIgnoreCase("Necromancy"))
			excludeFirst.addItem("Necromancy");
		if (!oldSpecialize.equalsIgnoreCase("Transmutation")
			&& !oldSecond.equalsIgnoreCase("Transmutation"))
			excludeFirst.addItem("Transmutation");

		if (oldFirst.equalsIgnoreCase(oldSecond)
			|| oldFirst.equalsIgnoreCase(oldSpecialize))
			excludeFirst.setSelectedIndex(0);
		else
			excludeFirst.setSelectedItem(oldFirst);
		updating = false;
	}

	/**
	 * Refills both exclusion boxes from scratch for the current specialty. Example: specialty
	 * Abjuration gives the first box Conjuration selected and the second box starting at
	 * Enchantment, also selected.
	 */
	private void resetExcludeBoxes()
	{
		updating = true;

		String specialtyName = (String) specialtyCombo.getSelectedItem();
		excludeFirst.removeAllItems();
		excludeSecond.removeAllItems();

		if (!specialtyName.equalsIgnoreCase("Abjuration"))
			excludeFirst.addItem("Abjuration");
		if (!specialtyName.equalsIgnoreCase("Conjuration"))
			excludeFirst.addItem("Conjuration");
		if (!specialtyName.equalsIgnoreCase("Enchantment"))
			excludeFirst.addItem("Enchantment");
		if (!specialtyName.equalsIgnoreCase("Evocation"))
			excludeFirst.addItem("Evocation");
		if (!specialtyName.equalsIgnoreCase("Illusion"))
			excludeFirst.addItem("Illusion");
		if (!specialtyName.equalsIgnoreCase("Necromancy"))
			excludeFirst.addItem("Necromancy");
		if (!specialtyName.equalsIgnoreCase("Transmutation"))
			excludeFirst.addItem("Transmutation");
		// The first box must have a selection before the second box is built, because the second
		// list omits whatever the first box holds.
		excludeFirst.setSelectedIndex(0);

		String firstPick = (String) excludeFirst.getSelectedItem();
		if (!specialtyName.equalsIgnoreCase("Abjuration") && !firstPick.equalsIgnoreCase(
			"Abjuration"))
			excludeSecond.addItem("Abjuration");
		if (!specialtyName.equalsIgnoreCase("Conjuration") && !firstPick.equalsIgnoreCase(
			"Conjuration"))
			excludeSecond.addItem("Conjuration");
		if (!specialtyName.equalsIgnoreCase("Enchantment") && !firstPick.equalsIgnoreCase(
			"Enchantment"))
			excludeSecond.addItem("Enchantment");
		if (!specialtyName.equalsIgnoreCase("Evocation") && !firstPick.equalsIgnoreCase(
			"Evocation"))
			excludeSecond.addItem("Evocation");
		if (!specialtyName.equalsIgnoreCase("Illusion") && !firstPick.equalsIgnoreCase(
			"Illusion"))
			excludeSecond.addItem("Illusion");
		if (!specialtyName.equalsIgnoreCase("Necromancy") && !firstPick.equalsIgnoreCase(
			"Necromancy"))
			excludeSecond.addItem("Necromancy");
		if (!specialtyName.equalsIgnoreCase("Transmutation") && !firstPick.equalsIgnoreCase(
			"Transmutation"))
			excludeSecond.addItem("Transmutation");
		excludeSecond.setSelectedIndex(0);
		// Cleared before refreshFirstExclude because that method returns immediately while
		// updating is true; the call then drops the new second pick from the first box while
		// keeping the first pick.
		updating = false;
		refreshFirstExclude();
		// The filter names are read back only after both boxes settle, so refilterSpells sees the
		// picks actually shown.
		excludeName1 = (String) excludeFirst.getSelectedItem();
		excludeName2 = (String) excludeSecond.getSelectedItem();
	}



	final void goBack()
	{
		// During character creation the creation dialog decides the previous page.
		if (phase == 0)
		{
			builder.goBack();
			return;
		}
		// During level-up the previous page depends on the parent's primaryChoice and stage,
		// falling back to the spell panel when one exists and to the hit point panel otherwise.
		if (parent.primaryChoice != null
			&& parent.stage == 2)
			parent.showPanel(parent.skillChoice);
		else
		{
			if (parent.spellPanel != null)
				parent.showPanel(parent.spellPanel);
			else
				parent.showPanel(parent.hitPointPanel);
		}
	}

	// see if there's room for this spell or remove a higher level spell to make room for a higher
	// level spell
	// returns true if we were able to assign a slot.
	private boolean assignSpell(Spell newSpell)
	{
		// No free pick at the spell's own level. A Wizard may instead spend a pick from the lowest
		// higher level that has one. Example: a level 1 spell with slotsLeft[1] = 0, slotsLeft[2]
		// = 0 and slotsLeft[3] = 2 asks to use level 3; Yes leaves slotsLeft[3] = 1 and sortIndex
		// = 3.
		if (slotsLeft[newSpell.getLevel()] <= 0)
		{
			int highFreeIndex = -1;
			// findHigherSlotLevel searches from level + 1 upward, so any level it finds is at
			// least 1 and only its -1 result fails this test.
			if ((highFreeIndex = findHigherSlotLevel(newSpell.getLevel())) > 0
			&& getClassName().equalsIgnoreCase("Wizard"))
			{
				int n = JOptionPane.showConfirmDialog(null,
				"<html>You have no spells left for this level.  Would you like to give up one" +
				"<br>of your higher level spell selections for this spell?", "Confirm",
				JOptionPane.YES_NO_OPTION);
				if (n == JOptionPane.NO_OPTION)
					return false;
				if (n == JOptionPane.YES_OPTION)
				{
					newSpell.sortIndex = highFreeIndex;
					slotsLeft[highFreeIndex] -= 1;
					updateSlotLabels();
					return true;
				}
				// Reached when the dialog is closed without Yes or No; nothing is charged.
				return false;
			}
			// Non-wizards, and wizards with no free higher slot, get only a message and no pick.
			JOptionPane.showMessageDialog(null, "You don't have any spells left to choose for that level.");
			return false;

		}
		else
		{
			// The normal case charges the spell's own level and records it for the later refund.
			newSpell.sortIndex = newSpell.getLevel();
			slotsLeft[newSpell.getLevel()] -= 1;
			updateSlotLabels();
			return true;
		}
	}


	final void chooseSpell()
	{
		// The selected row indexes filtered directly, because refreshAvailableList builds one row
		// per filtered element in order.
		int selected = availableList.getSelectedIndex();
		if (selected < 0)
			return;

		Spell choice = (Spell) filtered.elementAt(selected);
		if (assignSpell(choice))
		{
			chosenSpells.addElement(choice);
			// The filtered element is a clone made by refilterSpells, so the pool entry is found
			// and removed by title rather than by reference.
			filtered.removeElementAt(selected);
			removeSpellByName(choice);
			availableList.setSelectedIndex(-1);
			// Chosen spells are re-sorted before the chosen list is redrawn, keeping chosenList
			// rows in step with chosenSpells.
			Collections.sort(chosenSpells);
			// filtered is not rebuilt here; the chosen spell was already removed from it, so
			// redrawing is enough.
			refreshAvailableList();
			refreshChosenList();
		}
	}

	final void saveChoices()
	{
		Vector testing;
		// Picks the sheet's spell vector for this class slot; a mode outside 1 to 4 shows an error
		// and returns before anything on the sheet changes.
		if (mode == 1)
			testing = sheet.spells1;
		else if (mode == 2)
			testing = sheet.spells2;
		else if (mode == 3)
			testing = sheet.spells3;
		else if (mode == 4)
			testing = sheet.spells4;
		else
		{
			JOptionPane.showMessageDialog(null, "Error: 4783");
			return;
		}

		// The target vector is emptied and refilled, so the saved list always equals the chosen
		// list exactly.
		testing.removeAllElements();
		for (int n = 0; n < chosenSpells.size(); ++n)
		{
			Spell scan = (Spell) chosenSpells.elementAt(n);
			// The spell's random key is regenerated for as long as the sheet reports it through
			// hasSpell for this mode.
			while (sheet.hasSpell(mode, scan.getRandomKey()))
				scan.regenerateRandomKey();
			testing.addElement(scan);
		}

		// Only character creation stores the specialty choices: the first exclusion through
		// setDeityText and the second through setHomelandText, with the second left empty for a
		// Divination specialty. Without Specialize all three texts are cleared.
		if (phase == 0)
		{
			if (specializeCheck.isSelected())
			{
				sheet.setDeityText((String) excludeFirst.getSelectedItem());
				if (sheet.getTalentNote().equalsIgnoreCase("Divination"))
					sheet.setHomelandText("");
				else
					sheet.setHomelandText((String) excludeSecond.getSelectedItem());
			}
			else
			{
				sheet.setTalentNote("");
				sheet.setDeityText("");
				sheet.setHomelandText("");
			}
			// The creation dialog's skillLevelStep is advanced before goForward moves to the next
			// page.
			builder.skillLevelStep += 1;
			builder.goForward();
		}
		else
		{
			// During level-up a secondary class with the parent at stage 1 gets its own choice
			// step; otherwise the level-up finishes.
			if (parent.secondaryChoice != null
				&& parent.stage == 1)
			{
				parent.beginChoice(2);
			}
			else
				parent.finishLevelUp();

		}
	}


	/**
	 * Handles a new first exclusion: the second box is rebuilt so it cannot offer the same school,
	 * the name is stored, and the available list is refiltered and redrawn.
	 */
	final void onFirstExcludeChanged()
	{
		if (updating)
			return;
		// refreshSecondExclude sets updating, so the second box's own events during the rebuild
		// are ignored.
		refreshSecondExclude();
		excludeName1 = (String) excludeFirst.getSelectedItem();
		refilterSpells();
		refreshAvailableList();
	}


	/**
	 * Same as onFirstExcludeChanged with the roles of the two boxes swapped.
	 */
	final void onSecondExcludeChanged()
	{
		if (updating)
			return;
		refreshFirstExclude();
		excludeName2 = (String) excludeSecond.getSelectedItem();
		refilterSpells();
		refreshAvailableList();
	}

	// all original spells run through one or more filters, and
	// when they pass all filters, they're stored into filtered.
	private void refilterSpells()
	{
		// A fresh vector is built each time, so any index taken from the old available list is
		// stale until refreshAvailableList runs.
		filtered = new Vector();

		boolean filterLevel = levelCheck.isSelected();
		// levelCombo holds the strings "0" to "9", so the parsed value is the chosen spell level.
		int selectedLevel = NumberParser.parseIntOrZero((String)levelCombo.getSelectedItem());

		boolean filterSchool = schoolCheck.isSelected();
		String selectedSchool = (String) schoolCombo.getSelectedItem();

		for (int n = 0; n < spells.size(); ++n)
		{
			Spell scanSpell = (Spell) spells.elementAt(n);
			boolean keep = true;

			// check level
			if (filterLevel && scanSpell.getLevel() != selectedLevel)
				keep = false;

			// check school
			if (filterSchool && !scanSpell.shortName.equalsIgnoreCase(selectedSchool))
				keep = false;

			// check the exclusion filters
			if (excludeName1.length() > 0)
				if (scanSpell.shortName.equalsIgnoreCase(excludeName1))
					keep = false;
			if (excludeName2.length() > 0)
				if (scanSpell.shortName.equalsIgnoreCase(excludeName2))
					keep = false;

			if (keep)
				filtered.addElement(scanSpell.clone());
		}
		Collections.sort(filtered);
	}

	// find the first higher level that still has a free slot
	private int findHigherSlotLevel(int maxLvl)
	{
		// Returns the lowest level above maxLvl with a free pick, or -1. Example: maxLvl 9 never
		// enters the loop and returns -1.
		int highFreeIndex = -1;
		for (int n = maxLvl + 1; n < 10; ++n)
		{
			if (slotsLeft[n] > 0)
			{
				highFreeIndex = n;
				break;
			}
		}
		return highFreeIndex;
	}

	private String getClassName()
	{
		// Starts empty so that a mode outside 1 to 4 returns an empty name, which never matches
		// "Wizard".
		String className = new String();

		if (mode == 1)
			className = sheet.class1;
		if (mode == 2)
			className = sheet.class2;
		if (mode == 3)
			className = sheet.class3;
		if (mode == 4)
			className = sheet.class4;

		return className;
	}

	private void updateSpecialization()
	{
		// Every specialty control follows the Specialize check; the "and" label and second box are
		// also turned off for Divination, which excludes only one school.
		specialtyCombo.setEnabled(specializeCheck.isSelected());
		excludeLabel.setEnabled(specializeCheck.isSelected());
		excludeFirst.setEnabled(specializeCheck.isSelected());
		andLabel.setEnabled(specializeCheck.isSelected() &&
			!((String)specialtyCombo.getSelectedItem()).equalsIgnoreCase("Divination"));
		excludeSecond.setEnabled(specializeCheck.isSelected() &&
			!((String)specialtyCombo.getSelectedItem()).equalsIgnoreCase("Divination"));


		if (!specializeCheck.isSelected())
		{
			excludeName1 = "";
			excludeName2 = "";
			specialty = "";

			// The boxes are emptied under the updating guard so their change events do not run the
			// exclusion handlers against empty boxes.
			updating = true;
			excludeFirst.removeAllItems();
			excludeSecond.removeAllItems();
			updating = false;

			refilterSpells();
			refreshAvailableList();

			// Clearing the talent note removes the specialty from the sheet as soon as Specialize
			// is unticked.
			sheet.setTalentNote("");
		}
		else
		{
			// The specialty must be captured first: resetExcludeBoxes builds the boxes around it
			// and the talent note below is set from it.
			captureSpecialty();
			resetExcludeBoxes();
			// For Divination the second box stays filled, but its name is cleared so only the
			// first exclusion filters spells.
			if (((String)specialtyCombo.getSelectedItem()).equalsIgnoreCase("Divination"))
				excludeName2 = "";

			refilterSpells();
			refreshAvailableList();
			sheet.setTalentNote(specialty);
		}
	}

    private void initComponents() throws Exception
    {
        // Absolute layout: every component is placed by the setBounds calls below on a 780 by 570
        // panel.
        setLayout(null);
        setSize(780, 570);
        setPreferredSize(getSize());
        availableList.setModel(availableModel);
        // This panel's valueChanged shows the description of the newly selected available spell.
        availableList.addListSelectionListener(this);
        chosenList.setModel(chosenModel);

	availableScroll.setBounds(new Rectangle(8, 29, 162, 514));
        filterLabel.setText("Filter by:");
        filterLabel.setBounds(new Rectangle(188, 42, (int)(1.5*38), 21));
        descriptionScroll.setBounds(new Rectangle(177, 182, (int)(1.5*284), 361));
        // HTML content type lets showSpellDescription wrap the spell notes in an HTML page with a
        // style block.
        descriptionPane.setContentType("text/html");
        chosenScroll.setBounds(new Rectangle(610, 52, 162, 491));
        levelCombo.setBounds(new Rectangle(196, 81, 57, 26));
	levelCombo.addActionListener(new UpdateActionListener(this));
        // Items are the text "0" to "9"; refilterSpells parses the selected text back into a
        // level.
        levelCombo.addItem("0");
        levelCombo.addItem("1");
        levelCombo.addItem("2");
        levelCombo.addItem("3");
        levelCombo.addItem("4");
        levelCombo.addItem("5");
        levelCombo.addItem("6");
        levelCombo.addItem("7");
        levelCombo.addItem("8");
        levelCombo.addItem("9");

        // The school filter lists all eight schools, while the exclusion boxes never offer
        // Divination.
        schoolCombo.addItem("Abjuration");
        schoolCombo.addItem("Conjuration");
        schoolCombo.addItem("Divination");
        schoolCombo.addItem("Enchantment");
        schoolCombo.addItem("Evocation");
        schoolCombo.addItem("Illusion");
        schoolCombo.addItem("Necromancy");
        schoolCombo.addItem("Transmutation");

        levelCheck.setText("Level");
        levelCheck.setBounds(new Rectangle(188, 61, 64, 23));
	levelCheck.addActionListener(new ConfigSaveListener(this));
	levelCheck.addActionListener(new ConfigSaveListener(this));
	schoolCheck.setEnabled(true);
        schoolCheck.setText("School");
        schoolCheck.setBounds(new Rectangle(188, 112, (int)(1.5*72), 20));
	schoolCheck.addActionListener(new SchoolCheckListener(this));
        schoolCombo.setBounds(new Rectangle(196, 134, (int)(1.5*109), 22));
	schoolCombo.addActionListener(new SchoolComboListener(this));
        chooseButton.setBounds(new Rectangle(93, 546, 77, 18));
        chooseButton.setText("Choose \u2192");
	chooseButton.addActionListener(new ChooseSpellListener(this));
        backButton.setBounds(new Rectangle(9, 546, 72, 18));
        backButton.setText("Back");
	backButton.addActionListener(new BackButtonListener(this));
        continueButton.setBounds(new Rectangle(704, 546, 68, 18));
        continueButton.setText("Continue");
	continueButton.addActionListener(new CActionListener(this));
        removeButton.setBounds(new Rectangle(610, 546, 74, 18));
        removeButton.setText("\u2190 Remove");
	removeButton.addActionListener(new UnchooseSpellListener(this));
        descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        descriptionLabel.setText("Description");
        descriptionLabel.setBounds(new Rectangle(341, 162, (int)(1.5*66), 18));
        viewLargerButton.setBounds(new Rectangle(340, 546, 101, 18));
        viewLargerButton.setText("View Larger");
	viewLargerButton.addActionListener(new ViewLargerButtonListener(this));
        spellsLeftLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        spellsLeftLabel.setText("Spells left:");
        spellsLeftLabel.setBounds(new Rectangle(268, 8, 76, 16));
        // Each slots-left label sits just right of the level number label for the same level;
        // updateSlotLabels writes slotsLeft into them.
        slotsLeftLabel0.setBorder(BorderFactory.createEtchedBorder());
        slotsLeftLabel0.setHorizontalAlignment(SwingConstants.CENTER);
        slotsLeftLabel0.setText("");
        slotsLeftLabel0.setBounds(new Rectangle(373, 8, 23, 16));
        slotsLeftLabel1.setBorder(BorderFactory.createEtchedBorder());
        slotsLeftLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        slotsLeftLabel1.setText("");
        slotsLeftLabel1.setBounds(new Rectangle(413, 8, 23, 16));
        slotsLeftLabel2.setBorder(BorderFactory.createEtchedBorder());
        slotsLeftLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        slotsLeftLabel2.setText("");
        slotsLeftLabel2.setBounds(new Rectangle(453, 8, 23, 16));
        slotsLeftLabel3.setBorder(BorderFactory.createEtchedBorder());
        slotsLeftLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        slotsLeftLabel3.setText("");
        slotsLeftLabel3.setBounds(new Rectangle(493, 8, 23, 16));
        slotsLeftLabel4.setBorder(BorderFactory.createEtchedBorder());
        slotsLeftLabel4.setToolTipText("");
        slotsLeftLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        slotsLeftLabel4.setText("");
        slotsLeftLabel4.setBounds(new Rectangle(533, 8, 23, 16));
        slotsLeftLabel5.setBorder(BorderFactory.createEtchedBorder());
        slotsLeftLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        slotsLeftLabel5.setText("");
        slotsLeftLabel5.setBounds(new Rectangle(574, 8, 23, 16));
        slotsLeftLabel6.setBorder(BorderFactory.createEtchedBorder());
        slotsLeftLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        slotsLeftLabel6.setText("");
        slotsLeftLabel6.setBounds(new Rectangle(614, 8, 23, 16));
        slotsLeftLabel7.setBorder(BorderFactory.createEtchedBorder());
        slotsLeftLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        slotsLeftLabel7.setText("");
        slotsLeftLabel7.setBounds(new Rectangle(654, 8, 23, 16));
        slotsLeftLabel8.setBorder(BorderFactory.createEtchedBorder());
        slotsLeftLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        slotsLeftLabel8.setText("");
        slotsLeftLabel8.setBounds(new Rectangle(694, 8, 23, 16));
        slotsLeftLabel9.setBorder(BorderFactory.createEtchedBorder());
        slotsLeftLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        slotsLeftLabel9.setText("");
        slotsLeftLabel9.setBounds(new Rectangle(734, 8, 23, 16));
        availableLabel.setHorizontalAlignment(SwingConstants.CENTER);
        availableLabel.setText("Spells Available");
        availableLabel.setBounds(new Rectangle(8, 8, 162, 20));
        chosenLabel.setHorizontalAlignment(SwingConstants.CENTER);
        chosenLabel.setText("Chosen so far:");
        chosenLabel.setBounds(new Rectangle(627, 34, 129, 17));
        descriptionPane.setEditable(false);
        // Specialize starts disabled; setupForClass enables it only for a Wizard.
        specializeCheck.setEnabled(false);
        specializeCheck.setText("Specialize:");
        specializeCheck.setBounds(new Rectangle(382, 61, (int)(1.5*59), 23));
	specializeCheck.addActionListener(new SpecializeCheckListener(this));
        specialtyCombo.setEnabled(false);
        specialtyCombo.setBounds(new Rectangle(391, 83, 144, 22));
	specialtyCombo.addActionListener(new SpecialtyComboListener(this));
        // Level number captions 0 to 9, each right-aligned beside the matching slots-left label,
        // 40 or 41 pixels apart.
        slotCountLabel0.setHorizontalAlignment(SwingConstants.RIGHT);
        slotCountLabel0.setText("0");
        slotCountLabel0.setBounds(new Rectangle(354, 8, 17, 16));
        slotCountLabel1.setBounds(new Rectangle(394, 8, 17, 16));
        slotCountLabel1.setText("1");
        slotCountLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        slotCountLabel2.setBounds(new Rectangle(434, 8, 17, 16));
        slotCountLabel2.setText("2");
        slotCountLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        slotCountLabel3.setBounds(new Rectangle(474, 8, 17, 16));
        slotCountLabel3.setText("3");
        slotCountLabel3.setToolTipText("");
        slotCountLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        slotCountLabel4.setBounds(new Rectangle(514, 8, 17, 16));
        slotCountLabel4.setText("4");
        slotCountLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        slotCountLabel5.setBounds(new Rectangle(555, 8, 17, 16));
        slotCountLabel5.setText("5");
        slotCountLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        slotCountLabel6.setBounds(new Rectangle(595, 8, 17, 16));
        slotCountLabel6.setText("6");
        slotCountLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        slotCountLabel7.setBounds(new Rectangle(635, 8, 17, 16));
        slotCountLabel7.setText("7");
        slotCountLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        slotCountLabel8.setBounds(new Rectangle(675, 8, 17, 16));
        slotCountLabel8.setText("8");
        slotCountLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        slotCountLabel9.setBounds(new Rectangle(715, 8, 17, 16));
        slotCountLabel9.setText("9");
        slotCountLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
        noteLabel.setVerticalAlignment(SwingConstants.TOP);
        noteLabel.setBounds(new Rectangle(305, 29, (int)(1.5*172), 34));
        excludeLabel.setEnabled(false);
        excludeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        excludeLabel.setText("Exclude");
        excludeLabel.setBounds(new Rectangle(378, 110, 64, 18));
        excludeFirst.setEnabled(false);
        excludeFirst.setBounds(new Rectangle(445, 108, (int)(1.5*94), 22));
	excludeFirst.addActionListener(new FirstExcludeListener(this));
        andLabel.setEnabled(false);
        andLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        andLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        andLabel.setText("and");
        andLabel.setBounds(new Rectangle(401, 136, 41, 17));
        excludeSecond.setEnabled(false);
        excludeSecond.setBounds(new Rectangle(445, 133, (int)(1.5*94), 22));
	excludeSecond.addActionListener(new SecondExcludeListener(this));
        add(availableScroll, null);
        // The lists live inside scroll panes, so they are added to the viewports rather than to
        // this panel.
        availableScroll.getViewport().add(availableList, null);
        add(descriptionScroll, null);
        descriptionScroll.getViewport().add(descriptionPane, null);
        add(slotsLeftLabel0, null);
	add(availableLabel, null);
        add(slotsLeftLabel3, null);
        add(slotsLeftLabel1, null);
        add(slotsLeftLabel2, null);
        add(slotsLeftLabel4, null);
        add(slotsLeftLabel5, null);
        add(slotsLeftLabel6, null);
        add(slotsLeftLabel7, null);
        add(slotsLeftLabel8, null);
        add(slotsLeftLabel9, null);
        add(spellsLeftLabel, null);
        add(slotCountLabel1, null);
        add(slotCountLabel2, null);
        add(slotCountLabel3, null);
        add(slotCountLabel4, null);
        add(slotCountLabel5, null);
        add(slotCountLabel6, null);
        add(slotCountLabel7, null);
        add(slotCountLabel8, null);
        add(slotCountLabel9, null);
        add(slotCountLabel0, null);
        add(descriptionLabel, null);
        add(noteLabel, null);
        add(specializeCheck, null);
	add(excludeLabel, null);
        add(filterLabel, null);
        add(levelCheck, null);
        add(levelCombo, null);
add(schoolCheck, null);
add(schoolCombo, null);
add(levelCombo, null);
add(levelCheck, null);
add(levelCombo, null);
add(excludeFirst, null);
add(andLabel, null);
add(excludeSecond, null);
add(chosenScroll, null);
add(chosenLabel, null);
add(viewLargerButton, null);
	add(continueButton, null);
add(viewLargerButton, null);
        add(backButton, null);
add(chooseButton, null);

add(removeButton, null);

        add(specialtyCombo, null);
add(schoolCombo, null);

        chosenScroll.getViewport().add(chosenList, null);

add(levelCombo, null);

add(filterLabel, null);
add(levelCheck, null);
	add(schoolCheck, null);
	add(schoolCombo, null);

    }

final void onLevelFilterToggled()
    {
	// The level combo is usable only while its filter is ticked.
	levelCombo.setEnabled(levelCheck.isSelected());
	// With neither filter checked, refilterSpells still drops the excluded schools.
	refilterSpells();
	// Redrawn after every refilter so list rows stay aligned with the new filtered vector.
	refreshAvailableList();
    }

    final void onLevelChanged()
    {
	refilterSpells();
	refreshAvailableList();
    }
    private void refreshChosenList()
    {
	// The selection is cleared before rebuilding, so no stale row index survives.
	chosenList.setSelectedIndex(-1);
	chosenModel.removeAllElements();
	for (int n = 0; n < chosenSpells.size(); ++n)
	{
	    Spell scanSpell = (Spell)chosenSpells.elementAt(n);
	    // Each row reads "[level] title"; for example a level 2 spell titled X appears as "[2] X".
	    chosenModel.addElement("[" + scanSpell.getLevel() +
		"] " + scanSpell.getTitle());
	}
    }

    private void showSpellDescription()
    {
        // Returns without touching the pane when nothing is selected, which leaves it blank after
        // refreshAvailableList clears it.
        int selected = availableList.getSelectedIndex();
	if (selected < 0)
	    return;
        availableList.ensureIndexIsVisible(selected);
        // The selected row indexes filtered, the vector that refreshAvailableList drew from.
        Spell Spell = (Spell) filtered.elementAt(selected);
        descriptionPane.setText("<html>" + "<head><style " + "type=\"text/css\">\n" +
           "DIV {FONT-SIZE: 12pt; FONT-STYLE: normal; FONT-FAMILY: Arial;}\n" +
           "TABLE {FONT-SIZE: 11pt; FONT-STYLE: normal; FONT-FAMILY: Arial;}\n" +
           "</style></head>" + "<body>" + Spell.notes + "</body></html>");
        // Moves the caret to the start so the pane scrolls back to the top of the new text.
        descriptionPane.setCaretPosition(0);
    }
    private void refreshAvailableList()
    {
        // Cleared first so a description is shown only if a row is reselected below.
        descriptionPane.setText("");

        // The entry of the current selection is saved before the model is cleared, because
        // clearing the model drops the selection.
        Object previouslySelectedSpell = availableList.getSelectedValue();

        availableModel.removeAllElements();
        for (int n = 0; n < filtered.size(); ++n)
        {
            Spell SpellOfInterest = (Spell) filtered.elementAt(n);
            // Rows use the same "[level] title" text as the chosen list; this text is what the
            // reselection below matches against.
            availableModel.addElement("[" + SpellOfInterest.getLevel() +
                                       "] " + SpellOfInterest.getTitle());
        }

        // try to reselect the previously selected item which may not
        // have been filtered out
        availableList.setSelectedIndex(previouslySelectedSpell == null ? -1
            : availableModel.indexOf(previouslySelectedSpell));
        // Shows the description of the reselected spell, or nothing if the previous spell was
        // filtered out.
        showSpellDescription();
    }
    // update the numbers showing how many
    // spells are left of what level
    private void updateSlotLabels()
    {
        // Label i shows slotsLeft[i]; called after every change to a slot count.
        slotsLeftLabel0.setText("" + slotsLeft[0]);
        slotsLeftLabel1.setText("" + slotsLeft[1]);
        slotsLeftLabel2.setText("" + slotsLeft[2]);
        slotsLeftLabel3.setText("" + slotsLeft[3]);
        slotsLeftLabel4.setText("" + slotsLeft[4]);
        slotsLeftLabel5.setText("" + slotsLeft[5]);
        slotsLeftLabel6.setText("" + slotsLeft[6]);
        slotsLeftLabel7.setText("" + slotsLeft[7]);
        slotsLeftLabel8.setText("" + slotsLeft[8]);
        slotsLeftLabel9.setText("" + slotsLeft[9]);
    }

    // when an item in the first list is chosen, it has to be
    // taken out of the Vector of available spells
    private void removeSpellByName(Spell chosenOne)
    {
        // Titles are compared ignoring case, because the chosen spell is a clone and not the pool
        // object itself.
        for (int n = 0; n < spells.size(); ++n)
	{
            Spell SpellOfInterest = (Spell) spells.elementAt(n);
            if (SpellOfInterest.getTitle().equalsIgnoreCase(chosenOne.getTitle()))
                spells.removeElementAt(n);
        }
    }

    final void unchooseSpell()
    {
        int selected = chosenList.getSelectedIndex();
	if (selected < 0)
	    return;
        Spell chosenOne = (Spell) chosenSpells.elementAt(selected);
        // A Wizard's level 0 spells are all pre-chosen by setupForClass without charging a slot,
        // so they cannot be removed.
        if (chosenOne.getLevel() == 0 &&
	    getClassName().equalsIgnoreCase("Wizard"))
        {
            JOptionPane.showMessageDialog(null,
                "Wizards start with all 0 level spells");
            return;
        }

        // Refunds the level recorded when the spell was chosen, which may be higher than its own
        // level. Example: a level 1 spell that used a level 3 pick returns it to slotsLeft[3].
        slotsLeft[chosenOne.sortIndex] += 1;
        chosenOne.sortIndex = -1;

        updateSlotLabels();
	// The selection is cleared before the row is removed, then the row and its chosenSpells
	// element are removed at the same index, keeping the two in step.
	chosenList.setSelectedIndex(-1);
        chosenModel.removeElementAt(selected);
        chosenSpells.removeElementAt(selected);
        // The spell goes back into the pool and the filters are rerun, so it reappears in the
        // available list only if it passes them.
        spells.addElement(chosenOne);
        Collections.sort(spells);
        refilterSpells();
        refreshAvailableList();
        refreshChosenList();
    }
    final void onSchoolFilterToggled()
    {
	// The school combo is usable only while its filter is ticked.
	schoolCombo.setEnabled(schoolCheck.isSelected());
	refilterSpells();
	refreshAvailableList();
    }
    final void onSchoolChanged()
    {
	refilterSpells();
	refreshAvailableList();
    }
    final void setupForClass()
    {
	// During character creation the sheet is re-read from the builder, so the panel uses the
	// builder's current character data.
	if (phase == 0)
	    sheet = builder.characterData;
        String className = getClassName();
        // Only a Wizard gets the slot note, the specialty controls, the pre-chosen level 0 spells
        // and the first refilter here.
        if (className.equalsIgnoreCase("Wizard"))
        {
            spellsLeftLabel.setText("Spells left:*");
            noteLabel.setText(
                "<html>*You can spend these on any spell of level<br>" +
                " &nbsp; &nbsp; equal to or less than the level of the slot");
            specializeCheck.setEnabled(true);
            // The first item added is selected, and its updateSpecialization clears the sheet's
            // specialty, so the specialty is read before.
            String heldSpecialty = sheet.getTalentNote();
            specialtyCombo.addItem("Abjuration");
            specialtyCombo.addItem("Conjuration");
            specialtyCombo.addItem("Divination");
            specialtyCombo.addItem("Enchantment");
            specialtyCombo.addItem("Evocation");
            specialtyCombo.addItem("Illusion");
            specialtyCombo.addItem("Necromancy");
            specialtyCombo.addItem("Transmutation");
		// During level-up the specialty cannot be changed, and the forward button reads Finish.
		if (phase == 1)
		{
			// When the sheet already holds a specialty, that specialty and its two exclusions are
			// shown, Specialize ticked first so the pick keeps them. In phase 1 all of these
			// controls are then locked.
			if (heldSpecialty.length() > 0)
			{
				// Specialize is ticked before the specialty is selected, so the pick keeps the
				// held specialty instead of clearing it.
				specializeCheck.setSelected(true);
				specialtyCombo.setSelectedItem(heldSpecialty);
				// The second box first holds only the saved second school, so the first box can
				// offer the saved first school.
				updating = true;
				excludeSecond.removeAllItems();
				excludeSecond.addItem(sheet.getHomelandText());
				updating = false;
				// Rebuilds the first box around the saved second school, then both saved
				// exclusions are selected.
				refreshFirstExclude();
				excludeFirst.setSelectedItem(sheet.getDeityText());
				excludeSecond.setSelectedItem(sheet.getHomelandText());
			}
			specialtyCombo.setEnabled(false);
			specializeCheck.setEnabled(false);
			excludeFirst.setEnabled(false);
			excludeSecond.setEnabled(false);
			continueButton.setText("Finish");
		}
		// Every level 0 spell is moved from the pool into chosenSpells without charging a slot;
		// --n keeps the loop on the element that shifted into the removed spot.
		if (phase == 0  || editingLevel)
		    for (int n = 0; n < spells.size(); ++n)
		    {
			Spell scan = (Spell)spells.elementAt(n);
			if (scan.getLevel() == 0)
			{
			    chosenSpells.addElement(scan);
			    spells.removeElementAt(n);
			    --n;
			}
		    }
		// Builds filtered from the pool, now without the level 0 spells, so the available list no
		// longer shows them.
		refilterSpells();
		refreshChosenList();
        }
        availableLabel.setText(className + " Spells Available");
        for (int n = 0; n < 10; ++n)
	{
            // Starting pick counts per level come from the sheet for this class slot.
            slotsLeft[n] = sheet.getPsiCost(mode, n);
	    // wizards add Wisdom bonus (not penalty) to level 1 slots
	    if (className.equalsIgnoreCase("Wizard") &&
		(phase == 0 || editingLevel) && n == 1 && slotsLeft[n] > 0)
	    {
		// Only for a Wizard at creation or level editing, and only when level 1 already has picks:
		// a positive Intelligence modifier is added. Example: 2 picks and a modifier of 3 give 5;
		// a modifier of 0 or below changes nothing.
		int wizIntMod = CharacterData.abilityMod(sheet.intelligence);
		if (wizIntMod > 0)
		    slotsLeft[n] += wizIntMod;
	    }
	}
        // The labels and the list are drawn only after slotsLeft and filtered are final.
        updateSlotLabels();
        refreshAvailableList();
    }

    private void captureSpecialty()
    {
        // Stores the specialty name that updateSpecialization writes into the sheet's talent note.
        specialty = (String)specialtyCombo.getSelectedItem();
    }
final void onSpecializeToggled()
    {
	// Ticking or unticking Specialize and picking a specialty both rerun the full specialization
	// update.
	updateSpecialization();
    }
    final void onSpecialtyPicked()
    {
	updateSpecialization();
    }
    public final void valueChanged(ListSelectionEvent e)
    {
        // Called on every selection change of the available list, including the programmatic
        // changes made while it is redrawn.
        showSpellDescription();
    }
    final void showNote()
    {
        // Opens a help dialog with the current description HTML, giving a larger view of the
        // selected spell.
        new HelpDialog(descriptionPane.getText());
    }
    // for choosing spells during a level up
    public SpellChooser(CharacterData characterData, LevelUpDialog2 levelUp,
			Vector spellList)
    {
        // Level-up setup: phase 1, class slot fixed at 1, and the parent dialog supplies the
        // navigation.
        parent = levelUp;
	sheet = characterData;
	mode = 1;
	spells = spellList;
        filtered = spells;
	phase = 1;
	if (parent.mode == 1)
	    editingLevel = true;
        try
        {
            // A failure while building components is only printed; setupForClass still runs
            // afterwards.
            initComponents();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
	setupForClass();
    }

    // for choosing spells while a character is created
    // mode is primary or secondary class, as used by sheet.getPsiCost
    public SpellChooser(CharacterCreationDialog builder, int mode, Vector spellList)
    {
	// Character-creation setup: phase 0, with the sheet and navigation taken from the creation
	// dialog and the class slot passed in.
	this.builder = builder;
	sheet = builder.characterData;
	this.mode = mode;
	spells = spellList;
	filtered = spells;
	phase = 0;
        try
        {
            initComponents();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
	// Runs after initComponents because it fills combo boxes and labels that must already exist.
	setupForClass();
    }
}
