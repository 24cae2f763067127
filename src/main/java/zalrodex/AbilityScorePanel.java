/*
 * Lets a user enter or roll a character's ability scores, race, alignment, up to four class slots
 * with levels, hit points and starting gold, and then writes the result into the dialog's shared
 * CharacterData. Entry methods such as onClass1Selected, onLevel1Selected, rollHitPoints and
 * rollAbilityScores recompute the derived fields in place. recalculateAbilities refreshes totals
 * and modifiers and then computeHitPoints, while recalculateClass fills one slot's attack and save
 * columns, the totals row and the epic bonuses for all slots. Per-slot state lives in the
 * classStatsN, hitDiceRollsN, attackValueN and saveValueN fields, which applyToCharacter reads
 * when the user continues or finishes. While combos are filled from code, updatingFlag is set so
 * the selection methods return early.
 */
package zalrodex;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutFocusTraversalPolicy;

/**
 * Laid out with absolute bounds inside bordered sub-panels plus a gold panel. It registers itself
 * as the key listener of the six base ability fields and the roll field, and only keyReleased acts
 * on those events.
 */
public final class AbilityScorePanel extends AntialiasedPanel implements KeyListener {
    /**
     * Alignment axis combos. Index 0 is the CHOOSE entry, and applyToCharacter stores alignment
     * only when both combos are past it.
     */
    StyledComboBox lawCombo;
    StyledComboBox moralCombo;
    FocuslessSerifLabel alignmentLabel;
    CounterField chaBonusField;
    NumericTextField chaBaseField;
    /**
     * Set while populateLevelCombo and populateCombos change combo contents. Each onClassNSelected
     * and onLevelNSelected then returns at once instead of recalculating against a half-filled
     * combo.
     */
    boolean updatingFlag;
    HeaderLabel bonusLabel;
    CounterField baseAttackField1;
    /**
     * In the slot 1 combo, item i is NPC_CLASS_NAMES[i] plus a display suffix and item 0 is
     * CHOOSE, so the selected index is used directly as the array index. Slots 2 to 4 do the same
     * against CLASS_NAMES. The display text is never parsed back; names always come from the
     * arrays.
     */
    StyledComboBox classCombo1;
    CounterField fortField1;
    /**
     * Slot 1's level is the selected index plus 1. The combo stays disabled until a class is
     * chosen.
     */
    StyledComboBox levelCombo1;
    CounterField refField1;
    CounterField willField1;
    CounterField baseAttackField2;
    StyledComboBox classCombo2;
    CounterField fortField2;
    StyledComboBox levelCombo2;
    CounterField refField2;
    CounterField willField2;
    CounterField baseAttackField3;
    StyledComboBox classCombo3;
    CounterField fortField3;
    StyledComboBox levelCombo3;
    CounterField refField3;
    CounterField willField3;
    CounterField baseAttackField4;
    StyledComboBox classCombo4;
    CounterField fortField4;
    StyledComboBox levelCombo4;
    CounterField refField4;
    CounterField willField4;
    /**
     * Stats for slot 1's current class and level, loaded by recalculateClass. A cleared slot gets
     * an empty CharacterData instead, so updateTotals and applyToCharacter can read all four slots
     * without a null check.
     */
    public CharacterData classStats1;
    /**
     * Epic attack bonus for slot 1 as computed by baseAttackBonus. The four attack values are
     * summed into setAttackBonus.
     */
    public int attackValue1;
    CounterField attackBonusField1;
    /**
     * Epic save bonus for slot 1. The four are summed into setSaveBonus.
     */
    public int saveValue1;
    CounterField saveBonusField1;
    /**
     * Holds one Integer per level of slot 1 from the last hit point roll. The first element is the
     * full hit die rather than a random roll.
     */
    public Vector hitDiceRolls1;
    /**
     * Slots 2 to 4 repeat the slot 1 fields: stats, epic attack and save values with their display
     * fields, and the per-level hit die rolls.
     */
    public CharacterData classStats2;
    public int attackValue2;
    CounterField attackBonusField2;
    public int saveValue2;
    CounterField saveBonusField2;
    public Vector hitDiceRolls2;
    public CharacterData classStats3;
    public int attackValue3;
    CounterField attackBonusField3;
    public int saveValue3;
    CounterField saveBonusField3;
    public Vector hitDiceRolls3;
    public CharacterData classStats4;
    public int attackValue4;
    CounterField attackBonusField4;
    public int saveValue4;
    CounterField saveBonusField4;
    public Vector hitDiceRolls4;
    FocuslessSerifLabel classesLabel = new FocuslessSerifLabel();
    /**
     * A single renderer instance shared by every combo in the panel.
     */
    DefaultListCellRenderer listRenderer;
    CounterField conBonusField;
    HeaderLabel conHeaderLabel;
    NumericTextField conBaseField;
    CounterField dexBonusField;
    NumericTextField dexBaseField;
    StyledButton doneButton;
    CounterField attackBonusTotalField;
    CounterField saveBonusTotalField;
    HeaderLabel equalsLabel;
    /**
     * Number of d4 rolled for starting gold. recalculateClass takes it from slot 1's getPsiLevel,
     * so only the first class affects gold.
     */
    int rollCount;
    FocuslessSerifLabel hitPointsLabel;
    /**
     * The Con part of the hit point row. computeHitPoints writes the summed per-die Con adjustment
     * here, and applyToCharacter and keyReleased add it to the roll field to get hit points.
     */
    CounterField rollConField;
    /**
     * Editable raw die total. Typing here replaces rollSum through keyReleased.
     */
    NumericTextField rollField;
    HeaderLabel rollHeaderLabel;
    CounterField rollTotalField;
    HeaderLabel totalHeaderLabel;
    CounterField intBonusField;
    NumericTextField intBaseField;
    HeaderLabel strLabel;
    HeaderLabel dexLabel;
    HeaderLabel conLabel;
    HeaderLabel intLabel;
    HeaderLabel wisLabel;
    HeaderLabel chaLabel;
    HeaderLabel racialHeaderLabel;
    HeaderLabel rollButtonLabel;
    HeaderLabel totalLabel;
    HeaderLabel levelLabel4;
    HeaderLabel baseAttackHeader;
    HeaderLabel fortSaveHeader;
    HeaderLabel refSaveHeader;
    HeaderLabel willSaveHeader;
    HeaderLabel d6Label;
    HeaderLabel epicAttackHeader;
    HeaderLabel epicSaveHeader;
    HeaderLabel levelLabel1;
    HeaderLabel levelLabel2;
    HeaderLabel levelLabel3;
    PlatformLabel noteLabel;
    /**
     * When selected, rollHitPoints re-rolls any die below the value picked in minRollCombo.
     */
    PlatformCheckBox minRollCheckBox;
    /**
     * Items run from "2" to "12", so the selected index plus 2 is the minimum accepted roll.
     */
    StyledComboBox minRollCombo;
    /**
     * Sum of all raw hit die results across the four slots, before any Con adjustment.
     * rollHitPoints and typing in the roll field set it, and recalculateClass resets it to 0.
     */
    int rollSum;
    StyledButton continueButton;
    PlatformLabel firstClassNote;
    /**
     * Number of d6 rolled per ability score, from "3" to "5". rollKeepHighest3 keeps the best
     * three.
     */
    StyledComboBox hitDiceCombo;
    AntialiasedPanel classesPanel;
    AntialiasedPanel abilityPanel;
    AntialiasedPanel rollPanel;
    JPanel goldPanel;
    /**
     * The owning dialog. It holds the characterData being built and the per-slot panels that this
     * class drops when their inputs change.
     */
    CharacterCreationDialog mainFrame;
    HeaderLabel rollPlusLabel;
    AntialiasedPanel racePanel;
    CounterField chaRacialField;
    /**
     * The entries after CHOOSE must stay in the same order as the rows of
     * RaceData.abilityAdjustments, because onRaceSelected uses the index minus 1 as the row.
     */
    StyledComboBox raceCombo;
    CounterField conRacialField;
    CounterField dexRacialField;
    CounterField intRacialField;
    FocuslessSerifLabel raceLabel = new FocuslessSerifLabel();
    CounterField strRacialField;
    CounterField wisRacialField;
    StyledButton hpRollButton;
    StyledButton goldRollButton;
    StyledButton abilityRollButton;
    /**
     * Gold in whole units. applyToCharacter multiplies it by 100 before calling setCoinCode.
     */
    NumericTextField goldField;
    FocuslessSerifLabel goldLabel;
    /**
     * The six bonus fields show the modifier of each ability total. conBonusField also feeds
     * computeHitPoints.
     */
    CounterField strBonusField;
    NumericTextField strBaseField;
    /**
     * Totals row of the classes panel, filled by updateTotals from the four classStats objects.
     */
    CounterField totalBaseAttackField;
    CounterField chaTotalField;
    CounterField conTotalField;
    CounterField dexTotalField;
    CounterField totalFortField;
    CounterField intTotalField;
    CounterField totalRefField;
    CounterField strTotalField;
    CounterField totalWillField;
    CounterField wisTotalField;
    CounterField wisBonusField;
    NumericTextField wisBaseField;

    /**
     * Creates every widget, lays them out, then fills the combos. Per-slot stats start as empty
     * CharacterData objects and the roll vectors start empty, so totals and sums work before any
     * class is chosen.
     */
    public AbilityScorePanel(CharacterCreationDialog mainFrame) {
        this.alignmentLabel = new FocuslessSerifLabel();
        this.levelLabel1 = new HeaderLabel();
        this.levelLabel2 = new HeaderLabel();
        this.levelLabel3 = new HeaderLabel();
        this.hitPointsLabel = new FocuslessSerifLabel();
        this.strBaseField = new NumericTextField();
        this.dexBaseField = new NumericTextField();
        this.conBaseField = new NumericTextField();
        this.intBaseField = new NumericTextField();
        this.wisBaseField = new NumericTextField();
        this.chaBaseField = new NumericTextField();
        this.strLabel = new HeaderLabel();
        this.dexLabel = new HeaderLabel();
        this.conLabel = new HeaderLabel();
        this.intLabel = new HeaderLabel();
        this.wisLabel = new HeaderLabel();
        this.chaLabel = new HeaderLabel();
        this.abilityRollButton = new StyledButton();
        this.lawCombo = new StyledComboBox();
        this.moralCombo = new StyledComboBox();
        this.raceCombo = new StyledComboBox();
        this.classCombo1 = new StyledComboBox();
        this.classCombo2 = new StyledComboBox();
        this.classCombo3 = new StyledComboBox();
        this.classCombo4 = new StyledComboBox();
        new ButtonGroup();
        this.continueButton = new StyledButton();
        this.hpRollButton = new StyledButton();
        this.minRollCheckBox = new PlatformCheckBox();
        this.rollButtonLabel = new HeaderLabel();
        this.rollField = new NumericTextField();
        this.doneButton = new StyledButton();
        this.levelCombo1 = new StyledComboBox();
        this.levelCombo2 = new StyledComboBox();
        this.levelCombo3 = new StyledComboBox();
        this.levelCombo4 = new StyledComboBox();
        this.listRenderer = new DefaultListCellRenderer();
        this.hitDiceCombo = new StyledComboBox();
        this.strRacialField = new CounterField();
        this.dexRacialField = new CounterField();
        this.conRacialField = new CounterField();
        this.intRacialField = new CounterField();
        this.wisRacialField = new CounterField();
        this.chaRacialField = new CounterField();
        this.strTotalField = new CounterField();
        this.dexTotalField = new CounterField();
        this.conTotalField = new CounterField();
        this.intTotalField = new CounterField();
        this.wisTotalField = new CounterField();
        this.chaTotalField = new CounterField();
        this.rollCount = 0;
        this.racialHeaderLabel = new HeaderLabel();
        this.totalLabel = new HeaderLabel();
        this.minRollCombo = new StyledComboBox();
        this.levelLabel4 = new HeaderLabel();
        this.baseAttackHeader = new HeaderLabel();
        this.baseAttackField1 = new CounterField();
        this.baseAttackField2 = new CounterField();
        this.baseAttackField3 = new CounterField();
        this.baseAttackField4 = new CounterField();
        this.totalBaseAttackField = new CounterField();
        this.fortField2 = new CounterField();
        this.fortField1 = new CounterField();
        this.fortField3 = new CounterField();
        this.totalFortField = new CounterField();
        this.fortField4 = new CounterField();
        this.refField2 = new CounterField();
        this.refField1 = new CounterField();
        this.refField3 = new CounterField();
        this.totalRefField = new CounterField();
        this.refField4 = new CounterField();
        this.willField2 = new CounterField();
        this.willField1 = new CounterField();
        this.willField3 = new CounterField();
        this.totalWillField = new CounterField();
        this.willField4 = new CounterField();
        this.fortSaveHeader = new HeaderLabel();
        this.refSaveHeader = new HeaderLabel();
        this.willSaveHeader = new HeaderLabel();
        this.racePanel = new AntialiasedPanel();
        this.rollPanel = new AntialiasedPanel();
        this.d6Label = new HeaderLabel();
        this.classesPanel = new AntialiasedPanel();
        this.abilityPanel = new AntialiasedPanel();
        this.attackBonusField1 = new CounterField();
        this.attackBonusField2 = new CounterField();
        this.attackBonusField3 = new CounterField();
        this.attackBonusField4 = new CounterField();
        this.attackBonusTotalField = new CounterField();
        this.saveBonusField1 = new CounterField();
        this.saveBonusField2 = new CounterField();
        this.saveBonusField3 = new CounterField();
        this.saveBonusField4 = new CounterField();
        this.saveBonusTotalField = new CounterField();
        this.epicAttackHeader = new HeaderLabel();
        this.epicSaveHeader = new HeaderLabel();
        this.attackValue1 = 0;
        this.attackValue2 = 0;
        this.attackValue3 = 0;
        this.attackValue4 = 0;
        this.saveValue1 = 0;
        this.saveValue2 = 0;
        this.saveValue3 = 0;
        this.saveValue4 = 0;
        this.rollSum = 0;
        this.strBonusField = new CounterField();
        this.dexBonusField = new CounterField();
        this.conBonusField = new CounterField();
        this.wisBonusField = new CounterField();
        this.intBonusField = new CounterField();
        this.chaBonusField = new CounterField();
        this.bonusLabel = new HeaderLabel();
        this.rollHeaderLabel = new HeaderLabel();
        this.rollPlusLabel = new HeaderLabel();
        this.rollConField = new CounterField();
        this.conHeaderLabel = new HeaderLabel();
        this.equalsLabel = new HeaderLabel();
        this.rollTotalField = new CounterField();
        this.totalHeaderLabel = new HeaderLabel();
        this.goldLabel = new FocuslessSerifLabel();
        this.goldRollButton = new StyledButton();
        this.goldField = new NumericTextField();
        this.goldPanel = new JPanel();
        this.firstClassNote = new PlatformLabel();
        this.hitDiceRolls1 = new Vector();
        this.hitDiceRolls2 = new Vector();
        this.hitDiceRolls3 = new Vector();
        this.hitDiceRolls4 = new Vector();
        this.classStats1 = new CharacterData();
        this.classStats2 = new CharacterData();
        this.classStats3 = new CharacterData();
        this.classStats4 = new CharacterData();
        this.updatingFlag = false;
        this.noteLabel = new PlatformLabel();
        this.mainFrame = mainFrame;
        // A layout failure is only printed. Construction goes on, so populateCombos still runs.
        try {
            buildLayout();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        // Runs after buildLayout has attached the listeners. populateCombos raises updatingFlag
        // itself while it adds the class and level items.
        populateCombos();
    }

    /**
     * Rebuilds the character from the panel state. mainFrame.characterData, the skill panel and the
     * summary panel are replaced first, so nothing from an earlier pass through this step
     * survives; every value below is taken from the widgets.
     */
    private void applyToCharacter() {
        this.mainFrame.characterData = new CharacterData();
        this.mainFrame.reviewPanel = new SkillSelectionPanel(this.mainFrame);
        this.mainFrame.summaryPanel = new BonusAttributePanel(this.mainFrame);
        // The power and equipment panels keep the character they were built on, so they are
        // dropped too and built again on the new one.
        this.mainFrame.spellPanel1 = null;
        this.mainFrame.spellPanel2 = null;
        this.mainFrame.spellPanel3 = null;
        this.mainFrame.spellPanel4 = null;
        this.mainFrame.psionPanel = null;
        // Predefined cursor 3 is the wait cursor, shown while spell or power lists may be loaded
        // below. Cursor 0 restores the default cursor at the end.
        this.mainFrame.getContentPane().setCursor(Cursor.getPredefinedCursor(3));
        // Refreshes the total and bonus fields from the base and racial fields, so the ability
        // values copied below match what the panel shows.
        recalculateAbilities();
        // Hit points are the roll field plus the Con field. For example, a roll of 30 with a Con
        // adjustment of 6 gives 36.
        int rollSumHolder = NumberParser.parseIntOrZero(this.rollField.getText());
        int totalHP = rollSumHolder + Integer.parseInt(this.rollConField.getText());
        // Hit points and maximum hit points both receive the same total.
        this.mainFrame.characterData.hitPoints = totalHP;
        this.mainFrame.characterData.maxHitPoints = totalHP;
        // Index 0 is CHOOSE, so no race note or size is set until a race is picked.
        if (this.raceCombo.getSelectedIndex() > 0) {
            String raceName = (String) this.raceCombo.getSelectedItem();
            this.mainFrame.characterData.setSpecialNote(raceName);
            CharacterData localCharacterData;
            String sizeLabel;
            // Only two sizes come out of this branch: Small when RaceData.isSmallRace accepts the
            // name, and Medium for every other race.
            if (RaceData.isSmallRace(raceName)) {
                localCharacterData = this.mainFrame.characterData;
                sizeLabel = "Small";
            } else {
                localCharacterData = this.mainFrame.characterData;
                sizeLabel = "Medium";
            }
            localCharacterData.setSize(sizeLabel);
        }
        // Alignment is written only when both axes have a real choice. If either combo is still at
        // CHOOSE, neither axis is set on the new CharacterData.
        if ((this.lawCombo.getSelectedIndex() > 0) && (this.moralCombo.getSelectedIndex() > 0)) {
            this.mainFrame.characterData.setGoodAxis((String) this.lawCombo.getSelectedItem());
            this.mainFrame.characterData.setLawAxis((String) this.moralCombo.getSelectedItem());
        }
        // The ability scores come from the total fields (base plus racial), which
        // recalculateAbilities has just recomputed.
        int strValue = 0;
        this.mainFrame.characterData.strength = NumberParser.parseIntOrZero(this.strTotalField.getText());
        this.mainFrame.characterData.dexterity = NumberParser.parseIntOrZero(this.dexTotalField.getText());
        this.mainFrame.characterData.wisdom = NumberParser.parseIntOrZero(this.wisTotalField.getText());
        this.mainFrame.characterData.intelligence = NumberParser.parseIntOrZero(this.intTotalField.getText());
        this.mainFrame.characterData.charisma = NumberParser.parseIntOrZero(this.chaTotalField.getText());
        this.mainFrame.characterData.constitution = NumberParser.parseIntOrZero(this.conTotalField.getText());
        // getIntMod is called after intelligence is assigned above, so it reflects the new total.
        strValue = this.mainFrame.characterData.getIntMod();
        // Negative modifiers are clamped; e.g. a getIntMod of -1 gives 0 pending choices.
        this.mainFrame.pendingChoices = (strValue >= 0 ? strValue : 0);
        // Bonus spells are summed over the four per-slot stats objects loaded by recalculateClass.
        this.mainFrame.characterData.setBonusSpells(this.classStats1.getBonusSpellsValue() + this.classStats2.getBonusSpellsValue() + this.classStats3.getBonusSpellsValue() + this.classStats4.getBonusSpellsValue());
        // The epic attack and save bonuses are the per-slot values stored by recalculateClass, not
        // recomputed here. They therefore reflect the last class or level change.
        this.mainFrame.characterData.setAttackBonus(this.attackValue1 + this.attackValue2 + this.attackValue3 + this.attackValue4);
        this.mainFrame.characterData.setSaveBonus(this.saveValue1 + this.saveValue2 + this.saveValue3 + this.saveValue4);
        // Slot 1 is always applied, whatever its selection. Its level is the selected index plus
        // 1.
        this.mainFrame.characterData.class1 = CharacterClasses.NPC_CLASS_NAMES[this.classCombo1.getSelectedIndex()];
        this.mainFrame.characterData.level1 = (this.levelCombo1.getSelectedIndex() + 1);
        // The loader now writes into the shared characterData with the slot number, where
        // recalculateClass only used a separate preview object.
        applyClassLevel(this.mainFrame.characterData.class1, this.mainFrame.characterData.level1, 1);
        // Slots 2 to 4 are applied only when a class is chosen. The level test fails only when the
        // level combo has no selected item, because an index of -1 gives level 0.
        if ((this.levelCombo2.getSelectedIndex() + 1 > 0) && (this.classCombo2.getSelectedIndex() > 0)) {
            this.mainFrame.characterData.class2 = CharacterClasses.CLASS_NAMES[this.classCombo2.getSelectedIndex()];
            this.mainFrame.characterData.level2 = (this.levelCombo2.getSelectedIndex() + 1);
            applyClassLevel(this.mainFrame.characterData.class2, this.mainFrame.characterData.level2, 2);
        }
        if ((this.levelCombo3.getSelectedIndex() + 1 > 0) && (this.classCombo3.getSelectedIndex() > 0)) {
            this.mainFrame.characterData.class3 = CharacterClasses.CLASS_NAMES[this.classCombo3.getSelectedIndex()];
            this.mainFrame.characterData.level3 = (this.levelCombo3.getSelectedIndex() + 1);
            applyClassLevel(this.mainFrame.characterData.class3, this.mainFrame.characterData.level3, 3);
        }
        if ((this.levelCombo4.getSelectedIndex() + 1 > 0) && (this.classCombo4.getSelectedIndex() > 0)) {
            this.mainFrame.characterData.class4 = CharacterClasses.CLASS_NAMES[this.classCombo4.getSelectedIndex()];
            this.mainFrame.characterData.level4 = (this.levelCombo4.getSelectedIndex() + 1);
            applyClassLevel(this.mainFrame.characterData.class4, this.mainFrame.characterData.level4, 4);
        }
        // Gold is scaled by 100 before it is stored. For example, 45 becomes 4500.
        this.mainFrame.characterData.setCoinCode(NumberParser.parseIntOrZero(this.goldField.getText()) * 100);
        // Starts a new, empty pointEntries list for the character.
        this.mainFrame.characterData.pointEntries = new Vector();
        // The spell list is loaded into spellCache only when some slot's class passes
        // isSpontaneousCaster or isDivineCaster.
        if ((CharacterClasses.isSpontaneousCaster(this.mainFrame.characterData.class1)) || (CharacterClasses.isDivineCaster(this.mainFrame.characterData.class1)) || (CharacterClasses.isSpontaneousCaster(this.mainFrame.characterData.class2)) || (CharacterClasses.isDivineCaster(this.mainFrame.characterData.class2)) || (CharacterClasses.isSpontaneousCaster(this.mainFrame.characterData.class3)) || (CharacterClasses.isDivineCaster(this.mainFrame.characterData.class3)) || (CharacterClasses.isSpontaneousCaster(this.mainFrame.characterData.class4)) || (CharacterClasses.isDivineCaster(this.mainFrame.characterData.class4))) {
            this.mainFrame.spellCache = CharacterLoader2.loadSpellList();
        }
        // The psionic power list is loaded when any slot holds a psionic base class. Its return
        // value is not kept here.
        if ((CharacterClasses.isPsionicBaseClass(this.mainFrame.characterData.class1)) || (CharacterClasses.isPsionicBaseClass(this.mainFrame.characterData.class2)) || (CharacterClasses.isPsionicBaseClass(this.mainFrame.characterData.class3)) || (CharacterClasses.isPsionicBaseClass(this.mainFrame.characterData.class4))) {
            CharacterLoader2.loadPsiPowerList();
        }
        this.mainFrame.getContentPane().setCursor(Cursor.getPredefinedCursor(0));
    }

    /**
     * Returns true only when all six ability totals are non-zero and no class in slots 2 to 4
     * lacks the base classes its check requires. The first problem found shows a message dialog
     * and returns false.
     */
    private boolean validatePrestigeClasses() {
        // The totals start at "0" from buildLayout and stay there until recalculateAbilities runs.
        // A zero total is therefore treated as attributes not yet rolled.
        if ((NumberParser.parseIntOrZero(this.strTotalField.getText()) != 0) && (NumberParser.parseIntOrZero(this.dexTotalField.getText()) != 0) && (NumberParser.parseIntOrZero(this.wisTotalField.getText()) != 0) && (NumberParser.parseIntOrZero(this.intTotalField.getText()) != 0) && (NumberParser.parseIntOrZero(this.chaTotalField.getText()) != 0) && (NumberParser.parseIntOrZero(this.conTotalField.getText()) != 0)) {
            // Slot 2 is checked first, then slots 3 and 4. Each slot faces four rules in the same
            // order: the arcane requirement, Mystic Theurge, Cerebremancer, then psionic prestige.
            String cls2 = CharacterClasses.CLASS_NAMES[this.classCombo2.getSelectedIndex()];
            // The arcane requirement is met through countArcaneClasses, which counts slots whose
            // class passes isSpontaneousCaster, across all four slots including the one being
            // checked.
            if ((CharacterClasses.isArcaneCaster(cls2)) && (countArcaneClasses() == 0)) {
                JOptionPane.showMessageDialog(null, "The prestige class: " + cls2 + " requires that you have at least one Arcane caster base class chosen.");
                return false;
            }
            // Both counts must be non-zero. For example, one arcane class with zero divine classes
            // still fails.
            if ((CharacterClasses.isMysticTheurge(cls2)) && ((countArcaneClasses() == 0) || (countDivineClasses() == 0))) {
                JOptionPane.showMessageDialog(null, "The prestige class: " + cls2 + " requires that you have at least one Arcane caster base class and one Divine caster base class chosen.");
                return false;
            }
            if ((CharacterClasses.isCerebremancer(cls2)) && ((countArcaneClasses() == 0) || (countPsionicClasses() == 0))) {
                JOptionPane.showMessageDialog(null, "The prestige class: " + cls2 + " requires that you have at least one Arcane caster base class and one Psionic base class chosen.");
                return false;
            }
            if ((CharacterClasses.isPsionicPrestige(cls2)) && (countPsionicClasses() == 0)) {
                JOptionPane.showMessageDialog(null, "The prestige class: " + cls2 + " requires that you have at least one Psionic caster base class chosen.");
                return false;
            }
            // The same four rules apply to slot 3's class, looked up by combo index in
            // CLASS_NAMES.
            String cls3 = CharacterClasses.CLASS_NAMES[this.classCombo3.getSelectedIndex()];
            if ((CharacterClasses.isArcaneCaster(cls3)) && (countArcaneClasses() == 0)) {
                JOptionPane.showMessageDialog(null, "The prestige class: " + cls3 + " requires that you have at least one Arcane caster base class chosen.");
                return false;
            }
            if ((CharacterClasses.isMysticTheurge(cls3)) && ((countArcaneClasses() == 0) || (countDivineClasses() == 0))) {
                JOptionPane.showMessageDialog(null, "The prestige class: " + cls3 + " requires that you have at least one Arcane caster base class and one Divine caster base class chosen.");
                return false;
            }
            if ((CharacterClasses.isCerebremancer(cls3)) && ((countArcaneClasses() == 0) || (countPsionicClasses() == 0))) {
                JOptionPane.showMessageDialog(null, "The prestige class: " + cls3 + " requires that you have at least one Arcane caster base class and one Psionic base class chosen.");
                return false;
            }
            if ((CharacterClasses.isPsionicPrestige(cls3)) && (countPsionicClasses() == 0)) {
                JOptionPane.showMessageDialog(null, "The prestige class: " + cls3 + " requires that you have at least one Psionic caster base class chosen.");
                return false;
            }
            // The same four rules apply to slot 4's class.
            String cls4 = CharacterClasses.CLASS_NAMES[this.classCombo4.getSelectedIndex()];

            if ((CharacterClasses.isArcaneCaster(cls4)) && (countArcaneClasses() == 0)) {
                JOptionPane.showMessageDialog(null, "The prestige class: " + cls4 + " requires that you have at least one Arcane caster base class chosen.");
                return false;
            }
            if ((CharacterClasses.isMysticTheurge(cls4)) && ((countArcaneClasses() == 0) || (countDivineClasses() == 0))) {
                JOptionPane.showMessageDialog(null, "The prestige class: " + cls4 + " requires that you have at least one Arcane caster base class and one Divine caster base class chosen.");
                return false;
            }
            if ((CharacterClasses.isCerebremancer(cls4)) && ((countArcaneClasses() == 0) || (countPsionicClasses() == 0))) {
                JOptionPane.showMessageDialog(null, "The prestige class: " + cls4 + " requires that you have at least one Arcane caster base class and one Psionic base class chosen.");
                return false;
            }
            if ((CharacterClasses.isPsionicPrestige(cls4)) && (countPsionicClasses() == 0)) {
                JOptionPane.showMessageDialog(null, "The prestige class: " + cls4 + " requires that you have at least one Psionic caster base class chosen.");
                return false;
            }
        } else {
            // Reached when any total is zero, before any class rule is checked.
            JOptionPane.showMessageDialog(null, "Please roll attributes before continuing.");
            return false;
        }
        return true;
    }

    /**
     * Clears slot 1 when its placeholder is selected. Otherwise it refills the slot's level list
     * and loads stats for the chosen class.
     */
    final void onClass1Selected() {
        if (this.updatingFlag) {
            return;
        }
        int index = this.classCombo1.getSelectedIndex();
        // The reset path empties the stats, blanks the shared class1 name, shows 0 in the four
        // stat fields, and returns the level combo to its first entry and disables it.
        if (index <= 0) {
            this.classStats1 = new CharacterData();
            this.mainFrame.characterData.class1 = "";
            this.baseAttackField1.setText("0");
            this.fortField1.setText("0");
            this.refField1.setText("0");
            this.willField1.setText("0");
            this.levelCombo1.setSelectedIndex(0);
            this.levelCombo1.setEnabled(false);
            // Recomputes the totals so the cleared slot drops out of the totals row.
            updateTotals();
            return;
        }
        // The level list is refilled first, so recalculateClass reads level 1 of the new range
        // rather than a stale index.
        populateLevelCombo(1);
        recalculateClass(1);
    }

    /**
     * Recomputes slot 1 for the new level, unless the change came from code while updatingFlag was
     * set.
     */
    final void onLevel1Selected() {
        if (this.updatingFlag) {
            return;
        }
        recalculateClass(1);
    }

    /**
     * Slot 2 variant of onClass1Selected. It acts on classCombo2, levelCombo2 and classStats2, and
     * blanks the shared class2 name.
     */
    final void onClass2Selected() {
        if (this.updatingFlag) {
            return;
        }
        int index = this.classCombo2.getSelectedIndex();
        if (index <= 0) {
            this.classStats2 = new CharacterData();
            this.mainFrame.characterData.class2 = "";
            this.baseAttackField2.setText("0");
            this.fortField2.setText("0");
            this.refField2.setText("0");
            this.willField2.setText("0");
            this.levelCombo2.setSelectedIndex(0);
            this.levelCombo2.setEnabled(false);
            updateTotals();
            return;
        }
        populateLevelCombo(2);
        recalculateClass(2);
    }

    /**
     * Handles a slot 2 level change, with the same guard as slot 1.
     */
    final void onLevel2Selected() {
        if (this.updatingFlag) {
            return;
        }
        recalculateClass(2);
    }

    /**
     * Slot 3 variant of onClass1Selected, blanking class3 on reset.
     */
    final void onClass3Selected() {
        if (this.updatingFlag) {
            return;
        }
        int index = this.classCombo3.getSelectedIndex();
        if (index <= 0) {
            this.classStats3 = new CharacterData();
            this.mainFrame.characterData.class3 = "";
            this.baseAttackField3.setText("0");
            this.fortField3.setText("0");
            this.refField3.setText("0");
            this.willField3.setText("0");
            this.levelCombo3.setSelectedIndex(0);
            this.levelCombo3.setEnabled(false);
            updateTotals();
            return;
        }
        populateLevelCombo(3);
        recalculateClass(3);
    }

    /**
     * Handles a slot 3 level change.
     */
    final void onLevel3Selected() {
        if (this.updatingFlag) {
            return;
        }
        recalculateClass(3);
    }

    /**
     * Slot 4 variant of onClass1Selected, blanking class4 on reset.
     */
    final void onClass4Selected() {
        if (this.updatingFlag) {
            return;
        }
        int index = this.classCombo4.getSelectedIndex();
        if (index <= 0) {
            this.classStats4 = new CharacterData();
            this.mainFrame.characterData.class4 = "";
            this.baseAttackField4.setText("0");
            this.fortField4.setText("0");
            this.refField4.setText("0");
            this.willField4.setText("0");
            this.levelCombo4.setSelectedIndex(0);
            this.levelCombo4.setEnabled(false);
            updateTotals();
            return;
        }
        populateLevelCombo(4);
        recalculateClass(4);
    }

    /**
     * Handles a slot 4 level change.
     */
    final void onLevel4Selected() {
        if (this.updatingFlag) {
            return;
        }
        recalculateClass(4);
    }

    /**
     * Writes the character and closes without going through validatePrestigeClasses or the routing
     * done by onContinueClicked. The complete flag is set before the dialog is hidden.
     */
    final void onDoneClicked() {
        applyToCharacter();
        this.mainFrame.complete = true;
        this.mainFrame.setVisible(false);
    }

    /**
     * Loads one slot's class at its current level into a fresh CharacterData and shows its base
     * attack and saves. It drops that slot's dependent panels and lists, recomputes the totals and
     * the epic bonuses of all four slots, and clears the hit point row.
     */
    private void recalculateClass(int slot) {
        // All four levels are read because the epic bonuses below are recomputed for every slot,
        // not only the one that changed.
        int level1 = this.levelCombo1.getSelectedIndex() + 1;
        int level2 = this.levelCombo2.getSelectedIndex() + 1;
        int level3 = this.levelCombo3.getSelectedIndex() + 1;
        int level4 = this.levelCombo4.getSelectedIndex() + 1;
        // Placeholder names for the slots other than the one being recalculated. baseAttackBonus
        // and saveBonus receive these names for those slots.
        String baseClass1 = "Choose";
        String baseClass2 = "None";
        String baseClass3 = "None";
        String baseClass4 = "None";
        // Only the slot being recalculated gets its real class name, and only when its combo is
        // past index 0. For example, with slot 3 selected, baseClass3 takes CLASS_NAMES[index] and
        // the other three keep their placeholders.
        if (slot == 1) {
            if (this.classCombo1.getSelectedIndex() > 0) {
                baseClass1 = CharacterClasses.NPC_CLASS_NAMES[this.classCombo1.getSelectedIndex()];
            }
        } else if ((!(this.classCombo2.getSelectedIndex() > 0)) || (slot != 2)) {
            if ((!(this.classCombo3.getSelectedIndex() > 0)) || (slot != 3)) {
                if ((this.classCombo4.getSelectedIndex() > 0) && (slot == 4) && (this.classCombo4.getSelectedIndex() > 0)) {
                    baseClass4 = CharacterClasses.CLASS_NAMES[this.classCombo4.getSelectedIndex()];
                }
            } else if (this.classCombo3.getSelectedIndex() > 0) {
                baseClass3 = CharacterClasses.CLASS_NAMES[this.classCombo3.getSelectedIndex()];
            }
        } else if (this.classCombo2.getSelectedIndex() > 0) {
            baseClass2 = CharacterClasses.CLASS_NAMES[this.classCombo2.getSelectedIndex()];
        }
        switch (slot) {
            case 1:
                String cls1 = CharacterClasses.NPC_CLASS_NAMES[this.classCombo1.getSelectedIndex()];
                // A new object on every call, so nothing from the previous class or level stays in
                // classStats1.
                CharacterData data1 = new CharacterData();
                // The loader object is discarded; only data1 is used afterwards.
                new CharacterClassLoader(cls1, data1, level1, 1);
                this.classStats1 = data1;
                this.baseAttackField1.setText(data1.baseAttack + "");
                // baseFort goes to the Fort column, baseReflex to Ref and baseWill to Will;
                // updateTotals keeps the same mapping.
                this.fortField1.setText(data1.baseFort + "");
                this.refField1.setText(data1.baseReflex + "");
                this.willField1.setText(data1.baseWill + "");
                // Slot 1's getPsiLevel becomes rollCount, the number of d4 that rollStartingGold
                // rolls.
                this.rollCount = data1.getPsiLevel();
                // Slot 1 owns spells1 and powers1 and the first skill and spell panels. Dropping
                // them makes later steps build them again for the new class or level.
                this.mainFrame.skillPanel1 = null;
                this.mainFrame.spellPanel1 = null;
                this.mainFrame.characterData.spells1 = new Vector();
                this.mainFrame.characterData.powers1 = new Vector();
                break;
            case 2:
                // Slots 2 to 4 look their names up in CLASS_NAMES, the array behind their combos,
                // while slot 1 uses NPC_CLASS_NAMES.
                String cls2 = CharacterClasses.CLASS_NAMES[this.classCombo2.getSelectedIndex()];
                CharacterData data2 = new CharacterData();
                new CharacterClassLoader(cls2, data2, level2, 2);
                this.classStats2 = data2;
                this.baseAttackField2.setText(data2.baseAttack + "");
                this.fortField2.setText(data2.baseFort + "");
                this.refField2.setText(data2.baseReflex + "");
                this.willField2.setText(data2.baseWill + "");
                // Slot 2 owns spells2 and powers2 and the second skill and spell panels.
                this.mainFrame.skillPanel2 = null;
                this.mainFrame.spellPanel2 = null;
                this.mainFrame.characterData.spells2 = new Vector();
                this.mainFrame.characterData.powers2 = new Vector();
                break;
            case 3:
                String cls3 = CharacterClasses.CLASS_NAMES[this.classCombo3.getSelectedIndex()];
                CharacterData data3 = new CharacterData();
                new CharacterClassLoader(cls3, data3, level3, 3);
                this.classStats3 = data3;
                this.baseAttackField3.setText(data3.baseAttack + "");
                this.fortField3.setText(data3.baseFort + "");
                this.refField3.setText(data3.baseReflex + "");
                this.willField3.setText(data3.baseWill + "");
                // Slot 3 owns spells3 and powers3 and the third skill and spell panels.
                this.mainFrame.skillPanel3 = null;
                this.mainFrame.spellPanel3 = null;
                this.mainFrame.characterData.spells3 = new Vector();
                this.mainFrame.characterData.powers3 = new Vector();
                break;
            case 4:
                String cls4 = CharacterClasses.CLASS_NAMES[this.classCombo4.getSelectedIndex()];
                CharacterData data4 = new CharacterData();
                new CharacterClassLoader(cls4, data4, level4, 4);
                this.classStats4 = data4;
                this.baseAttackField4.setText(data4.baseAttack + "");
                this.fortField4.setText(data4.baseFort + "");
                this.refField4.setText(data4.baseReflex + "");
                this.willField4.setText(data4.baseWill + "");
                // Slot 4 owns spells4 and powers4 and the fourth skill and spell panels.
                this.mainFrame.skillPanel4 = null;
                this.mainFrame.spellPanel4 = null;
                this.mainFrame.characterData.spells4 = new Vector();
                this.mainFrame.characterData.powers4 = new Vector();
        }
        // Runs after the switch, so the newly assigned classStats object is included in the
        // totals.
        updateTotals();
        // Computes the epic attack bonus for each slot. For example, a level of 25 gives 3, while
        // a level of 20 in a class that is not an epic prestige class gives 0.
        this.attackValue1 = baseAttackBonus(level1, baseClass1);
        this.attackValue2 = baseAttackBonus(level2, baseClass2);
        this.attackValue3 = baseAttackBonus(level3, baseClass3);
        this.attackValue4 = baseAttackBonus(level4, baseClass4);
        this.attackBonusField1.setText(this.attackValue1 + "");
        this.attackBonusField2.setText(this.attackValue2 + "");
        this.attackBonusField3.setText(this.attackValue3 + "");
        this.attackBonusField4.setText(this.attackValue4 + "");
        this.attackBonusTotalField.setText(this.attackValue1 + this.attackValue2 + this.attackValue3 + this.attackValue4 + "");
        // Computes the epic save bonus for each slot; a level of 25 gives 2.
        this.saveValue1 = saveBonus(level1, baseClass1);
        this.saveValue2 = saveBonus(level2, baseClass2);
        this.saveValue3 = saveBonus(level3, baseClass3);
        this.saveValue4 = saveBonus(level4, baseClass4);
        this.saveBonusField1.setText(this.saveValue1 + "");
        this.saveBonusField2.setText(this.saveValue2 + "");
        this.saveBonusField3.setText(this.saveValue3 + "");
        this.saveBonusField4.setText(this.saveValue4 + "");
        this.saveBonusTotalField.setText(this.saveValue1 + this.saveValue2 + this.saveValue3 + this.saveValue4 + "");
        // A class or level change makes rolled hit points stale, so the roll row returns to 0 and
        // must be rolled again.
        this.rollSum = 0;
        this.rollField.setText("0");
        this.rollConField.setText("0");
        this.rollTotalField.setText("0");
    }

    // Adds the Con bonus per die, but never lets a die end up below 1 hit point.
    private void computeHitPoints() {
        // Accumulates only the Con part. The raw dice are already in rollSum.
        int hp = 0;
        try {
            // If the bonus field does not parse, the catch below swallows the failure and the roll
            // row keeps its previous values.
            int conBonus = Integer.parseInt(this.conBonusField.getText());
            // Every die of every slot is adjusted the same way, so slot order does not change the
            // result.
            for (int i = 0; i < this.hitDiceRolls1.size(); i++) {
                Integer val = (Integer) this.hitDiceRolls1.elementAt(i);
                // Normal case: the full Con bonus is added. For example, a roll of 5 with a bonus
                // of +2 adds 2.
                if (val.intValue() + conBonus >= 1) {
                    hp += conBonus;
                } else {
                    // Adds 1 minus the roll, so that die nets exactly 1. For example, a roll of 2
                    // with a bonus of -3 adds -1.
                    hp += val.intValue() * -1 + 1;
                }
            }
            for (int i = 0; i < this.hitDiceRolls2.size(); i++) {
                Integer val = (Integer) this.hitDiceRolls2.elementAt(i);
                if (val.intValue() + conBonus >= 1) {
                    hp += conBonus;
                } else {
                    hp += val.intValue() * -1 + 1;
                }
            }
            for (int i = 0; i < this.hitDiceRolls3.size(); i++) {
                Integer val = (Integer) this.hitDiceRolls3.elementAt(i);
                if (val.intValue() + conBonus >= 1) {
                    hp += conBonus;
                } else {
                    hp += val.intValue() * -1 + 1;
                }
            }
            for (int i = 0; i < this.hitDiceRolls4.size(); i++) {
                Integer val = (Integer) this.hitDiceRolls4.elementAt(i);
                if (val.intValue() + conBonus >= 1) {
                    hp += conBonus;
                } else {
                    hp += val.intValue() * -1 + 1;
                }
            }
            // The roll field shows the raw dice, the Con field only the adjustment, and the total
            // field their sum. For example, rolls of 8, 3 and 5 with a bonus of +1 give 16 + 3 =
            // 19.
            this.rollField.setText(this.rollSum + "");
            this.rollConField.setText(hp + "");
            this.rollTotalField.setText(this.rollSum + hp + "");
        } catch (Exception localException) {
        }
    }

    /**
     * Ability modifier rounded down: a score of 15 gives 2, 9 gives -1, and 7 gives -2.
     */
    private static int abilityModifier(int abilityScore) {
        if (abilityScore < 10) {
            // Below 10, a floor on a double is needed because integer division rounds toward zero.
            // With integer division, 9 would give 0 instead of -1.
            return (int) Math.floor((abilityScore - 10) / 2.0D);
        }
        // From 10 up the difference is non-negative, so integer division already rounds down; 11
        // gives 0.
        return (abilityScore - 10) / 2;
    }

    /**
     * Epic attack bonus for one slot. It is 0 unless the level exceeds 20 or the class passes
     * isEpicPrestige. Otherwise it is half the counted levels, rounded up.
     */
    private static int baseAttackBonus(int classLevel, String className) {
        // For example, level 12 of an ordinary class returns 0 here.
        if ((classLevel <= 20) && (!CharacterClasses.isEpicPrestige(className))) {
            return 0;
        }
        if (classLevel > 20) {
            // Only the levels above 20 count, so 25 becomes 5. An epic prestige class at level 20
            // or below keeps its full level.
            classLevel -= 20;
        }
        // An even count halves exactly and an odd count rounds up, so 5 gives 3 and 4 gives 2.
        if (classLevel % 2.0F == 0.0F) {
            return classLevel / 2;
        }
        return classLevel / 2 + 1;
    }

    /**
     * Epic save bonus. It uses the same entry test and level shift as baseAttackBonus, but takes
     * half rounded down, so 25 gives 2 and 21 gives 0.
     */
    private static int saveBonus(int classLevel, String className) {
        if ((classLevel <= 20) && (!CharacterClasses.isEpicPrestige(className))) {
            return 0;
        }
        if (classLevel > 20) {
            classLevel -= 20;
        }
        return classLevel / 2;
    }

    /**
     * Raw sum of every stored die across all four slots, with no Con added. rollHitPoints stores
     * the result in rollSum.
     */
    private int sumHitPointRolls() {
        int total = 0;
        for (int i = 0; i < this.hitDiceRolls1.size(); i++) {
            Integer value = (Integer) this.hitDiceRolls1.elementAt(i);
            total += value.intValue();
        }
        for (int i = 0; i < this.hitDiceRolls2.size(); i++) {
            Integer value = (Integer) this.hitDiceRolls2.elementAt(i);
            total += value.intValue();
        }
        for (int i = 0; i < this.hitDiceRolls3.size(); i++) {
            Integer value = (Integer) this.hitDiceRolls3.elementAt(i);
            total += value.intValue();
        }
        for (int i = 0; i < this.hitDiceRolls4.size(); i++) {
            Integer value = (Integer) this.hitDiceRolls4.elementAt(i);
            total += value.intValue();
        }
        return total;
    }

    /**
     * Counts slots whose class passes isSpontaneousCaster. Slot 1 is looked up in NPC_CLASS_NAMES
     * and slots 2 to 4 in CLASS_NAMES, by combo index as populateCombos filled them. The entries
     * under the placeholders at index 0 are tested too.
     */
    private int countArcaneClasses() {
        String cls1 = CharacterClasses.NPC_CLASS_NAMES[this.classCombo1.getSelectedIndex()];
        String cls2 = CharacterClasses.CLASS_NAMES[this.classCombo2.getSelectedIndex()];
        String cls3 = CharacterClasses.CLASS_NAMES[this.classCombo3.getSelectedIndex()];
        String cls4 = CharacterClasses.CLASS_NAMES[this.classCombo4.getSelectedIndex()];
        int count = 0;
        if (CharacterClasses.isSpontaneousCaster(cls1)) {
            count++;
        }
        if (CharacterClasses.isSpontaneousCaster(cls2)) {
            count++;
        }
        if (CharacterClasses.isSpontaneousCaster(cls3)) {
            count++;
        }
        if (CharacterClasses.isSpontaneousCaster(cls4)) {
            count++;
        }
        return count;
    }

    /**
     * Same lookup as countArcaneClasses, counting slots that pass isDivineCaster. The Mystic
     * Theurge check uses it.
     */
    private int countDivineClasses() {
        String cls1 = CharacterClasses.NPC_CLASS_NAMES[this.classCombo1.getSelectedIndex()];
        String cls2 = CharacterClasses.CLASS_NAMES[this.classCombo2.getSelectedIndex()];
        String cls3 = CharacterClasses.CLASS_NAMES[this.classCombo3.getSelectedIndex()];
        String cls4 = CharacterClasses.CLASS_NAMES[this.classCombo4.getSelectedIndex()];
        int count = 0;
        if (CharacterClasses.isDivineCaster(cls1)) {
            count++;
        }
        if (CharacterClasses.isDivineCaster(cls2)) {
            count++;
        }
        if (CharacterClasses.isDivineCaster(cls3)) {
            count++;
        }
        if (CharacterClasses.isDivineCaster(cls4)) {
            count++;
        }
        return count;
    }

    /**
     * Counts slots whose class passes isPsionicBaseClass. The Cerebremancer and psionic prestige
     * checks use it.
     */
    private int countPsionicClasses() {
        String cls1 = CharacterClasses.NPC_CLASS_NAMES[this.classCombo1.getSelectedIndex()];
        String cls2 = CharacterClasses.CLASS_NAMES[this.classCombo2.getSelectedIndex()];
        String cls3 = CharacterClasses.CLASS_NAMES[this.classCombo3.getSelectedIndex()];
        String cls4 = CharacterClasses.CLASS_NAMES[this.classCombo4.getSelectedIndex()];
        int count = 0;
        if (CharacterClasses.isPsionicBaseClass(cls1)) {
            count++;
        }
        if (CharacterClasses.isPsionicBaseClass(cls2)) {
            count++;
        }
        if (CharacterClasses.isPsionicBaseClass(cls3)) {
            count++;
        }
        if (CharacterClasses.isPsionicBaseClass(cls4)) {
            count++;
        }
        return count;
    }

    /**
     * Rolls rollCount d4 and multiplies the sum by 10. For example, a rollCount of 3 with rolls of
     * 2, 4 and 1 gives 70. Only slot 1 is considered.
     */
    private int rollStartingGold() {
        String cls1 = CharacterClasses.NPC_CLASS_NAMES[this.classCombo1.getSelectedIndex()];
        int gold = 0;
        // With no first class chosen, gold is 0. The comparison ignores case.
        if ((cls1.equalsIgnoreCase("CHOOSE")) || (cls1.equalsIgnoreCase("NONE"))) {
            return 0;
        }
        // A rollCount of 0 leaves gold at 0.
        for (int i = 0; i < this.rollCount; i++) {
            gold += DiceSounds.rollD4();
        }
        gold *= 10;
        return gold;
    }

    /**
     * Sets text, alignment, bounds and listeners on every widget and nests them in the sub-panels.
     * With a null layout, each component shows only at its fixed bounds.
     */
    private void buildLayout() throws Exception {
        // Alignment numbers are SwingConstants values: 4 is RIGHT, 2 is LEFT and 0 is CENTER.
        this.goldLabel.setHorizontalAlignment(4);
        this.classesLabel.setHorizontalAlignment(2);
        this.classesLabel.setText("Classes:");
        this.classesLabel.setBounds(new Rectangle(8, 15, 69, 16));
        // With a null layout, every child added below needs explicit bounds to be sized and
        // placed.
        setLayout(null);
        // The fixed 611 by 502 size is also the preferred size, so an enclosing layout keeps it.
        setSize(new Dimension(611, 502));
        setPreferredSize(getSize());
        setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
        this.raceLabel.setHorizontalAlignment(4);
        this.raceLabel.setText("Race");
        this.raceLabel.setBounds(new Rectangle(5, 11, 45, 16));
        this.alignmentLabel.setHorizontalAlignment(4);
        this.alignmentLabel.setText("Alignment");
        this.alignmentLabel.setBounds(new Rectangle(8, 38, 71, 16));
        this.levelLabel1.setHorizontalAlignment(4);
        this.levelLabel1.setText("Lvl");
        this.levelLabel1.setBounds(new Rectangle(263, 35, 26, 16));
        this.levelLabel2.setBounds(new Rectangle(263, 61, 26, 16));
        this.levelLabel2.setHorizontalAlignment(4);
        this.levelLabel2.setText("Lvl");
        this.levelLabel3.setBounds(new Rectangle(263, 87, 26, 16));
        this.levelLabel3.setHorizontalAlignment(4);
        this.levelLabel3.setText("Lvl");
        this.hitPointsLabel.setHorizontalAlignment(4);
        this.hitPointsLabel.setText("Hit Points");
        this.hitPointsLabel.setBounds(new Rectangle(14, 26, 72, 20));
        // The base scores start at 10. The total fields start at "0" until recalculateAbilities
        // runs.
        this.strBaseField.setText("10");
        this.strBaseField.setBounds(new Rectangle(72, 42, 26, 20));
        // Each key release in a base field reaches keyReleased, which calls recalculateAbilities.
        this.strBaseField.addKeyListener(this);
        this.dexBaseField.setText("10");
        this.dexBaseField.setBounds(new Rectangle(72, 68, 26, 20));
        this.dexBaseField.addKeyListener(this);
        this.conBaseField.setText("10");
        this.conBaseField.setBounds(new Rectangle(72, 94, 26, 20));
        this.conBaseField.addKeyListener(this);
        this.intBaseField.setText("10");
        this.intBaseField.setBounds(new Rectangle(72, 119, 26, 20));
        this.intBaseField.addKeyListener(this);
        this.wisBaseField.setText("10");
        this.wisBaseField.setBounds(new Rectangle(72, 145, 26, 20));
        this.wisBaseField.addKeyListener(this);
        this.chaBaseField.setText("10");
        this.chaBaseField.setBounds(new Rectangle(72, 171, 26, 20));
        this.chaBaseField.addKeyListener(this);
        this.strLabel.setHorizontalAlignment(4);
        this.strLabel.setText("Str");
        this.strLabel.setBounds(new Rectangle(41, 44, 27, 16));
        this.dexLabel.setHorizontalAlignment(4);
        this.dexLabel.setText("Dex");
        this.dexLabel.setBounds(new Rectangle(41, 71, 27, 14));
        this.conLabel.setHorizontalAlignment(4);
        this.conLabel.setText("Con");
        this.conLabel.setBounds(new Rectangle(41, 96, 27, 17));
        this.intLabel.setHorizontalAlignment(4);
        this.intLabel.setText("Int");
        this.intLabel.setBounds(new Rectangle(41, 123, 27, 12));
        this.wisLabel.setHorizontalAlignment(4);
        this.wisLabel.setText("Wis");
        this.wisLabel.setBounds(new Rectangle(41, 145, 27, 20));
        this.chaLabel.setHorizontalAlignment(4);
        this.chaLabel.setText("Cha");
        this.chaLabel.setBounds(new Rectangle(41, 173, 27, 16));
        this.abilityRollButton.setBounds(new Rectangle(212, 248, 66, 18));
        this.abilityRollButton.setText("Roll");
        this.abilityRollButton.addActionListener(new AbilityRollListener(this));
        this.lawCombo.setRenderer(this.listRenderer);
        this.lawCombo.setBounds(new Rectangle(86, 37, 95, 22));
        this.moralCombo.setRenderer(this.listRenderer);
        this.moralCombo.setBounds(new Rectangle(188, 37, 95, 22));
        this.raceCombo.setRenderer(this.listRenderer);
        this.raceCombo.setBounds(new Rectangle(54, 9, 145, 22));
        this.raceCombo.addActionListener(new ResetListener(this));
        this.classCombo1.setRenderer(this.listRenderer);
        // Longer drop-down lists for the class combos; slot 1 shows up to 30 rows.
        this.classCombo1.setMaximumRowCount(30);
        this.classCombo1.setBounds(new Rectangle(8, 32, 254, 22));
        this.classCombo1.addActionListener(new Class1SelectedListener(this));
        this.classCombo2.setRenderer(this.listRenderer);
        this.classCombo2.setMaximumRowCount(25);
        this.classCombo2.setBounds(new Rectangle(8, 58, 254, 22));
        this.classCombo2.addActionListener(new Class2SelectedListener(this));
        this.classCombo3.setRenderer(this.listRenderer);
        this.classCombo3.setMaximumRowCount(25);
        this.classCombo3.setBounds(new Rectangle(8, 84, 254, 22));
        this.classCombo3.addActionListener(new ClassThreeListener(this));

        this.continueButton.setBounds(new Rectangle(429, 446, 173, 18));
        this.continueButton.setText("Continue to next step");
        this.continueButton.addActionListener(new OwnerResetListener(this));

        this.hpRollButton.setBounds(new Rectangle(226, 84, 61, 18));
        this.hpRollButton.setText("Roll");
        this.hpRollButton.addActionListener(new SpellActionListener(this));

        this.minRollCheckBox.setHorizontalAlignment(4);
        this.minRollCheckBox.setText("Accept no rolls below");
        this.minRollCheckBox.setBounds(new Rectangle(22, 51, 147, 23));
        this.minRollCheckBox.addActionListener(new MinRollToggleListener(this));

        this.rollButtonLabel.setText("Roll");
        this.rollButtonLabel.setBounds(new Rectangle(28, 210, 31, 16));
        this.rollField.setText("0");
        this.rollField.setBounds(new Rectangle(102, 26, 34, 20));
        this.rollField.addKeyListener(this);

        this.doneButton.setBounds(new Rectangle(324, 446, 89, 18));
        this.doneButton.setText("I'm done");
        this.doneButton.addActionListener(new CloseActionListener2(this));
        // The level combos start disabled. populateLevelCombo enables one when its class is
        // chosen.
        this.levelCombo1.setEnabled(false);
        this.levelCombo1.setMaximumRowCount(30);
        this.levelCombo1.setMinimumSize(new Dimension(46, 25));
        this.levelCombo1.setPreferredSize(new Dimension(46, 25));
        this.levelCombo1.setRenderer(this.listRenderer);
        this.levelCombo1.setBounds(new Rectangle(292, 32, 49, 22));
        this.levelCombo1.addActionListener(new CloseListener(this));
        this.levelCombo2.setEnabled(false);
        this.levelCombo2.setMaximumRowCount(25);
        this.levelCombo2.setRenderer(this.listRenderer);
        this.levelCombo2.setBounds(new Rectangle(292, 58, 49, 22));
        this.levelCombo2.addActionListener(new ClassPanelSecondListener(this));

        this.levelCombo3.setEnabled(false);
        this.levelCombo3.setMaximumRowCount(25);
        this.levelCombo3.setRenderer(this.listRenderer);
        this.levelCombo3.setBounds(new Rectangle(292, 84, 49, 22));
        this.levelCombo3.addActionListener(new ClassPanelFirstListener(this));

        this.classCombo4.setBounds(new Rectangle(8, 109, 254, 22));
        this.classCombo4.setMaximumRowCount(20);
        this.classCombo4.addActionListener(new ClassPanelRefreshListener(this));
        this.classCombo4.setRenderer(this.listRenderer);
        this.levelCombo4.setBounds(new Rectangle(292, 109, 49, 22));
        this.levelCombo4.addActionListener(new ActionDelegateOne(this));
        this.levelCombo4.setEnabled(false);
        this.levelCombo4.setMaximumRowCount(20);
        this.levelCombo4.setRenderer(this.listRenderer);
        this.hitDiceCombo.setRenderer(this.listRenderer);
        this.hitDiceCombo.setBounds(new Rectangle(57, 207, 51, 22));
        // The racial adjustments are read-only; onRaceSelected fills them from RaceData.
        this.strRacialField.setEditable(false);
        this.strRacialField.setText("0");
        this.strRacialField.setBounds(new Rectangle(116, 42, 26, 20));
        this.dexRacialField.setEditable(false);
        this.dexRacialField.setText("0");
        this.dexRacialField.setBounds(new Rectangle(116, 68, 26, 20));
        this.conRacialField.setEditable(false);
        this.conRacialField.setText("0");
        this.conRacialField.setBounds(new Rectangle(116, 94, 26, 20));
        this.intRacialField.setEditable(false);
        this.intRacialField.setText("0");
        this.intRacialField.setBounds(new Rectangle(116, 119, 26, 20));
        this.wisRacialField.setEditable(false);
        this.wisRacialField.setText("0");
        this.wisRacialField.setBounds(new Rectangle(116, 145, 26, 20));
        this.chaRacialField.setEditable(false);
        this.chaRacialField.setText("0");
        this.chaRacialField.setBounds(new Rectangle(116, 171, 26, 20));
        this.strTotalField.setText("0");
        this.strTotalField.setBounds(new Rectangle(160, 42, 26, 20));
        this.dexTotalField.setText("0");
        this.dexTotalField.setBounds(new Rectangle(160, 68, 26, 20));
        this.conTotalField.setText("0");
        this.conTotalField.setBounds(new Rectangle(160, 94, 26, 20));
        this.intTotalField.setText("0");
        this.intTotalField.setBounds(new Rectangle(160, 119, 26, 20));
        this.wisTotalField.setText("0");
        this.wisTotalField.setBounds(new Rectangle(160, 145, 26, 20));
        this.chaTotalField.setText("0");
        this.chaTotalField.setBounds(new Rectangle(160, 171, 26, 20));
        this.racialHeaderLabel.setHorizontalAlignment(0);
        this.racialHeaderLabel.setText("Race");
        this.racialHeaderLabel.setBounds(new Rectangle(109, 19, 41, 20));
        // Font style 1 is Font.BOLD.
        this.totalLabel.setFont(new Font("Times", 1, 14));
        this.totalLabel.setHorizontalAlignment(0);
        this.totalLabel.setText("Total");
        this.totalLabel.setBounds(new Rectangle(151, 21, 45, 16));
        // Enabled only while the minimum-roll check box is selected, through onMinRollToggled.
        this.minRollCombo.setEnabled(false);
        this.minRollCombo.setRenderer(this.listRenderer);
        this.minRollCombo.setBounds(new Rectangle(176, 53, 66, 22));
        this.levelLabel4.setHorizontalAlignment(4);
        this.levelLabel4.setText("Lvl");
        this.levelLabel4.setBounds(new Rectangle(263, 112, 26, 16));
        this.baseAttackHeader.setHorizontalAlignment(0);
        // HTML text splits the column header onto two centred lines.
        this.baseAttackHeader.setText("<html><center>Base<br>Attack");
        this.baseAttackHeader.setBounds(new Rectangle(336, 4, 60, 30));
        this.baseAttackField1.setBounds(new Rectangle(353, 33, 26, 20));
        this.baseAttackField2.setBounds(new Rectangle(353, 59, 26, 20));
        this.baseAttackField3.setBounds(new Rectangle(353, 85, 26, 20));
        this.baseAttackField4.setBounds(new Rectangle(353, 110, 26, 20));
        this.totalBaseAttackField.setBounds(new Rectangle(353, 141, 26, 20));
        this.fortField2.setBounds(new Rectangle(395, 59, 26, 20));
        this.fortField2.setText("0");
        this.fortField1.setBounds(new Rectangle(395, 33, 26, 20));
        this.fortField1.setText("0");
        this.fortField3.setBounds(new Rectangle(395, 85, 26, 20));
        this.fortField3.setText("0");
        this.totalFortField.setBounds(new Rectangle(395, 142, 26, 20));
        this.totalFortField.setText("0");
        this.fortField4.setBounds(new Rectangle(395, 110, 26, 20));
        this.fortField4.setText("0");
        // The Ref and Will fields each receive bounds twice. The later setBounds call for each
        // field sets the position that takes effect.
        this.refField2.setBounds(new Rectangle(363, 50, 26, 20));
        this.refField2.setText("0");
        this.refField1.setBounds(new Rectangle(363, 24, 26, 20));
        this.refField1.setText("0");
        this.refField3.setBounds(new Rectangle(363, 76, 26, 20));
        this.refField3.setText("0");
        this.totalRefField.setBounds(new Rectangle(363, 143, 26, 20));
        this.totalRefField.setText("0");
        this.refField4.setBounds(new Rectangle(363, 101, 26, 20));
        this.refField4.setText("0");
        this.refField2.setBounds(new Rectangle(430, 59, 26, 20));
        this.refField1.setBounds(new Rectangle(430, 33, 26, 20));
        this.refField3.setBounds(new Rectangle(430, 85, 26, 20));
        this.totalRefField.setBounds(new Rectangle(430, 142, 26, 20));
        this.refField4.setBounds(new Rectangle(430, 110, 26, 20));
        this.willField2.setBounds(new Rectangle(363, 50, 26, 20));
        this.willField2.setText("0");
        this.willField1.setBounds(new Rectangle(363, 24, 26, 20));
        this.willField1.setText("0");
        this.willField3.setBounds(new Rectangle(363, 76, 26, 20));
        this.willField3.setText("0");
        this.totalWillField.setBounds(new Rectangle(363, 143, 26, 20));
        this.totalWillField.setText("0");
        this.willField4.setBounds(new Rectangle(363, 101, 26, 20));
        this.willField4.setText("0");
        this.willField2.setBounds(new Rectangle(465, 59, 26, 20));
        this.willField1.setBounds(new Rectangle(465, 33, 26, 20));
        this.willField3.setBounds(new Rectangle(465, 85, 26, 20));
        this.totalWillField.setBounds(new Rectangle(465, 142, 26, 20));
        this.willField4.setBounds(new Rectangle(465, 110, 26, 20));
        this.fortSaveHeader.setBounds(new Rectangle(378, 4, 60, 30));
        this.fortSaveHeader.setText("<html><center>Fort<br>Save");
        this.fortSaveHeader.setHorizontalAlignment(0);
        this.refSaveHeader.setBounds(new Rectangle(421, 4, 45, 30));
        this.refSaveHeader.setText("<html><center>Ref<br>Save");
        this.refSaveHeader.setHorizontalAlignment(0);
        this.willSaveHeader.setBounds(new Rectangle(459, 4, 39, 30));
        this.willSaveHeader.setText("<html><center>Will<br>Save");
        this.willSaveHeader.setHorizontalAlignment(0);
        this.racePanel.setBorder(BorderFactory.createEtchedBorder());
        this.racePanel.setBounds(new Rectangle(303, 304, 298, 67));
        this.racePanel.setLayout(null);
        this.rollPanel.setBorder(BorderFactory.createEtchedBorder());
        this.rollPanel.setBounds(new Rectangle(303, 190, 298, 109));
        this.rollPanel.setLayout(null);
        // Describes the ability roll that rollKeepHighest3 performs with hitDiceCombo's die count.
        this.d6Label.setText("D6  (keep highest 3)");
        this.d6Label.setBounds(new Rectangle(113, 205, 140, 25));
        this.classesPanel.setBorder(BorderFactory.createEtchedBorder());
        this.classesPanel.setBounds(new Rectangle(9, 9, 591, 176));
        this.classesPanel.setLayout(null);
        this.abilityPanel.setBorder(BorderFactory.createEtchedBorder());
        this.abilityPanel.setBounds(new Rectangle(9, 190, 288, 274));
        this.abilityPanel.setLayout(null);
        this.attackBonusField1.setText("0");
        this.attackBonusField1.setBounds(new Rectangle(507, 33, 26, 20));
        this.attackBonusField2.setText("0");
        this.attackBonusField2.setBounds(new Rectangle(507, 59, 26, 20));
        this.attackBonusField3.setText("0");
        this.attackBonusField3.setBounds(new Rectangle(507, 85, 26, 20));
        this.attackBonusField4.setText("0");
        this.attackBonusField4.setBounds(new Rectangle(507, 110, 26, 20));
        this.attackBonusTotalField.setText("0");
        this.attackBonusTotalField.setBounds(new Rectangle(507, 142, 26, 20));
        this.saveBonusField1.setText("0");
        this.saveBonusField1.setBounds(new Rectangle(549, 33, 26, 20));
        this.saveBonusField2.setText("0");
        this.saveBonusField2.setBounds(new Rectangle(549, 59, 26, 20));
        this.saveBonusField3.setText("0");
        this.saveBonusField3.setBounds(new Rectangle(549, 85, 26, 20));
        this.saveBonusField4.setText("0");
        this.saveBonusField4.setBounds(new Rectangle(549, 110, 26, 20));
        this.saveBonusTotalField.setText("0");
        this.saveBonusTotalField.setBounds(new Rectangle(549, 142, 26, 20));
        this.epicAttackHeader.setHorizontalAlignment(0);
        this.epicAttackHeader.setText("<html><center>Epic<br>Attack");
        this.epicAttackHeader.setBounds(new Rectangle(496, 4, 49, 30));
        this.epicSaveHeader.setHorizontalAlignment(0);
        this.epicSaveHeader.setText("<html><center>Epic<br>Save");
        this.epicSaveHeader.setBounds(new Rectangle(541, 4, 42, 30));
        this.strBonusField.setBounds(new Rectangle(205, 42, 26, 20));
        this.dexBonusField.setBounds(new Rectangle(205, 68, 26, 20));
        this.conBonusField.setBounds(new Rectangle(205, 94, 26, 20));
        this.intBonusField.setBounds(new Rectangle(205, 119, 26, 20));
        this.wisBonusField.setBounds(new Rectangle(205, 145, 26, 20));
        this.chaBonusField.setBounds(new Rectangle(205, 171, 26, 20));
        this.bonusLabel.setHorizontalAlignment(0);
        this.bonusLabel.setText("Bonus");
        this.bonusLabel.setBounds(new Rectangle(196, 21, 45, 16));
        this.rollHeaderLabel.setHorizontalAlignment(0);
        this.rollHeaderLabel.setText("Roll");
        this.rollHeaderLabel.setBounds(new Rectangle(101, 8, 37, 16));
        this.rollPlusLabel.setHorizontalAlignment(0);
        this.rollPlusLabel.setText("+");
        this.rollPlusLabel.setBounds(new Rectangle(138, 28, 21, 16));
        this.rollConField.setText("0");
        this.rollConField.setBounds(new Rectangle(158, 26, 34, 20));
        this.conHeaderLabel.setHorizontalAlignment(0);
        this.conHeaderLabel.setText("Con");
        this.conHeaderLabel.setBounds(new Rectangle(157, 8, 36, 16));
        this.equalsLabel.setHorizontalAlignment(0);
        this.equalsLabel.setText("=");
        this.equalsLabel.setBounds(new Rectangle(194, 28, 23, 16));
        this.rollTotalField.setText("0");
        this.rollTotalField.setBounds(new Rectangle(217, 26, 34, 20));
        this.totalHeaderLabel.setHorizontalAlignment(0);
        this.totalHeaderLabel.setText("Total");
        this.totalHeaderLabel.setBounds(new Rectangle(213, 8, 43, 16));
        this.goldLabel.setText("Starting Gold*");
        this.goldLabel.setBounds(new Rectangle(4, 9, 101, 17));
        this.goldRollButton.setBounds(new Rectangle(218, 8, 68, 18));
        this.goldRollButton.setText("Roll");
        this.goldRollButton.addActionListener(new CommitActionListener(this));
        this.goldField.setText("");
        this.goldField.setBounds(new Rectangle(111, 6, 96, 22));
        this.goldPanel.setBorder(BorderFactory.createEtchedBorder());
        this.goldPanel.setBounds(new Rectangle(303, 376, 298, 54));
        this.goldPanel.setLayout(null);
        // Tells the user that gold uses only slot 1, matching rollStartingGold.
        this.firstClassNote.setText("*Rolled for first class only");
        this.firstClassNote.setBounds(new Rectangle(11, 32, 218, 15));
        // Matches rollHitPoints, which stores the full hit die for slot 1's first level.
        this.noteLabel.setText("Note: 1st level automatically gets max HP");
        this.noteLabel.setBounds(new Rectangle(10, 84, 204, 18));
        // Sub-panels are added to this panel and their children to them. A child's bounds are
        // relative to its own sub-panel.
        add(this.continueButton, null);
        add(this.racePanel, null);
        this.racePanel.add(this.raceCombo, null);
        this.racePanel.add(this.moralCombo, null);
        this.racePanel.add(this.raceLabel, null);
        this.racePanel.add(this.alignmentLabel, null);
        this.racePanel.add(this.lawCombo, null);
        add(this.goldPanel, null);
        this.goldPanel.add(this.goldRollButton, null);
        this.goldPanel.add(this.goldLabel, null);
        this.goldPanel.add(this.goldField, null);
        this.goldPanel.add(this.firstClassNote, null);
        add(this.classesPanel, null);
        this.classesPanel.add(this.classesLabel, null);
        this.classesPanel.add(this.classCombo1, null);
        this.classesPanel.add(this.classCombo2, null);
        this.classesPanel.add(this.classCombo3, null);
        this.classesPanel.add(this.classCombo4, null);
        this.classesPanel.add(this.levelLabel1, null);
        this.classesPanel.add(this.levelLabel2, null);
        this.classesPanel.add(this.levelLabel3, null);
        this.classesPanel.add(this.levelLabel4, null);
        this.classesPanel.add(this.levelCombo1, null);
        this.classesPanel.add(this.levelCombo2, null);
        this.classesPanel.add(this.levelCombo3, null);
        this.classesPanel.add(this.levelCombo4, null);
        this.classesPanel.add(this.baseAttackField1, null);
        this.classesPanel.add(this.fortField1, null);
        this.classesPanel.add(this.refField1, null);
        this.classesPanel.add(this.willField1, null);
        this.classesPanel.add(this.attackBonusField1, null);
        this.classesPanel.add(this.saveBonusField1, null);
        this.classesPanel.add(this.baseAttackField2, null);
        this.classesPanel.add(this.fortField2, null);
        this.classesPanel.add(this.refField2, null);
        this.classesPanel.add(this.willField2, null);
        this.classesPanel.add(this.attackBonusField2, null);
        this.classesPanel.add(this.saveBonusField2, null);
        this.classesPanel.add(this.baseAttackField3, null);
        this.classesPanel.add(this.fortField3, null);
        this.classesPanel.add(this.refField3, null);
        this.classesPanel.add(this.willField3, null);
        this.classesPanel.add(this.attackBonusField3, null);
        this.classesPanel.add(this.saveBonusField3, null);
        this.classesPanel.add(this.baseAttackField4, null);
        this.classesPanel.add(this.fortField4, null);
        this.classesPanel.add(this.refField4, null);
        this.classesPanel.add(this.willField4, null);
        this.classesPanel.add(this.attackBonusField4, null);
        this.classesPanel.add(this.saveBonusField4, null);
        this.classesPanel.add(this.totalBaseAttackField, null);
        this.classesPanel.add(this.totalFortField, null);
        this.classesPanel.add(this.totalRefField, null);
        this.classesPanel.add(this.totalWillField, null);
        this.classesPanel.add(this.attackBonusTotalField, null);
        this.classesPanel.add(this.saveBonusTotalField, null);
        this.classesPanel.add(this.epicSaveHeader, null);
        this.classesPanel.add(this.baseAttackHeader, null);
        this.classesPanel.add(this.fortSaveHeader, null);
        this.classesPanel.add(this.refSaveHeader, null);
        this.classesPanel.add(this.willSaveHeader, null);
        this.classesPanel.add(this.epicAttackHeader, null);
        add(this.abilityPanel, null);
        this.abilityPanel.add(this.abilityRollButton, null);
        this.abilityPanel.add(this.strBaseField, null);
        this.abilityPanel.add(this.strRacialField, null);
        this.abilityPanel.add(this.strLabel, null);
        this.abilityPanel.add(this.racialHeaderLabel, null);
        this.abilityPanel.add(this.totalLabel, null);
        this.abilityPanel.add(this.bonusLabel, null);
        this.abilityPanel.add(this.strTotalField, null);
        this.abilityPanel.add(this.strBonusField, null);
        this.abilityPanel.add(this.dexLabel, null);
        this.abilityPanel.add(this.dexBaseField, null);
        this.abilityPanel.add(this.dexRacialField, null);
        this.abilityPanel.add(this.dexTotalField, null);
        this.abilityPanel.add(this.dexBonusField, null);
        this.abilityPanel.add(this.conLabel, null);
        this.abilityPanel.add(this.conBaseField, null);
        this.abilityPanel.add(this.conRacialField, null);
        this.abilityPanel.add(this.conTotalField, null);
        this.abilityPanel.add(this.conBonusField, null);
        this.abilityPanel.add(this.intLabel, null);
        this.abilityPanel.add(this.intBaseField, null);
        this.abilityPanel.add(this.intRacialField, null);
        this.abilityPanel.add(this.intTotalField, null);
        this.abilityPanel.add(this.intBonusField, null);
        this.abilityPanel.add(this.wisLabel, null);
        this.abilityPanel.add(this.wisBaseField, null);
        this.abilityPanel.add(this.wisRacialField, null);
        this.abilityPanel.add(this.wisTotalField, null);
        this.abilityPanel.add(this.wisBonusField, null);
        this.abilityPanel.add(this.chaLabel, null);
        this.abilityPanel.add(this.chaBaseField, null);
        this.abilityPanel.add(this.chaRacialField, null);
        this.abilityPanel.add(this.chaTotalField, null);
        this.abilityPanel.add(this.chaBonusField, null);
        this.abilityPanel.add(this.rollButtonLabel, null);
        this.abilityPanel.add(this.hitDiceCombo, null);
        this.abilityPanel.add(this.d6Label, null);
        add(this.rollPanel, null);
        this.rollPanel.add(this.rollHeaderLabel, null);
        this.rollPanel.add(this.hitPointsLabel, null);
        this.rollPanel.add(this.rollField, null);
        this.rollPanel.add(this.rollPlusLabel, null);
        this.rollPanel.add(this.rollConField, null);
        this.rollPanel.add(this.conHeaderLabel, null);
        this.rollPanel.add(this.equalsLabel, null);
        this.rollPanel.add(this.rollTotalField, null);
        this.rollPanel.add(this.totalHeaderLabel, null);
        this.rollPanel.add(this.minRollCheckBox, null);
        this.rollPanel.add(this.minRollCombo, null);
        this.rollPanel.add(this.hpRollButton, null);
        this.rollPanel.add(this.noteLabel, null);
    }

    /**
     * Required by KeyListener; key presses are ignored.
     */
    public final void keyPressed(KeyEvent event) {
    }

    /**
     * Works on release, so the field text already includes the typed character.
     */
    public final void keyReleased(KeyEvent event) {
        // Editing the roll total takes the typed value as rollSum and recomputes hit points with
        // the existing Con field. The character's hit points are also updated directly here,
        // before applyToCharacter.
        if (event.getSource() == this.rollField) {
            int rollSumHolder = NumberParser.parseIntOrZero(this.rollField.getText());
            int totalHP = rollSumHolder + Integer.parseInt(this.rollConField.getText());
            this.rollSum = NumberParser.parseIntOrZero(this.rollField.getText());
            this.mainFrame.characterData.hitPoints = totalHP;
            this.mainFrame.characterData.maxHitPoints = totalHP;
            this.rollTotalField.setText(totalHP + "");
        } else if ((event.getSource() == this.strBaseField) || (event.getSource() == this.dexBaseField) || (event.getSource() == this.conBaseField) || (event.getSource() == this.intBaseField) || (event.getSource() == this.wisBaseField) || (event.getSource() == this.chaBaseField)) {
            recalculateAbilities();
        }
    }

    /**
     * Required by KeyListener; typed keys are ignored.
     */
    public final void keyTyped(KeyEvent event) {
    }

    /**
     * Loads a class level into the shared characterData for the given slot. The loader object is
     * not kept.
     */
    private void applyClassLevel(String selectedClassName, int level, int slot) {
        new CharacterClassLoader(selectedClassName, this.mainFrame.characterData, level, slot);
    }

    /**
     * Keeps minRollCombo enabled exactly when the check box is selected.
     */
    final void onMinRollToggled() {
        this.minRollCombo.setEnabled(this.minRollCheckBox.isSelected());
    }

    /**
     * Validation must pass before anything is applied. Routing takes the first match: a caster
     * prestige class or Dragon Disciple in slots 2 to 4, then cleric, then psion, then a total
     * level above 4, and otherwise review.
     */
    final void onContinueClicked() {
        // applyToCharacter replaces characterData. Running it only after validation passes leaves
        // the previous character untouched when a check fails.
        if (validatePrestigeClasses()) {
            applyToCharacter();
            if ((CharacterClasses.isAnyCasterPrestige(this.mainFrame.characterData.class2)) || (CharacterClasses.isAnyCasterPrestige(this.mainFrame.characterData.class3)) || (CharacterClasses.isAnyCasterPrestige(this.mainFrame.characterData.class4)) || (CharacterClasses.isDragonDisciple(this.mainFrame.characterData.class2)) || (CharacterClasses.isDragonDisciple(this.mainFrame.characterData.class3)) || (CharacterClasses.isDragonDisciple(this.mainFrame.characterData.class4))) {
                this.mainFrame.nextStep();
            } else if (this.mainFrame.isCleric()) {
                this.mainFrame.showOptionsPanel();
            } else if (this.mainFrame.isPsion()) {
                this.mainFrame.showExtraPanel();
            } else if (this.mainFrame.characterData.getTotalLevel() > 4) {
                this.mainFrame.showSummaryPanel();
            } else {
                this.mainFrame.showReview();
            }
        }
    }

    /**
     * Returns the number of levels offered for a class, which populateLevelCombo uses to size the
     * level combo: 5, 10, 20 or 30, or 0 for a name in none of the lists. The groups are tested in
     * order, so a name in two lists takes the first match.
     */
    public static int hitDiceForClass(String name) {
        // For example, Archmage offers levels 1 to 5.
        if ((name.equalsIgnoreCase("Hierophant")) || (name.equalsIgnoreCase("Archmage")) || (name.equalsIgnoreCase("Thaumaturgist"))) {
            return 5;
        }
        // Arcane Archer appears here and again in the next list. This earlier test wins, giving
        // 10.
        if ((name.equalsIgnoreCase("Agent Retriever")) || (name.equalsIgnoreCase("Assassin")) || (name.equalsIgnoreCase("Cosmic Descryer")) || (name.equalsIgnoreCase("Divine Emissary")) || (name.equalsIgnoreCase("Guardian Paramount")) || (name.equalsIgnoreCase("High Proselytizer")) || (name.equalsIgnoreCase("Legendary Dreadnought")) || (name.equalsIgnoreCase("Perfect Wight")) || (name.equalsIgnoreCase("Union Sentinel")) || (name.equalsIgnoreCase("Arcane Archer")) || (name.equalsIgnoreCase("Cerebremancer")) || (name.equalsIgnoreCase("Elocater")) || (name.equalsIgnoreCase("Psionic Fist")) || (name.equalsIgnoreCase("Slayer")) || (name.equalsIgnoreCase("Metamind")) || (name.equalsIgnoreCase("Psion Uncarnate")) || (name.equalsIgnoreCase("Pyrokineticist")) || (name.equalsIgnoreCase("Thrallherd")) || (name.equalsIgnoreCase("War Mind"))) {
            return 10;
        }
        // Arcane Trickster appears here and again in the next list, so it gets 20.
        if ((name.equalsIgnoreCase("Adept")) || (name.equalsIgnoreCase("Aristocrat")) || (name.equalsIgnoreCase("Arcane Archer")) || (name.equalsIgnoreCase("Arcane Trickster")) || (name.equalsIgnoreCase("Blackguard")) || (name.equalsIgnoreCase("Commoner")) || (name.equalsIgnoreCase("Dragon Disciple")) || (name.equalsIgnoreCase("Duelist")) || (name.equalsIgnoreCase("Dwarven Defender")) || (name.equalsIgnoreCase("Eldritch Knight")) || (name.equalsIgnoreCase("Expert")) || (name.equalsIgnoreCase("Horizon Walker")) || (name.equalsIgnoreCase("Loremaster")) || (name.equalsIgnoreCase("Mystic Theurge")) || (name.equalsIgnoreCase("Shadowdancer")) || (name.equalsIgnoreCase("Warrior"))) {
            return 20;
        }
        // The base classes get 30 levels.
        if ((name.equalsIgnoreCase("Psion")) || (name.equalsIgnoreCase("Psychic Warrior")) || (name.equalsIgnoreCase("Soulknife")) || (name.equalsIgnoreCase("Wilder")) || (name.equalsIgnoreCase("Barbarian")) || (name.equalsIgnoreCase("Bard")) || (name.equalsIgnoreCase("Cleric")) || (name.equalsIgnoreCase("Druid")) || (name.equalsIgnoreCase("Fighter")) || (name.equalsIgnoreCase("Monk")) || (name.equalsIgnoreCase("Paladin")) || (name.equalsIgnoreCase("Ranger")) || (name.equalsIgnoreCase("Rogue")) || (name.equalsIgnoreCase("Sorcerer")) || (name.equalsIgnoreCase("Wizard")) || (name.equalsIgnoreCase("Arcane Trickster"))) {
            return 30;
        }
        return 0;
    }

    /**
     * Fills the six racial fields from the table row for the selected race and recomputes the
     * totals. Selecting CHOOSE blanks the fields instead.
     */
    final void onRaceSelected() {
        int index = this.raceCombo.getSelectedIndex();
        // Index 0 is CHOOSE: the racial fields are blanked and the totals recomputed from them.
        if (index == 0) {
            this.strRacialField.setText("");
            this.dexRacialField.setText("");
            this.conRacialField.setText("");
            this.intRacialField.setText("");
            this.wisRacialField.setText("");
            this.chaRacialField.setText("");
            recalculateAbilities();
            return;
        }
        // Reads row index minus 1 because CHOOSE sits at index 0, so Dwarf at index 1 reads row 0.
        // The columns are Str, Dex, Con, Int, Wis and Cha, in that order.
        this.strRacialField.setText(RaceData.abilityAdjustments[(index - 1)][0] + "");
        this.dexRacialField.setText(RaceData.abilityAdjustments[(index - 1)][1] + "");
        this.conRacialField.setText(RaceData.abilityAdjustments[(index - 1)][2] + "");
        this.intRacialField.setText(RaceData.abilityAdjustments[(index - 1)][3] + "");
        this.wisRacialField.setText(RaceData.abilityAdjustments[(index - 1)][4] + "");
        this.chaRacialField.setText(RaceData.abilityAdjustments[(index - 1)][5] + "");
        recalculateAbilities();
        // A race change drops the dialog's psion panel, just as a class change drops the per-slot
        // panels.
        this.mainFrame.psionPanel = null;
    }

    /**
     * Rolls the chosen number of d6 and returns the sum of the highest three.
     */
    private int rollKeepHighest3() {
        int numDice;
        try {
            // Falls back to 3 dice if the selection cannot be parsed, for example when nothing is
            // selected.
            numDice = Integer.parseInt((String) this.hitDiceCombo.getSelectedItem());
        } catch (Exception localException) {
            numDice = 3;
        }
        int[] rolls = new int[numDice];
        for (int i = 0; i < numDice; i++) {
            rolls[i] = DiceSounds.rollD6();
        }
        // The ascending sort puts the three highest dice at the end of the array.
        Arrays.sort(rolls);

        // For example, 4 dice rolling 2, 5, 3 and 6 sort to 2, 3, 5, 6 and give 6 + 5 + 3 = 14.
        // These indexes need at least three dice, and the combo offers 3 to 5.
        return rolls[(numDice - 1)] + rolls[(numDice - 2)] + rolls[(numDice - 3)];
    }

    /**
     * Rolls hit dice for every level of each chosen slot and stores them in the hitDiceRolls
     * vectors. It then sets rollSum and refreshes the roll row through computeHitPoints.
     */
    final void rollHitPoints() {
        int class1Index = this.classCombo1.getSelectedIndex();
        int class2Index = this.classCombo2.getSelectedIndex();
        int class3Index = this.classCombo3.getSelectedIndex();
        int class4Index = this.classCombo4.getSelectedIndex();
        int level1 = this.levelCombo1.getSelectedIndex() + 1;
        int level2 = this.levelCombo2.getSelectedIndex() + 1;
        int level3 = this.levelCombo3.getSelectedIndex() + 1;
        int level4 = this.levelCombo4.getSelectedIndex() + 1;
        // The vectors are replaced before the class check, so a refused roll leaves them empty.
        this.hitDiceRolls1 = new Vector();
        this.hitDiceRolls2 = new Vector();
        this.hitDiceRolls3 = new Vector();
        this.hitDiceRolls4 = new Vector();
        // Slot 1 must have a class; without one, nothing is rolled.
        if (class1Index == 0) {
            JOptionPane.showMessageDialog(null, "You need to select at least one class before you can roll HP.");
            return;
        }

        Random rand = new Random();
        int minRoll = 0;
        if (this.minRollCheckBox.isSelected()) {
            // The combo items start at "2", so the index plus 2 is the shown minimum. Leaving the
            // box unchecked keeps 0, meaning no minimum.
            minRoll = this.minRollCombo.getSelectedIndex() + 2;
        }
        // Slot 1's first level takes the full hit die, as the roll panel note says.
        this.hitDiceRolls1.addElement(new Integer(this.classStats1.getHitDie(1)));
        // Starts at 1 because the first level is already stored, so slot 1 ends with level1
        // entries.
        for (int i = 1; i < level1; i++) {
            int value = 0;
            if (minRoll == 0) {
                // nextInt can be negative, so the remainder ranges from -(die-1) to die-1. abs
                // gives 0 to die-1, and adding 1 gives 1 to die; a d8 yields 1 to 8.
                value += Math.abs(rand.nextInt() % this.classStats1.getHitDie(1)) + 1;
            }
            // Re-rolls until the value reaches minRoll. The die-size guard keeps the loop from
            // running when no face could reach the minimum, and with minRoll 0 the loop never
            // runs.
            if (minRoll <= this.classStats1.getHitDie(1)) {
                while (value < minRoll) {
                    value = Math.abs(rand.nextInt() % this.classStats1.getHitDie(1)) + 1;
                }
            }
            this.hitDiceRolls1.addElement(new Integer(value));
        }
        // Slots 2 to 4 roll every level, including their first, with no free maximum die.
        if (class2Index > 0) {
            for (int i = 0; i < level2; i++) {
                int rollValue = 0;
                if (minRoll == 0) {
                    rollValue += Math.abs(rand.nextInt() % this.classStats2.getHitDie(2)) + 1;
                }
                if (minRoll <= this.classStats2.getHitDie(2)) {
                    while (rollValue < minRoll) {
                        rollValue = Math.abs(rand.nextInt() % this.classStats2.getHitDie(2)) + 1;
                    }
                }
                this.hitDiceRolls2.addElement(new Integer(rollValue));
            }
        }
        if (class3Index > 0) {
            for (int i = 0; i < level3; i++) {
                int rollValue = 0;
                if (minRoll == 0) {
                    rollValue += Math.abs(rand.nextInt() % this.classStats3.getHitDie(3)) + 1;
                }
                if (minRoll <= this.classStats3.getHitDie(3)) {
                    while (rollValue < minRoll) {
                        rollValue = Math.abs(rand.nextInt() % this.classStats3.getHitDie(3)) + 1;
                    }
                }
                this.hitDiceRolls3.addElement(new Integer(rollValue));
            }
        }
        if (class4Index > 0) {
            for (int i = 0; i < level4; i++) {
                int rollValue = 0;
                if (minRoll == 0) {
                    rollValue += Math.abs(rand.nextInt() % this.classStats4.getHitDie(4)) + 1;
                }
                if (minRoll <= this.classStats4.getHitDie(4)) {
                    while (rollValue < minRoll) {
                        rollValue = Math.abs(rand.nextInt() % this.classStats4.getHitDie(4)) + 1;
                    }
                }
                this.hitDiceRolls4.addElement(new Integer(rollValue));
            }
        }
        // rollSum is the raw sum, before computeHitPoints adds the Con adjustment.
        this.rollSum = sumHitPointRolls();
        computeHitPoints();
    }

    /**
     * Rolls gold and shows it. Nothing reaches the character until applyToCharacter multiplies it
     * into the coin value.
     */
    final void displayStartingGold() {
        int gold = rollStartingGold();
        this.goldField.setText(gold + "");
    }

    /**
     * Rolls each base ability with rollKeepHighest3, then recomputes totals, modifiers and hit
     * points once.
     */
    final void rollAbilityScores() {
        this.strBaseField.setText(rollKeepHighest3() + "");
        this.dexBaseField.setText(rollKeepHighest3() + "");
        this.intBaseField.setText(rollKeepHighest3() + "");
        this.wisBaseField.setText(rollKeepHighest3() + "");
        this.conBaseField.setText(rollKeepHighest3() + "");
        this.chaBaseField.setText(rollKeepHighest3() + "");
        recalculateAbilities();
    }

    /**
     * Enables the slot's level combo, fills it with levels 1 to hitDiceForClass(name) and selects
     * level 1. It returns early when the slot shows its placeholder.
     */
    private void populateLevelCombo(int slot) {
        String cls;
        JComboBox comboBox;
        if (slot == 1) {
            int index = this.classCombo1.getSelectedIndex();
            if (index == 0) {
                return;
            }
            // Slot 1 looks names up in NPC_CLASS_NAMES and the other slots in CLASS_NAMES,
            // matching how populateCombos filled them.
            cls = CharacterClasses.NPC_CLASS_NAMES[index];
            comboBox = this.levelCombo1;
        } else if (slot == 2) {
            int index = this.classCombo2.getSelectedIndex();
            if (index == 0) {
                return;
            }
            cls = CharacterClasses.CLASS_NAMES[this.classCombo2.getSelectedIndex()];
            comboBox = this.levelCombo2;
        } else if (slot == 3) {
            int index = this.classCombo3.getSelectedIndex();
            if (index == 0) {
                return;
            }
            cls = CharacterClasses.CLASS_NAMES[this.classCombo3.getSelectedIndex()];
            comboBox = this.levelCombo3;
        } else {
            int index = this.classCombo4.getSelectedIndex();
            if (index == 0) {
                return;
            }
            cls = CharacterClasses.CLASS_NAMES[this.classCombo4.getSelectedIndex()];
            comboBox = this.levelCombo4;
        }
        JComboBox combo = comboBox;
        // Raised so the removeAllItems, addItem and setSelectedIndex calls below do not trigger
        // the level methods.
        this.updatingFlag = true;
        combo.setEnabled(true);
        int maxLevel = hitDiceForClass(cls);
        // The list is rebuilt only when its length differs. For example, switching between two
        // 20-level classes keeps the items and only resets the selection.
        if (combo.getItemCount() != maxLevel) {
            combo.removeAllItems();
            for (int i = 0; i < maxLevel; i++) {
                combo.addItem((i + 1) + "");
            }
        }
        // Always returns to level 1 after a class change.
        combo.setSelectedIndex(0);
        this.updatingFlag = false;
    }

    /**
     * Fills every combo once at construction. Placeholders come first, then class names with
     * suffixes, levels, minimum-roll values, dice counts, races and the alignment axes.
     */
    private void populateCombos() {
        this.updatingFlag = true;
        this.classCombo1.addItem("CHOOSE");
        this.classCombo2.addItem("NONE");
        this.classCombo3.addItem("NONE");
        this.classCombo4.addItem("NONE");
        // Starts at 1 because the item for array index 0 is the placeholder added above. This
        // keeps each combo index equal to its array index.
        for (int i = 1; i < CharacterClasses.NPC_CLASS_NAMES.length; i++) {
            this.classCombo1.addItem(CharacterClasses.NPC_CLASS_NAMES[i] + CharacterClasses.getClassSuffix(CharacterClasses.NPC_CLASS_NAMES[i]));
        }
        for (int i = 1; i < CharacterClasses.CLASS_NAMES.length; i++) {
            this.classCombo2.addItem(CharacterClasses.CLASS_NAMES[i] + CharacterClasses.getClassSuffix(CharacterClasses.CLASS_NAMES[i]));
            this.classCombo3.addItem(CharacterClasses.CLASS_NAMES[i] + CharacterClasses.getClassSuffix(CharacterClasses.CLASS_NAMES[i]));
            this.classCombo4.addItem(CharacterClasses.CLASS_NAMES[i] + CharacterClasses.getClassSuffix(CharacterClasses.CLASS_NAMES[i]));
        }
        // One loop fills three ranges: levels 1 to 20 for each level combo, minimum rolls 2 to 12,
        // and dice counts 3 to 5.
        for (int i = 1; i < 21; i++) {
            this.levelCombo1.addItem(i + "");
            this.levelCombo2.addItem(i + "");
            this.levelCombo3.addItem(i + "");
            this.levelCombo4.addItem(i + "");
            if ((i > 1) && (i < 13)) {
                this.minRollCombo.addItem(i + "");
            }
            if ((i > 2) && (i < 6)) {
                this.hitDiceCombo.addItem(i + "");
            }
        }
        // Index 1 is "4", so abilities default to four dice, keeping three.
        this.hitDiceCombo.setSelectedIndex(1);
        // The order after CHOOSE must match the rows of RaceData.abilityAdjustments.
        this.raceCombo.addItem("CHOOSE");
        this.raceCombo.addItem("Dwarf");
        this.raceCombo.addItem("Dromite");
        this.raceCombo.addItem("Duergar");
        this.raceCombo.addItem("Elan");
        this.raceCombo.addItem("Elf");
        this.raceCombo.addItem("Gnome");
        this.raceCombo.addItem("Half-Elf");
        this.raceCombo.addItem("Half-Giant");
        this.raceCombo.addItem("Half-Orc");
        this.raceCombo.addItem("Halfling");
        this.raceCombo.addItem("Human");
        this.raceCombo.addItem("Maenad");
        this.raceCombo.addItem("Xeph");
        this.lawCombo.addItem("CHOOSE");
        this.lawCombo.addItem("Lawful");
        this.lawCombo.addItem("Neutral");
        this.lawCombo.addItem("Chaotic");
        this.moralCombo.addItem("CHOOSE");
        this.moralCombo.addItem("Good");
        this.moralCombo.addItem("Neutral");
        this.moralCombo.addItem("Evil");
        this.updatingFlag = false;
    }

    /**
     * Sums the four slots' stats into the total row. The columns take baseAttack, baseFort,
     * baseReflex and baseWill, in that order.
     */
    private void updateTotals() {
        // A cleared slot holds a freshly created CharacterData, so its contribution is whatever a
        // new object holds.
        int baseAttack1 = this.classStats1.baseAttack;
        int hp1 = this.classStats1.baseFort;
        int armor1 = this.classStats1.baseReflex;
        int will1 = this.classStats1.baseWill;
        int baseAttack2 = this.classStats2.baseAttack;
        int hp2 = this.classStats2.baseFort;
        int armor2 = this.classStats2.baseReflex;
        int will2 = this.classStats2.baseWill;
        int baseAttack3 = this.classStats3.baseAttack;
        int hp3 = this.classStats3.baseFort;
        int armor3 = this.classStats3.baseReflex;
        int will3 = this.classStats3.baseWill;
        int baseAttack4 = this.classStats4.baseAttack;
        int hp4 = this.classStats4.baseFort;
        int armor4 = this.classStats4.baseReflex;
        int will4 = this.classStats4.baseWill;
        int totalAttack = baseAttack1 + baseAttack2 + baseAttack3 + baseAttack4;
        int totalHp = hp1 + hp2 + hp3 + hp4;
        int totalArmor = armor1 + armor2 + armor3 + armor4;
        int totalWill = will1 + will2 + will3 + will4;
        this.totalBaseAttackField.setText(totalAttack + "");
        this.totalFortField.setText(totalHp + "");
        this.totalRefField.setText(totalArmor + "");
        this.totalWillField.setText(totalWill + "");
    }

    /**
     * Recomputes each ability's total (base plus racial) and its modifier, writes both, then
     * refreshes the hit point row in case the Con modifier changed.
     */
    private void recalculateAbilities() {
        int strBase = 0;
        int dexBase = 0;
        int wisBase = 0;
        int intBase = 0;
        int conBase = 0;
        int chaBase = 0;
        int strRacial = 0;
        int dexRacial = 0;
        int wisRacial = 0;
        int intRacial = 0;
        int conRacial = 0;
        int chaRacial = 0;
        int strMod = 0;
        int dexMod = 0;
        int wisMod = 0;
        int intMod = 0;
        int conMod = 0;
        int chaMod = 0;
        // A failure here is swallowed. Any value not yet read stays 0 and is still written below.
        try {
            strBase = NumberParser.parseIntOrZero(this.strBaseField.getText());
            dexBase = NumberParser.parseIntOrZero(this.dexBaseField.getText());
            wisBase = NumberParser.parseIntOrZero(this.wisBaseField.getText());
            intBase = NumberParser.parseIntOrZero(this.intBaseField.getText());
            conBase = NumberParser.parseIntOrZero(this.conBaseField.getText());
            chaBase = NumberParser.parseIntOrZero(this.chaBaseField.getText());
            strRacial = NumberParser.parseIntOrZero(this.strRacialField.getText());
            dexRacial = NumberParser.parseIntOrZero(this.dexRacialField.getText());
            wisRacial = NumberParser.parseIntOrZero(this.wisRacialField.getText());
            intRacial = NumberParser.parseIntOrZero(this.intRacialField.getText());
            conRacial = NumberParser.parseIntOrZero(this.conRacialField.getText());
            chaRacial = NumberParser.parseIntOrZero(this.chaRacialField.getText());
            // For example, a base of 14 with a racial +2 gives a total of 16 and a modifier of 3.
            strMod = abilityModifier(strBase + strRacial);
            dexMod = abilityModifier(dexBase + dexRacial);
            wisMod = abilityModifier(wisBase + wisRacial);
            intMod = abilityModifier(intBase + intRacial);
            conMod = abilityModifier(conBase + conRacial);
            chaMod = abilityModifier(chaBase + chaRacial);
        } catch (Exception localException) {
        }
        this.strTotalField.setText((strBase + strRacial) + "");
        this.dexTotalField.setText((dexBase + dexRacial) + "");
        this.wisTotalField.setText((wisBase + wisRacial) + "");
        this.intTotalField.setText((intBase + intRacial) + "");
        this.chaTotalField.setText((chaBase + chaRacial) + "");
        this.conTotalField.setText((conBase + conRacial) + "");
        this.strBonusField.setText(strMod + "");
        this.dexBonusField.setText(dexMod + "");
        this.conBonusField.setText(conMod + "");
        this.intBonusField.setText(intMod + "");
        this.wisBonusField.setText(wisMod + "");
        this.chaBonusField.setText(chaMod + "");
        // Keeps the Con column of the roll row in step with the new Con modifier.
        computeHitPoints();
    }
}
