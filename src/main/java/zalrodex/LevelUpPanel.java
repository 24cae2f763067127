/*
 * Builds one step of a level-up dialog as a fixed-position Swing panel. It shows the gains the
 * owning LevelUpDialog2 has already computed (base attack, saves, psi points, the ten statDeltas
 * counts and the pending items) and collects the player's attribute increase, bonus-class picks
 * and hit-point roll. The constructor stores its arguments, lays out the widgets from the owner's
 * data, derives the Con modifier, fills the bonus-class lists and computes the first totals, in
 * that order because each step reads state the one before set. Afterwards attributeChanged,
 * rollDie and keyReleased each end in updateTotals, so conModifier and owner.classGain track the
 * current choices. applyChoices writes the selections onto the owner and hands control to one of
 * its two follow-up panels.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The KeyListener role serves rollInputField alone: keyReleased refreshes the totals, while every
 * other interactive component reports through a separate listener object attached in buildLayout.
 */
public final class LevelUpPanel extends AntialiasedPanel
    implements KeyListener
{

    	/**
    	 * Read-only text inside spellsScroll listing the sort key of each pending item from
    	 * owner.pendingFeats, one per line, or "None" when that list is empty.
    	 */
    	FormattedTextArea spellsText;
		/**
		 * Set once in buildLayout from the character's total level; it gates both the six
		 * attribute entries in attributeChoice and the +1 that updateAbilityLabels adds.
		 */
		boolean hasAttributeBonus;
		/**
		 * Holds six "+1 to" entries in Str, Dex, Con, Int, Wis, Cha order when hasAttributeBonus
		 * is true, so a selected index 0 to 5 maps onto the offsets in updateAbilityLabels;
		 * otherwise it holds one disabled placeholder.
		 */
		StyledComboBox attributeChoice;
		CounterField baseAttackValue;
		HeaderLabel baseAttackLabel;
		StyledButton cancelButton;
		HeaderLabel chaLabel;
		/**
		 * Class being advanced; compared case-insensitively against fixed names in applyChoices
		 * and populateBonusChoices, and passed to the CharacterClasses tests.
		 */
		String className;
		FocuslessSerifLabel classLabel = new FocuslessSerifLabel();
		/**
		 * Con modifier including any pending +1, cached by updateAbilityLabels; rollDie and
		 * updateTotals read it, so it is stale until updateAbilityLabels has run after the
		 * attribute choice changes.
		 */
		int conModifier;
		CounterField conBonusValue;
		HeaderLabel conLabel;
		CounterField currentRollValue;
		HeaderLabel dexLabel;
		CounterField fortSaveValue;
		HeaderLabel fortSaveLabel;
		/**
		 * Number of faces on the hit die; rollDie does nothing when it is zero or negative.
		 */
		int dieSides;
		HeaderLabel hitPointsLabel;
		/**
		 * When checked, enables rollBonusField and makes rollDie reroll until the result reaches
		 * the minimum typed there.
		 */
		PlatformCheckBox noBonusCheckbox;
		/**
		 * Minimum roll typed by the user; rollDie clamps it into 1..dieSides before using it.
		 */
		NumericTextField rollBonusField;
		/**
		 * Hit-die result, typed by hand or written by rollDie; updateTotals reads it on every
		 * refresh.
		 */
		NumericTextField rollInputField;
		/**
		 * Output only: current maximum hit points plus conModifier plus the roll.
		 */
		CounterField newRollValue;
		HeaderLabel intLabel;
		HeaderLabel miscBonusLabel;
		HeaderLabel equalsLabel;
		HeaderLabel newLabel;
		JLabel conHeaderLabel;
		HeaderLabel plusLabelA;
		HeaderLabel plusLabelB;
		HeaderLabel plusLabelC;
		HeaderLabel conCaptionLabel;
		HeaderLabel attributeIncreaseLabel;
		HeaderLabel additionalSpellsLabel;
		HeaderLabel newAbilitiesLabel;
		HeaderLabel currentLabel;
		HeaderLabel plusLabelD;
		HeaderLabel rollLabel;
		JPanel attributePanel;
		JPanel abilityPanel;
		JPanel rollPanel;
		JPanel spellsPanel;
		ScrollPanel spellsScroll;
		/**
		 * New level in this class, used only for the header text.
		 */
		int characterLevel;
		HeaderLabel spell0Label;
		HeaderLabel spell1Label;
		HeaderLabel spell2Label;
		HeaderLabel spell3Label;
		HeaderLabel spell4Label;
		HeaderLabel spell5Label;
		HeaderLabel spell6Label;
		HeaderLabel spell7Label;
		HeaderLabel spell8Label;
		HeaderLabel spell9Label;
		/**
		 * Dialog that owns this panel; it supplies the precomputed gains and the current
		 * character, and receives classIndex, classGain, statDeltas and the Tally choices written
		 * here.
		 */
		LevelUpDialog2 owner;
		FocuslessSerifLabel newLevelLabel;
		StyledButton nextButton;
		/**
		 * First bonus-class list; its contents depend on the branch taken in populateBonusChoices,
		 * and applyChoices reads it only when it has entries.
		 */
		StyledComboBox bonusSpellChoice;
		/**
		 * Second bonus-class list, filled only in the isMysticTheurge and isCerebremancer
		 * branches; applyChoices turns its selection into owner.secondaryChoice.
		 */
		StyledComboBox bonusSpellChoice2;
		HeaderLabel bonusLabel;
		CounterField psiValue;
		HeaderLabel psiLabel;
		CounterField reflexValue;
		HeaderLabel reflexLabel;
		StyledButton rollButton;
		HeaderLabel strLabel;
		CounterField willValue;
		HeaderLabel willLabel;
		HeaderLabel wisLabel;
		{
			// Created in an instance initializer, which runs before the constructor body, so the
			// label exists by the time buildLayout sets its text.
			newLevelLabel = new FocuslessSerifLabel();
		}
	    
	/**
	 * Builds the whole panel at once. An exception from buildLayout is printed and construction
	 * carries on, so the panel can be left partly laid out while the steps after it still run.
	 */
	public LevelUpPanel(LevelUpDialog2 owner, String className, int level, int dieSides)
        throws HeadlessException
    {
        miscBonusLabel = new HeaderLabel();
        baseAttackLabel = new HeaderLabel();
        fortSaveLabel = new HeaderLabel();
        willLabel = new HeaderLabel();
        reflexLabel = new HeaderLabel();
        attributeIncreaseLabel = new HeaderLabel();
        attributeChoice = new StyledComboBox();
        strLabel = new HeaderLabel();
        dexLabel = new HeaderLabel();
        conLabel = new HeaderLabel();
        intLabel = new HeaderLabel();
        wisLabel = new HeaderLabel();
        chaLabel = new HeaderLabel();
        attributePanel = new JPanel();
        abilityPanel = new JPanel();
        nextButton = new StyledButton();
        cancelButton = new StyledButton();
        additionalSpellsLabel = new HeaderLabel();
        psiLabel = new HeaderLabel();
        bonusLabel = new HeaderLabel();
        bonusSpellChoice = new StyledComboBox();
        bonusSpellChoice2 = new StyledComboBox();
        newAbilitiesLabel = new HeaderLabel();
        hitPointsLabel = new HeaderLabel();
        rollButton = new StyledButton();
        noBonusCheckbox = new PlatformCheckBox();
        rollBonusField = new NumericTextField();
        currentRollValue = new CounterField();
        rollInputField = new NumericTextField();
        newRollValue = new CounterField();
        currentLabel = new HeaderLabel();
        plusLabelD = new HeaderLabel();
        rollLabel = new HeaderLabel();
        equalsLabel = new HeaderLabel();
        newLabel = new HeaderLabel();
        spell0Label = new HeaderLabel();
        spell1Label = new HeaderLabel();
        spell2Label = new HeaderLabel();
        spell3Label = new HeaderLabel();
        spell4Label = new HeaderLabel();
        spell5Label = new HeaderLabel();
        spell6Label = new HeaderLabel();
        spell7Label = new HeaderLabel();
        spell8Label = new HeaderLabel();
        spell9Label = new HeaderLabel();
        rollPanel = new JPanel();
        // Defaults that the argument assignments a few lines below overwrite.
        this.className = new String();
        characterLevel = 0;
        conModifier = 0;
        this.dieSides = 0;
        hasAttributeBonus = false;
        spellsPanel = new JPanel();
        spellsScroll = new ScrollPanel();
        spellsText = new FormattedTextArea();
        conBonusValue = new CounterField();
        conHeaderLabel = new JLabel();
        plusLabelA = new HeaderLabel();
        plusLabelB = new HeaderLabel();
        plusLabelC = new HeaderLabel();
        conCaptionLabel = new HeaderLabel();
        baseAttackValue = new CounterField();
        fortSaveValue = new CounterField();
        reflexValue = new CounterField();
        psiValue = new CounterField();
        willValue = new CounterField();
        // These assignments must precede buildLayout, which dereferences owner and reads
        // className, characterLevel and the owner's gain fields.
        this.className = className;
        characterLevel = level;
        this.owner = owner;
        this.dieSides = dieSides;
        try
        {
            buildLayout();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        // Order matters: updateAbilityLabels relies on hasAttributeBonus from buildLayout and sets
        // conModifier, which updateTotals then uses for the first totals.
        updateAbilityLabels();
        // Runs after buildLayout, whose default bonusLabel text it may replace.
        populateBonusChoices();
        updateTotals();
    }

    /**
     * Stores the chosen index on owner.classIndex, then recomputes labels and conModifier before
     * the totals, because a +1 to Constitution (index 2) can change the modifier and so the hit
     * points.
     */
    final void attributeChanged()
    {
        owner.classIndex = attributeChoice.getSelectedIndex();
        updateAbilityLabels();
        updateTotals();
    }

    /**
     * Hides the owning dialog without writing back any choice.
     */
    final void close()
    {
        owner.setVisible(false);
    }

    /**
     * Keeps rollBonusField editable exactly while noBonusCheckbox is checked, matching the
     * disabled start state set in buildLayout.
     */
    final void toggleRollEnabled()
    {
        rollBonusField.setEnabled(noBonusCheckbox.isSelected());
    }

    /**
     * Positions every component with absolute bounds under a null layout, so moving one means
     * editing its Rectangle, and a child's bounds are relative to the sub-panel it is added to. It
     * also sets hasAttributeBonus and copies the read-only values from the owner, which must
     * already be assigned.
     */
    private void buildLayout() throws Exception {
    	    this.setSize(new Dimension(463, 415));
    	    this.setPreferredSize(this.getSize());
    	    this.setLayout(null);
    	    // The attribute increase is offered only when the total level plus one is a
    	    // multiple of 4. For example, 3, 7 and 11 qualify and 4 does not.
    	    hasAttributeBonus = (owner.parentWindow.getCurrentCharacter().getTotalLevel() + 1) % 4 == 0;
    	    classLabel.setText("Class: " + className);
    	    classLabel.setBounds(new Rectangle(9, 5, 213, 18));
    	    newLevelLabel.setText("New level: " + characterLevel);
    	    newLevelLabel.setBounds(new Rectangle(237, 4, 221, 20));
    	    miscBonusLabel.setText("Misc Bonuses Gained");
    	    miscBonusLabel.setBounds(new Rectangle(9, 36, 208, 18));
    	    baseAttackLabel.setText("Base attack: ");
    	    baseAttackLabel.setBounds(new Rectangle(5, 5, 68, 15));
    	    baseAttackValue.setText(owner.baseGain + "");
    	    fortSaveLabel.setText("Fort save: ");
    	    // Each save adds secondaryStatGain to its own owner value: fort uses bonusGain, will
    	    // featSlots, reflex bonusGainStat. Example: bonusGain 2, featSlots 1, bonusGainStat 0
    	    // and secondaryStatGain 1 show 3, 2 and 1.
    	    fortSaveValue.setText((owner.bonusGain + owner.secondaryStatGain) + "");
    	    fortSaveLabel.setBounds(new Rectangle(5, 27, 60, 15));
    	    willLabel.setText("Will save: ");
    	    willValue.setText((owner.featSlots + owner.secondaryStatGain) + "");
    	    willLabel.setBounds(new Rectangle(5, 49, 64, 15));
    	    reflexLabel.setText("Reflex save: ");
    	    reflexValue.setText((owner.bonusGainStat + owner.secondaryStatGain) + "");
    	    reflexLabel.setBounds(new Rectangle(5, 71, 65, 15));
    	    attributeIncreaseLabel.setHorizontalAlignment(2);
    	    attributeIncreaseLabel.setText("Attribute increase");
    	    attributeIncreaseLabel.setBounds(new Rectangle(241, 36, 169, 21));
    	    // The item order here defines the index-to-attribute mapping in updateAbilityLabels (0
    	    // Str up to 5 Cha); reordering entries means changing those offsets too.
    	    if(hasAttributeBonus)
    	    {
    	        attributeChoice.addItem("+1 to Strength");
    	        attributeChoice.addItem("+1 to Dexterity");
    	        attributeChoice.addItem("+1 to Constitution");
    	        attributeChoice.addItem("+1 to Intelligence");
    	        attributeChoice.addItem("+1 to Wisdom");
    	        attributeChoice.addItem("+1 to Charisma");
    	        attributeChoice.setEnabled(true);
    	    } else
    	    {
    	        attributeChoice.addItem("None for this level");
    	        attributeChoice.setEnabled(false);
    	    }
    	    attributeChoice.setBounds(new Rectangle(5, 4, 201, 23));
    	    // Attached after the items are added, so filling the list cannot reach this listener.
    	    attributeChoice.addActionListener(new AttributeChoiceListener(this));
    	    strLabel.setText("Str");
    	    strLabel.setBounds(new Rectangle(7, 36, 91, 17));
    	    dexLabel.setText("Dex");
    	    dexLabel.setBounds(new Rectangle(7, 62, 91, 17));
    	    conLabel.setText("Con");
    	    conLabel.setBounds(new Rectangle(7, 89, 91, 17));
    	    intLabel.setText("Int");
    	    intLabel.setBounds(new Rectangle(111, 35, 91, 19));
    	    wisLabel.setText("Wis");
    	    wisLabel.setBounds(new Rectangle(111, 62, 91, 17));
    	    chaLabel.setText("Cha");
    	    chaLabel.setBounds(new Rectangle(111, 89, 91, 17));
    	    attributePanel.setBorder(BorderFactory.createEtchedBorder());
    	    attributePanel.setBounds(new Rectangle(7, 54, 213, 116));
    	    attributePanel.setLayout(null);
    	    abilityPanel.setBorder(BorderFactory.createEtchedBorder());
    	    abilityPanel.setBounds(new Rectangle(241, 54, 213, 116));
    	    abilityPanel.setLayout(null);
    	    nextButton.setBounds(new Rectangle(386, 391, 68, 18));
    	    nextButton.setText("Next");
    	    nextButton.addActionListener(new ApplyChoicesListener(this));
    	    cancelButton.setBounds(new Rectangle(8, 391, 68, 18));
    	    cancelButton.setText("Cancel");
    	    cancelButton.addActionListener(new NavigateActionListener(this));
    	    additionalSpellsLabel.setText("Additional spells per day");
    	    additionalSpellsLabel.setBounds(new Rectangle(7, 181, 203, 17));
    	    psiLabel.setText("Psi Points: ");
    	    psiValue.setText(owner.abilityGain + "");
    	    psiLabel.setBounds(new Rectangle(5, 93, 58, 15));
    	    bonusLabel.setText("Bonus Caster/Psi Level(s)");
    	    bonusLabel.setBounds(new Rectangle(241, 286, 182, 17));
    	    bonusSpellChoice.setBounds(new Rectangle(241, 305, 185, 22));
    	    bonusSpellChoice2.setBounds(new Rectangle(241, 333, 186, 23));
    	    newAbilitiesLabel.setText("New class abilities");
    	    newAbilitiesLabel.setBounds(new Rectangle(241, 177, 185, 25));
    	    hitPointsLabel.setText("Hit points");
    	    hitPointsLabel.setBounds(new Rectangle(8, 288, 100, 13));
    	    rollButton.setBounds(new Rectangle(147, 55, 50, 18));
    	    rollButton.setText("Roll");
    	    rollButton.addActionListener(new RollListener2(this));
    	    noBonusCheckbox.setText("No <");
    	    noBonusCheckbox.setBounds(new Rectangle(11, 51, 59, 18));
    	    noBonusCheckbox.addActionListener(new NoBonusToggleListener(this));
    	    // Starts disabled to match the unchecked box; toggleRollEnabled changes it afterwards.
    	    rollBonusField.setEnabled(false);
    	    rollBonusField.setText("");
    	    rollBonusField.setBounds(new Rectangle(66, 50, 28, 20));
    	    currentRollValue.setText("");
    	    currentRollValue.setBounds(new Rectangle(113, 25, 34, 20));
    	    rollInputField.setText("");
    	    rollInputField.setBounds(new Rectangle(12, 25, 34, 20));
    	    // Only this field reports keys to the panel; see keyReleased.
    	    rollInputField.addKeyListener(this);
    	    newRollValue.setText("");
    	    newRollValue.setBounds(new Rectangle(164, 24, 34, 20));
    	    currentLabel.setHorizontalAlignment(0);
    	    currentLabel.setText("Current");
    	    currentLabel.setBounds(new Rectangle(107, 9, 46, 15));
    	    plusLabelD.setHorizontalAlignment(0);
    	    plusLabelD.setText("+");
    	    plusLabelD.setBounds(new Rectangle(92, 9, 16, 15));
    	    rollLabel.setHorizontalAlignment(0);
    	    rollLabel.setText("Roll");
    	    rollLabel.setBounds(new Rectangle(14, 8, 31, 17));
    	    equalsLabel.setHorizontalAlignment(0);
    	    equalsLabel.setText("=");
    	    equalsLabel.setBounds(new Rectangle(153, 8, 16, 16));
    	    newLabel.setHorizontalAlignment(0);
    	    newLabel.setText("New");
    	    newLabel.setBounds(new Rectangle(165, 9, 33, 15));
    	    rollPanel.setBorder(BorderFactory.createEtchedBorder());
    	    rollPanel.setBounds(new Rectangle(8, 302, 209, 80));
    	    rollPanel.setLayout(null);
    	    spellsPanel.setBorder(BorderFactory.createEtchedBorder());
    	    spellsPanel.setBounds(new Rectangle(8, 198, 213, 76));
    	    spellsPanel.setLayout(null);
    	    // Entries 0 to 9 of owner.statDeltas are shown in three columns, so the array must
    	    // hold at least ten values. The texts are fixed here, so later writes to statDeltas,
    	    // such as the one in applyChoices, do not appear in these labels.
    	    spell0Label.setText("0: " + owner.statDeltas[0]);
    	    spell0Label.setBounds(new Rectangle(9, 4, 42, 14));
    	    spell1Label.setText("1: " + owner.statDeltas[1]);
    	    spell1Label.setBounds(new Rectangle(9, 22, 42, 14));
    	    spell2Label.setText("2: " + owner.statDeltas[2]);
    	    spell2Label.setBounds(new Rectangle(9, 40, 42, 14));
    	    spell3Label.setText("3: " + owner.statDeltas[3]);
    	    spell3Label.setBounds(new Rectangle(9, 58, 42, 14));
    	    spell4Label.setText("4: " + owner.statDeltas[4]);
    	    spell4Label.setBounds(new Rectangle(84, 4, 42, 14));
    	    spell5Label.setText("5: " + owner.statDeltas[5]);
    	    spell5Label.setBounds(new Rectangle(84, 22, 42, 14));
    	    spell6Label.setText("6: " + owner.statDeltas[6]);
    	    spell6Label.setBounds(new Rectangle(84, 40, 42, 14));
    	    spell7Label.setText("7: " + owner.statDeltas[7]);
    	    spell7Label.setBounds(new Rectangle(84, 58, 42, 14));
    	    spell8Label.setText("8: " + owner.statDeltas[8]);
    	    spell8Label.setBounds(new Rectangle(159, 4, 42, 14));
    	    spell9Label.setText("9: " + owner.statDeltas[9]);
    	    spell9Label.setBounds(new Rectangle(159, 22, 42, 14));
    	    spellsScroll.setBounds(new Rectangle(241, 198, 213, 76));
    	    String concatString = new String();
    	    // Builds one line per pending item from its sort key, each followed by a newline.
    	    // Example: two items with keys A and B give "A\nB\n". An empty list shows "None" and
    	    // disables the area.
    	    if(owner.pendingFeats.size() != 0)
    	    {
    	        for(int i = 0; i < owner.pendingFeats.size(); i++)
    	        {
    	            CharacterItem f = (CharacterItem)owner.pendingFeats.elementAt(i);
    	            concatString = concatString + f.getSortKey() + "\n";
    	        }

    	    } else
    	    {
    	        concatString = "None";
    	        spellsText.setEnabled(false);
    	    }
    	    spellsText.setEditable(false);
    	    spellsText.setText(concatString);
    	    spellsText.setCaretPosition(0);
    	    conBonusValue.setText("");
    	    conBonusValue.setBounds(new Rectangle(63, 25, 34, 20));
    	    conHeaderLabel.setText("Con");
    	    conHeaderLabel.setBounds(new Rectangle(66, 8, 29, 12));
    	    plusLabelA.setBounds(new Rectangle(97, 7, 16, 15));
    	    plusLabelA.setText("+");
    	    plusLabelA.setHorizontalAlignment(0);
    	    plusLabelB.setBounds(new Rectangle(97, 7, 16, 15));
    	    plusLabelB.setText("+");
    	    plusLabelB.setHorizontalAlignment(0);
    	    plusLabelC.setBounds(new Rectangle(47, 9, 16, 15));
    	    plusLabelC.setText("+");
    	    plusLabelC.setHorizontalAlignment(0);
    	    conCaptionLabel.setBounds(new Rectangle(64, 9, 33, 15));
    	    conCaptionLabel.setText("Con");
    	    conCaptionLabel.setHorizontalAlignment(0);
    	    baseAttackValue.setBounds(new Rectangle(79, 2, 44, 20));
    	    fortSaveValue.setBounds(new Rectangle(79, 24, 44, 20));
    	    reflexValue.setBounds(new Rectangle(79, 68, 44, 20));
    	    psiValue.setBounds(new Rectangle(79, 90, 44, 20));
    	    willValue.setBounds(new Rectangle(79, 46, 44, 20));
    	    // Where each component appears comes from the bounds set above.
    	    add(classLabel, null);
    	    attributePanel.add(baseAttackLabel, null);
    	    attributePanel.add(fortSaveLabel, null);
    	    attributePanel.add(willLabel, null);
    	    attributePanel.add(reflexLabel, null);
    	    add(attributeIncreaseLabel, null);
    	    add(abilityPanel, null);
    	    abilityPanel.add(attributeChoice, null);
    	    abilityPanel.add(conLabel, null);
    	    abilityPanel.add(chaLabel, null);
    	    abilityPanel.add(wisLabel, null);
    	    abilityPanel.add(dexLabel, null);
    	    abilityPanel.add(intLabel, null);
    	    abilityPanel.add(strLabel, null);
    	    add(newLevelLabel, null);
    	    rollPanel.add(currentLabel, null);
    	    rollPanel.add(currentRollValue, null);
    	    rollPanel.add(newRollValue, null);
    	    rollPanel.add(newLabel, null);
    	    rollPanel.add(rollBonusField, null);
    	    rollPanel.add(noBonusCheckbox, null);
    	    rollPanel.add(rollButton, null);
    	    rollPanel.add(rollLabel, null);
    	    rollPanel.add(conCaptionLabel, null);
    	    rollPanel.add(rollInputField, null);
    	    rollPanel.add(conBonusValue, null);
    	    rollPanel.add(equalsLabel, null);
    	    rollPanel.add(plusLabelD, null);
    	    rollPanel.add(plusLabelC, null);
    	    add(bonusLabel, null);
    	    add(bonusSpellChoice, null);
    	    add(bonusSpellChoice2, null);
    	    add(cancelButton, null);
    	    spellsPanel.add(spell0Label, null);
    	    spellsPanel.add(spell1Label, null);
    	    spellsPanel.add(spell2Label, null);
    	    spellsPanel.add(spell3Label, null);
    	    spellsPanel.add(spell4Label, null);
    	    spellsPanel.add(spell5Label, null);
    	    spellsPanel.add(spell6Label, null);
    	    spellsPanel.add(spell7Label, null);
    	    spellsPanel.add(spell8Label, null);
    	    spellsPanel.add(spell9Label, null);
    	    add(newAbilitiesLabel, null);
    	    add(spellsScroll, null);
    	    add(hitPointsLabel, null);
    	    add(rollPanel, null);
    	    // spellsText goes into the scroll pane's viewport rather than straight into the panel,
    	    // so its lines scroll within the 213 by 76 area.
    	    spellsScroll.getViewport().add(spellsText, null);
    	    add(miscBonusLabel, null);
    	    add(attributePanel, null);
    	    attributePanel.add(psiLabel, null);
    	    attributePanel.add(baseAttackValue, null);
    	    attributePanel.add(fortSaveValue, null);
    	    attributePanel.add(willValue, null);
    	    attributePanel.add(reflexValue, null);
    	    attributePanel.add(psiValue, null);
    	    add(nextButton, null);
    	    add(additionalSpellsLabel, null);
    	    add(spellsPanel, null);
    }

    /**
     * Present only to satisfy KeyListener; the refresh happens on release.
     */
    public final void keyPressed(KeyEvent keyevent)
    {
    }

    /**
     * Refreshes on key release, when the field's text already holds the edit; key events from any
     * other source are ignored.
     */
    public final void keyReleased(KeyEvent keyevent)
    {
        if(keyevent.getSource() == rollInputField)
            updateTotals();
    }

    public final void keyTyped(KeyEvent event) {}

    /**
     * Recomputes the six displayed attribute totals from the current character, adding 1 to the
     * one whose index equals owner.classIndex only while hasAttributeBonus holds, and caches the
     * resulting Con modifier in conModifier.
     */
    private void updateAbilityLabels()
    {
        CharacterData profile = owner.parentWindow.getCurrentCharacter();
        // Example: with hasAttributeBonus true and classIndex 0, a Str total of 13 becomes 14 and
        // every other attribute gets 0.
        int str = profile.getStrTotal() + (owner.classIndex != 0 || !hasAttributeBonus ? 0 : 1);
        int dex = profile.getDexTotal() + (owner.classIndex != 1 || !hasAttributeBonus ? 0 : 1);
        int con = profile.getConTotal() + (owner.classIndex != 2 || !hasAttributeBonus ? 0 : 1);
        int ints = profile.getIntTotal() + (owner.classIndex != 3 || !hasAttributeBonus ? 0 : 1);
        int wis = profile.getWisTotal() + (owner.classIndex != 4 || !hasAttributeBonus ? 0 : 1);
        int cha = profile.getCharismaTotal() + (owner.classIndex != 5 || !hasAttributeBonus ? 0 : 1);
        int sMod = CharacterData.abilityMod(str);
        int dMod = CharacterData.abilityMod(dex);
        conModifier = CharacterData.abilityMod(con);
        int iMod = CharacterData.abilityMod(ints);
        int wmod = CharacterData.abilityMod(wis);
        int chaMod = CharacterData.abilityMod(cha);
        // Positive modifiers get a leading plus and every one gets the closing parenthesis; the
        // opening one is added with the label text below. Example: if abilityMod gives 2 for a
        // score of 14 the label reads "Str: 14 (+2)", while 0 reads "(0)" and -1 reads "(-1)".
        String sstr = (sMod <= 0 ? "" : "+") + sMod + ")";
        String sdex = (dMod <= 0 ? "" : "+") + dMod + ")";
        String scon = (conModifier <= 0 ? "" : "+") + conModifier + ")";
        String sint = (iMod <= 0 ? "" : "+") + iMod + ")";
        String swis = (wmod <= 0 ? "" : "+") + wmod + ")";
        String scha = (chaMod <= 0 ? "" : "+") + chaMod + ")";
        strLabel.setText("Str: " + str + " (" + sstr);
        dexLabel.setText("Dex: " + dex + " (" + sdex);
        conLabel.setText("Con: " + con + " (" + scon);
        intLabel.setText("Int: " + ints + " (" + sint);
        wisLabel.setText("Wis: " + wis + " (" + swis);
        chaLabel.setText("Cha: " + cha + " (" + scha);
    }

    /**
     * Commits the panel's selections to the owner and moves on. Each bonus list is read only when
     * it has entries, so an empty, disabled list leaves the matching owner field untouched.
     */
    final void applyChoices()
    {
        CharacterData profile = owner.parentWindow.getCurrentCharacter();
        if (bonusSpellChoice.getItemCount() > 0) {
			// For this class no Tally is built. The bonus count for the character's level in this
			// class goes into statDeltas at the highest slot of the selected class's type, and
			// only when that count is positive.
			if (className.equalsIgnoreCase("Dragon Disciple")) {
				int slot1 = profile.slotForClass((String)bonusSpellChoice.getSelectedItem());
				int bonus = CharacterLoader2.getDragonDiscipleBonusSpells(profile.getLevelByClass("Dragon Disciple"));
				System.out.println(bonus);
				if (bonus > 0) {
					int highest = profile.maxSlotForType(slot1);
					System.out.println("Highest Level: " + highest);
					// Replaces the value at that index rather than adding to it.
					owner.statDeltas[highest] = bonus;
				}
			} else {
				// Records a one-level bonus: base 1, the owner's classId as bonus value, that
				// class's name as label, and the slot of the selected class as extra.
				owner.primaryChoice = new Tally();
				owner.primaryChoice.setBaseValue(1);
				owner.primaryChoice.setBonusValue(owner.classId);
				owner.primaryChoice.setLabel(profile.getClassName(owner.classId));
				owner.primaryChoice.setExtra(profile.slotForClass((String)bonusSpellChoice.getSelectedItem()));
			}
		}
        // Same record for the second list, which has entries only in the isMysticTheurge and
        // isCerebremancer branches of populateBonusChoices.
        if(bonusSpellChoice2.getItemCount() > 0)
        {
            owner.secondaryChoice = new Tally();
			owner.secondaryChoice.setBaseValue(1);
			owner.secondaryChoice.setBonusValue(owner.classId);
            owner.secondaryChoice.setLabel(profile.getClassName(owner.classId));
            owner.secondaryChoice.setExtra(profile.slotForClass((String)bonusSpellChoice2.getSelectedItem()));
        }
        // Mode 1 together with the Cleric class routes to the ability panel; every other case goes
        // to the hit-point panel.
        if(owner.mode == 1 && className.equalsIgnoreCase("Cleric"))
            owner.openAbilityPanel();
        else
            owner.openHitPointPanel();
    }

    /**
     * Rolls the hit die into rollInputField and refreshes the totals. With the box checked and a
     * minimum above 1 it rerolls until the roll reaches that minimum, then raises the roll if
     * needed so that roll plus conModifier is at least 1.
     */
    final void rollDie()
    {
        int bonus = NumberParser.parseIntOrZero(rollBonusField.getText());
        // Guards the modulo below, which would throw ArithmeticException for zero sides.
        if(dieSides <= 0)
            return;
        // Clamps the minimum into 1..dieSides so the reroll loop can always finish. Example: a d8
        // with 12 typed gives 8; 0 or a negative value gives 1.
        if(bonus > dieSides)
            bonus = dieSides;
        if(bonus < 1)
            bonus = 1;
        // roll starts at 0, below any minimum of 2 or more, so the reroll loop body runs at least
        // once.
        int roll = 0;
        // The absolute value of nextInt() % dieSides lies in 0..dieSides-1, so adding 1 gives
        // 1..dieSides. Example: a d8 and a remainder of -5 give 6.
        Random random = new Random();
        // reroll until the result reaches the entered minimum
        if(noBonusCheckbox.isSelected() && bonus > 1)
            for(; roll < bonus; roll = Math.abs(random.nextInt() % dieSides) + 1);
        else
        	roll = Math.abs(random.nextInt() % dieSides) + 1;
        DiceSounds.playRoll();
        // bonus is at least 1 here, so the new roll is bonus - conModifier. Example: roll 1, bonus
        // 1 and conModifier -2 give 1 - (-2) = 3, and 3 + (-2) = 1 hit point.
        if(roll + conModifier < 1)
            roll = (bonus <= 1 ? 1 : bonus) - conModifier;
        // updateTotals reads the roll back from this field, so the field text is the only hand-off
        // between the two.
        rollInputField.setText(roll + "");
        updateTotals();
    }

    /**
     * Takes the first branch whose test on className and an owner gain counter passes, sets the
     * bonusLabel text and fills the lists with those of the character's four class slots that pass
     * that branch's CharacterClasses test. If no branch matches, both lists stay empty.
     */
    private void populateBonusChoices()
    {
        CharacterData profile = owner.parentWindow.getCurrentCharacter();
        // The order of these tests decides the branch for a class name that passes several; only
        // the Dragon Disciple branch has no owner-gain check.
        if(CharacterClasses.isMysticTheurge(className) && owner.extraStat > 0)
        {
            bonusLabel.setText("Bonus Spell Caster Levels");
            if (CharacterClasses.isSpontaneousCaster(profile.class1))
            bonusSpellChoice.addItem(profile.class1);
            if (CharacterClasses.isSpontaneousCaster(profile.class2))
            bonusSpellChoice.addItem(profile.class2);
            if (CharacterClasses.isSpontaneousCaster(profile.class3))
            bonusSpellChoice.addItem(profile.class3);
            if (CharacterClasses.isSpontaneousCaster(profile.class4))
            bonusSpellChoice.addItem(profile.class4);
            if (CharacterClasses.isDivineCaster(profile.class1))
            bonusSpellChoice2.addItem(profile.class1);
            if (CharacterClasses.isDivineCaster(profile.class2))
            bonusSpellChoice2.addItem(profile.class2);
            if (CharacterClasses.isDivineCaster(profile.class3))
            bonusSpellChoice2.addItem(profile.class3);
            if (CharacterClasses.isDivineCaster(profile.class4))
            bonusSpellChoice2.addItem(profile.class4);
        } else if(className.equalsIgnoreCase("Dragon Disciple"))
        {
            bonusLabel.setText("Bonus Spell for Arcane Class");
            if (CharacterClasses.isSpontaneousCaster(profile.class1))
            bonusSpellChoice.addItem(profile.class1);
            if (CharacterClasses.isSpontaneousCaster(profile.class2))
            bonusSpellChoice.addItem(profile.class2);
            if (CharacterClasses.isSpontaneousCaster(profile.class3))
            bonusSpellChoice.addItem(profile.class3);
            if (CharacterClasses.isSpontaneousCaster(profile.class4))
            bonusSpellChoice.addItem(profile.class4);
            bonusSpellChoice2.setEnabled(false);
        } else if(CharacterClasses.isArcaneCaster(className) && owner.extraStat > 0)
        {
            bonusLabel.setText("Bonus Arcane Caster Level");
            if (CharacterClasses.isSpontaneousCaster(profile.class1))
                bonusSpellChoice.addItem(profile.class1);
            if (CharacterClasses.isSpontaneousCaster(profile.class2))
                bonusSpellChoice.addItem(profile.class2);
            if (CharacterClasses.isSpontaneousCaster(profile.class3))
                bonusSpellChoice.addItem(profile.class3);
            if (CharacterClasses.isSpontaneousCaster(profile.class4))
                bonusSpellChoice.addItem(profile.class4);
            bonusSpellChoice2.setEnabled(false);
        } else if(CharacterClasses.isKnowledgeCaster(className) && owner.levelUpBonus > 0)
        {
            bonusLabel.setText("Bonus Spell Caster Level");
            if (CharacterClasses.isSpontaneousCaster(profile.class1))
                bonusSpellChoice.addItem(profile.class1);
            if (CharacterClasses.isSpontaneousCaster(profile.class2))
                bonusSpellChoice.addItem(profile.class2);
            if (CharacterClasses.isSpontaneousCaster(profile.class3))
                bonusSpellChoice.addItem(profile.class3);
            if (CharacterClasses.isSpontaneousCaster(profile.class4))
                bonusSpellChoice.addItem(profile.class4);
            if (CharacterClasses.isDivineCaster(profile.class1))
                bonusSpellChoice.addItem(profile.class1);
            if (CharacterClasses.isDivineCaster(profile.class2))
                bonusSpellChoice.addItem(profile.class2);
            if (CharacterClasses.isDivineCaster(profile.class3))
                bonusSpellChoice.addItem(profile.class3);
            if (CharacterClasses.isDivineCaster(profile.class4))
                bonusSpellChoice.addItem(profile.class4);
            bonusSpellChoice2.setEnabled(false);
        } else if(CharacterClasses.isCerebremancer(className) && owner.extraStat > 0)
        {
            bonusLabel.setText("Bonus Arcane and Psionic Levels");
            if (CharacterClasses.isSpontaneousCaster(profile.class1))
                bonusSpellChoice.addItem(profile.class1);
            if (CharacterClasses.isSpontaneousCaster(profile.class2))
                bonusSpellChoice.addItem(profile.class2);
            if (CharacterClasses.isSpontaneousCaster(profile.class3))
                bonusSpellChoice.addItem(profile.class3);
            if (CharacterClasses.isSpontaneousCaster(profile.class4))
                bonusSpellChoice.addItem(profile.class4);
            if (CharacterClasses.isPsionicBaseClass(profile.class1))
                bonusSpellChoice2.addItem(profile.class1);
            if (CharacterClasses.isPsionicBaseClass(profile.class2))
                bonusSpellChoice2.addItem(profile.class2);
            if (CharacterClasses.isPsionicBaseClass(profile.class3))
                bonusSpellChoice2.addItem(profile.class3);
            if (CharacterClasses.isPsionicBaseClass(profile.class4))
                bonusSpellChoice2.addItem(profile.class4);
        } else if(CharacterClasses.isPsionicPrestige(className) && owner.casterGain > 0)
        {
            bonusLabel.setText("Bonus Psionic Level");
            if (CharacterClasses.isPsionicBaseClass(profile.class1))
                bonusSpellChoice.addItem(profile.class1);
            if (CharacterClasses.isPsionicBaseClass(profile.class2))
                bonusSpellChoice.addItem(profile.class2);
            if (CharacterClasses.isPsionicBaseClass(profile.class3))
                bonusSpellChoice.addItem(profile.class3);
            if (CharacterClasses.isPsionicBaseClass(profile.class4))
                bonusSpellChoice.addItem(profile.class4);
            bonusSpellChoice2.setEnabled(false);
        }
        // Enabled state follows the item count alone, overriding the setEnabled(false) calls
        // above, so an empty list stays disabled and applyChoices skips it.
        bonusSpellChoice.setEnabled(bonusSpellChoice.getItemCount() > 0);
        bonusSpellChoice2.setEnabled(bonusSpellChoice2.getItemCount() > 0);
    }

    /**
     * Shows conModifier + roll + profile.maxHitPoints as the new value and stores conModifier +
     * roll on the owner. Example: roll 6, conModifier 2, maxHitPoints 20 shows 28 and stores 8.
     */
    private void updateTotals()
    {
        // Read on every call, so hand edits and rollDie output are treated alike.
        int roll = NumberParser.parseIntOrZero(rollInputField.getText());
        CharacterData profile = owner.parentWindow.getCurrentCharacter();
        newRollValue.setText((conModifier + roll + profile.maxHitPoints) + "");
        conBonusValue.setText(conModifier + "");
        currentRollValue.setText(profile.maxHitPoints + "");
        owner.classGain = conModifier + roll;
    }

}
