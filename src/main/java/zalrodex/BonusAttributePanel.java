/*
 * Lets the user pick one ability to raise at every fourth character level, and shows the resulting
 * scores, hit points and skill points. Twenty combo boxes map, in order, to slots 1 through 20 of
 * the dialog's abilityNames array, which this panel holds by reference rather than copying. A
 * selection goes through comboBoxChanged into that array, and then updateTotals recounts the
 * scores and the Constitution and Intelligence bonuses. refresh must run before the panel is
 * shown: it writes the base scores, adds only as many boxes as the total level allows and sizes
 * the panel to fit.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;

public final class BonusAttributePanel extends AntialiasedPanel {
    /**
     * This is the same array object as the dialog's. Slot k holds the ability chosen for the bonus
     * at level 4k, and this panel uses slots 1 through 20.
     */
    String[] abilityNames;
    StyledButton backButton;
    CounterField chaField;
    HeaderLabel chaLabel;
    /**
     * Combo boxes in slot order: element i writes slot i + 1, and refresh shows only the first
     * totalLevel / 4 of them.
     */
    Vector comboBoxes;
    CounterField conField;
    HeaderLabel conLabel;
    CounterField dexField;
    HeaderLabel dexLabel;
    /**
     * Hit points gained when a Constitution raise lifts its modifier. Each updateTotals call
     * rebuilds this from zero, and it is added only to the displayed total.
     */
    int bonusHitPoints;
    HeaderLabel hitPointsLabel;
    CounterField intField;
    HeaderLabel intLabel;
    HeaderLabel attributesFrame;
    /**
     * Labels parallel to comboBoxes; element i names the box at the same index.
     */
    Vector levelLabels;
    StyledComboBox level12Box;
    HeaderLabel level12Label;
    StyledComboBox level16Box;
    HeaderLabel level16Label;
    StyledComboBox level20Box;
    HeaderLabel level20Label;
    StyledComboBox level24Box;
    HeaderLabel level24Label;
    StyledComboBox level28Box;
    HeaderLabel level28Label;
    StyledComboBox level32Box;
    HeaderLabel level32Label;
    StyledComboBox level36Box;
    HeaderLabel level36Label;
    StyledComboBox level40Box;
    HeaderLabel level40Label;
    StyledComboBox level44Box;
    HeaderLabel level44Label;
    StyledComboBox level48Box;
    HeaderLabel level48Label;
    StyledComboBox level4Box;
    HeaderLabel level4Label = new HeaderLabel();
    StyledComboBox level52Box;
    HeaderLabel level52Label;
    StyledComboBox level56Box;
    HeaderLabel level56Label;
    StyledComboBox level60Box;
    HeaderLabel level60Label;
    StyledComboBox level64Box;
    HeaderLabel level64Label;
    StyledComboBox level70Box;
    HeaderLabel level70Label;
    StyledComboBox level74Box;
    HeaderLabel level74Label;
    StyledComboBox level78Box;
    HeaderLabel level78Label;
    StyledComboBox level82Box;
    HeaderLabel level82Label;
    StyledComboBox level8Box;
    HeaderLabel level8Label = new HeaderLabel();
    StyledButton nextButton;
    /**
     * The owning dialog, which supplies characterData, the shared abilityNames array and the
     * navigation methods that goBack and nextStep call.
     */
    CharacterCreationDialog dialog;
    /**
     * Skill points gained when an Intelligence raise lifts its modifier; rebuilt the same way as
     * bonusHitPoints.
     */
    int bonusSkillPoints;
    HeaderLabel skillPointsLabel;
    CounterField strField;
    HeaderLabel strLabel;
    FocuslessSerifLabel titleLabel;
    CounterField wisField;
    HeaderLabel wisLabel;

    /**
     * Creates every control before initComponents runs, because that method positions and wires
     * these fields. A layout failure is printed and the panel stays partly built; the constructor
     * does not fail.
     */
    public BonusAttributePanel(CharacterCreationDialog theApp) {
        this.level12Label = new HeaderLabel();
        this.level16Label = new HeaderLabel();
        this.level20Label = new HeaderLabel();
        this.level24Label = new HeaderLabel();
        this.level28Label = new HeaderLabel();
        this.level32Label = new HeaderLabel();
        this.level36Label = new HeaderLabel();
        this.level40Label = new HeaderLabel();
        this.level44Label = new HeaderLabel();
        this.level48Label = new HeaderLabel();
        this.level52Label = new HeaderLabel();
        this.level56Label = new HeaderLabel();
        this.level60Label = new HeaderLabel();
        this.level64Label = new HeaderLabel();
        this.level70Label = new HeaderLabel();
        this.level74Label = new HeaderLabel();
        this.level78Label = new HeaderLabel();
        this.level82Label = new HeaderLabel();
        // Boxes start empty; fillComboBoxes, called from initComponents, gives them their entries.
        this.level4Box = new StyledComboBox();
        this.level8Box = new StyledComboBox();
        this.level12Box = new StyledComboBox();
        this.level16Box = new StyledComboBox();
        this.level20Box = new StyledComboBox();
        this.level24Box = new StyledComboBox();
        this.level28Box = new StyledComboBox();
        this.level32Box = new StyledComboBox();
        this.level36Box = new StyledComboBox();
        this.level40Box = new StyledComboBox();
        this.level44Box = new StyledComboBox();
        this.level48Box = new StyledComboBox();
        this.level52Box = new StyledComboBox();
        this.level56Box = new StyledComboBox();
        this.level60Box = new StyledComboBox();
        this.level64Box = new StyledComboBox();
        this.level70Box = new StyledComboBox();
        this.level74Box = new StyledComboBox();
        this.level78Box = new StyledComboBox();
        this.level82Box = new StyledComboBox();
        this.comboBoxes = new Vector();
        this.levelLabels = new Vector();
        this.titleLabel = new FocuslessSerifLabel();
        this.nextButton = new StyledButton();
        this.backButton = new StyledButton();
        this.strLabel = new HeaderLabel();
        this.dexLabel = new HeaderLabel();
        this.conLabel = new HeaderLabel();
        this.intLabel = new HeaderLabel();
        this.wisLabel = new HeaderLabel();
        this.chaLabel = new HeaderLabel();
        this.strField = new CounterField();
        this.dexField = new CounterField();
        this.conField = new CounterField();
        this.wisField = new CounterField();
        this.chaField = new CounterField();
        this.intField = new CounterField();
        // A label with no text, used only for its etched border around the row of scores.
        this.attributesFrame = new HeaderLabel();
        this.hitPointsLabel = new HeaderLabel();
        this.skillPointsLabel = new HeaderLabel();
        this.bonusHitPoints = 0;
        this.bonusSkillPoints = 0;
        this.dialog = theApp;
        // This aliases the dialog's array rather than copying it, so the choices written here are
        // what the dialog later reads.
        this.abilityNames = this.dialog.abilityNames;
        try {
            this.initComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the previous page from the character's classes, testing them in order. A psion goes
     * first, then a cleric, then a character none of whose three classes has a spellcaster index,
     * which goes straight back to the main panel. Any other spellcaster returns one step.
     */
    final void goBack() {
        if (this.dialog.isPsion()) {
            this.dialog.showExtraPanel();
        } else if (this.dialog.isCleric()) {
            this.dialog.showOptionsPanel();
        } else if (CharacterClasses.getSpellcasterIndex(this.dialog.characterData.class1) == -1 && CharacterClasses.getSpellcasterIndex(this.dialog.characterData.class2) == -1 && CharacterClasses.getSpellcasterIndex(this.dialog.characterData.class3) == -1) {
            this.dialog.showMainPanel();
        } else {
            this.dialog.previousStep();
        }
    }

    /**
     * Recomputes the displayed scores, hit points and skill points from the shared slots. The
     * first loop counts, for each ability, how many of the twenty slots name it, and the displayed
     * scores add those counts to the base scores. A null or "Choose" slot matches nothing. The
     * count covers all twenty slots, including those above the character's level.
     */
    final void updateTotals() {
        int strengthBonus = 0;
        int dexterityBonus = 0;
        int constitutionBonus = 0;
        int intelligenceBonus = 0;
        int wisdomBonus = 0;
        int charismaBonus = 0;
        // The count is fixed at twenty, one slot per combo box.
        for (int slot = 0; slot < 20; ++slot) {
            // Slots are one-based, hence slot + 1. Names are matched case-sensitively here but
            // case-insensitively in the loop below.
            if (this.abilityNames[slot + 1] != null) {
                String ability = this.abilityNames[slot + 1];
                if (ability.equals("Strength")) {
                    ++strengthBonus;
                }
                if (ability.equals("Dexterity")) {
                    ++dexterityBonus;
                }
                if (ability.equals("Constitution")) {
                    ++constitutionBonus;
                }
                if (ability.equals("Intelligence")) {
                    ++intelligenceBonus;
                }
                if (ability.equals("Wisdom")) {
                    ++wisdomBonus;
                }
                if (ability.equals("Charisma")) {
                    ++charismaBonus;
                }
            }
        }

        // These are running copies of Constitution and Intelligence, raised one point per matching
        // slot, so each raise is judged against all earlier raises.
        int characterLevel = this.dialog.characterData.getTotalLevel();
        int constitution = this.dialog.characterData.constitution;
        int intelligence = this.dialog.characterData.intelligence;
        // Reset before recomputing; otherwise repeated selection changes would pile bonuses on top
        // of each other.
        this.bonusHitPoints = 0;
        this.bonusSkillPoints = 0;

        int level;
        int oldModifier;
        // every fourth level grants a bonus; a raised modifier pays out for each remaining level
        for (level = 1; level < characterLevel + 1; ++level) {
            // Level 4k reads slot k. Example: total level 10 with Constitution 13 (modifier +1).
            // Slot 1 = Constitution gives 14 and +2, so 10 - 4 + 1 = 7 extra hit points. Slot 2 =
            // Constitution then gives 15, still +2, and adds nothing.
            if (level % 4 == 0) {
                if ("Constitution".equalsIgnoreCase(this.dialog.abilityNames[level / 4])) {
                    oldModifier = abilityModifier(constitution);
                    ++constitution;
                    // A raise pays only when the score goes from odd to even, for example 13 to 14
                    // or 9 to 10; 8 to 9 stays at -1.
                    if (abilityModifier(constitution) > oldModifier) {
                        this.bonusHitPoints += characterLevel - level + 1;
                    }
                }

                // Intelligence is handled the same way but pays skill points instead; one slot can
                // match only one of the two checks.
                if ("Intelligence".equalsIgnoreCase(this.dialog.abilityNames[level / 4])) {
                    oldModifier = abilityModifier(intelligence);
                    ++intelligence;
                    if (abilityModifier(intelligence) > oldModifier) {
                        this.bonusSkillPoints += characterLevel - level + 1;
                    }
                }
            }
        }

        // Addition binds left to right, so the two ints are summed before the empty string turns
        // the result into text: 14 + 1 + "" gives "15".
        this.strField.setText(this.dialog.characterData.strength + strengthBonus + "");
        this.conField.setText(this.dialog.characterData.constitution + constitutionBonus + "");
        this.dexField.setText(this.dialog.characterData.dexterity + dexterityBonus + "");
        this.wisField.setText(this.dialog.characterData.wisdom + wisdomBonus + "");
        this.intField.setText(this.dialog.characterData.intelligence + intelligenceBonus + "");
        this.chaField.setText(this.dialog.characterData.charisma + charismaBonus + "");
        // The parentheses keep the sum numeric; without them both numbers would be appended as
        // text.
        this.hitPointsLabel.setText("HP: " + (this.dialog.characterData.hitPoints + this.bonusHitPoints));
        this.skillPointsLabel.setText("Skill pts: " + (this.computeSkillPoints() + this.bonusSkillPoints));
    }

    /**
     * Returns floor((score - 10) / 2). Java integer division truncates toward zero, so scores
     * below 10 go through a floored double: 9 gives -0.5, floored to -1, where plain division
     * would give 0. From 10 up both agree; for example, 15 gives 2.
     */
    private static int abilityModifier(int score) {
        if (score < 10) {
            return (int) Math.floor((score - 10) / 2.0D);
        }
        return (score - 10) / 2;
    }

    /**
     * Totals skill points over all levels using the base Intelligence modifier; callers add
     * bonus-slot effects separately. Example: level1 3, level2 2, spellPoints1 2, spellPoints2 4
     * and modifier +1 give 12 at level one, 3 each at levels 2 and 3, and 5 each at levels 4 and
     * 5, for 28.
     */
    private int computeSkillPoints() {
        int intModifier = abilityModifier(this.dialog.characterData.intelligence);
        // the first level grants four times the first class's points
        int firstLevelPoints = (this.dialog.characterData.spellPoints1 + intModifier) * 4;
        int laterLevelPoints = 0;
        int firstClassLevels = this.dialog.characterData.level1;
        int secondClassLevels = this.dialog.characterData.level2;
        int thirdClassLevels = this.dialog.characterData.level3;

        // Starts at 2 because level one is already counted; for a total level of 0 or 1 the loop
        // does not run.
        for (int level = 2; level < this.dialog.characterData.getTotalLevel() + 1; ++level) {
            // Class levels are counted in order. Levels up to firstClassLevels use the first
            // class, the next secondClassLevels use the second, then the third. Anything past all
            // three uses spellPoints4.
            laterLevelPoints += intModifier + (level <= firstClassLevels ? this.dialog.characterData.spellPoints1 : (level <= firstClassLevels + secondClassLevels ? this.dialog.characterData.spellPoints2 : (level <= firstClassLevels + secondClassLevels + thirdClassLevels ? this.dialog.characterData.spellPoints3 : this.dialog.characterData.spellPoints4)));
        }

        return laterLevelPoints + firstLevelPoints;
    }

    /**
     * Gives every box the same seven entries. Entry 0, "Choose", matches no ability in
     * updateTotals, so an untouched box adds nothing. A second call would append the whole list
     * again.
     */
    private void fillComboBoxes() {
        for (int index = 0; index < this.comboBoxes.size(); ++index) {
            // The cast relies on initComponents having put only StyledComboBox objects in the
            // Vector.
            StyledComboBox box = (StyledComboBox) this.comboBoxes.elementAt(index);
            box.addItem("Choose");
            box.addItem("Strength");
            box.addItem("Dexterity");
            box.addItem("Constitution");
            box.addItem("Intelligence");
            box.addItem("Wisdom");
            box.addItem("Charisma");
        }

    }

    /**
     * Positions everything with absolute bounds on a null layout. The order of the addElement
     * calls fixes the slot mapping, so reordering them would send a box's choice to another
     * level's slot. Boxes and level labels are placed here, but only refresh adds them to the
     * panel.
     */
    private void initComponents() throws Exception {
        this.setLayout(null);
        // This 480 by 370 size is provisional; refresh replaces it with a height fitted to the
        // visible rows.
        this.setSize(new Dimension(480, 370));
        this.comboBoxes.addElement(this.level4Box);
        this.comboBoxes.addElement(this.level8Box);
        this.comboBoxes.addElement(this.level12Box);
        this.comboBoxes.addElement(this.level16Box);
        this.comboBoxes.addElement(this.level20Box);
        this.comboBoxes.addElement(this.level24Box);
        this.comboBoxes.addElement(this.level28Box);
        this.comboBoxes.addElement(this.level32Box);
        this.comboBoxes.addElement(this.level36Box);
        this.comboBoxes.addElement(this.level40Box);
        this.comboBoxes.addElement(this.level44Box);
        this.comboBoxes.addElement(this.level48Box);
        this.comboBoxes.addElement(this.level52Box);
        this.comboBoxes.addElement(this.level56Box);
        this.comboBoxes.addElement(this.level60Box);
        this.comboBoxes.addElement(this.level64Box);
        this.comboBoxes.addElement(this.level70Box);
        this.comboBoxes.addElement(this.level74Box);
        this.comboBoxes.addElement(this.level78Box);
        this.comboBoxes.addElement(this.level82Box);
        this.levelLabels.addElement(this.level4Label);
        this.levelLabels.addElement(this.level8Label);
        this.levelLabels.addElement(this.level12Label);
        this.levelLabels.addElement(this.level16Label);
        this.levelLabels.addElement(this.level20Label);
        this.levelLabels.addElement(this.level24Label);
        this.levelLabels.addElement(this.level28Label);
        this.levelLabels.addElement(this.level32Label);
        this.levelLabels.addElement(this.level36Label);
        this.levelLabels.addElement(this.level40Label);
        this.levelLabels.addElement(this.level44Label);
        this.levelLabels.addElement(this.level48Label);
        this.levelLabels.addElement(this.level52Label);
        this.levelLabels.addElement(this.level56Label);
        this.levelLabels.addElement(this.level60Label);
        this.levelLabels.addElement(this.level64Label);
        this.levelLabels.addElement(this.level70Label);
        this.levelLabels.addElement(this.level74Label);
        this.levelLabels.addElement(this.level78Label);
        this.levelLabels.addElement(this.level82Label);
        // Labels alternate between a left column (x 12) and a right column (x 252), 23 pixels per
        // row, so slots 1, 3, 5 and onward sit on the left. Alignment 4 is SwingConstants.RIGHT.
        this.level4Label.setBounds(new Rectangle(12, 86, 68, 19));
        this.level4Label.setHorizontalAlignment(4);
        this.level4Label.setText("Level 4");
        this.level12Label.setBounds(new Rectangle(12, 109, 68, 19));
        this.level12Label.setHorizontalAlignment(4);
        this.level12Label.setText("Level 12");
        this.level20Label.setBounds(new Rectangle(12, 132, 68, 19));
        this.level20Label.setHorizontalAlignment(4);
        this.level20Label.setText("Level 20");
        this.level28Label.setBounds(new Rectangle(12, 155, 68, 19));
        this.level28Label.setHorizontalAlignment(4);
        this.level28Label.setText("Level 28");
        this.level36Label.setBounds(new Rectangle(12, 178, 68, 19));
        this.level36Label.setHorizontalAlignment(4);
        this.level36Label.setText("Level 36");
        this.level44Label.setBounds(new Rectangle(12, 201, 68, 19));
        this.level44Label.setHorizontalAlignment(4);
        this.level44Label.setText("Level 44");
        this.level52Label.setBounds(new Rectangle(12, 224, 68, 19));
        this.level52Label.setHorizontalAlignment(4);
        this.level52Label.setText("Level 52");
        this.level60Label.setBounds(new Rectangle(12, 247, 68, 19));
        this.level60Label.setHorizontalAlignment(4);
        this.level60Label.setText("Level 60");
        // From slot 17 on, the text follows the 4k rule that updateTotals applies (68, 72, 76, 80)
        // rather than the numbers in the field names.
        this.level70Label.setBounds(new Rectangle(12, 270, 68, 19));
        this.level70Label.setHorizontalAlignment(4);
        this.level70Label.setText("Level 68");
        this.level78Label.setBounds(new Rectangle(12, 293, 68, 19));
        this.level78Label.setHorizontalAlignment(4);
        this.level78Label.setText("Level 76");
        this.level8Label.setBounds(new Rectangle(252, 86, 68, 19));
        this.level8Label.setHorizontalAlignment(4);
        this.level8Label.setText("Level 8");
        this.level16Label.setBounds(new Rectangle(252, 109, 68, 19));
        this.level16Label.setHorizontalAlignment(4);
        this.level16Label.setText("Level 16");
        this.level24Label.setBounds(new Rectangle(252, 132, 68, 19));
        this.level24Label.setHorizontalAlignment(4);
        this.level24Label.setText("Level 24");
        this.level32Label.setBounds(new Rectangle(252, 155, 68, 19));
        this.level32Label.setHorizontalAlignment(4);
        this.level32Label.setText("Level 32");
        this.level40Label.setBounds(new Rectangle(252, 178, 68, 19));
        this.level40Label.setHorizontalAlignment(4);
        this.level40Label.setText("Level 40");
        this.level48Label.setBounds(new Rectangle(252, 201, 68, 19));
        this.level48Label.setHorizontalAlignment(4);
        this.level48Label.setText("Level 48");
        this.level56Label.setBounds(new Rectangle(252, 224, 68, 19));
        this.level56Label.setHorizontalAlignment(4);
        this.level56Label.setText("Level 56");
        this.level64Label.setBounds(new Rectangle(252, 247, 68, 19));
        this.level64Label.setHorizontalAlignment(4);
        this.level64Label.setText("Level 64");
        this.level74Label.setBounds(new Rectangle(252, 270, 68, 19));
        this.level74Label.setHorizontalAlignment(4);
        this.level74Label.setText("Level 72");
        this.level82Label.setBounds(new Rectangle(252, 293, 68, 19));
        this.level82Label.setHorizontalAlignment(4);
        this.level82Label.setText("Level 80");
        // The boxes are filled before any listener is attached below, so the items added here
        // cannot reach comboBoxChanged.
        this.fillComboBoxes();
        this.level4Box.setBounds(new Rectangle(98, 84, 125, 22));
        this.level4Box.addActionListener(new AbstractForwardEvent(this));
        this.level12Box.setBounds(new Rectangle(98, 107, 125, 22));
        this.level12Box.addActionListener(new AbstractForwardEvent(this));
        this.level20Box.setBounds(new Rectangle(98, 130, 125, 22));
        this.level20Box.addActionListener(new AbstractForwardEvent(this));
        this.level28Box.setBounds(new Rectangle(98, 153, 125, 22));
        this.level28Box.addActionListener(new AbstractForwardEvent(this));
        this.level36Box.setBounds(new Rectangle(98, 176, 125, 22));
        this.level36Box.addActionListener(new AbstractForwardEvent(this));
        this.level44Box.setBounds(new Rectangle(99, 199, 125, 22));
        this.level44Box.addActionListener(new AbstractForwardEvent(this));
        this.level52Box.setBounds(new Rectangle(99, 222, 125, 22));
        this.level52Box.addActionListener(new AbstractForwardEvent(this));
        this.level60Box.setBounds(new Rectangle(99, 245, 125, 22));
        this.level60Box.addActionListener(new AbstractForwardEvent(this));
        this.level70Box.setBounds(new Rectangle(99, 268, 125, 22));
        this.level70Box.addActionListener(new AbstractForwardEvent(this));
        this.level78Box.setBounds(new Rectangle(99, 291, 125, 22));
        this.level78Box.addActionListener(new AbstractForwardEvent(this));
        this.level8Box.setBounds(new Rectangle(338, 84, 125, 22));
        this.level8Box.addActionListener(new AbstractForwardEvent(this));
        this.level16Box.setBounds(new Rectangle(338, 107, 125, 22));
        this.level16Box.addActionListener(new AbstractForwardEvent(this));
        this.level24Box.setBounds(new Rectangle(338, 130, 125, 22));
        this.level24Box.addActionListener(new AbstractForwardEvent(this));
        this.level32Box.setBounds(new Rectangle(338, 153, 125, 22));
        this.level32Box.addActionListener(new AbstractForwardEvent(this));
        this.level40Box.setBounds(new Rectangle(338, 176, 125, 22));
        this.level40Box.addActionListener(new AbstractForwardEvent(this));
        this.level48Box.setBounds(new Rectangle(338, 199, 125, 22));
        this.level48Box.addActionListener(new AbstractForwardEvent(this));
        this.level56Box.setBounds(new Rectangle(338, 222, 125, 22));
        this.level56Box.addActionListener(new AbstractForwardEvent(this));
        this.level64Box.setBounds(new Rectangle(338, 245, 125, 22));
        this.level64Box.addActionListener(new AbstractForwardEvent(this));
        this.level74Box.setBounds(new Rectangle(338, 268, 125, 22));
        this.level74Box.addActionListener(new AbstractForwardEvent(this));
        this.level82Box.setBounds(new Rectangle(338, 291, 125, 22));
        this.level82Box.addActionListener(new AbstractForwardEvent(this));
        // Style 0 is Font.PLAIN, and alignment 2 is SwingConstants.LEFT.
        this.titleLabel.setFont(new Font("Lucida Grande", 0, 16));
        this.titleLabel.setHorizontalAlignment(2);
        this.titleLabel.setText("Choose your bonus attributes");
        this.titleLabel.setBounds(new Rectangle(10, 6, 245, 27));
        this.nextButton.setBounds(new Rectangle(399, 337, 68, 18));
        this.nextButton.setText("Next");
        // Next and Back are placed here for the provisional height; refresh later moves them to
        // the bottom of the resized panel.
        this.nextButton.addActionListener(new NextActionListener(this));
        this.backButton.setBounds(new Rectangle(10, 337, 68, 18));
        this.backButton.setText("Back");
        this.backButton.addActionListener(new BackActionListener(this));
        this.strLabel.setHorizontalAlignment(4);
        this.strLabel.setText("Str");
        this.strLabel.setBounds(new Rectangle(19, 47, 32, 22));
        this.dexLabel.setBounds(new Rectangle(92, 47, 32, 22));
        this.dexLabel.setText("Dex");
        this.dexLabel.setHorizontalAlignment(4);
        this.conLabel.setBounds(new Rectangle(167, 47, 32, 22));
        this.conLabel.setText("Con");
        this.conLabel.setHorizontalAlignment(4);
        this.intLabel.setBounds(new Rectangle(238, 47, 32, 22));
        this.intLabel.setText("Int");
        this.intLabel.setHorizontalAlignment(4);
        this.wisLabel.setBounds(new Rectangle(311, 47, 32, 22));
        this.wisLabel.setText("Wis");
        this.wisLabel.setHorizontalAlignment(4);
        this.chaLabel.setBounds(new Rectangle(384, 47, 32, 22));
        this.chaLabel.setText("Cha");
        this.chaLabel.setHorizontalAlignment(4);
        // Score fields start blank until refresh fills them with the base scores.
        this.strField.setText("");
        // Each field sits in the same row as its label, inside the etched frame that spans x 10 to
        // 469.
        this.strField.setBounds(new Rectangle(58, 47, 27, 22));
        this.dexField.setText("");
        this.dexField.setBounds(new Rectangle(130, 47, 27, 22));
        this.conField.setText("");
        this.conField.setBounds(new Rectangle(202, 47, 27, 22));
        this.wisField.setText("");
        this.wisField.setBounds(new Rectangle(346, 47, 27, 22));
        this.chaField.setText("");
        this.chaField.setBounds(new Rectangle(418, 47, 27, 22));
        this.intField.setText("");
        this.intField.setBounds(new Rectangle(274, 47, 27, 22));
        this.attributesFrame.setBorder(BorderFactory.createEtchedBorder());
        this.attributesFrame.setText("");
        this.attributesFrame.setBounds(new Rectangle(10, 41, 459, 36));
        this.hitPointsLabel.setFont(new Font("Lucida Grande", 0, 12));
        this.hitPointsLabel.setBorder(BorderFactory.createEtchedBorder());
        // Alignment 0 is SwingConstants.CENTER.
        this.hitPointsLabel.setHorizontalAlignment(0);
        this.hitPointsLabel.setBounds(new Rectangle(282, 6, 82, 27));
        this.skillPointsLabel.setEnabled(true);
        this.skillPointsLabel.setFont(new Font("Lucida Grande", 0, 12));
        this.skillPointsLabel.setBorder(BorderFactory.createEtchedBorder());
        this.skillPointsLabel.setHorizontalAlignment(0);
        this.skillPointsLabel.setBounds(new Rectangle(376, 6, 93, 27));
        // Swing paints the first-added child on top, so adding attributesFrame last keeps its
        // border behind the labels and fields it encloses.
        this.add(this.nextButton, null);
        this.add(this.backButton, null);
        this.add(this.titleLabel, null);
        this.add(this.skillPointsLabel, null);
        this.add(this.hitPointsLabel, null);
        this.add(this.conField, null);
        this.add(this.strLabel, null);
        this.add(this.strField, null);
        this.add(this.dexLabel, null);
        this.add(this.dexField, null);
        this.add(this.conLabel, null);
        this.add(this.intLabel, null);
        this.add(this.intField, null);
        this.add(this.wisLabel, null);
        this.add(this.wisField, null);
        this.add(this.chaLabel, null);
        this.add(this.chaField, null);
        this.add(this.attributesFrame, null);
    }

    /**
     * Compares the event source with each box in turn, stores that box's selected text in its
     * slot, and then recomputes. A "Choose" selection is stored as it is and counts as no raise.
     * The cast assumes the source is a StyledComboBox.
     */
    final void comboBoxChanged(ActionEvent event) {
        StyledComboBox source = (StyledComboBox) event.getSource();
        if (source.equals(this.level4Box)) {
            this.abilityNames[1] = (String) this.level4Box.getSelectedItem();
        }

        if (source.equals(this.level8Box)) {
            this.abilityNames[2] = (String) this.level8Box.getSelectedItem();
        }

        if (source.equals(this.level12Box)) {
            this.abilityNames[3] = (String) this.level12Box.getSelectedItem();
        }

        if (source.equals(this.level16Box)) {
            this.abilityNames[4] = (String) this.level16Box.getSelectedItem();
        }

        if (source.equals(this.level20Box)) {
            this.abilityNames[5] = (String) this.level20Box.getSelectedItem();
        }

        if (source.equals(this.level24Box)) {
            this.abilityNames[6] = (String) this.level24Box.getSelectedItem();
        }

        if (source.equals(this.level28Box)) {
            this.abilityNames[7] = (String) this.level28Box.getSelectedItem();
        }

        if (source.equals(this.level32Box)) {
            this.abilityNames[8] = (String) this.level32Box.getSelectedItem();
        }

        if (source.equals(this.level36Box)) {
            this.abilityNames[9] = (String) this.level36Box.getSelectedItem();
        }

        if (source.equals(this.level40Box)) {
            this.abilityNames[10] = (String) this.level40Box.getSelectedItem();
        }

        if (source.equals(this.level44Box)) {
            this.abilityNames[11] = (String) this.level44Box.getSelectedItem();
        }

        if (source.equals(this.level48Box)) {
            this.abilityNames[12] = (String) this.level48Box.getSelectedItem();
        }

        if (source.equals(this.level52Box)) {
            this.abilityNames[13] = (String) this.level52Box.getSelectedItem();
        }

        if (source.equals(this.level56Box)) {
            this.abilityNames[14] = (String) this.level56Box.getSelectedItem();
        }

        if (source.equals(this.level60Box)) {
            this.abilityNames[15] = (String) this.level60Box.getSelectedItem();
        }

        if (source.equals(this.level64Box)) {
            this.abilityNames[16] = (String) this.level64Box.getSelectedItem();
        }

        if (source.equals(this.level70Box)) {
            this.abilityNames[17] = (String) this.level70Box.getSelectedItem();
        }

        if (source.equals(this.level74Box)) {
            this.abilityNames[18] = (String) this.level74Box.getSelectedItem();
        }

        if (source.equals(this.level78Box)) {
            this.abilityNames[19] = (String) this.level78Box.getSelectedItem();
        }

        if (source.equals(this.level82Box)) {
            this.abilityNames[20] = (String) this.level82Box.getSelectedItem();
        }

        // Recomputes on every change, including a change back to "Choose", so the totals follow
        // the current slots.
        this.updateTotals();
    }

    /**
     * Resets the view to the base character: scores, hit points and skill points without any bonus
     * from the slots, which keep their values until the next updateTotals call. It must run once
     * the total level is known, because the level decides how many boxes appear.
     */
    public final void refresh() {
        this.strField.setText(this.dialog.characterData.strength + "");
        this.conField.setText(this.dialog.characterData.constitution + "");
        this.dexField.setText(this.dialog.characterData.dexterity + "");
        this.wisField.setText(this.dialog.characterData.wisdom + "");
        this.intField.setText(this.dialog.characterData.intelligence + "");
        this.chaField.setText(this.dialog.characterData.charisma + "");
        int characterLevel = this.dialog.characterData.getTotalLevel();
        // Integer division already rounds down, so Math.floor changes nothing: level 10 gives 2
        // boxes, for levels 4 and 8.
        int bonusCount = (int) Math.floor(characterLevel / 4);

        int index;
        // Only the first bonusCount boxes and labels are added, matching slots 1 through
        // bonusCount.
        for (index = 0; index < bonusCount; ++index) {
            StyledComboBox box = (StyledComboBox) this.comboBoxes.elementAt(index);
            HeaderLabel label = (HeaderLabel) this.levelLabels.elementAt(index);
            this.add(box);
            this.add(label);
        }

        // Two boxes share a row, so the height grows by bonusCount / 2 rows, rounded down: 3 boxes
        // give 148 + 24 = 172 pixels. The buttons then sit 29 pixels above the bottom edge.
        int height = 148 + bonusCount / 2 * 24;
        this.setSize(480, height);
        // The preferred size mirrors the set size so that an enclosing layout keeps this height.
        this.setPreferredSize(this.getSize());
        this.nextButton.setLocation(373, height - 29);
        this.backButton.setLocation(10, height - 29);
        this.hitPointsLabel.setText("HP: " + this.dialog.characterData.hitPoints);
        this.skillPointsLabel.setText("Skill pts: " + this.computeSkillPoints());
    }

    /**
     * The choices are already in the shared array, so moving on needs no copy step.
     */
    final void nextStep() {
        this.dialog.showReview();
    }
}
