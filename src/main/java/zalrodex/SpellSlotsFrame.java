/*
 * Shows spell tables for one of the character's spellcasting classes, chosen in the class combo,
 * with ten tables for spell level indexes 0 to 9 at fixed pixel positions. slotForClass maps the
 * selected class name to a slot from 1 to 4. That slot drives the tables, the caster level roll
 * and which of four character text fields the notes area edits. The check boxes write their flags
 * into the character and rebuild the tables. updateCasterLevelText and checkConcentration each
 * roll a d20 and show the total. Window events record frame4 state, and the updating flag stops
 * refreshFields while the combo is being refilled.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingConstants;

import net.roydesign.mac.MRJAdapter;

/**
 * This frame displays the spells of each spell level for the selected
 * spellcasting class.
 **/
public final class
SpellSlotsFrame extends BaseFrame implements KeyListener
{
				PlatformCheckBox	autoCalcBox = new PlatformCheckBox();
				PlatformCheckBox	listLowerCheck = new PlatformCheckBox();
				StyledButton	casterLevelButton = new StyledButton();
				CounterField	casterLevelLabel = new CounterField();
				StyledButton	concentrationButton = new StyledButton();
				CounterField	concentrationLabel = new CounterField();
				ScrollPanel 			spellPane1 = new ScrollPanel();
				ScrollPanel 			spellPane2 = new ScrollPanel();
				ScrollPanel 			spellPane3 = new ScrollPanel();
				ScrollPanel 			spellPane4 = new ScrollPanel();
				ScrollPanel 			spellPane5 = new ScrollPanel();
				ScrollPanel 			spellPane6 = new ScrollPanel();
				ScrollPanel 			spellPane7 = new ScrollPanel();
				ScrollPanel 			spellPane8 = new ScrollPanel();
				ScrollPanel 			spellPane9 = new ScrollPanel();
				ScrollPanel 			spellPane10 = new ScrollPanel();
				SpellLevelTable		table1;
				SpellLevelTable		table2;
				SpellLevelTable		table3;
				SpellLevelTable		table4;
				SpellLevelTable		table5;
				SpellLevelTable		table6;
				SpellLevelTable		table7;
				SpellLevelTable		table8;
				SpellLevelTable		table9;
				SpellLevelTable		table10;
				StyledComboBox		classCombo = new StyledComboBox();
				HeaderLabel	notesLabel = new HeaderLabel();
				ScrollPanel notesPane = new ScrollPanel();
				FormattedTextArea	notesArea = new FormattedTextArea();
				StyledButton							editSpellsButton = new StyledButton();
				StyledButton	resetButton = new StyledButton();
				MainWindow campaign;
				/**
				 * True only inside populateClassCombo; refreshFields returns at once while it is
				 * set.
				 */
				boolean updating = false;




	public
	SpellSlotsFrame(MainWindow campaignWindow) throws HeadlessException
	{
		super();

		campaign = campaignWindow;

		// Order matters: the combo must be filled before refreshTables, because every table is
		// built for the class currently selected in it. Any failure is printed, and the frame is
		// still constructed.
		try
		{
			buildUi();
			populateClassCombo();
			refreshTables();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}




	final void
	onAutoCalcChanged()
	{
		// Stores the check box state on the character, then rebuilds all ten tables so they
		// reflect the new setting.
		CharacterData ch = campaign.getCurrentCharacter();

		ch.casterAuto = autoCalcBox.isSelected();
		refreshTables();
	}


	/**
	 * Rolls a d20 and adds the base ability for the class slot plus that slot's modifier. The ints
	 * are summed before the empty string is appended: roll 12, level1 3, modifier 2 gives "17". A
	 * slot outside 1 to 4 gives an empty string. The result is also stored in casterLevelRoll.
	 */
	final void
	updateCasterLevelText()
	{
		String total = "";
	        int rawRoll = DiceSounds.rollD20(0);
			DiceSounds.playRollResult(rawRoll);
		CharacterData chrData = campaign.getCurrentCharacter();
		int theSlot = chrData.slotForClass((String)classCombo.getSelectedItem());
		int modOfCharacter = chrData.sumPointsForClass(theSlot);

		if(theSlot == 1)
			total = rawRoll + chrData.level1 + modOfCharacter + "";
		else if (theSlot == 2)
			total = rawRoll + chrData.level2 + modOfCharacter + "";
		else if (theSlot == 3)
			total = rawRoll + chrData.level3 + modOfCharacter + "";
		else if (theSlot == 4)
			total = rawRoll + chrData.level4 + modOfCharacter + "";

		chrData.casterLevelRoll = total;

		casterLevelLabel.setText(total);

	}

	final void
	checkConcentration()
	{
		CharacterData ch = campaign.getCurrentCharacter();
		Skill theSkill = null;

		// Takes the first skill named Concentration, ignoring case, that is not a class skill. If
		// there is none, no roll is made, and the label and stored result keep their old values.
		for (int i=0; i<ch.skills.size(); i++)
		{
			Skill s = (Skill)ch.skills.elementAt(i);

			if (s.name.equalsIgnoreCase("Concentration") && !s.isClassSkill())
			{
				theSkill = s;
				break;
			}
		}

		if (theSkill == null)
			return;

		int die     = DiceSounds.rollD20(0);
			DiceSounds.playRollResult(die);
		float bonus = theSkill.computeTotal(ch);
		// Subtracting the fractional part truncates toward zero: a bonus of 5.5 gives 5 and -2.5
		// gives -2. So a die of 14 with a bonus of 5.5 shows and stores "19".
		int total   = (int)(bonus - bonus % 1.0F);

		ch.concentrationRoll = (die + total) + "";	//store our total
		concentrationLabel.setText((die + total) + "");
	}


	/**
	 * Hypothetically this is the calculated number of spells one gets per day
	 * at a given level, if one's level and stat is sufficient.
	 **/
	public static int
	bonusSpellCount(int baseTest, int lvlTest)
	{
	    // The integer division happens before the tiny addend, so ceil lands one above the
	    // quotient. Level 10 with base 3 gives 7/4 = 1, then ceiling 2. A level equal to the base
	    // gives 1.
	    int result = (int)Math.ceil((lvlTest - baseTest) / 4 + 0.0000001);

		// A base of 0, or a level below the base, returns 0 regardless of the value computed
		// above.
		if (baseTest == 0)
			return 0;

		if (lvlTest < baseTest)
			return 0;
		else
			return result;
	}


	public static boolean
	classAllowsLevel(String className, int level)
	{
		// True only for the listed class and level pairs, with class names matched without regard
		// to case. Every other class yields false. Bard at level 4 gives true; Bard at level 5
		// gives false.
		if (className.equalsIgnoreCase("Bard") &&
			(level == 2 || level == 4 || level == 7 || level == 10 || level == 13 || level == 16 ))
			return true;

		else if ((className.equalsIgnoreCase("Paladin") || className.equalsIgnoreCase("Ranger")) &&
		         (level == 4 || level == 5 || level == 8 || level == 9 || level == 11 || level == 14))
		    return true;

		else if ((className.equalsIgnoreCase("Assassin") || className.equalsIgnoreCase("Blackguard")) &&
			 (level == 1 || level == 3 || level == 5 || level == 7))
			return true;

		else
			return false;
	}


	private void
	buildUi() throws Exception
	{
		if (MRJAdapter.mrjVersion != -1.0F)
		{
			MainMenuBar2 menuBar = new MainMenuBar2(campaign, this);
			this.setJMenuBar(menuBar);
			campaign.attachedPanels.addElement(menuBar);
		}

		this.setSize(new Dimension(780, 581));
		this.addComponentListener(new ComponentVisibilityListener(this));
		// With no layout manager, every component is placed by setBounds. The spell panes form a
		// grid with columns at x 6, 198, 391 and 583 and rows at y 48, 216 and 384. Panes 1 to 4
		// are in the top row, 5 to 8 in the middle, 9 and 10 at bottom left, and the notes pane at
		// bottom right.
		this.getContentPane().setLayout(null);
		this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());

		spellPane1.setBounds(new Rectangle(6, 48, 190, 163));
		spellPane2.setBounds(new Rectangle(198, 48, 190, 163));
		spellPane5.setBounds(new Rectangle(6, 216, 190, 163));
		spellPane6.setBounds(new Rectangle(198, 216, 190, 163));
		spellPane10.setBounds(new Rectangle(198, 384, 190, 163));
		spellPane7.setBounds(new Rectangle(391, 216, 190, 163));
		spellPane9.setBounds(new Rectangle(6, 384, 190, 163));
		spellPane8.setBounds(new Rectangle(583, 216, 190, 163));
		spellPane4.setBounds(new Rectangle(583, 48, 190, 163));
		spellPane3.setBounds(new Rectangle(391, 48, 190, 163));

		classCombo.setBounds(new Rectangle(2, 11, 215, 23));
		classCombo.addActionListener(new BoundActionListener(this));

		// Both check boxes take their starting state from the character before their listeners are
		// attached.
		CharacterData ch = campaign.getCurrentCharacter();
		autoCalcBox.setSelected(ch.casterAuto);
		autoCalcBox.setText("Auto-calculate");
		autoCalcBox.setBounds(new Rectangle(227, 4, 111, 17));
		autoCalcBox.addActionListener(new SettingsApplyListener(this));

		notesLabel.setHorizontalAlignment(SwingConstants.CENTER);
		notesLabel.setText("Notes");
		notesLabel.setBounds(new Rectangle(560, 385, 45, 15));
		notesPane.setBounds(new Rectangle(391, 400, 383, 147));

		listLowerCheck.setText("List lower level spells");
		listLowerCheck.setBounds(new Rectangle(227, 27, 136, 17));
		listLowerCheck.setSelected(ch.showLowerLevelSpells);
		listLowerCheck.addActionListener(new DActionListener(this));

		casterLevelLabel.setText("");
		casterLevelLabel.setBounds(new Rectangle(738, 25, 34, 20));

		casterLevelButton.setBounds(new Rectangle(600, 26, 133, 18));
		casterLevelButton.setText("Caster Level Check");
		casterLevelButton.addActionListener(new OwnerActionListener2(this));
		resetButton.setBounds(new Rectangle(418, 3, 125, 18));
		resetButton.setText("Reset Used");
		resetButton.addActionListener(new EActionListener3(this));
		concentrationButton.setBounds(new Rectangle(600, 4, 133, 17));
		concentrationButton.setText("Concentration Check");
		concentrationButton.addActionListener(new CalcCListener(this));

		concentrationLabel.setText("");
		concentrationLabel.setBounds(new Rectangle(738, 2, 34, 20));
		editSpellsButton.setBounds(new Rectangle(418, 26, 125, 18));
		editSpellsButton.setText("Edit Spells Per Day");
		editSpellsButton.addActionListener(new EditSpellsListener(this));
		// The notes area reports key releases here, which is how its text reaches the character.
		notesArea.addKeyListener(this);

		this.getContentPane().add(casterLevelLabel, null);
		this.getContentPane().add(spellPane10, null);
		this.getContentPane().add(spellPane9, null);
		this.getContentPane().add(spellPane7, null);
		this.getContentPane().add(spellPane8, null);
		this.getContentPane().add(spellPane3, null);
		this.getContentPane().add(spellPane6, null);
		this.getContentPane().add(spellPane5, null);
		this.getContentPane().add(spellPane2, null);
		this.getContentPane().add(spellPane1, null);
		this.getContentPane().add(spellPane4, null);
		this.getContentPane().add(classCombo, null);
		notesPane.getViewport().add(notesArea, null);
		this.getContentPane().add(notesLabel, null);
		this.getContentPane().add(notesPane, null);
		this.getContentPane().add(autoCalcBox, null);
		this.getContentPane().add(listLowerCheck, null);
		this.getContentPane().add(concentrationButton, null);
		this.getContentPane().add(casterLevelButton, null);
		this.getContentPane().add(concentrationLabel, null);

		this.getContentPane().add(classCombo, null);
		this.getContentPane().add(resetButton, null);
		this.getContentPane().add(editSpellsButton, null);
	}




	public final void
	keyPressed(KeyEvent e)
	{
	}




	public final void
	keyReleased(KeyEvent e)
	{
		// Saves the notes text into the character field for the selected class's slot: 1
		// description, 2 background, 3 appearance, 4 personality. Any other slot stores nothing.
		// refreshFields reads the same mapping back, so the two must stay in step.
		if (e.getSource() == notesArea)
		{
			String classString = (String)classCombo.getSelectedItem();
			CharacterData ch = campaign.getCurrentCharacter();
			int x = ch.slotForClass(classString);

			if (x == 1)
				ch.description = notesArea.getText();
			else if (x == 2)
				ch.background = notesArea.getText();
			else if (x == 3)
				ch.appearance = notesArea.getText();
			else if (x == 4)
				ch.personality = notesArea.getText();

			return;
		}
	}


	public final void
	keyTyped(KeyEvent e)
	{
	}



	final void
	onListLowerChanged()
	{
		CharacterData ch = campaign.getCurrentCharacter();

		ch.showLowerLevelSpells = listLowerCheck.isSelected();
		refreshTables();
	}



	final void
	onResetUsed()
	{
		CharacterData ch = campaign.getCurrentCharacter();

		// Clears the character's spell grids, then rebuilds the tables so they show the cleared
		// state.
		ch.resetSpellGrids();
		refreshTables();

	}

		final void
	setResultTexts(String s1, String s2)
	{
		// Sets both result labels directly, without rolling and without storing anything on the
		// character.
		casterLevelLabel.setText(s1);
		concentrationLabel.setText(s2);
	}


	public final void
	refreshTables()
	{
		// Each pane is rebuilt for the currently selected class, with spell level index 0 to 9
		// given in pane order.
		buildSpellTable(table1, spellPane1, 0);
		buildSpellTable(table2, spellPane2, 1);
		buildSpellTable(table3, spellPane3, 2);
		buildSpellTable(table4, spellPane4, 3);
		buildSpellTable(table5, spellPane5, 4);
		buildSpellTable(table6, spellPane6, 5);
		buildSpellTable(table7, spellPane7, 6);
		buildSpellTable(table8, spellPane8, 7);
		buildSpellTable(table9, spellPane9, 8);
		buildSpellTable(table10, spellPane10, 9);
	}




	final void
	populateClassCombo()
	{
		// refreshFields returns early while this is set, so combo changes raised by removeAllItems
		// and addItem during the refill cannot start a rebuild from a half-filled list.
		updating = true;

		classCombo.removeAllItems();

		CharacterData ch = campaign.getCurrentCharacter();

		// A class is listed only if its slot has entries or spell slots. The combo index can then
		// differ from the slot number, so slotForClass maps the name back.
		if (ch.spells1.size() > 0 || ch.hasSpellSlots(1))
			classCombo.addItem(ch.class1);

		if (ch.spells2.size() > 0 || ch.hasSpellSlots(2))
			classCombo.addItem(ch.class2);

		if (ch.spells3.size() > 0 || ch.hasSpellSlots(3))
			classCombo.addItem(ch.class3);

		if (ch.spells4.size() > 0 || ch.hasSpellSlots(4))
			classCombo.addItem(ch.class4);

		updating = false;
	}




	/**
	 * Builds a table for the selected class and spell level
	 **/
	private void
	buildSpellTable(StyledTable table, ScrollPanel pane, int spellLevel)
	{
		CharacterData ch = campaign.getCurrentCharacter();
		int classNum = ch.slotForClass((String)classCombo.getSelectedItem());
		// A new table is built on every call, and the viewport is emptied first so only this table
		// remains in the pane.
		table = new SpellLevelTable(ch, classNum, spellLevel);
		table.setRowHeight(16);
		pane.getViewport().removeAll();
		// The pane never shows a vertical scroll bar, even when its table is taller than the
		// 163-pixel pane.
		pane.setVerticalScrollBarPolicy(ScrollPanel.VERTICAL_SCROLLBAR_NEVER);
		pane.getViewport().add(table, null);
		// The model is built for the same slot and spell level as the table. It must have at least
		// one column, or getColumn(0) below throws.
		table.setModel(new ClassLevelTableModel(ch, classNum, spellLevel));
		// Equal minimum and maximum widths pin column 0 at 22 pixels, so resizing never widens it.
		table.getColumnModel().getColumn(0).setMinWidth(22);
		table.getColumnModel().getColumn(0).setMaxWidth(22);
	}




	final void
	openCasterCheck()
	{
	    String classString = (String)classCombo.getSelectedItem();
	    CharacterData ch = campaign.getCurrentCharacter();
	    int classNum = ch.slotForClass(classString);
	    // The dialog is built for the slot of the selected class and centred. The tables are
	    // rebuilt from the character once setVisible returns.
	    SpellsPerDayDialog dlg = new SpellsPerDayDialog(ch, classNum);
	    LayoutHelper.center(dlg);
	    dlg.setVisible(true);
	    refreshTables();
	}


	final void
	onHidden()
	{
		// As in the notes window, these four handlers record this window's visibility, position
		// and size, here in the character's frame4 fields.
		CharacterData ch = campaign.getCurrentCharacter();
		ch.frame4Visible = false;
	}




	final void
	onMoved()
	{
		CharacterData ch = campaign.getCurrentCharacter();
		ch.frame4X = (int)this.getLocation().getX();
		ch.frame4Y = (int)this.getLocation().getY();
	}




	final void
	onResized()
	{
		CharacterData ch = campaign.getCurrentCharacter();
		ch.frame4Width = (int)this.getBounds().getWidth();
		ch.frame4Height = (int)this.getBounds().getHeight();
	}


        final void onShown()
	{
		CharacterData ch = campaign.getCurrentCharacter();
		ch.frame4Visible = true;

	}




	final void refreshFields()
	{
		// Skipped while the combo is being refilled, because the selected class may not be settled
		// yet.
		if (updating)
			return;

		CharacterData ch = campaign.getCurrentCharacter();
		// Pulls the flags, the tables and the notes text back from the character, so the window
		// matches data changed elsewhere.
		autoCalcBox.setSelected(ch.casterAuto);
		listLowerCheck.setSelected(ch.showLowerLevelSpells);
		refreshTables();

		int x = ch.slotForClass((String)classCombo.getSelectedItem());

		// Uses the same slot-to-field mapping as keyReleased. A slot outside 1 to 4 leaves the
		// notes text as it was.
		if (x == 1)
			notesArea.setText(ch.description);
		else if (x == 2)
			notesArea.setText(ch.background);
		else if (x == 3)
			notesArea.setText(ch.appearance);
		else if (x == 4)
			notesArea.setText(ch.personality);
	}



}
