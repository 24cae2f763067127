/*
 * Edits the records in the current character's entries vector through a list of their sortKeys on
 * the left and a tabbed form on the right. Picking a row fires valueChanged, which stores the
 * index in selectedDomain and lets refreshFields copy that record into the widgets. keyReleased
 * and the combo handlers copy each change back at once. The roll methods draw dice through
 * DiceSounds, store the bare roll in the record and show it summed with its inputs, while editing
 * any input of a sum clears its stored roll. Adding, removing and renaming rebuild the list
 * through refreshCreatureList, and suppressRefresh keeps the fields from reloading during a
 * rename.
 */
package zalrodex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.roydesign.mac.MRJAdapter;

/**
 * Window for editing the list of records held in the current character's entries vector, one
 * CharacterData2 per list row. Edits go straight into the selected record. A stored roll of 0
 * means not rolled and is shown blank.
 */
public final class CreatureEditor extends BaseFrame implements ListSelectionListener, ActionListener, FocusListener, KeyListener {
    /**
     * Armour class box. keyReleased stores its number through setLevel of the selected record, and
     * refreshFields reads it back with getLevel. setEditingEnabled toggles both its editable and
     * its enabled state.
     */
    NumericTextField acValue;
    HeaderLabel acLabel;
    NumericTextField acidResistance;
    StyledButton addButton;
    /**
     * Base values of attack rows 1 to 5. Each total is base plus mod plus the stored d20 roll. Row
     * 1 keeps its base in hitDice, its mod in experience and its roll in gold, while rows 2 to 5
     * use attackNBase, attackNMod and attackNMisc. rollAttackN, keyReleased and refreshFields all
     * rely on this mapping, so it must change in all three together.
     */
    SignedNumericTextField attack1Base;
    SignedNumericTextField attack2Base;
    SignedNumericTextField attack3Base;
    SignedNumericTextField attack4Base;
    SignedNumericTextField attack5Base;
    /**
     * Buttons for attack rows 1 to 5. Each gets its own listener object in buildUi, built with
     * this editor. setEditingEnabled turns them on and off along with the rest of the form.
     */
    StyledButton attack1Button;
    StyledButton attack2Button;
    StyledButton attack3Button;
    StyledButton attack4Button;
    StyledButton attack5Button;
    /**
     * Modifiers of attack rows 1 to 5. Typing in one clears that row's stored roll and blanks its
     * roll and total boxes, so no total built on the old modifier stays on screen.
     */
    SignedNumericTextField attack1Mod;
    SignedNumericTextField attack2Mod;
    SignedNumericTextField attack3Mod;
    SignedNumericTextField attack4Mod;
    SignedNumericTextField attack5Mod;
    /**
     * Free text for attack rows 1 to 5. keyReleased stores each row through a different setter of
     * the record (setRace, setClassName, setAlignment, setDeity, setGender), and refreshFields
     * reads it back through the matching getter. A new row needs both halves.
     */
    FocusSelectField attack1Text;
    FocusSelectField attack2Text;
    FocusSelectField attack3Text;
    FocusSelectField attack4Text;
    FocusSelectField attack5Text;
    /**
     * Display of the stored d20 roll for attack rows 1 to 5. The box is blank whenever the stored
     * roll is 0.
     */
    CounterField attack1Roll;
    CounterField attack2Roll;
    CounterField attack3Roll;
    CounterField attack4Roll;
    CounterField attack5Roll;
    /**
     * Display of base plus mod plus roll for attack rows 1 to 5. refreshFields leaves it blank
     * until the row has a stored roll above 0.
     */
    CounterField attack1Total;
    CounterField attack2Total;
    CounterField attack3Total;
    CounterField attack4Total;
    CounterField attack5Total;
    HeaderLabel constitutionBonusLabel;
    HeaderLabel charismaBonusLabel;
    BorderLayout notesLayout;
    NumericTextField coldResistance;
    /**
     * Rows hold the sortKey strings of the current character's entries, in vector order. Its
     * selected index is the only link from the form to the record being edited, and -1 means
     * nothing is being edited.
     */
    StyledList creatureList;
    FocusSelectField damageReduction;
    /**
     * Buttons for damage rows 1 to 5. Each rolls that row's count of the chosen die through its
     * own listener object from buildUi.
     */
    StyledButton damage1Button;
    StyledButton damage2Button;
    StyledButton damage3Button;
    StyledButton damage4Button;
    StyledButton damage5Button;
    /**
     * Flat bonus of damage rows 1 to 5. The row's total is this bonus plus the summed dice. Typing
     * here clears the stored damage roll of that row.
     */
    SignedNumericTextField damage1Bonus;
    SignedNumericTextField damage2Bonus;
    SignedNumericTextField damage3Bonus;
    SignedNumericTextField damage4Bonus;
    SignedNumericTextField damage5Bonus;
    /**
     * Display of the summed dice for damage rows 1 to 5. It is blank while the stored roll is 0.
     */
    CounterField damage1Roll;
    CounterField damage2Roll;
    CounterField damage3Roll;
    CounterField damage4Roll;
    CounterField damage5Roll;
    /**
     * Display of bonus plus summed dice for damage rows 1 to 5. It is shown only when a roll above
     * 0 is stored.
     */
    CounterField damage1Total;
    CounterField damage2Total;
    CounterField damage3Total;
    CounterField damage4Total;
    CounterField damage5Total;
    /**
     * Number-of-dice combos for damage rows 1 to 5. They are filled with "0" to "15", so the
     * selected index equals the dice count stored in damageNCount.
     */
    StyledComboBox damage1Count;
    StyledComboBox damage2Count;
    StyledComboBox damage3Count;
    StyledComboBox damage4Count;
    StyledComboBox damage5Count;
    /**
     * Die-kind combos for damage rows 1 to 5. The selected index is stored in damageNDie and
     * mapped to a die by rollDie. Each combo is enabled only while its row's count is above 0.
     */
    StyledComboBox damage1Die;
    StyledComboBox damage2Die;
    StyledComboBox damage3Die;
    StyledComboBox damage4Die;
    StyledComboBox damage5Die;
    NumericTextField electricityResistance;
    NumericTextField fireResistance;
    /**
     * Display of abilityMod of constitution, the ability part of the fortitude total. It is kept
     * in step by refreshFields and by edits to constitutionScore.
     */
    CounterField fortitudeMod;
    /**
     * Base and misc parts of the fortitude total. Editing either one clears the stored fortitude
     * roll.
     */
    SignedNumericTextField fortitudeBase;
    SignedNumericTextField fortitudeMisc;
    StyledButton fortitudeButton;
    /**
     * Stored fortitude d20 roll, which is blank when 0, and the sum of roll, base, misc and the
     * constitution modifier.
     */
    CounterField fortitudeRoll;
    CounterField fortitudeTotal;
    FocusSelectField grappleMod;
    /**
     * Current hit points. The number can be typed, or shifted by healHp and subtractHp, which
     * write the record first and then this box.
     */
    SignedNumericTextField currentHp;
    HeaderLabel hpLabel;
    StyledButton hpSubtractButton;
    StyledButton hpAddButton;
    StyledButton charismaButton;
    StyledButton constitutionButton;
    StyledButton dexterityButton;
    StyledButton intelligenceButton;
    StyledButton strengthButton;
    StyledButton wisdomButton;
    HeaderLabel maxHpLabel;
    HeaderLabel acidResistanceLabel;
    HeaderLabel fireResistanceLabel;
    PlatformLabel attributeCheckLabel;
    HeaderLabel spaceReachLabel;
    HeaderLabel idLabel;
    HeaderLabel speedLabel;
    HeaderLabel electricityResistanceLabel;
    HeaderLabel sizeLabel;
    HeaderLabel damageReductionLabel;
    HeaderLabel coldResistanceLabel;
    HeaderLabel grappleModLabel;
    HeaderLabel spellResistanceLabel;
    JPanel checkPanel;
    JPanel abilityPanel;
    JPanel damagePanel;
    JPanel attackPanel;
    JPanel hpPanel;
    JPanel rollPanel;
    JPanel sizePanel;
    JPanel resistancePanel;
    /**
     * Scroll pane around creatureList. It is the one component created at declaration; buildUi
     * places it and adds the list to its viewport.
     */
    ScrollPanel listScrollPane = new ScrollPanel();
    ScrollPanel notesScrollPane;
    /**
     * Read-only box showing the last attribute check as "roll+mod=sum". Only the bare roll is kept
     * in the record, so after reselection refreshFields shows just that number. Clicks on it are
     * passed to mainApp.onColorPick.
     */
    FocusSelectField rollResult;
    /**
     * Ability score fields. Each edit stores the parsed score in the record and updates the
     * matching modifier box; three of them also feed a saving throw.
     */
    FocusSelectField charismaScore;
    /**
     * Shows abilityMod of the charisma score. It is recomputed on every charisma edit and on every
     * refresh.
     */
    CounterField charismaMod;
    FocusSelectField constitutionScore;
    CounterField constitutionMod;
    FocusSelectField dexterityScore;
    CounterField dexterityMod;
    FocusSelectField intelligenceScore;
    CounterField intelligenceMod;
    FocusSelectField strengthScore;
    CounterField strengthMod;
    FocusSelectField wisdomScore;
    CounterField wisdomMod;
    /**
     * Maximum hit points, parsed and stored in maxHp on each key release.
     */
    NumericTextField maxHpField;
    // Set while the list is rebuilt after a rename so the fields are not reloaded
    boolean suppressRefresh;
    FocusSelectField nameField;
    /**
     * Notes text. Every key release copies the whole text into notesText.
     */
    FormattedTextArea notesArea;
    /**
     * Owner window. Every handler asks it for the current character anew through
     * getCurrentCharacter instead of keeping a reference to it.
     */
    MainWindow mainApp;
    PlatformLabel checkPlus1;
    PlatformLabel attackPlus1;
    PlatformLabel attackPlus2;
    PlatformLabel attackPlus3;
    PlatformLabel attackPlus4;
    PlatformLabel rollPlus1;
    PlatformLabel rollPlus2;
    PlatformLabel checkPlus2;
    PlatformLabel checkPlus3;
    FocusSelectField spaceReach;
    /**
     * Shows abilityMod of dexterity, the ability part of the reflex total.
     */
    CounterField reflexMod;
    /**
     * Base and misc parts of the reflex total. Editing either one clears the stored reflex roll.
     */
    SignedNumericTextField reflexBase;
    SignedNumericTextField reflexMisc;
    StyledButton reflexButton;
    CounterField reflexRoll;
    CounterField reflexTotal;
    StyledButton removeButton;
    PlatformLabel attrLabel;
    PlatformLabel baseLabel;
    PlatformLabel attackBaseLabel;
    PlatformLabel rollTotalLabel;
    PlatformLabel rollRollLabel;
    PlatformLabel rollModLabel;
    PlatformLabel rollGrandTotalLabel;
    PlatformLabel attackModLabel;
    PlatformLabel attackRollLabel;
    PlatformLabel attackTotalLabel;
    PlatformLabel damageModLabel;
    PlatformLabel damageTotalLabel;
    PlatformLabel damageRollLabel;
    PlatformLabel skillRollLabel;
    PlatformLabel skillBaseLabel;
    PlatformLabel checkEquals;
    PlatformLabel attackEquals;
    PlatformLabel attackEquals2;
    PlatformLabel skillEquals;
    PlatformLabel rollEquals;
    PlatformLabel miscLabel;
    PlatformLabel checkRollLabel;
    PlatformLabel totLabel;
    /**
     * Size choice, from Colossal down to Fine. setSize stores the selected string in the record,
     * and refreshFields selects it again through getSize.
     */
    StyledComboBox sizeCombo;
    /**
     * Base values of skill rows 1 to 5. A skill total is base plus the stored d20 roll, with no
     * ability modifier.
     */
    NumericTextField skill1Base;
    NumericTextField skill2Base;
    NumericTextField skill3Base;
    NumericTextField skill4Base;
    NumericTextField skill5Base;
    StyledButton skill1Button;
    StyledButton skill2Button;
    StyledButton skill3Button;
    StyledButton skill4Button;
    StyledButton skill5Button;
    /**
     * Skill names for rows 1 to 5, copied verbatim into skillNField of the record.
     */
    FocusSelectField skill1Field;
    FocusSelectField skill2Field;
    FocusSelectField skill3Field;
    FocusSelectField skill4Field;
    FocusSelectField skill5Field;
    /**
     * Stored d20 rolls of the skill rows, blank while 0.
     */
    CounterField skill1Roll;
    CounterField skill2Roll;
    CounterField skill3Roll;
    CounterField skill4Roll;
    CounterField skill5Roll;
    /**
     * Base plus roll of each skill row, shown only once a roll is stored.
     */
    CounterField skill1Total;
    CounterField skill2Total;
    CounterField skill3Total;
    CounterField skill4Total;
    CounterField skill5Total;
    FocusSelectField speedField;
    NumericTextField spellResistance;
    JPanel notesPanel;
    /**
     * Holds the Stats and Notes tabs to the right of the list.
     */
    JTabbedPane tabbedPane;
    JPanel statsPanel;
    /**
     * Shows abilityMod of wisdom, the ability part of the will total.
     */
    CounterField willMod;
    /**
     * Base and misc parts of the will total. Editing either one clears the stored will roll.
     */
    SignedNumericTextField willBase;
    SignedNumericTextField willMisc;
    StyledButton willButton;
    CounterField willRoll;
    CounterField willTotal;

    /**
     * Creates every component before buildUi runs, because buildUi sets bounds, listeners and
     * parents on all of them and a field still null there would throw.
     */
    public CreatureEditor(MainWindow mainApp) throws HeadlessException {
        addButton = new StyledButton();
        removeButton = new StyledButton();
        nameField = new FocusSelectField();
        fortitudeRoll = new CounterField();
        willRoll = new CounterField();
        fortitudeMod = new CounterField();
        reflexRoll = new CounterField();
        reflexMod = new CounterField();
        willMod = new CounterField();
        currentHp = new SignedNumericTextField();
        hpLabel = new HeaderLabel();
        idLabel = new HeaderLabel();
        hpAddButton = new StyledButton();
        hpSubtractButton = new StyledButton();
        skill1Button = new StyledButton();
        damage1Button = new StyledButton();
        skill2Button = new StyledButton();
        reflexButton = new StyledButton();
        willButton = new StyledButton();
        fortitudeButton = new StyledButton();
        constitutionBonusLabel = new HeaderLabel();
        charismaMod = new CounterField();
        intelligenceMod = new CounterField();
        wisdomMod = new CounterField();
        strengthButton = new StyledButton();
        charismaButton = new StyledButton();
        rollResult = new FocusSelectField();
        intelligenceScore = new FocusSelectField();
        intelligenceButton = new StyledButton();
        dexterityMod = new CounterField();
        wisdomButton = new StyledButton();
        strengthMod = new CounterField();
        dexterityButton = new StyledButton();
        constitutionScore = new FocusSelectField();
        charismaBonusLabel = new HeaderLabel();
        attributeCheckLabel = new PlatformLabel();
        abilityPanel = new JPanel();
        constitutionButton = new StyledButton();
        dexterityScore = new FocusSelectField();
        strengthScore = new FocusSelectField();
        wisdomScore = new FocusSelectField();
        charismaScore = new FocusSelectField();
        constitutionMod = new CounterField();
        fortitudeMisc = new SignedNumericTextField();
        reflexMisc = new SignedNumericTextField();
        willMisc = new SignedNumericTextField();
        fortitudeTotal = new CounterField();
        reflexTotal = new CounterField();
        willTotal = new CounterField();
        willBase = new SignedNumericTextField();
        fortitudeBase = new SignedNumericTextField();
        reflexBase = new SignedNumericTextField();
        checkPanel = new JPanel();
        totLabel = new PlatformLabel();
        checkPlus2 = new PlatformLabel();
        checkPlus1 = new PlatformLabel();
        checkEquals = new PlatformLabel();
        baseLabel = new PlatformLabel();
        checkRollLabel = new PlatformLabel();
        checkPlus3 = new PlatformLabel();
        attrLabel = new PlatformLabel();
        miscLabel = new PlatformLabel();
        notesScrollPane = new ScrollPanel();
        this.attack1Base = new SignedNumericTextField();
        attack1Button = new StyledButton();
        attack1Mod = new SignedNumericTextField();
        attack1Roll = new CounterField();
        attack1Total = new CounterField();
        attack2Base = new SignedNumericTextField();
        attack2Mod = new SignedNumericTextField();
        attack2Roll = new CounterField();
        attack2Total = new CounterField();
        attack3Base = new SignedNumericTextField();
        attack3Mod = new SignedNumericTextField();
        attack3Roll = new CounterField();
        attack3Total = new CounterField();
        attack4Base = new SignedNumericTextField();
        attack4Mod = new SignedNumericTextField();
        attack4Roll = new CounterField();
        attack4Total = new CounterField();
        attack5Base = new SignedNumericTextField();
        attack5Mod = new SignedNumericTextField();
        attack5Roll = new CounterField();
        attack5Total = new CounterField();
        damage1Roll = new CounterField();
        damage1Total = new CounterField();
        damage1Bonus = new SignedNumericTextField();
        damage1Count = new StyledComboBox();
        damage1Die = new StyledComboBox();
        damage2Button = new StyledButton();
        damage2Total = new CounterField();
        damage2Die = new StyledComboBox();
        damage2Roll = new CounterField();
        damage2Count = new StyledComboBox();
        damage2Bonus = new SignedNumericTextField();
        damage3Button = new StyledButton();
        damage3Total = new CounterField();
        damage3Die = new StyledComboBox();
        damage3Roll = new CounterField();
        damage3Count = new StyledComboBox();
        damage3Bonus = new SignedNumericTextField();
        damage4Button = new StyledButton();
        damage4Total = new CounterField();
        damage4Die = new StyledComboBox();
        damage4Roll = new CounterField();
        damage4Count = new StyledComboBox();
        damage4Bonus = new SignedNumericTextField();
        damage5Button = new StyledButton();
        damage5Total = new CounterField();
        damage5Die = new StyledComboBox();
        damage5Roll = new CounterField();
        damage5Count = new StyledComboBox();
        damage5Bonus = new SignedNumericTextField();
        attack5Button = new StyledButton();
        attack4Button = new StyledButton();
        attack3Button = new StyledButton();
        attack2Button = new StyledButton();
        attackBaseLabel = new PlatformLabel();
        attackModLabel = new PlatformLabel();
        attackRollLabel = new PlatformLabel();
        attackTotalLabel = new PlatformLabel();
        attackPlus1 = new PlatformLabel();
        attackPlus2 = new PlatformLabel();
        attackPlus3 = new PlatformLabel();
        attackPlus4 = new PlatformLabel();
        attackEquals = new PlatformLabel();
        damageModLabel = new PlatformLabel();
        damageTotalLabel = new PlatformLabel();
        damageRollLabel = new PlatformLabel();
        attackEquals2 = new PlatformLabel();
        damagePanel = new JPanel();
        attackPanel = new JPanel();
        hpPanel = new JPanel();
        skill1Field = new FocusSelectField();
        skill2Field = new FocusSelectField();
        skill3Field = new FocusSelectField();
        skill4Field = new FocusSelectField();
        skill5Field = new FocusSelectField();
        skill3Button = new StyledButton();
        skill4Button = new StyledButton();
        skill5Button = new StyledButton();
        skill1Base = new NumericTextField();
        skill2Base = new NumericTextField();
        skill3Base = new NumericTextField();
        skill4Base = new NumericTextField();
        skill5Base = new NumericTextField();
        skill1Roll = new CounterField();
        skill2Roll = new CounterField();
        skill3Roll = new CounterField();
        skill4Roll = new CounterField();
        skill5Roll = new CounterField();
        skill1Total = new CounterField();
        skill2Total = new CounterField();
        skill3Total = new CounterField();
        skill4Total = new CounterField();
        skill5Total = new CounterField();
        skillRollLabel = new PlatformLabel();
        skillBaseLabel = new PlatformLabel();
        rollPlus1 = new PlatformLabel();
        skillEquals = new PlatformLabel();
        rollTotalLabel = new PlatformLabel();
        rollRollLabel = new PlatformLabel();
        rollModLabel = new PlatformLabel();
        rollPlus2 = new PlatformLabel();
        rollEquals = new PlatformLabel();
        rollGrandTotalLabel = new PlatformLabel();
        rollPanel = new JPanel();
        maxHpField = new NumericTextField();
        maxHpLabel = new HeaderLabel();
        creatureList = new StyledList();
        notesArea = new FormattedTextArea();
        acValue = new NumericTextField();
        acLabel = new HeaderLabel();
        attack1Text = new FocusSelectField();
        attack2Text = new FocusSelectField();
        attack3Text = new FocusSelectField();
        attack4Text = new FocusSelectField();
        attack5Text = new FocusSelectField();
        sizePanel = new JPanel();
        speedField = new FocusSelectField();
        sizeCombo = new StyledComboBox();
        speedLabel = new HeaderLabel();
        sizeLabel = new HeaderLabel();
        damageReductionLabel = new HeaderLabel();
        coldResistanceLabel = new HeaderLabel();
        grappleModLabel = new HeaderLabel();
        damageReduction = new FocusSelectField();
        spellResistanceLabel = new HeaderLabel();
        acidResistanceLabel = new HeaderLabel();
        statsPanel = new JPanel();
        tabbedPane = new JTabbedPane();
        resistancePanel = new JPanel();
        electricityResistanceLabel = new HeaderLabel();
        fireResistanceLabel = new HeaderLabel();
        spellResistance = new NumericTextField();
        acidResistance = new NumericTextField();
        coldResistance = new NumericTextField();
        electricityResistance = new NumericTextField();
        fireResistance = new NumericTextField();
        spaceReachLabel = new HeaderLabel();
        spaceReach = new FocusSelectField();
        grappleMod = new FocusSelectField();
        notesPanel = new JPanel();
        notesLayout = new BorderLayout();
        // The flag starts clear, so the first selection change loads the fields.
        suppressRefresh = false;

        // mainApp must be set before buildUi, because buildUi builds the menu bar from it and ends
        // with refreshCreatureList, which calls getCurrentCharacter.
        this.mainApp = mainApp;
        try {
            buildUi();
        } catch (Exception ex) {
            // Any exception from buildUi, such as a missing icon resource, is only printed. The
            // constructor then returns normally with a window that is built only up to the failing
            // step.
            ex.printStackTrace();
        }
    }

    /**
     * Left empty. Buttons and combos are given their own listener objects in buildUi, each built
     * with this editor, instead of this method.
     */
    public final void actionPerformed(ActionEvent actionEvent) {
    }

    /**
     * Subscribes each typed field to keyReleased, which finds the field by its event source. A
     * field added to the form must be registered here and also handled in keyReleased, or its
     * edits stay in the widget only. The size, count and die combos are not listed because they
     * report through their own listeners.
     */
    private void registerKeyListeners() {
        nameField.addKeyListener(this);
        fortitudeMisc.addKeyListener(this);
        reflexMisc.addKeyListener(this);
        willMisc.addKeyListener(this);
        willBase.addKeyListener(this);
        fortitudeBase.addKeyListener(this);
        reflexBase.addKeyListener(this);
        intelligenceScore.addKeyListener(this);
        dexterityScore.addKeyListener(this);
        strengthScore.addKeyListener(this);
        wisdomScore.addKeyListener(this);
        charismaScore.addKeyListener(this);
        constitutionScore.addKeyListener(this);
        currentHp.addKeyListener(this);
        maxHpField.addKeyListener(this);
        acValue.addKeyListener(this);
        attack1Text.addKeyListener(this);
        attack2Text.addKeyListener(this);
        attack3Text.addKeyListener(this);
        attack4Text.addKeyListener(this);
        attack5Text.addKeyListener(this);
        attack1Base.addKeyListener(this);
        attack2Base.addKeyListener(this);
        attack3Base.addKeyListener(this);
        attack4Base.addKeyListener(this);
        attack5Base.addKeyListener(this);
        attack1Mod.addKeyListener(this);
        attack2Mod.addKeyListener(this);
        attack3Mod.addKeyListener(this);
        attack4Mod.addKeyListener(this);
        attack5Mod.addKeyListener(this);
        damage1Bonus.addKeyListener(this);
        damage2Bonus.addKeyListener(this);
        damage3Bonus.addKeyListener(this);
        damage4Bonus.addKeyListener(this);
        damage5Bonus.addKeyListener(this);
        skill1Field.addKeyListener(this);
        skill2Field.addKeyListener(this);
        skill3Field.addKeyListener(this);
        skill4Field.addKeyListener(this);
        skill5Field.addKeyListener(this);
        skill1Base.addKeyListener(this);
        skill2Base.addKeyListener(this);
        skill3Base.addKeyListener(this);
        skill4Base.addKeyListener(this);
        skill5Base.addKeyListener(this);
        notesArea.addKeyListener(this);
        spellResistance.addKeyListener(this);
        acidResistance.addKeyListener(this);
        coldResistance.addKeyListener(this);
        electricityResistance.addKeyListener(this);
        fireResistance.addKeyListener(this);
        spaceReach.addKeyListener(this);
        grappleMod.addKeyListener(this);
        speedField.addKeyListener(this);
        damageReduction.addKeyListener(this);
    }

    /**
     * Appends a blank record, selects it and puts the caret in the name box. The record keeps the
     * placeholder name until the user types a name, and only then is it sorted.
     */
    final void addCreature() {
        // Deselects first, so the old record's fields are blanked before the entries change.
        creatureList.setSelectedIndex(-1);
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = new CharacterData2();
        // Placeholder name shown in the list until the first key release in nameField overwrites
        // sortKey.
        particular.sortKey = "*****NEW*****";
        inf.addEntry(particular);
        // Rebuilds the rows so that the new record has a row to select.
        refreshCreatureList();
        // The form starts disabled when the list was empty, so it is enabled here before the new
        // record is loaded.
        setEditingEnabled(true);
        // The new record is found by identity rather than by position, so this works wherever
        // addEntry put it, even beside an earlier record that still has the placeholder name.
        creatureList.setSelectedIndex(inf.entries.indexOf(particular));
        // Loads the fresh record into the widgets. The selection change above has already run
        // refreshFields through valueChanged, so this second load leaves the result the same.
        refreshFields();
        // Moves the caret to the name box so the placeholder can be replaced at once.
        nameField.requestFocus();
    }

    /**
     * Rolls attack row 1 for the selected record and stores the roll. With no row selected it
     * returns without rolling.
     */
    final void rollAttack1() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        // Draws the d20 and passes it to DiceSounds.playRollResult before storing it.
        int t = DiceSounds.rollD20(0);
        DiceSounds.playRollResult(t);
        // Row 1 keeps its roll in gold. keyReleased resets gold to 0 when the row's base or mod
        // changes, and refreshFields shows the row only while gold is above 0.
        particular.gold = t;
        attack1Roll.setText(t + "");
        // Total is hitDice plus experience plus the roll. For example base 4, mod 2 and roll 15
        // show 21.
        attack1Total.setText((particular.hitDice + particular.experience +
                              particular.gold) + "");
    }

    /**
     * Rolls attack row 2, storing the d20 in attack2Misc, the field that keyReleased clears and
     * refreshFields tests.
     */
    final void rollAttack2() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        int t = DiceSounds.rollD20(0);
        DiceSounds.playRollResult(t);
        particular.attack2Misc = t;
        attack2Roll.setText(t + "");
        // For example attack2Base 6, attack2Mod -1 and roll 9 show 14.
        attack2Total.setText((particular.attack2Base + particular.attack2Mod +
                              particular.attack2Misc) + "");
    }

    /**
     * Rolls attack row 3, storing the d20 in attack3Misc. For example base 3, mod 3 and roll 20
     * give a total of 26.
     */
    final void rollAttack3() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        int t = DiceSounds.rollD20(0);
        DiceSounds.playRollResult(t);
        particular.attack3Misc = t;
        attack3Roll.setText(t + "");
        attack3Total.setText((particular.attack3Base + particular.attack3Mod +
                              particular.attack3Misc) + "");
    }

    /**
     * Rolls attack row 4, storing the d20 in attack4Misc and showing base plus mod plus roll, such
     * as 0 + 1 + 12 = 13.
     */
    final void rollAttack4() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        int t = DiceSounds.rollD20(0);
        DiceSounds.playRollResult(t);
        particular.attack4Misc = t;
        attack4Roll.setText(t + "");
        attack4Total.setText((particular.attack4Base + particular.attack4Mod +
                              particular.attack4Misc) + "");
    }

    /**
     * Rolls attack row 5, storing the d20 in attack5Misc and showing base plus mod plus roll, such
     * as 5 + 0 + 7 = 12.
     */
    final void rollAttack5() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        int t = DiceSounds.rollD20(0);
        DiceSounds.playRollResult(t);
        particular.attack5Misc = t;
        attack5Roll.setText(t + "");
        attack5Total.setText((particular.attack5Base + particular.attack5Mod +
                              particular.attack5Misc) + "");
    }

    /**
     * Blanks every text widget, including the read-only sums, when no record is selected. The
     * size, count and die combos are not touched, so they keep the last record's choices until
     * another record is loaded.
     */
    private void clearFields() {
        nameField.setText("");
        fortitudeRoll.setText("");
        willRoll.setText("");
        reflexRoll.setText("");
        fortitudeMod.setText("");
        willMod.setText("");
        reflexMod.setText("");
        fortitudeMisc.setText("");
        reflexMisc.setText("");
        willMisc.setText("");
        fortitudeTotal.setText("");
        reflexTotal.setText("");
        willTotal.setText("");
        willBase.setText("");
        fortitudeBase.setText("");
        reflexBase.setText("");
        rollResult.setText("");
        intelligenceScore.setText("");
        dexterityScore.setText("");
        strengthScore.setText("");
        wisdomScore.setText("");
        charismaScore.setText("");
        constitutionScore.setText("");
        dexterityMod.setText("");
        charismaMod.setText("");
        intelligenceMod.setText("");
        wisdomMod.setText("");
        strengthMod.setText("");
        constitutionMod.setText("");
        currentHp.setText("");
        maxHpField.setText("");
        acValue.setText("");
        attack1Base.setText("");
        attack2Base.setText("");
        attack3Base.setText("");
        attack4Base.setText("");
        attack5Base.setText("");
        attack1Mod.setText("");
        attack2Mod.setText("");
        attack3Mod.setText("");
        attack4Mod.setText("");
        attack5Mod.setText("");
        attack1Roll.setText("");
        attack2Roll.setText("");
        attack3Roll.setText("");
        attack4Roll.setText("");
        attack5Roll.setText("");
        attack1Total.setText("");
        attack2Total.setText("");
        attack3Total.setText("");
        attack4Total.setText("");
        attack5Total.setText("");
        damage1Roll.setText("");
        damage2Roll.setText("");
        damage3Roll.setText("");
        damage4Roll.setText("");
        damage5Roll.setText("");
        damage1Total.setText("");
        damage2Total.setText("");
        damage3Total.setText("");
        damage4Total.setText("");
        damage5Total.setText("");
        damage1Bonus.setText("");
        damage2Bonus.setText("");
        damage3Bonus.setText("");
        damage4Bonus.setText("");
        damage5Bonus.setText("");
        skill1Field.setText("");
        skill2Field.setText("");
        skill3Field.setText("");
        skill4Field.setText("");
        skill5Field.setText("");
        skill1Base.setText("");
        skill2Base.setText("");
        skill3Base.setText("");
        skill4Base.setText("");
        skill5Base.setText("");
        skill1Roll.setText("");
        skill2Roll.setText("");
        skill3Roll.setText("");
        skill4Roll.setText("");
        skill5Roll.setText("");
        skill1Total.setText("");
        skill2Total.setText("");
        skill3Total.setText("");
        skill4Total.setText("");
        skill5Total.setText("");
        notesArea.setText("");
    }

    /**
     * Sums damage1Count dice of the kind in damage1Die, stores the sum and shows it with the bonus
     * added.
     */
    final void rollDamage1() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        // A count of 0 returns before anything changes, so the previously stored roll and the
        // displayed boxes stay as they were.
        if (particular.damage1Count == 0) {
            return;
        }
        int t = 0;
        // One rollDie call per die. For example count 3 with die index 3 (D6) could give 2 + 5 + 4
        // = 11.
        for (int i = 0; i < particular.damage1Count; i++) {
            t = t + rollDie(particular.damage1Die);
        }
        // The stored sum makes refreshFields show this row again when the record is reselected.
        particular.damage1Roll = t;
        damage1Roll.setText(t + "");
        // With bonus 2 and dice 11 the total shows 13. A negative bonus can make the total lower
        // than the dice.
        damage1Total.setText((particular.damage1Bonus + particular.damage1Roll) + "");
    }

    /**
     * Damage row 2 works like row 1: count 0 returns early, otherwise damage2Count dice of kind
     * damage2Die are summed, stored in damage2Roll and shown with damage2Bonus added.
     */
    final void rollDamage2() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        if (particular.damage2Count == 0) {
            return;
        }
        int t = 0;
        for (int i = 0; i < particular.damage2Count; i++) {
            t = t + rollDie(particular.damage2Die);
        }
        particular.damage2Roll = t;
        damage2Roll.setText(t + "");
        damage2Total.setText((particular.damage2Bonus + particular.damage2Roll) + "");
    }

    /**
     * Damage row 3. For example count 2 of D8 rolling 3 and 8 stores 11, and with bonus 1 the
     * total shows 12.
     */
    final void rollDamage3() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        if (particular.damage3Count == 0) {
            return;
        }
        int t = 0;
        for (int i = 0; i < particular.damage3Count; i++) {
            t = t + rollDie(particular.damage3Die);
        }
        particular.damage3Roll = t;
        damage3Roll.setText(t + "");
        damage3Total.setText((particular.damage3Bonus + particular.damage3Roll) + "");
    }

    /**
     * Damage row 4. It sums damage4Count dice of kind damage4Die and shows the sum plus
     * damage4Bonus.
     */
    final void rollDamage4() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        if (particular.damage4Count == 0) {
            return;
        }
        int t = 0;
        for (int i = 0; i < particular.damage4Count; i++) {
            t = t + rollDie(particular.damage4Die);
        }
        particular.damage4Roll = t;
        damage4Roll.setText(t + "");
        damage4Total.setText((particular.damage4Bonus + particular.damage4Roll) + "");
    }

    /**
     * Damage row 5. It sums damage5Count dice of kind damage5Die and shows the sum plus
     * damage5Bonus. With count 0 it does nothing.
     */
    final void rollDamage5() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        if (particular.damage5Count == 0) {
            return;
        }
        int t = 0;
        for (int i = 0; i < particular.damage5Count; i++) {
            t = t + rollDie(particular.damage5Die);
        }
        particular.damage5Roll = t;
        damage5Roll.setText(t + "");
        damage5Total.setText((particular.damage5Bonus + particular.damage5Roll) + "");
    }

    /**
     * Stores the chosen dice count of row 1. The combo items run from "0" to "15", so the index is
     * the count itself, for example index 4 means four dice.
     */
    final void onDamage1CountChanged() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        particular.damage1Count = damage1Count.getSelectedIndex();
        // The die combo is usable only while at least one die is chosen.
        damage1Die.setEnabled(particular.damage1Count > 0);
        // When the count is 0, the combo is put back on its first item, "0".
        if (particular.damage1Count == 0) {
            damage1Count.setSelectedIndex(0);
        }
    }

    /**
     * Row 2 version of the count handler. It stores the index as damage2Count and enables
     * damage2Die only for a count above 0.
     */
    final void onDamage2CountChanged() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        particular.damage2Count = damage2Count.getSelectedIndex();
        damage2Die.setEnabled(particular.damage2Count > 0);
        if (particular.damage2Count == 0) {
            damage2Count.setSelectedIndex(0);
        }
    }

    /**
     * Row 3 version of the count handler. It stores the index as damage3Count and enables
     * damage3Die only for a count above 0.
     */
    final void onDamage3CountChanged() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        particular.damage3Count = damage3Count.getSelectedIndex();
        damage3Die.setEnabled(particular.damage3Count > 0);
        if (particular.damage3Count == 0) {
            damage3Count.setSelectedIndex(0);
        }
    }

    /**
     * Row 4 version of the count handler. It stores the index as damage4Count and enables
     * damage4Die only for a count above 0.
     */
    final void onDamage4CountChanged() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        particular.damage4Count = damage4Count.getSelectedIndex();
        damage4Die.setEnabled(particular.damage4Count > 0);
        if (particular.damage4Count == 0) {
            damage4Count.setSelectedIndex(0);
        }
    }

    /**
     * Row 5 version of the count handler. It stores the index as damage5Count and enables
     * damage5Die only for a count above 0.
     */
    final void onDamage5CountChanged() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        particular.damage5Count = damage5Count.getSelectedIndex();
        damage5Die.setEnabled(particular.damage5Count > 0);
        if (particular.damage5Count == 0) {
            damage5Count.setSelectedIndex(0);
        }
    }

    /**
     * Stores the die kind of row 1 as the combo index, 0 for D2 up to 7 for D20, which rollDie
     * turns into a roll.
     */
    final void onDamage1DieChanged() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        particular.damage1Die = damage1Die.getSelectedIndex();
    }

    /**
     * Stores the row 2 die index in damage2Die. The stored damage roll is left as it is.
     */
    final void onDamage2DieChanged() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        particular.damage2Die = damage2Die.getSelectedIndex();
    }

    /**
     * Stores the row 3 die index in damage3Die.
     */
    final void onDamage3DieChanged() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        particular.damage3Die = damage3Die.getSelectedIndex();
    }

    /**
     * Stores the row 4 die index in damage4Die.
     */
    final void onDamage4DieChanged() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        particular.damage4Die = damage4Die.getSelectedIndex();
    }

    /**
     * Stores the row 5 die index in damage5Die.
     */
    final void onDamage5DieChanged() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        particular.damage5Die = damage5Die.getSelectedIndex();
    }

    /**
     * Focus changes carry no work here. Values are saved on each key release instead.
     */
    public final void focusGained(FocusEvent fe) {
    }

    public final void focusLost(FocusEvent fe) {
    }

    /**
     * Rolls the fortitude save for the selected record and shows the full total.
     */
    final void rollFortitude() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        int t = DiceSounds.rollD20(0);
        DiceSounds.playRollResult(t);
        particular.fortitudeRoll = t;
        fortitudeRoll.setText(t + "");
        // Total is roll plus base plus misc plus abilityMod of constitution. With roll 11, base 4,
        // misc 1 and a modifier m, the box shows 16 + m.
        fortitudeTotal.setText((particular.fortitudeRoll + particular.fortitudeBase +
                                particular.fortitudeMisc +
                                CharacterData.abilityMod(particular.constitution)) + "");
    }

    /**
     * Linear, case-insensitive search for a record by sortKey. It returns the first match, so
     * among "Wolf" and "wolf" the earlier one in the vector wins, and it returns -1 when nothing
     * matches or the list is empty.
     */
    private int indexOfCreature(String s) {
        CharacterData inf = mainApp.getCurrentCharacter();
        for (int i = 0; i < inf.entries.size(); i++) {
            CharacterData2 particular = (CharacterData2) inf.entries.elementAt(i);
            if (particular.sortKey.equalsIgnoreCase(s)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Asks how many hit points to take off the selected record. The record is updated first and
     * the box second.
     */
    final void subtractHp() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        try {
            // A null parent centres the dialog on the screen. Message type 2 is
            // JOptionPane.WARNING_MESSAGE.
            String result = JOptionPane.showInputDialog(null,
                    "How many points to subtract?",
                    "Ouch!", 2);
            // Cancel or closing the dialog yields null, which leaves the hit points untouched.
            if (result != null) {
                // Text that is not a whole number, such as "4.5" or an empty entry, throws here
                // and reaches the error message below.
                int val = Integer.parseInt(result);
                // For example 12 minus 5 leaves 7. Entering "-3" adds 3, and results below 0 are
                // kept.
                particular.currentHp = particular.currentHp - val;
                currentHp.setText(particular.currentHp + "");
            }
        } catch (Exception ex) {
            // Type 0 is JOptionPane.ERROR_MESSAGE. The hit points are unchanged because the
            // failure happens before the assignment.
            JOptionPane.showMessageDialog(null,
                                          "Sorry, there was something wrong with your input.  Cancelling.",
                                          "D'oh!", 0);
        }
    }

    /**
     * Adds the entered number of hit points to the selected record. There is no cap against maxHp,
     * so 8 current plus 10 with max 12 gives 18.
     */
    final void healHp() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        try {
            String result = JOptionPane.showInputDialog(null,
                    "How many points to add?",
                    "Heal", 2);
            if (result != null) {
                int val = Integer.parseInt(result);
                // Cancel leaves the value unchanged, bad input is reported as in subtractHp, and a
                // negative entry lowers the hit points.
                particular.currentHp = particular.currentHp + val;
                currentHp.setText(particular.currentHp + "");
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null,
                                          "Sorry, there was something wrong with your input.  Cancelling.",
                                          "D'oh!", 0);
        }
    }

    /**
     * Runs a charisma check. rollAttributeCheck shows "roll+mod=sum" and returns only the d20,
     * which is the value stored in rollResult.
     */
    final void rollCharismaCheck() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        particular.rollResult = rollAttributeCheck(CharacterData.abilityMod(particular.charisma));
    }

    /**
     * Constitution check. It stores the bare d20 in rollResult and shows the sum with abilityMod
     * of constitution.
     */
    final void rollConstitutionCheck() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        particular.rollResult = rollAttributeCheck(CharacterData.abilityMod(particular.constitution));
    }

    /**
     * Dexterity check. It stores the bare d20 in rollResult and shows the sum with abilityMod of
     * dexterity.
     */
    final void rollDexterityCheck() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        particular.rollResult = rollAttributeCheck(CharacterData.abilityMod(particular.dexterity));
    }

    /**
     * Intelligence check. It stores the bare d20 in rollResult and shows the sum with abilityMod
     * of intelligence.
     */
    final void rollIntelligenceCheck() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        particular.rollResult = rollAttributeCheck(CharacterData.abilityMod(particular.intelligence));
    }

    /**
     * Strength check. It stores the bare d20 in rollResult and shows the sum with abilityMod of
     * strength.
     */
    final void rollStrengthCheck() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        particular.rollResult = rollAttributeCheck(CharacterData.abilityMod(particular.strength));
    }

    /**
     * Wisdom check. It stores the bare d20 in rollResult and shows the sum with abilityMod of
     * wisdom.
     */
    final void rollWisdomCheck() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        particular.rollResult = rollAttributeCheck(CharacterData.abilityMod(particular.wisdom));
    }

    /**
     * Lays out every component with fixed pixel bounds, fills the combos, wires the listeners and
     * ends with an empty, disabled form over the current character's list.
     */
    private void buildUi() throws Exception {
        // The menu bar is built only when MRJAdapter reports an MRJ version other than -1.
        if (MRJAdapter.mrjVersion != -1.0F) {
            MainMenuBar2 menuBar = new MainMenuBar2(mainApp, this);
            setJMenuBar(menuBar);
            // The menu bar is also added to mainApp.attachedPanels, so the owner window holds it
            // along with its other attached panels.
            mainApp.attachedPanels.addElement(menuBar);
        }
        // The size is fixed because every child has absolute bounds that do not follow a resize.
        setResizable(false);
        setSize(730, 570);
        setTitle("Summoned Creatures/Familiars/Mounts/NPCs/Wild Shapes");
        // The component listener gets this editor, so window moves and visibility can be routed
        // back to it.
        addComponentListener(new EditorComponentListener(this));
        // A null layout makes each setBounds call below final. Moving a widget means editing its
        // rectangle.
        getContentPane().setLayout(null);
        // Tab order follows the visual layout instead of the order the components were added.
        setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
        // The model must be a DefaultListModel, because refreshCreatureList casts it to that type.
        creatureList.setModel(new DefaultListModel<>());
        // Every selection change, including the -1 set during rebuilds, goes to valueChanged.
        creatureList.addListSelectionListener(this);
        // The list column takes the left edge and the tabbed pane starts at x 179, just right of
        // it.
        listScrollPane.setBounds(new Rectangle(6, 6, 173, 508));
        addButton.setBounds(new Rectangle(153, 517, 26, 18));
        addButton.setText("+");
        addButton.addActionListener(new AddButtonListener(this));
        removeButton.setBounds(new Rectangle(6, 517, 25, 18));
        removeButton.setText("\u2013");
        removeButton.addActionListener(new RemoveCreatureListener(this));
        nameField.setBounds(new Rectangle(21, 5, 243, 18));
        fortitudeRoll.setBounds(new Rectangle(149, 6, 24, 21));
        willRoll.setBounds(new Rectangle(149, 58, 24, 21));
        fortitudeMod.setBounds(new Rectangle(115, 6, 24, 21));
        reflexRoll.setBounds(new Rectangle(149, 32, 24, 21));
        reflexMod.setBounds(new Rectangle(115, 32, 24, 21));
        willMod.setBounds(new Rectangle(115, 58, 24, 21));
        currentHp.setBounds(new Rectangle(113, 2, 27, 20));
        hpLabel.setHorizontalAlignment(SwingConstants.CENTER);
        hpLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        hpLabel.setText("HP");
        hpLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        hpLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
        hpLabel.setBounds(new Rectangle(71, 4, 25, 16));
        idLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        idLabel.setText("ID");
        // The negative x lets the right-aligned text sit flush against nameField, which starts at
        // x 21.
        idLabel.setBounds(new Rectangle(-9, 6, 27, 17));
        hpAddButton.setBounds(new Rectangle(142, 4, 17, 16));
        hpAddButton.setText("+");
        hpAddButton.addActionListener(new HealButtonListener(this));
        hpSubtractButton.setBounds(new Rectangle(94, 4, 17, 17));
        hpSubtractButton.setText("\u2013");
        hpSubtractButton.addActionListener(new SaveListener(this));
        skill1Button.setBounds(new Rectangle(24, 10, 40, 18));
        skill1Button.setText("Skill 1");
        skill1Button.addActionListener(new CancelListener(this));
        damage1Button.setText("Dmg 1");
        damage1Button.addActionListener(new Damage1ButtonListener(this));
        damage1Button.setBounds(new Rectangle(22, 10, 50, 18));
        skill2Button.setText("Skill 2");
        skill2Button.addActionListener(new Skill2ButtonListener(this));
        skill2Button.setBounds(new Rectangle(24, 34, 40, 18));
        reflexButton.setText("Ref");
        reflexButton.addActionListener(new ReflexButtonListener(this));
        reflexButton.setBounds(new Rectangle(4, 33, 38, 18));
        willButton.setText("Will");
        willButton.addActionListener(new FirstActionListener(this));
        willButton.setBounds(new Rectangle(4, 59, 38, 18));
        fortitudeButton.setText("Fort");
        fortitudeButton.addActionListener(new FortitudeButtonListener(this));
        fortitudeButton.setBounds(new Rectangle(4, 7, 38, 18));
        constitutionBonusLabel.setBounds(new Rectangle(63, 81, 36, 13));
        constitutionBonusLabel.setText("Bonus");
        constitutionBonusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        constitutionBonusLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        charismaMod.setHorizontalAlignment(SwingConstants.CENTER);
        charismaMod.setBounds(new Rectangle(175, 60, 24, 21));
        intelligenceMod.setBounds(new Rectangle(175, 5, 24, 21));
        intelligenceMod.setHorizontalAlignment(SwingConstants.CENTER);
        wisdomMod.setBounds(new Rectangle(175, 33, 24, 21));
        wisdomMod.setHorizontalAlignment(SwingConstants.CENTER);
        // Icons are loaded as class resources relative to this package. A missing image gives a
        // null URL, the ImageIcon constructor throws, and the constructor's catch stops the build
        // at this point.
        strengthButton.setIcon(new ImageIcon(getClass().getResource("images/str.jpg")));
        strengthButton.setPressedIcon(new ImageIcon(getClass().getResource("images/strdown.jpg")));
        strengthButton.setBounds(new Rectangle(4, 6, 33, 23));
        strengthButton.setMargin(new Insets(0, 0, 0, 0));
        strengthButton.setFocusPainted(false);
        strengthButton.setDefaultCapable(false);
        strengthButton.addActionListener(new DiceRollListener(this));
        strengthButton.setRequestFocusEnabled(false);
        // The ability buttons start disabled and are turned on only by setEditingEnabled once a
        // record is selected.
        strengthButton.setEnabled(false);
        charismaButton.setFocusPainted(false);
        charismaButton.setRequestFocusEnabled(false);
        charismaButton.setDefaultCapable(false);
        charismaButton.addActionListener(new CharismaButtonListener(this));
        charismaButton.setMargin(new Insets(0, 0, 0, 0));
        charismaButton.setEnabled(false);
        charismaButton.setIcon(new ImageIcon(getClass().getResource("images/cha.jpg")));
        charismaButton.setPressedIcon(new ImageIcon(getClass().getResource("images/chadown.jpg")));
        charismaButton.setBounds(new Rectangle(109, 61, 33, 23));
        // rollResult is shown as a coloured, etched, read-only box, because it shows results and
        // is not meant for typing.
        rollResult.setBackground(new Color(128, 186, 255));
        rollResult.setBorder(BorderFactory.createEtchedBorder());
        rollResult.setEditable(false);
        rollResult.setHorizontalAlignment(SwingConstants.CENTER);
        rollResult.setBounds(new Rectangle(102, 100, 81, 20));
        // The score fields start disabled with "10". clearFields at the end of this method blanks
        // them again until a record loads.
        intelligenceScore.setEnabled(false);
        intelligenceScore.setText("10");
        intelligenceScore.setHorizontalAlignment(SwingConstants.CENTER);
        intelligenceScore.setBounds(new Rectangle(144, 5, 24, 21));
        intelligenceButton.setIcon(new ImageIcon(getClass().getResource("images/int.jpg")));
        intelligenceButton.setPressedIcon(new ImageIcon(getClass().getResource("images/intdown.jpg")));
        intelligenceButton.setBounds(new Rectangle(109, 6, 33, 23));
        intelligenceButton.setMargin(new Insets(0, 0, 0, 0));
        intelligenceButton.setFocusPainted(false);
        intelligenceButton.setDefaultCapable(false);
        intelligenceButton.addActionListener(new IntelligenceButtonListener(this));
        intelligenceButton.setRequestFocusEnabled(false);
        intelligenceButton.setEnabled(false);
        dexterityMod.setBounds(new Rectangle(70, 33, 24, 21));
        dexterityMod.setHorizontalAlignment(SwingConstants.CENTER);
        wisdomButton.setIcon(new ImageIcon(getClass().getResource("images/wis.jpg")));
        wisdomButton.setPressedIcon(new ImageIcon(getClass().getResource("images/wisdown.jpg")));
        wisdomButton.setBounds(new Rectangle(109, 34, 33, 23));
        wisdomButton.setMargin(new Insets(0, 0, 0, 0));
        wisdomButton.setFocusPainted(false);
        wisdomButton.setDefaultCapable(false);
        wisdomButton.addActionListener(new WisdomButtonListener(this));
        wisdomButton.setRequestFocusEnabled(false);
        wisdomButton.setEnabled(false);
        strengthMod.setBounds(new Rectangle(70, 5, 24, 21));
        strengthMod.setHorizontalAlignment(SwingConstants.CENTER);
        dexterityButton.setIcon(new ImageIcon(getClass().getResource("images/dex.jpg")));
        dexterityButton.setPressedIcon(new ImageIcon(getClass().getResource("images/dexdown.jpg")));
        dexterityButton.setBounds(new Rectangle(4, 34, 33, 23));
        dexterityButton.setMargin(new Insets(0, 0, 0, 0));
        dexterityButton.setDefaultCapable(false);
        dexterityButton.addActionListener(new DexterityButtonListener(this));
        dexterityButton.setRequestFocusEnabled(false);
        dexterityButton.setEnabled(false);
        constitutionScore.setEnabled(false);
        constitutionScore.setText("10");
        constitutionScore.setHorizontalAlignment(SwingConstants.CENTER);
        constitutionScore.setBounds(new Rectangle(39, 60, 24, 21));
        charismaBonusLabel.setBounds(new Rectangle(168, 81, 36, 13));
        charismaBonusLabel.setText("Bonus");
        charismaBonusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        charismaBonusLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        attributeCheckLabel.setHorizontalAlignment(SwingConstants.CENTER);
        attributeCheckLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        attributeCheckLabel.setText("Attribute Check:");
        attributeCheckLabel.setBounds(new Rectangle(17, 103, 81, 13));
        abilityPanel.setBorder(BorderFactory.createEtchedBorder());
        abilityPanel.setBounds(new Rectangle(2, 30, 209, 127));
        abilityPanel.setLayout(null);
        constitutionButton.setIcon(new ImageIcon(getClass().getResource("images/con.jpg")));
        constitutionButton.setPressedIcon(new ImageIcon(getClass().getResource("images/condown.jpg")));
        constitutionButton.setBounds(new Rectangle(4, 61, 33, 23));
        constitutionButton.setMargin(new Insets(0, 0, 0, 0));
        constitutionButton.setFocusPainted(false);
        constitutionButton.setDefaultCapable(false);
        constitutionButton.addActionListener(new ConstitutionListener(this));
        constitutionButton.setRequestFocusEnabled(false);
        constitutionButton.setEnabled(false);
        dexterityScore.setEnabled(false);
        dexterityScore.setText("10");
        dexterityScore.setHorizontalAlignment(SwingConstants.CENTER);
        dexterityScore.setBounds(new Rectangle(39, 33, 24, 21));
        strengthScore.setEnabled(false);
        strengthScore.setText("10");
        strengthScore.setHorizontalAlignment(SwingConstants.CENTER);
        strengthScore.setBounds(new Rectangle(39, 5, 24, 21));
        wisdomScore.setEnabled(false);
        wisdomScore.setText("10");
        wisdomScore.setHorizontalAlignment(SwingConstants.CENTER);
        wisdomScore.setBounds(new Rectangle(144, 33, 24, 21));
        charismaScore.setBounds(new Rectangle(144, 60, 24, 21));
        charismaScore.setText("10");
        charismaScore.setHorizontalAlignment(SwingConstants.CENTER);
        charismaScore.setEnabled(false);
        constitutionMod.setBounds(new Rectangle(70, 60, 24, 21));
        constitutionMod.setHorizontalAlignment(SwingConstants.CENTER);
        fortitudeMisc.setBounds(new Rectangle(83, 6, 24, 21));
        reflexMisc.setBounds(new Rectangle(83, 32, 24, 21));
        willMisc.setBounds(new Rectangle(83, 58, 24, 21));
        fortitudeTotal.setBounds(new Rectangle(180, 6, 24, 21));
        reflexTotal.setBounds(new Rectangle(180, 32, 24, 21));
        willTotal.setBounds(new Rectangle(180, 58, 24, 21));
        willBase.setBounds(new Rectangle(50, 58, 24, 21));
        fortitudeBase.setBounds(new Rectangle(50, 6, 24, 21));
        reflexBase.setBounds(new Rectangle(50, 32, 24, 21));
        checkPanel.setBorder(BorderFactory.createEtchedBorder());
        checkPanel.setBounds(new Rectangle(2, 266, 209, 104));
        checkPanel.setLayout(null);
        totLabel.setBounds(new Rectangle(182, 83, 21, 17));
        totLabel.setText("Tot");
        totLabel.setHorizontalAlignment(SwingConstants.CENTER);
        totLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        checkPlus2.setHorizontalAlignment(SwingConstants.CENTER);
        checkPlus2.setHorizontalTextPosition(SwingConstants.CENTER);
        checkPlus2.setText("+");
        checkPlus2.setBounds(new Rectangle(106, 81, 15, 20));
        checkPlus1.setBounds(new Rectangle(73, 81, 15, 20));
        checkPlus1.setText("+");
        checkPlus1.setHorizontalAlignment(SwingConstants.CENTER);
        checkPlus1.setHorizontalTextPosition(SwingConstants.CENTER);
        checkEquals.setBounds(new Rectangle(171, 81, 15, 20));
        checkEquals.setText("=");
        checkEquals.setHorizontalAlignment(SwingConstants.CENTER);
        checkEquals.setHorizontalTextPosition(SwingConstants.CENTER);
        baseLabel.setHorizontalAlignment(SwingConstants.CENTER);
        baseLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        baseLabel.setText("Base");
        baseLabel.setBounds(new Rectangle(47, 83, 30, 17));
        checkRollLabel.setHorizontalAlignment(SwingConstants.CENTER);
        checkRollLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        checkRollLabel.setText("Roll");
        checkRollLabel.setBounds(new Rectangle(148, 83, 26, 17));
        checkPlus3.setBounds(new Rectangle(136, 81, 15, 20));
        checkPlus3.setText("+");
        checkPlus3.setHorizontalAlignment(SwingConstants.CENTER);
        checkPlus3.setHorizontalTextPosition(SwingConstants.CENTER);
        attrLabel.setBounds(new Rectangle(116, 83, 22, 17));
        attrLabel.setText("Attr");
        attrLabel.setHorizontalAlignment(SwingConstants.CENTER);
        attrLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        miscLabel.setBounds(new Rectangle(81, 83, 28, 17));
        miscLabel.setText("Misc");
        miscLabel.setHorizontalAlignment(SwingConstants.CENTER);
        miscLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        attack1Base.setBounds(new Rectangle(179, 7, 24, 21));
        attack1Button.setBounds(new Rectangle(7, 8, 52, 18));
        attack1Button.setText("Attack 1");
        attack1Button.addActionListener(new Attack1Listener(this));
        attack1Mod.setBounds(new Rectangle(215, 7, 24, 21));
        attack1Roll.setBounds(new Rectangle(251, 7, 24, 21));
        attack1Total.setBounds(new Rectangle(287, 7, 24, 21));
        attack2Base.setBounds(new Rectangle(179, 33, 24, 21));
        attack2Mod.setBounds(new Rectangle(215, 33, 24, 21));
        attack2Roll.setBounds(new Rectangle(251, 33, 24, 21));
        attack2Total.setBounds(new Rectangle(287, 33, 24, 21));
        attack3Base.setBounds(new Rectangle(179, 59, 24, 21));
        attack3Mod.setBounds(new Rectangle(215, 59, 24, 21));
        attack3Roll.setBounds(new Rectangle(251, 59, 24, 21));
        attack3Total.setBounds(new Rectangle(287, 59, 24, 21));
        attack4Base.setBounds(new Rectangle(179, 85, 24, 21));
        attack4Mod.setBounds(new Rectangle(215, 85, 24, 21));
        attack4Roll.setBounds(new Rectangle(251, 85, 24, 21));
        attack4Total.setBounds(new Rectangle(287, 85, 24, 21));
        this.attack5Base.setBounds(new Rectangle(179, 111, 24, 21));
        attack5Mod.setBounds(new Rectangle(215, 111, 24, 21));
        attack5Roll.setBounds(new Rectangle(251, 111, 24, 21));
        attack5Total.setBounds(new Rectangle(287, 111, 24, 21));
        damage1Roll.setBounds(new Rectangle(230, 9, 24, 21));
        damage1Total.setBounds(new Rectangle(605, 224, 24, 21));
        damage1Bonus.setBounds(new Rectangle(193, 9, 24, 21));
        // Adds counts from 0 to 15 to all five count combos, so each combo index equals its dice
        // count.
        for (int i = 0; i < 16; i++) {
            damage1Count.addItem(Integer.toString(i));
            damage2Count.addItem(Integer.toString(i));
            damage3Count.addItem(Integer.toString(i));
            damage4Count.addItem(Integer.toString(i));
            damage5Count.addItem(Integer.toString(i));
        }
        // Die names are added in the order D2, D3, D4, D6, D8, D10, D12, D20. rollDie depends on
        // this order, so a reorder here must be matched there.
        damage1Die.addItem("D2");
        damage2Die.addItem("D2");
        damage3Die.addItem("D2");
        damage4Die.addItem("D2");
        damage5Die.addItem("D2");
        damage1Die.addItem("D3");
        damage2Die.addItem("D3");
        damage3Die.addItem("D3");
        damage4Die.addItem("D3");
        damage5Die.addItem("D3");
        damage1Die.addItem("D4");
        damage2Die.addItem("D4");
        damage3Die.addItem("D4");
        damage4Die.addItem("D4");
        damage5Die.addItem("D4");
        damage1Die.addItem("D6");
        damage2Die.addItem("D6");
        damage3Die.addItem("D6");
        damage4Die.addItem("D6");
        damage5Die.addItem("D6");
        damage1Die.addItem("D8");
        damage2Die.addItem("D8");
        damage3Die.addItem("D8");
        damage4Die.addItem("D8");
        damage5Die.addItem("D8");
        damage1Die.addItem("D10");
        damage2Die.addItem("D10");
        damage3Die.addItem("D10");
        damage4Die.addItem("D10");
        damage5Die.addItem("D10");
        damage1Die.addItem("D12");
        damage2Die.addItem("D12");
        damage3Die.addItem("D12");
        damage4Die.addItem("D12");
        damage5Die.addItem("D12");
        damage1Die.addItem("D20");
        damage2Die.addItem("D20");
        damage3Die.addItem("D20");
        damage4Die.addItem("D20");
        damage5Die.addItem("D20");
        // The die combos start disabled and are enabled per row by a count above 0.
        damage1Die.setEnabled(false);
        damage2Die.setEnabled(false);
        damage3Die.setEnabled(false);
        damage4Die.setEnabled(false);
        damage5Die.setEnabled(false);
        // The count combos sit between each damage button and its die combo.
        damage1Count.setBounds(new Rectangle(76, 8, 50, 22));
        damage1Count.addActionListener(new Damage1CountListener(this));
        damage2Count.addActionListener(new FinishListener2(this));
        damage3Count.addActionListener(new Damage3CountListener(this));
        damage4Count.addActionListener(new Damage4CountListener(this));
        damage5Count.addActionListener(new Damage5CountListener(this));
        damage1Die.setBounds(new Rectangle(127, 7, 57, 22));
        damage1Die.addActionListener(new EditorActionListener(this));
        damage2Button.setBounds(new Rectangle(22, 37, 50, 18));
        damage2Button.setText("Dmg 2");
        damage2Button.addActionListener(new Damage2ButtonListener(this));
        damage1Total.setBounds(new Rectangle(266, 9, 24, 21));
        damage5Total.setBounds(new Rectangle(266, 116, 24, 21));
        damage2Total.setBounds(new Rectangle(266, 36, 24, 21));
        damage2Die.setBounds(new Rectangle(127, 35, 57, 22));
        damage2Die.addActionListener(new RollListener(this));
        damage2Roll.setBounds(new Rectangle(230, 36, 24, 21));
        damage2Count.setBounds(new Rectangle(76, 35, 50, 22));
        damage2Bonus.setBounds(new Rectangle(193, 36, 24, 21));
        damage3Button.setBounds(new Rectangle(22, 64, 50, 18));
        damage3Button.setText("Dmg 3");
        damage3Button.addActionListener(new Damage3ButtonListener(this));
        damage3Total.setBounds(new Rectangle(266, 63, 24, 21));
        damage3Die.setBounds(new Rectangle(127, 62, 57, 22));
        damage3Die.addActionListener(new ActionDelegateThree(this));
        damage3Roll.setBounds(new Rectangle(230, 63, 24, 21));
        damage3Count.setBounds(new Rectangle(76, 62, 50, 22));
        damage3Bonus.setBounds(new Rectangle(193, 63, 24, 21));
        damage4Button.setBounds(new Rectangle(22, 90, 50, 18));
        damage4Button.setText("Dmg 4");
        damage4Button.addActionListener(new Damage4ButtonListener(this));
        damage5Button.setBounds(new Rectangle(22, 117, 50, 18));
        damage5Button.setText("Dmg 5");
        damage5Button.addActionListener(new ParentRefreshListener(this));
        damage4Total.setBounds(new Rectangle(266, 89, 24, 21));
        damage4Die.setBounds(new Rectangle(127, 88, 57, 22));
        damage4Die.addActionListener(new ForwardingActionListener(this));
        damage4Roll.setBounds(new Rectangle(230, 89, 24, 21));
        damage5Roll.setBounds(new Rectangle(230, 116, 24, 21));
        damage4Count.setBounds(new Rectangle(76, 88, 50, 22));
        damage4Bonus.setBounds(new Rectangle(193, 89, 24, 21));
        damage5Bonus.setBounds(new Rectangle(193, 116, 24, 21));
        damage5Die.setBounds(new Rectangle(127, 115, 57, 22));
        damage5Die.addActionListener(new Damage5DieListener(this));
        damage5Count.setBounds(new Rectangle(76, 115, 50, 22));
        attack5Button.setText("Attack 5");
        attack5Button.addActionListener(new Attack5Listener(this));
        attack5Button.setBounds(new Rectangle(7, 112, 52, 18));
        attack4Button.setText("Attack 4");
        attack4Button.addActionListener(new Attack4Listener(this));
        attack4Button.setBounds(new Rectangle(7, 86, 52, 18));
        attack3Button.setText("Attack 3");
        attack3Button.addActionListener(new Attack3Listener(this));
        attack3Button.setBounds(new Rectangle(7, 60, 52, 18));
        attack2Button.setText("Attack 2");
        attack2Button.addActionListener(new Attack2Listener(this));
        attack2Button.setBounds(new Rectangle(7, 34, 52, 18));
        attackBaseLabel.setBounds(new Rectangle(176, 136, 30, 17));
        attackBaseLabel.setText("Base");
        attackBaseLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        attackBaseLabel.setHorizontalAlignment(SwingConstants.CENTER);
        attackModLabel.setBounds(new Rectangle(212, 136, 30, 17));
        attackModLabel.setText("Mod");
        attackModLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        attackModLabel.setHorizontalAlignment(SwingConstants.CENTER);
        attackRollLabel.setBounds(new Rectangle(248, 136, 30, 17));
        attackRollLabel.setText("Roll");
        attackRollLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        attackRollLabel.setHorizontalAlignment(SwingConstants.CENTER);
        attackTotalLabel.setBounds(new Rectangle(284, 136, 30, 17));
        attackTotalLabel.setText("Total");
        attackTotalLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        attackTotalLabel.setHorizontalAlignment(SwingConstants.CENTER);
        attackPlus1.setHorizontalTextPosition(SwingConstants.CENTER);
        attackPlus1.setHorizontalAlignment(SwingConstants.CENTER);
        attackPlus1.setText("+");
        attackPlus1.setBounds(new Rectangle(77, 81, 15, 20));
        attackPlus2.setHorizontalTextPosition(SwingConstants.CENTER);
        attackPlus2.setHorizontalAlignment(SwingConstants.CENTER);
        attackPlus2.setText("+");
        attackPlus2.setBounds(new Rectangle(202, 134, 15, 20));
        attackPlus3.setHorizontalTextPosition(SwingConstants.CENTER);
        attackPlus3.setHorizontalAlignment(SwingConstants.CENTER);
        attackPlus3.setText("+");
        attackPlus3.setBounds(new Rectangle(239, 134, 15, 20));
        attackPlus4.setHorizontalTextPosition(SwingConstants.CENTER);
        attackPlus4.setHorizontalAlignment(SwingConstants.CENTER);
        attackPlus4.setText("+");
        attackPlus4.setBounds(new Rectangle(216, 136, 15, 20));
        attackEquals.setHorizontalTextPosition(SwingConstants.CENTER);
        attackEquals.setHorizontalAlignment(SwingConstants.CENTER);
        attackEquals.setText("=");
        attackEquals.setBounds(new Rectangle(273, 134, 15, 20));
        damageModLabel.setHorizontalAlignment(SwingConstants.CENTER);
        damageModLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        damageModLabel.setText("Mod");
        damageModLabel.setBounds(new Rectangle(190, 138, 30, 17));
        damageTotalLabel.setHorizontalAlignment(SwingConstants.CENTER);
        damageTotalLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        damageTotalLabel.setText("Total");
        damageTotalLabel.setBounds(new Rectangle(263, 138, 30, 17));
        damageRollLabel.setHorizontalAlignment(SwingConstants.CENTER);
        damageRollLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        damageRollLabel.setText("Roll");
        damageRollLabel.setBounds(new Rectangle(227, 138, 30, 17));
        attackEquals2.setBounds(new Rectangle(253, 136, 15, 20));
        attackEquals2.setText("=");
        attackEquals2.setHorizontalAlignment(SwingConstants.CENTER);
        attackEquals2.setHorizontalTextPosition(SwingConstants.CENTER);
        damagePanel.setBorder(BorderFactory.createEtchedBorder());
        damagePanel.setBounds(new Rectangle(214, 191, 317, 162));
        damagePanel.setLayout(null);
        attackPanel.setBorder(BorderFactory.createEtchedBorder());
        attackPanel.setBounds(new Rectangle(214, 30, 317, 159));
        attackPanel.setLayout(null);
        hpPanel.setBorder(BorderFactory.createEtchedBorder());
        hpPanel.setBounds(new Rectangle(271, 0, 260, 28));
        hpPanel.setLayout(null);
        skill1Field.setText("");
        skill1Field.setBounds(new Rectangle(67, 9, 117, 21));
        skill2Field.setText("");
        skill2Field.setBounds(new Rectangle(67, 33, 117, 21));
        skill3Field.setText("");
        skill3Field.setBounds(new Rectangle(67, 56, 117, 21));
        skill4Field.setText("");
        skill4Field.setBounds(new Rectangle(67, 80, 117, 21));
        skill5Field.setText("");
        skill5Field.setBounds(new Rectangle(67, 103, 117, 21));
        skill3Button.setText("Skill 3");
        skill3Button.addActionListener(new Skill3Listener(this));
        skill3Button.setBounds(new Rectangle(24, 57, 40, 18));
        skill4Button.setText("Skill 4");
        skill4Button.addActionListener(new Skill4Listener(this));
        skill4Button.setBounds(new Rectangle(24, 81, 40, 18));
        skill5Button.setText("Skill 5");
        skill5Button.addActionListener(new ViewListener(this));
        skill5Button.setBounds(new Rectangle(24, 104, 40, 18));
        skill1Base.setBounds(new Rectangle(195, 9, 24, 21));
        skill2Base.setBounds(new Rectangle(195, 33, 24, 21));
        skill3Base.setBounds(new Rectangle(195, 56, 24, 21));
        skill4Base.setBounds(new Rectangle(195, 80, 24, 21));
        skill5Base.setBounds(new Rectangle(195, 103, 24, 21));
        skill1Roll.setBounds(new Rectangle(232, 9, 24, 21));
        skill2Roll.setBounds(new Rectangle(232, 33, 24, 21));
        skill3Roll.setBounds(new Rectangle(232, 56, 24, 21));
        skill4Roll.setBounds(new Rectangle(232, 80, 24, 21));
        skill5Roll.setBounds(new Rectangle(232, 103, 24, 21));
        skill1Total.setBounds(new Rectangle(268, 9, 24, 21));
        skill2Total.setBounds(new Rectangle(268, 33, 24, 21));
        skill3Total.setBounds(new Rectangle(268, 56, 24, 21));
        skill4Total.setBounds(new Rectangle(268, 80, 24, 21));
        skill5Total.setBounds(new Rectangle(268, 103, 24, 21));
        skillRollLabel.setHorizontalAlignment(SwingConstants.CENTER);
        skillRollLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        skillRollLabel.setText("Roll");
        skillRollLabel.setBounds(new Rectangle(152, 141, 30, 17));
        skillBaseLabel.setHorizontalAlignment(SwingConstants.CENTER);
        skillBaseLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        skillBaseLabel.setText("Base");
        skillBaseLabel.setBounds(new Rectangle(80, 141, 30, 17));
        rollPlus1.setBounds(new Rectangle(106, 139, 15, 20));
        rollPlus1.setText("+");
        rollPlus1.setHorizontalAlignment(SwingConstants.CENTER);
        rollPlus1.setHorizontalTextPosition(SwingConstants.CENTER);
        skillEquals.setBounds(new Rectangle(177, 139, 15, 20));
        skillEquals.setText("=");
        skillEquals.setHorizontalAlignment(SwingConstants.CENTER);
        skillEquals.setHorizontalTextPosition(SwingConstants.CENTER);
        rollTotalLabel.setHorizontalAlignment(SwingConstants.CENTER);
        rollTotalLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        rollTotalLabel.setText("Total");
        rollTotalLabel.setBounds(new Rectangle(188, 141, 30, 17));
        rollRollLabel.setHorizontalAlignment(SwingConstants.CENTER);
        rollRollLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        rollRollLabel.setText("Roll");
        rollRollLabel.setBounds(new Rectangle(228, 125, 30, 17));
        rollModLabel.setHorizontalAlignment(SwingConstants.CENTER);
        rollModLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        rollModLabel.setText("Mod");
        rollModLabel.setBounds(new Rectangle(189, 124, 32, 17));
        rollPlus2.setBounds(new Rectangle(217, 122, 15, 20));
        rollPlus2.setText("+");
        rollPlus2.setHorizontalAlignment(SwingConstants.CENTER);
        rollPlus2.setHorizontalTextPosition(SwingConstants.CENTER);
        rollEquals.setBounds(new Rectangle(253, 123, 15, 20));
        rollEquals.setText("=");
        rollEquals.setHorizontalAlignment(SwingConstants.CENTER);
        rollEquals.setHorizontalTextPosition(SwingConstants.CENTER);
        rollGrandTotalLabel.setHorizontalAlignment(SwingConstants.CENTER);
        rollGrandTotalLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        rollGrandTotalLabel.setText("Total");
        rollGrandTotalLabel.setBounds(new Rectangle(264, 125, 30, 17));
        rollPanel.setBorder(BorderFactory.createEtchedBorder());
        rollPanel.setBounds(new Rectangle(214, 355, 317, 145));
        rollPanel.setLayout(null);
        maxHpField.setText("");
        maxHpField.setBounds(new Rectangle(218, 5, 30, 18));
        maxHpLabel.setHorizontalAlignment(SwingConstants.CENTER);
        maxHpLabel.setText("Max HP");
        maxHpLabel.setBounds(new Rectangle(165, 4, 54, 17));
        acValue.setText("");
        acValue.setBounds(new Rectangle(30, 3, 27, 20));
        acLabel.setHorizontalAlignment(SwingConstants.CENTER);
        acLabel.setText("AC");
        acLabel.setBounds(new Rectangle(3, 4, 30, 17));
        attack1Text.setText("");
        attack1Text.setBounds(new Rectangle(66, 7, 104, 21));
        attack2Text.setText("");
        attack2Text.setBounds(new Rectangle(66, 33, 104, 21));
        attack3Text.setText("");
        attack3Text.setBounds(new Rectangle(66, 59, 104, 21));
        attack4Text.setText("");
        attack4Text.setBounds(new Rectangle(66, 85, 104, 21));
        attack5Text.setText("");
        attack5Text.setBounds(new Rectangle(66, 111, 104, 21));
        sizePanel.setBorder(BorderFactory.createEtchedBorder());
        sizePanel.setBounds(new Rectangle(2, 159, 209, 102));
        sizePanel.setLayout(null);
        speedField.setBounds(new Rectangle(53, 4, 149, 18));
        sizeCombo.setBounds(new Rectangle(53, 26, 151, 22));
        // Size entries run from the largest to the smallest. refreshFields selects them by string
        // through getSize, so stored sizes must use these exact spellings.
        sizeCombo.addItem("Colossal");
        sizeCombo.addItem("Gargantuan");
        sizeCombo.addItem("Huge");
        sizeCombo.addItem("Large");
        sizeCombo.addItem("Medium");
        sizeCombo.addItem("Small");
        sizeCombo.addItem("Tiny");
        sizeCombo.addItem("Diminutive");
        sizeCombo.addItem("Fine");
        // Size changes reach setSize through this listener object.
        sizeCombo.addActionListener(new DiceChooserListener(this));
        speedLabel.setHorizontalAlignment(SwingConstants.LEFT);
        speedLabel.setText("Speed");
        speedLabel.setBounds(new Rectangle(5, 6, 42, 15));
        sizeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        sizeLabel.setText("Size");
        sizeLabel.setBounds(new Rectangle(5, 30, 36, 15));
        damageReductionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        damageReductionLabel.setText("Damage Reduction");
        damageReductionLabel.setBounds(new Rectangle(-3, 6, 113, 16));
        coldResistanceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        coldResistanceLabel.setText("Cold Resistance");
        coldResistanceLabel.setBounds(new Rectangle(-3, 67, 113, 16));
        grappleModLabel.setHorizontalAlignment(SwingConstants.LEFT);
        grappleModLabel.setText("Grapple Mod");
        grappleModLabel.setBounds(new Rectangle(5, 55, 73, 15));
        damageReduction.setBounds(new Rectangle(116, 6, 84, 16));
        spellResistanceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        spellResistanceLabel.setText("Spell Resistance");
        spellResistanceLabel.setBounds(new Rectangle(-2, 26, 113, 16));
        acidResistanceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        acidResistanceLabel.setText("Acid Resistance");
        acidResistanceLabel.setBounds(new Rectangle(-3, 47, 113, 16));
        statsPanel.setLayout(null);
        statsPanel.setBorder(null);
        resistancePanel.setBorder(BorderFactory.createEtchedBorder());
        resistancePanel.setBounds(new Rectangle(2, 373, 209, 129));
        resistancePanel.setLayout(null);
        electricityResistanceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        electricityResistanceLabel.setText("Electicity Resistance");
        electricityResistanceLabel.setBounds(new Rectangle(-1, 88, 113, 16));
        fireResistanceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fireResistanceLabel.setText("Fire Resistance");
        fireResistanceLabel.setBounds(new Rectangle(22, 108, 88, 16));
        spellResistance.addKeyListener(this);
        spellResistance.setBounds(new Rectangle(116, 26, 24, 16));
        acidResistance.setText("");
        acidResistance.setBounds(new Rectangle(116, 47, 24, 16));
        coldResistance.setText("");
        coldResistance.setBounds(new Rectangle(116, 67, 24, 16));
        electricityResistance.setText("");
        electricityResistance.setBounds(new Rectangle(116, 88, 24, 16));
        fireResistance.setText("");
        fireResistance.setBounds(new Rectangle(116, 108, 24, 16));
        spaceReachLabel.setHorizontalAlignment(SwingConstants.LEFT);
        spaceReachLabel.setText("Space/Reach");
        spaceReachLabel.setBounds(new Rectangle(5, 79, 73, 15));
        spaceReach.setText("");
        spaceReach.setBounds(new Rectangle(90, 78, 109, 17));
        grappleMod.setText("");
        grappleMod.setBounds(new Rectangle(90, 54, 109, 17));
        // The tabbed pane fills the window right of the list, and both tabs share its bounds.
        tabbedPane.setBounds(new Rectangle(179, 0, 551, 550));
        // A BorderLayout lets the notes scroll pane fill the whole Notes tab.
        notesPanel.setLayout(notesLayout);
        abilityPanel.add(strengthButton, null);
        abilityPanel.add(strengthScore, null);
        abilityPanel.add(strengthMod, null);
        abilityPanel.add(intelligenceScore, null);
        abilityPanel.add(intelligenceButton, null);
        abilityPanel.add(intelligenceMod, null);
        abilityPanel.add(wisdomMod, null);
        abilityPanel.add(dexterityButton, null);
        abilityPanel.add(dexterityScore, null);
        abilityPanel.add(dexterityMod, null);
        abilityPanel.add(wisdomButton, null);
        abilityPanel.add(wisdomScore, null);
        abilityPanel.add(charismaMod, null);
        abilityPanel.add(constitutionButton, null);
        abilityPanel.add(constitutionScore, null);
        abilityPanel.add(constitutionMod, null);
        abilityPanel.add(charismaButton, null);
        abilityPanel.add(charismaScore, null);
        abilityPanel.add(constitutionBonusLabel, null);
        abilityPanel.add(charismaBonusLabel, null);
        abilityPanel.add(rollResult, null);
        abilityPanel.add(attributeCheckLabel, null);
        statsPanel.add(rollPanel, null);
        statsPanel.add(nameField, null);
        sizePanel.add(spaceReach, null);
        sizePanel.add(grappleMod, null);
        sizePanel.add(spaceReachLabel, null);
        sizePanel.add(grappleModLabel, null);
        sizePanel.add(speedField, null);
        sizePanel.add(speedLabel, null);
        sizePanel.add(sizeLabel, null);
        sizePanel.add(sizeCombo, null);
        statsPanel.add(checkPanel, null);
        checkPanel.add(fortitudeMod, null);
        checkPanel.add(fortitudeRoll, null);
        checkPanel.add(reflexButton, null);
        checkPanel.add(willButton, null);
        checkPanel.add(fortitudeButton, null);
        checkPanel.add(fortitudeBase, null);
        checkPanel.add(reflexBase, null);
        checkPanel.add(willBase, null);
        checkPanel.add(reflexRoll, null);
        checkPanel.add(willRoll, null);
        checkPanel.add(reflexMod, null);
        checkPanel.add(willMod, null);
        checkPanel.add(fortitudeMisc, null);
        checkPanel.add(reflexMisc, null);
        checkPanel.add(willMisc, null);
        checkPanel.add(fortitudeTotal, null);
        checkPanel.add(reflexTotal, null);
        checkPanel.add(willTotal, null);
        checkPanel.add(baseLabel, null);
        checkPanel.add(checkRollLabel, null);
        checkPanel.add(attrLabel, null);
        checkPanel.add(miscLabel, null);
        checkPanel.add(checkPlus1, null);
        checkPanel.add(checkPlus2, null);
        checkPanel.add(checkPlus3, null);
        checkPanel.add(checkEquals, null);
        checkPanel.add(totLabel, null);
        statsPanel.add(resistancePanel, null);
        resistancePanel.add(spellResistanceLabel, null);
        resistancePanel.add(damageReductionLabel, null);
        resistancePanel.add(acidResistanceLabel, null);
        resistancePanel.add(coldResistanceLabel, null);
        resistancePanel.add(electricityResistanceLabel, null);
        resistancePanel.add(fireResistanceLabel, null);
        resistancePanel.add(damageReduction, null);
        resistancePanel.add(spellResistance, null);
        resistancePanel.add(acidResistance, null);
        resistancePanel.add(coldResistance, null);
        resistancePanel.add(electricityResistance, null);
        resistancePanel.add(fireResistance, null);
        statsPanel.add(damagePanel, null);
        hpPanel.add(acLabel, null);
        hpPanel.add(acValue, null);
        hpPanel.add(currentHp, null);
        hpPanel.add(hpSubtractButton, null);
        hpPanel.add(hpAddButton, null);
        hpPanel.add(hpLabel, null);
        hpPanel.add(maxHpLabel, null);
        hpPanel.add(maxHpField, null);
        statsPanel.add(attackPanel, null);
        damagePanel.add(damage1Count, null);
        damagePanel.add(damage3Roll, null);
        damagePanel.add(damage5Total, null);
        damagePanel.add(damageRollLabel, null);
        damagePanel.add(attackEquals2, null);
        damagePanel.add(damage2Roll, null);
        damagePanel.add(attackPlus4, null);
        damagePanel.add(damage3Total, null);
        damagePanel.add(damage2Total, null);
        damagePanel.add(damage2Bonus, null);
        damagePanel.add(damage4Roll, null);
        damagePanel.add(damage5Bonus, null);
        damagePanel.add(damage4Bonus, null);
        damagePanel.add(damage5Roll, null);
        damagePanel.add(damage3Bonus, null);
        damagePanel.add(damage4Total, null);
        damagePanel.add(damageTotalLabel, null);
        damagePanel.add(damageModLabel, null);
        damagePanel.add(damage1Bonus, null);
        damagePanel.add(damage1Roll, null);
        damagePanel.add(damage1Total, null);
        damagePanel.add(damage1Die, null);
        damagePanel.add(damage2Die, null);
        damagePanel.add(damage1Button, null);
        damagePanel.add(damage3Count, null);
        damagePanel.add(damage2Button, null);
        damagePanel.add(damage3Button, null);
        damagePanel.add(damage5Die, null);
        damagePanel.add(damage5Count, null);
        damagePanel.add(damage4Count, null);
        damagePanel.add(damage4Button, null);
        damagePanel.add(damage5Button, null);
        damagePanel.add(damage3Die, null);
        damagePanel.add(damage2Count, null);
        damagePanel.add(damage4Die, null);
        statsPanel.add(sizePanel, null);
        statsPanel.add(hpPanel, null);
        statsPanel.add(idLabel, null);
        statsPanel.add(abilityPanel, null);
        damagePanel.add(damage1Count, null);
        attackPanel.add(attack1Text, null);
        attackPanel.add(attack2Text, null);
        attackPanel.add(attack2Button, null);
        attackPanel.add(attack3Button, null);
        attackPanel.add(attack4Button, null);
        attackPanel.add(attack1Button, null);
        attackPanel.add(attack5Button, null);
        attackPanel.add(attack1Base, null);
        attackPanel.add(attack2Base, null);
        attackPanel.add(attack2Mod, null);
        attackPanel.add(attack2Roll, null);
        attackPanel.add(attack2Total, null);
        attackPanel.add(attack3Base, null);
        attackPanel.add(attack3Mod, null);
        attackPanel.add(attack3Roll, null);
        attackPanel.add(attack3Total, null);
        attackPanel.add(attack4Base, null);
        attackPanel.add(attack4Mod, null);
        attackPanel.add(attack4Roll, null);
        attackPanel.add(attack4Total, null);
        attackPanel.add(attackBaseLabel, null);
        attackPanel.add(attackPlus2, null);
        attackPanel.add(attackModLabel, null);
        attackPanel.add(attackPlus3, null);
        attackPanel.add(attackRollLabel, null);
        attackPanel.add(attackEquals, null);
        attackPanel.add(attackTotalLabel, null);
        attackPanel.add(attack1Total, null);
        attackPanel.add(attack1Mod, null);
        attackPanel.add(attack1Roll, null);
        attackPanel.add(attack5Total, null);
        attackPanel.add(this.attack5Base, null);
        attackPanel.add(attack5Mod, null);
        attackPanel.add(attack5Roll, null);
        attackPanel.add(attack3Text, null);
        attackPanel.add(attack4Text, null);
        attackPanel.add(attack5Text, null);
        rollPanel.add(skill2Base, null);
        rollPanel.add(skill1Base, null);
        rollPanel.add(skill1Roll, null);
        rollPanel.add(skill1Total, null);
        rollPanel.add(skill2Roll, null);
        rollPanel.add(skill2Total, null);
        rollPanel.add(skill3Base, null);
        rollPanel.add(skill3Roll, null);
        rollPanel.add(skill3Total, null);
        rollPanel.add(skill4Base, null);
        rollPanel.add(skill4Roll, null);
        rollPanel.add(skill4Total, null);
        rollPanel.add(skill5Base, null);
        rollPanel.add(skill5Roll, null);
        rollPanel.add(skill5Total, null);
        rollPanel.add(rollRollLabel, null);
        rollPanel.add(rollModLabel, null);
        rollPanel.add(rollPlus2, null);
        rollPanel.add(rollEquals, null);
        rollPanel.add(rollGrandTotalLabel, null);
        rollPanel.add(skill2Field, null);
        rollPanel.add(skill5Field, null);
        rollPanel.add(skill1Field, null);
        rollPanel.add(skill1Button, null);
        rollPanel.add(skill2Button, null);
        rollPanel.add(skill3Button, null);
        rollPanel.add(skill3Field, null);
        rollPanel.add(skill4Button, null);
        rollPanel.add(skill4Field, null);
        rollPanel.add(skill5Button, null);
        // The content pane holds only the tabbed pane, the list scroll pane and the add and remove
        // buttons. Every other widget lives inside a panel.
        getContentPane().add(tabbedPane, null);
        tabbedPane.add(statsPanel, "Stats");
        tabbedPane.add(notesPanel, "Notes");
        notesPanel.add(notesScrollPane, BorderLayout.CENTER);
        getContentPane().add(listScrollPane, null);
        getContentPane().add(addButton, null);
        getContentPane().add(removeButton, null);
        // The list and the notes area are placed in their scroll panes' viewports so they can
        // scroll.
        listScrollPane.getViewport().add(creatureList, null);
        notesScrollPane.getViewport().add(notesArea, null);
        // Clicks on the result box go to the owner window together with the mouse event.
        rollResult.addMouseListener(new MouseAdapter() {
            public final void mouseClicked(MouseEvent e) {
                mainApp.onColorPick(e);
            }
        });
        // Blanks and disables the form, subscribes the typed fields, then fills the list. Nothing
        // is selected yet, so the form stays disabled until a row is picked.
        clearFields();
        setEditingEnabled(false);
        registerKeyListeners();
        refreshCreatureList();
    }

    /**
     * Work waits for key release, so the text already includes the typed character.
     */
    public final void keyPressed(KeyEvent ke) {
    }

    /**
     * Runs after every key release in a registered field and copies that whole field into the
     * selected record. Each branch returns after its field, so one event updates one value. With
     * nothing selected the key is ignored.
     */
    public final void keyReleased(KeyEvent ke) {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        // Notes are copied verbatim on every key.
        if (ke.getSource() == notesArea) {
            if (((FormattedTextArea) ke.getSource()) == notesArea) {
                particular.notesText = notesArea.getText();
            }
            return;
        }
        // Renaming stores the new sortKey and re-sorts at once. Any key, even an arrow or Shift,
        // repeats the sort and rebuild.
        if (ke.getSource() == nameField) {
            if (((JTextField) ke.getSource()) == nameField) {
                particular.sortKey = nameField.getText();
                // Collections.sort uses the records' natural ordering and moves them inside the
                // shared entries vector, so the row of the edited record can change.
                Collections.sort(inf.entries);
                // Rebuilding clears the selection. The flag stops refreshFields from blanking the
                // name box while the user is still typing in it.
                suppressRefresh = true;
                refreshCreatureList();
                // The record is found again by identity, so records whose names match are told
                // apart and the edited one stays selected.
                creatureList.setSelectedIndex(inf.entries.indexOf(particular));
                suppressRefresh = false;
            }
            return;
        }
        // Hit point and AC text is turned into numbers by NumberParser.parseIntOrZero before it is
        // stored.
        if (ke.getSource() == currentHp) {
            particular.currentHp = NumberParser.parseIntOrZero(currentHp.getText());
            return;
        }
        if (ke.getSource() == maxHpField) {
            particular.maxHp = NumberParser.parseIntOrZero(maxHpField.getText());
            return;
        }
        if (ke.getSource() == acValue) {
            particular.setLevel(NumberParser.parseIntOrZero(acValue.getText()));
            return;
        }
        // The resistance, size-panel and attack text boxes each write to a string setter of the
        // record under its own name. refreshFields reads each back with the matching getter.
        if (ke.getSource() == spellResistance) {
            particular.setSkin(spellResistance.getText());
            return;
        }
        if (ke.getSource() == acidResistance) {
            particular.setName(acidResistance.getText());
            return;
        }
        if (ke.getSource() == coldResistance) {
            particular.setBackground(coldResistance.getText());
            return;
        }
        if (ke.getSource() == electricityResistance) {
            particular.setPortrait(electricityResistance.getText());
            return;
        }
        if (ke.getSource() == fireResistance) {
            particular.setNotes(fireResistance.getText());
            return;
        }
        if (ke.getSource() == spaceReach) {
            particular.setHair(spaceReach.getText());
            return;
        }
        if (ke.getSource() == grappleMod) {
            particular.setTitle(grappleMod.getText());
            return;
        }
        if (ke.getSource() == speedField) {
            particular.setEyes(speedField.getText());
            return;
        }
        if (ke.getSource() == damageReduction) {
            particular.setHomeland(damageReduction.getText());
            return;
        }
        if (ke.getSource() == attack1Text) {
            particular.setRace(attack1Text.getText());
            return;
        }
        if (ke.getSource() == attack2Text) {
            particular.setClassName(attack2Text.getText());
            return;
        }
        if (ke.getSource() == attack3Text) {
            particular.setAlignment(attack3Text.getText());
            return;
        }
        if (ke.getSource() == attack4Text) {
            particular.setDeity(attack4Text.getText());
            return;
        }
        if (ke.getSource() == attack5Text) {
            particular.setGender(attack5Text.getText());
            return;
        }
        // Changing a saving throw input clears that save's stored roll and blanks its roll and
        // total boxes, since the old total would no longer match. For example misc changing from 1
        // to 3 drops a shown total of 17 instead of leaving it stale.
        if (ke.getSource() == fortitudeMisc) {
            particular.fortitudeMisc = NumberParser.parseIntOrZero(fortitudeMisc.getText());
            fortitudeRoll.setText("");
            particular.fortitudeRoll = 0;
            fortitudeTotal.setText("");
            return;
        }
        if (ke.getSource() == reflexMisc) {
            particular.reflexMisc = NumberParser.parseIntOrZero(reflexMisc.getText());
            reflexRoll.setText("");
            particular.reflexRoll = 0;
            reflexTotal.setText("");
            return;
        }
        if (ke.getSource() == willMisc) {
            particular.willMisc = NumberParser.parseIntOrZero(willMisc.getText());
            willRoll.setText("");
            particular.willRoll = 0;
            willTotal.setText("");
            return;
        }
        // Base edits of the will, fortitude and reflex saves clear the stored roll of that save in
        // the same way as the misc edits above.
        if (ke.getSource() == willBase) {
            particular.willBase = NumberParser.parseIntOrZero(willBase.getText());
            willRoll.setText("");
            particular.willRoll = 0;
            willTotal.setText("");
            return;
        }
        if (ke.getSource() == fortitudeBase) {
            particular.fortitudeBase = NumberParser.parseIntOrZero(fortitudeBase.getText());
            fortitudeRoll.setText("");
            particular.fortitudeRoll = 0;
            fortitudeTotal.setText("");
            return;
        }
        if (ke.getSource() == reflexBase) {
            particular.reflexBase = NumberParser.parseIntOrZero(reflexBase.getText());
            reflexRoll.setText("");
            particular.reflexRoll = 0;
            reflexTotal.setText("");
            return;
        }
        // Any score edit refreshes its modifier box and clears rollResult, whichever ability the
        // last check used.
        if (ke.getSource() == intelligenceScore) {
            particular.intelligence = NumberParser.parseIntOrZero(intelligenceScore.getText());
            intelligenceMod.setText(CharacterData.abilityMod(particular.intelligence) + "");
            rollResult.setText("");
            particular.rollResult = 0;
            return;
        }
        // Dexterity also drives reflex, so its modifier is shown in reflexMod and the stored
        // reflex roll is cleared.
        if (ke.getSource() == dexterityScore) {
            particular.dexterity = NumberParser.parseIntOrZero(dexterityScore.getText());
            dexterityMod.setText(CharacterData.abilityMod(particular.dexterity) + "");
            reflexMod.setText(CharacterData.abilityMod(particular.dexterity) + "");
            rollResult.setText("");
            particular.rollResult = 0;
            reflexRoll.setText("");
            particular.reflexRoll = 0;
            reflexTotal.setText("");
            return;
        }
        // Strength and charisma feed no save, so only the ability's own boxes and the check result
        // change.
        if (ke.getSource() == strengthScore) {
            particular.strength = NumberParser.parseIntOrZero(strengthScore.getText());
            strengthMod.setText(CharacterData.abilityMod(particular.strength) + "");
            rollResult.setText("");
            particular.rollResult = 0;
            return;
        }
        // Wisdom feeds the will save, so willMod is refreshed and the stored will roll is cleared.
        if (ke.getSource() == wisdomScore) {
            particular.wisdom = NumberParser.parseIntOrZero(wisdomScore.getText());
            wisdomMod.setText(CharacterData.abilityMod(particular.wisdom) + "");
            willMod.setText(CharacterData.abilityMod(particular.wisdom) + "");
            rollResult.setText("");
            particular.rollResult = 0;
            willRoll.setText("");
            particular.willRoll = 0;
            willTotal.setText("");
            return;
        }
        if (ke.getSource() == charismaScore) {
            particular.charisma = NumberParser.parseIntOrZero(charismaScore.getText());
            charismaMod.setText(CharacterData.abilityMod(particular.charisma) + "");
            rollResult.setText("");
            particular.rollResult = 0;
            return;
        }
        // Constitution feeds fortitude, so fortitudeMod is refreshed and the stored fortitude roll
        // is cleared.
        if (ke.getSource() == constitutionScore) {
            particular.constitution = NumberParser.parseIntOrZero(constitutionScore.getText());
            constitutionMod.setText(CharacterData.abilityMod(particular.constitution) + "");
            fortitudeMod.setText(CharacterData.abilityMod(particular.constitution) + "");
            rollResult.setText("");
            particular.rollResult = 0;
            fortitudeRoll.setText("");
            particular.fortitudeRoll = 0;
            fortitudeTotal.setText("");
            return;
        }
        // Attack row 1 stores its base in hitDice and clears its roll in gold, matching
        // rollAttack1.
        if (ke.getSource() == attack1Base) {
            particular.hitDice = NumberParser.parseIntOrZero(attack1Base.getText());
            attack1Roll.setText("");
            particular.gold = 0;
            attack1Total.setText("");
            return;
        }
        // Attack rows 2 to 5 store base or mod in their own fields and zero the row's attackNMisc
        // roll.
        if (ke.getSource() == attack2Base) {
            particular.attack2Base = NumberParser.parseIntOrZero(attack2Base.getText());
            attack2Roll.setText("");
            particular.attack2Misc = 0;
            attack2Total.setText("");
            return;
        }
        if (ke.getSource() == attack3Base) {
            particular.attack3Base = NumberParser.parseIntOrZero(attack3Base.getText());
            attack3Roll.setText("");
            particular.attack3Misc = 0;
            attack3Total.setText("");
            return;
        }
        if (ke.getSource() == attack4Base) {
            particular.attack4Base = NumberParser.parseIntOrZero(attack4Base.getText());
            attack4Roll.setText("");
            particular.attack4Misc = 0;
            attack4Total.setText("");
            return;
        }
        if (ke.getSource() == attack5Base) {
            particular.attack5Base = NumberParser.parseIntOrZero(attack5Base.getText());
            attack5Roll.setText("");
            particular.attack5Misc = 0;
            attack5Total.setText("");
            return;
        }
        // The row 1 modifier is kept in experience, and its roll in gold is cleared as for the
        // base.
        if (ke.getSource() == attack1Mod) {
            particular.experience = NumberParser.parseIntOrZero(attack1Mod.getText());
            attack1Roll.setText("");
            particular.gold = 0;
            attack1Total.setText("");
            return;
        }
        if (ke.getSource() == attack2Mod) {
            particular.attack2Mod = NumberParser.parseIntOrZero(attack2Mod.getText());
            attack2Roll.setText("");
            particular.attack2Misc = 0;
            attack2Total.setText("");
            return;
        }
        if (ke.getSource() == attack3Mod) {
            particular.attack3Mod = NumberParser.parseIntOrZero(attack3Mod.getText());
            attack3Roll.setText("");
            particular.attack3Misc = 0;
            attack3Total.setText("");
            return;
        }
        if (ke.getSource() == attack4Mod) {
            particular.attack4Mod = NumberParser.parseIntOrZero(attack4Mod.getText());
            attack4Roll.setText("");
            particular.attack4Misc = 0;
            attack4Total.setText("");
            return;
        }
        if (ke.getSource() == attack5Mod) {
            particular.attack5Mod = NumberParser.parseIntOrZero(attack5Mod.getText());
            attack5Roll.setText("");
            particular.attack5Misc = 0;
            attack5Total.setText("");
            return;
        }
        // Damage bonus edits clear the row's stored damage roll and blank its roll and total
        // boxes.
        if (ke.getSource() == damage1Bonus) {
            particular.damage1Bonus = NumberParser.parseIntOrZero(damage1Bonus.getText());
            damage1Roll.setText("");
            particular.damage1Roll = 0;
            damage1Total.setText("");
            return;
        }
        if (ke.getSource() == damage2Bonus) {
            particular.damage2Bonus = NumberParser.parseIntOrZero(damage2Bonus.getText());
            damage2Roll.setText("");
            particular.damage2Roll = 0;
            damage2Total.setText("");
            return;
        }
        if (ke.getSource() == damage3Bonus) {
            particular.damage3Bonus = NumberParser.parseIntOrZero(damage3Bonus.getText());
            damage3Roll.setText("");
            particular.damage3Roll = 0;
            damage3Total.setText("");
            return;
        }
        if (ke.getSource() == damage4Bonus) {
            particular.damage4Bonus = NumberParser.parseIntOrZero(damage4Bonus.getText());
            damage4Roll.setText("");
            particular.damage4Roll = 0;
            damage4Total.setText("");
            return;
        }
        if (ke.getSource() == damage5Bonus) {
            particular.damage5Bonus = NumberParser.parseIntOrZero(damage5Bonus.getText());
            damage5Roll.setText("");
            particular.damage5Roll = 0;
            damage5Total.setText("");
            return;
        }
        // Skill names are plain strings, so no roll depends on them and none is cleared.
        if (ke.getSource() == skill1Field) {
            particular.skill1Field = skill1Field.getText();
            return;
        }
        if (ke.getSource() == skill2Field) {
            particular.skill2Field = skill2Field.getText();
            return;
        }
        if (ke.getSource() == skill3Field) {
            particular.skill3Field = skill3Field.getText();
            return;
        }
        if (ke.getSource() == skill4Field) {
            particular.skill4Field = skill4Field.getText();
            return;
        }
        if (ke.getSource() == skill5Field) {
            particular.skill5Field = skill5Field.getText();
            return;
        }
        // Skill base edits zero the stored skill roll, because the total is base plus roll.
        if (ke.getSource() == skill1Base) {
            particular.skill1Base = NumberParser.parseIntOrZero(skill1Base.getText());
            skill1Roll.setText("");
            particular.skill1Roll = 0;
            skill1Total.setText("");
            return;
        }
        if (ke.getSource() == skill2Base) {
            particular.skill2Base = NumberParser.parseIntOrZero(skill2Base.getText());
            skill2Roll.setText("");
            particular.skill2Roll = 0;
            skill2Total.setText("");
            return;
        }
        if (ke.getSource() == skill3Base) {
            particular.skill3Base = NumberParser.parseIntOrZero(skill3Base.getText());
            skill3Roll.setText("");
            particular.skill3Roll = 0;
            skill3Total.setText("");
            return;
        }
        if (ke.getSource() == skill4Base) {
            particular.skill4Base = NumberParser.parseIntOrZero(skill4Base.getText());
            skill4Roll.setText("");
            particular.skill4Roll = 0;
            skill4Total.setText("");
            return;
        }
        if (ke.getSource() == skill5Base) {
            particular.skill5Base = NumberParser.parseIntOrZero(skill5Base.getText());
            skill5Roll.setText("");
            particular.skill5Roll = 0;
            skill5Total.setText("");
        }
    }

    /**
     * Typed-key events carry no work here. All saving happens in keyReleased.
     */
    public final void keyTyped(KeyEvent ke) {
    }

    /**
     * Copies the selected record into every widget. It blanks the form when nothing is selected
     * and does nothing while suppressRefresh is set.
     */
    private void refreshFields() {
        if (suppressRefresh) {
            return;
        }
        int selected = creatureList.getSelectedIndex();
        // A -1 index, as set by any rebuild, blanks the form. The enabled state of the widgets is
        // left as it was.
        if (selected < 0) {
            clearFields();
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        nameField.setText(particular.sortKey);
        // The size combo is set before anything else, so the stored size is shown before any other
        // field loads.
        sizeCombo.setSelectedItem(particular.getSize());
        // The name box stands for the whole form, so the first record shown after a disabled state
        // turns every widget on.
        if (!nameField.isEnabled()) {
            setEditingEnabled(true);
        }
        // A roll of 0 counts as not rolled and is shown blank.
        if (particular.fortitudeRoll > 0) {
            fortitudeRoll.setText(particular.fortitudeRoll + "");
        } else {
            fortitudeRoll.setText("");
        }
        // The save total is shown even without a roll. For example base 2, misc 1, roll 0 and a
        // constitution modifier of 3 give 6.
        fortitudeTotal.setText((particular.fortitudeRoll + particular.fortitudeBase +
                                particular.fortitudeMisc +
                                CharacterData.abilityMod(particular.constitution)) + "");
        if (particular.willRoll > 0) {
            willRoll.setText(particular.willRoll + "");
        } else {
            willRoll.setText("");
        }
        willTotal.setText((particular.willRoll + particular.willBase +
                           particular.willMisc +
                           CharacterData.abilityMod(particular.wisdom)) + "");
        if (particular.reflexRoll > 0) {
            reflexRoll.setText(particular.reflexRoll + "");
        } else {
            reflexRoll.setText("");
        }
        reflexTotal.setText((particular.reflexRoll + particular.reflexBase +
                             particular.reflexMisc +
                             CharacterData.abilityMod(particular.dexterity)) + "");
        // The save modifier boxes repeat abilityMod of constitution, wisdom and dexterity.
        fortitudeMod.setText(CharacterData.abilityMod(particular.constitution) + "");
        willMod.setText(CharacterData.abilityMod(particular.wisdom) + "");
        reflexMod.setText(CharacterData.abilityMod(particular.dexterity) + "");
        fortitudeMisc.setText(particular.fortitudeMisc + "");
        reflexMisc.setText(particular.reflexMisc + "");
        willMisc.setText(particular.willMisc + "");
        willBase.setText(particular.willBase + "");
        fortitudeBase.setText(particular.fortitudeBase + "");
        reflexBase.setText(particular.reflexBase + "");
        // Only the bare d20 of the last check is stored, so the "roll+mod=sum" text is not
        // restored.
        if (particular.rollResult > 0) {
            rollResult.setText(particular.rollResult + "");
        } else {
            rollResult.setText("");
        }
        intelligenceScore.setText(particular.intelligence + "");
        dexterityScore.setText(particular.dexterity + "");
        strengthScore.setText(particular.strength + "");
        wisdomScore.setText(particular.wisdom + "");
        charismaScore.setText(particular.charisma + "");
        constitutionScore.setText(particular.constitution + "");
        dexterityMod.setText(CharacterData.abilityMod(particular.dexterity) + "");
        charismaMod.setText(CharacterData.abilityMod(particular.charisma) + "");
        intelligenceMod.setText(CharacterData.abilityMod(particular.intelligence) + "");
        wisdomMod.setText(CharacterData.abilityMod(particular.wisdom) + "");
        strengthMod.setText(CharacterData.abilityMod(particular.strength) + "");
        constitutionMod.setText(CharacterData.abilityMod(particular.constitution) + "");
        currentHp.setText(particular.currentHp + "");
        maxHpField.setText(particular.maxHp + "");
        // The AC box reads back through getLevel, the partner of setLevel in keyReleased.
        acValue.setText(particular.getLevel() + "");
        attack1Text.setText(particular.getRace());
        attack2Text.setText(particular.getClassName());
        attack3Text.setText(particular.getAlignment());
        attack4Text.setText(particular.getDeity());
        attack5Text.setText(particular.getGender());
        attack1Base.setText(particular.hitDice + "");
        attack2Base.setText(particular.attack2Base + "");
        attack3Base.setText(particular.attack3Base + "");
        attack4Base.setText(particular.attack4Base + "");
        attack5Base.setText(particular.attack5Base + "");
        attack1Mod.setText(particular.experience + "");
        attack2Mod.setText(particular.attack2Mod + "");
        attack3Mod.setText(particular.attack3Mod + "");
        attack4Mod.setText(particular.attack4Mod + "");
        attack5Mod.setText(particular.attack5Mod + "");
        // Each string box is filled from the getter that pairs with its setter in keyReleased.
        spellResistance.setText(particular.getSkin());
        acidResistance.setText(particular.getName());
        coldResistance.setText(particular.getBackground());
        electricityResistance.setText(particular.getPortrait());
        fireResistance.setText(particular.getNotes());
        spaceReach.setText(particular.getHair());
        grappleMod.setText(particular.getTitle());
        speedField.setText(particular.getEyes());
        damageReduction.setText(particular.getHomeland());
        // Attack rows show roll and total only when a roll above 0 is stored. Row 1 tests gold,
        // and the other rows test attackNMisc.
        if (particular.gold > 0) {
            attack1Roll.setText(particular.gold + "");
            attack1Total.setText((particular.hitDice + particular.experience +
                                  particular.gold) + "");
        } else {
            attack1Roll.setText("");
            attack1Total.setText("");
        }
        if (particular.attack2Misc > 0) {
            attack2Roll.setText(particular.attack2Misc + "");
            attack2Total.setText((particular.attack2Base + particular.attack2Mod +
                                  particular.attack2Misc) + "");
        } else {
            attack2Roll.setText("");
            attack2Total.setText("");
        }
        if (particular.attack3Misc > 0) {
            attack3Roll.setText(particular.attack3Misc + "");
            attack3Total.setText((particular.attack3Base + particular.attack3Mod +
                                  particular.attack3Misc) + "");
        } else {
            attack3Roll.setText("");
            attack3Total.setText("");
        }
        if (particular.attack4Misc > 0) {
            attack4Roll.setText(particular.attack4Misc + "");
            attack4Total.setText((particular.attack4Base + particular.attack4Mod +
                                  particular.attack4Misc) + "");
        } else {
            attack4Roll.setText("");
            attack4Total.setText("");
        }
        if (particular.attack5Misc > 0) {
            attack5Roll.setText(particular.attack5Misc + "");
            attack5Total.setText((particular.attack5Base + particular.attack5Mod +
                                  particular.attack5Misc) + "");
        } else {
            attack5Roll.setText("");
            attack5Total.setText("");
        }
        // Damage rows follow the same rule: a stored roll of 0 blanks both the roll and the total.
        if (particular.damage1Roll > 0) {
            damage1Roll.setText(particular.damage1Roll + "");
            damage1Total.setText((particular.damage1Bonus + particular.damage1Roll) + "");
        } else {
            damage1Roll.setText("");
            damage1Total.setText("");
        }
        if (particular.damage2Roll > 0) {
            damage2Roll.setText(particular.damage2Roll + "");
            damage2Total.setText((particular.damage2Bonus + particular.damage2Roll) + "");
        } else {
            damage2Roll.setText("");
            damage2Total.setText("");
        }
        if (particular.damage3Roll > 0) {
            damage3Roll.setText(particular.damage3Roll + "");
            damage3Total.setText((particular.damage3Bonus + particular.damage3Roll) + "");
        } else {
            damage3Roll.setText("");
            damage3Total.setText("");
        }
        if (particular.damage4Roll > 0) {
            damage4Roll.setText(particular.damage4Roll + "");
            damage4Total.setText((particular.damage4Bonus + particular.damage4Roll) + "");
        } else {
            damage4Roll.setText("");
            damage4Total.setText("");
        }
        if (particular.damage5Roll > 0) {
            damage5Roll.setText(particular.damage5Roll + "");
            damage5Total.setText((particular.damage5Bonus + particular.damage5Roll) + "");
        } else {
            damage5Roll.setText("");
            damage5Total.setText("");
        }
        // Count combo indexes are restored directly, since an index equals a dice count.
        damage1Count.setSelectedIndex(particular.damage1Count);
        damage2Count.setSelectedIndex(particular.damage2Count);
        damage3Count.setSelectedIndex(particular.damage3Count);
        damage4Count.setSelectedIndex(particular.damage4Count);
        damage5Count.setSelectedIndex(particular.damage5Count);
        // A die combo is enabled and set only when its count is above 0. Otherwise its enabled
        // state and selection are left as they were.
        if (particular.damage1Count > 0) {
            damage1Die.setEnabled(true);
            damage1Die.setSelectedIndex(particular.damage1Die);
        }
        if (particular.damage2Count > 0) {
            damage2Die.setEnabled(true);
            damage2Die.setSelectedIndex(particular.damage2Die);
        }
        if (particular.damage3Count > 0) {
            damage3Die.setEnabled(true);
            damage3Die.setSelectedIndex(particular.damage3Die);
        }
        if (particular.damage4Count > 0) {
            damage4Die.setEnabled(true);
            damage4Die.setSelectedIndex(particular.damage4Die);
        }
        if (particular.damage5Count > 0) {
            damage5Die.setEnabled(true);
            damage5Die.setSelectedIndex(particular.damage5Die);
        }
        damage1Bonus.setText(particular.damage1Bonus + "");
        damage2Bonus.setText(particular.damage2Bonus + "");
        damage3Bonus.setText(particular.damage3Bonus + "");
        damage4Bonus.setText(particular.damage4Bonus + "");
        damage5Bonus.setText(particular.damage5Bonus + "");
        // Skill names and bases are restored as they are. The roll and total boxes depend on a
        // stored roll below.
        skill1Field.setText(particular.skill1Field);
        skill2Field.setText(particular.skill2Field);
        skill3Field.setText(particular.skill3Field);
        skill4Field.setText(particular.skill4Field);
        skill5Field.setText(particular.skill5Field);
        skill1Base.setText(particular.skill1Base + "");
        skill2Base.setText(particular.skill2Base + "");
        skill3Base.setText(particular.skill3Base + "");
        skill4Base.setText(particular.skill4Base + "");
        skill5Base.setText(particular.skill5Base + "");
        // A skill total is base plus roll. For example base 7 and roll 13 show 20.
        if (particular.skill1Roll > 0) {
            skill1Roll.setText(particular.skill1Roll + "");
            skill1Total.setText((particular.skill1Base + particular.skill1Roll) + "");
        } else {
            skill1Roll.setText("");
            skill1Total.setText("");
        }
        if (particular.skill2Roll > 0) {
            skill2Roll.setText(particular.skill2Roll + "");
            skill2Total.setText((particular.skill2Base + particular.skill2Roll) + "");
        } else {
            skill2Roll.setText("");
            skill2Total.setText("");
        }
        if (particular.skill3Roll > 0) {
            skill3Roll.setText(particular.skill3Roll + "");
            skill3Total.setText((particular.skill3Base + particular.skill3Roll) + "");
        } else {
            skill3Roll.setText("");
            skill3Total.setText("");
        }
        if (particular.skill4Roll > 0) {
            skill4Roll.setText(particular.skill4Roll + "");
            skill4Total.setText((particular.skill4Base + particular.skill4Roll) + "");
        } else {
            skill4Roll.setText("");
            skill4Total.setText("");
        }
        if (particular.skill5Roll > 0) {
            skill5Roll.setText(particular.skill5Roll + "");
            skill5Total.setText((particular.skill5Base + particular.skill5Roll) + "");
        } else {
            skill5Roll.setText("");
            skill5Total.setText("");
        }
        // The caret is moved to the start so a long note opens at its top instead of its end.
        notesArea.setText(particular.notesText);
        notesArea.setCaretPosition(0);
    }

    /**
     * Rebuilds the list from the entries vector in its current order, one sortKey per row. Row
     * index and vector index must stay equal, because every handler fetches its record with
     * elementAt(getSelectedIndex()).
     */
    private void refreshCreatureList() {
        // Reads the current character again, so the rows always match whichever character is
        // current now.
        CharacterData inf = mainApp.getCurrentCharacter();
        // Deselecting fires valueChanged with -1 when a row was selected. That sets selectedDomain to
        // -1 and makes refreshFields blank the fields, unless suppressRefresh is set, before the rows
        // disappear.
        creatureList.setSelectedIndex(-1);
        ((DefaultListModel) creatureList.getModel()).removeAllElements();
        // One row per record, in vector order, with no sorting here. Sorting happens only in the
        // rename branch of keyReleased.
        for (int i = 0; i < inf.entries.size(); i++) {
            CharacterData2 particular = (CharacterData2) inf.entries.elementAt(i);
            ((DefaultListModel) creatureList.getModel()).addElement(particular.sortKey);
        }
    }

    /**
     * Rolls the reflex save. The total is roll plus base plus misc plus abilityMod of dexterity,
     * so roll 9, base 1, misc 0 and a modifier m show 10 + m.
     */
    final void rollReflex() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        int t = DiceSounds.rollD20(0);
        DiceSounds.playRollResult(t);
        particular.reflexRoll = t;
        reflexRoll.setText(t + "");
        reflexTotal.setText((particular.reflexRoll + particular.reflexBase +
                             particular.reflexMisc +
                             CharacterData.abilityMod(particular.dexterity)) + "");
    }

    /**
     * Asks for confirmation, deletes the selected record on Yes, then selects the record that
     * moved into the same row. With nothing selected it returns at once.
     */
    final void removeCreature() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        // The prompt quotes the record's current sortKey.
        int x = JOptionPane.showConfirmDialog(null,
                                              "Remove \"" +
                                              ((CharacterData2) inf.entries.elementAt(selected)).sortKey + "\"?",
                                              "Remove Listing?",
                                              JOptionPane.YES_NO_OPTION);
        if (x == JOptionPane.YES_OPTION) {
            // Only a Yes answer removes. No or closing the dialog leaves the entries intact but
            // still runs the rebuild below.
            inf.entries.removeElementAt(selected);
        }
        // Clearing the selection first blanks the form through valueChanged before the rows
        // change.
        creatureList.setSelectedIndex(-1);
        refreshCreatureList();
        // The same index is selected again if it still exists. With [A, B, C] and B removed, row 1
        // now holds C. Removing the last row leaves nothing selected.
        if (selected < inf.entries.size()) {
            creatureList.setSelectedIndex(selected);
        }
        // The form is disabled when no row could be reselected, for example after the only record
        // is removed.
        setEditingEnabled(creatureList.getSelectedIndex() > -1);
    }

    // Die index follows the die combo order: D2, D3, D4, D6, D8, D10, D12, D20
    private static int rollDie(int kind) {
        // Any index outside 0 to 7, such as -1 from a combo with nothing selected, adds 0 to the
        // sum.
        switch (kind) {
        case 0:
            return DiceSounds.rollD2();
        case 1:
            return DiceSounds.rollD3();
        case 2:
            return DiceSounds.rollD4();
        case 3:
            return DiceSounds.rollD6();
        case 4:
            return DiceSounds.rollD8();
        case 5:
            return DiceSounds.rollD10();
        case 6:
            return DiceSounds.rollD12();
        case 7:
            return DiceSounds.rollD20(0);
        default:
            return 0;
        }
    }

    // Rolls a d20, shows "roll+modifier=sum" and returns the bare roll
    private int rollAttributeCheck(int modifier) {
        // The d20 is passed to DiceSounds.playRollResult before it is shown.
        int rolled = DiceSounds.rollD20(0);
        DiceSounds.playRollResult(rolled);
        // A modifier of 0 or more needs an explicit "+". For example roll 12 with modifier 2 shows
        // "12+2=14".
        if (modifier >= 0) {
            rollResult.setText("" + rolled + "+" + modifier + "=" + (rolled + modifier));
        } else {
            // A negative modifier already carries its minus sign when joined to the text, so roll
            // 12 with modifier -1 shows "12-1=11".
            rollResult.setText("" + rolled + modifier + "=" + (rolled + modifier));
        }
        return rolled;
    }

    /**
     * Turns every editable or displayed widget of the form on or off together. The die combos are
     * left out because their state follows the counts, and the list with its add and remove
     * buttons stays usable.
     */
    private void setEditingEnabled(boolean yess) {
        nameField.setEnabled(yess);
        fortitudeRoll.setEnabled(yess);
        willRoll.setEnabled(yess);
        reflexRoll.setEnabled(yess);
        fortitudeMod.setEnabled(yess);
        willMod.setEnabled(yess);
        reflexMod.setEnabled(yess);
        fortitudeMisc.setEnabled(yess);
        reflexMisc.setEnabled(yess);
        willMisc.setEnabled(yess);
        fortitudeTotal.setEnabled(yess);
        reflexTotal.setEnabled(yess);
        willTotal.setEnabled(yess);
        willButton.setEnabled(yess);
        reflexButton.setEnabled(yess);
        fortitudeButton.setEnabled(yess);
        willBase.setEnabled(yess);
        fortitudeBase.setEnabled(yess);
        reflexBase.setEnabled(yess);
        strengthButton.setEnabled(yess);
        charismaButton.setEnabled(yess);
        intelligenceButton.setEnabled(yess);
        wisdomButton.setEnabled(yess);
        dexterityButton.setEnabled(yess);
        constitutionButton.setEnabled(yess);
        rollResult.setEnabled(yess);
        intelligenceScore.setEnabled(yess);
        dexterityScore.setEnabled(yess);
        strengthScore.setEnabled(yess);
        wisdomScore.setEnabled(yess);
        charismaScore.setEnabled(yess);
        constitutionScore.setEnabled(yess);
        dexterityMod.setEnabled(yess);
        charismaMod.setEnabled(yess);
        intelligenceMod.setEnabled(yess);
        wisdomMod.setEnabled(yess);
        strengthMod.setEnabled(yess);
        constitutionMod.setEnabled(yess);
        currentHp.setEnabled(yess);
        hpAddButton.setEnabled(yess);
        // The AC box is toggled through setEditable here and through setEnabled further down.
        acValue.setEditable(yess);
        hpSubtractButton.setEnabled(yess);
        maxHpField.setEnabled(yess);
        attack5Button.setEnabled(yess);
        attack4Button.setEnabled(yess);
        attack3Button.setEnabled(yess);
        attack2Button.setEnabled(yess);
        attack1Button.setEnabled(yess);
        attack1Base.setEnabled(yess);
        attack2Base.setEnabled(yess);
        attack3Base.setEnabled(yess);
        attack4Base.setEnabled(yess);
        attack5Base.setEnabled(yess);
        attack1Mod.setEnabled(yess);
        attack2Mod.setEnabled(yess);
        attack3Mod.setEnabled(yess);
        attack4Mod.setEnabled(yess);
        attack5Mod.setEnabled(yess);
        attack1Roll.setEnabled(yess);
        attack2Roll.setEnabled(yess);
        attack3Roll.setEnabled(yess);
        attack4Roll.setEnabled(yess);
        attack5Roll.setEnabled(yess);
        attack1Total.setEnabled(yess);
        attack2Total.setEnabled(yess);
        attack3Total.setEnabled(yess);
        attack4Total.setEnabled(yess);
        attack5Total.setEnabled(yess);
        damage1Roll.setEnabled(yess);
        damage2Roll.setEnabled(yess);
        damage3Roll.setEnabled(yess);
        damage4Roll.setEnabled(yess);
        damage5Roll.setEnabled(yess);
        damage1Total.setEnabled(yess);
        damage2Total.setEnabled(yess);
        damage3Total.setEnabled(yess);
        damage4Total.setEnabled(yess);
        damage5Total.setEnabled(yess);
        damage1Bonus.setEnabled(yess);
        damage2Bonus.setEnabled(yess);
        damage3Bonus.setEnabled(yess);
        damage4Bonus.setEnabled(yess);
        damage5Bonus.setEnabled(yess);
        damage1Button.setEnabled(yess);
        damage2Button.setEnabled(yess);
        damage3Button.setEnabled(yess);
        damage4Button.setEnabled(yess);
        damage5Button.setEnabled(yess);
        damage1Count.setEnabled(yess);
        damage2Count.setEnabled(yess);
        damage3Count.setEnabled(yess);
        damage4Count.setEnabled(yess);
        damage5Count.setEnabled(yess);
        skill1Field.setEnabled(yess);
        skill2Field.setEnabled(yess);
        skill3Field.setEnabled(yess);
        skill4Field.setEnabled(yess);
        skill5Field.setEnabled(yess);
        skill1Button.setEnabled(yess);
        skill2Button.setEnabled(yess);
        skill3Button.setEnabled(yess);
        skill4Button.setEnabled(yess);
        skill5Button.setEnabled(yess);
        skill1Base.setEnabled(yess);
        skill2Base.setEnabled(yess);
        skill3Base.setEnabled(yess);
        skill4Base.setEnabled(yess);
        skill5Base.setEnabled(yess);
        skill1Roll.setEnabled(yess);
        skill2Roll.setEnabled(yess);
        skill3Roll.setEnabled(yess);
        skill4Roll.setEnabled(yess);
        skill5Roll.setEnabled(yess);
        skill1Total.setEnabled(yess);
        skill2Total.setEnabled(yess);
        skill3Total.setEnabled(yess);
        skill4Total.setEnabled(yess);
        skill5Total.setEnabled(yess);
        notesArea.setEnabled(yess);
        damageReduction.setEnabled(yess);
        spellResistance.setEnabled(yess);
        acidResistance.setEnabled(yess);
        coldResistance.setEnabled(yess);
        electricityResistance.setEnabled(yess);
        fireResistance.setEnabled(yess);
        acValue.setEnabled(yess);
        attack1Text.setEnabled(yess);
        attack2Text.setEnabled(yess);
        attack3Text.setEnabled(yess);
        attack4Text.setEnabled(yess);
        attack5Text.setEnabled(yess);
        speedField.setEnabled(yess);
        sizeCombo.setEnabled(yess);
        grappleMod.setEnabled(yess);
        spaceReach.setEnabled(yess);
    }

    /**
     * Stores the size combo's selected string in the record. With no row selected it returns
     * without storing.
     */
    final void setSize() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        particular.setSize((String) sizeCombo.getSelectedItem());
    }

    /**
     * Rolls skill 1 and shows base plus roll. For example base 5 and roll 8 show 13.
     */
    final void rollSkill1() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        int t = DiceSounds.rollD20(0);
        DiceSounds.playRollResult(t);
        particular.skill1Roll = t;
        skill1Roll.setText(t + "");
        skill1Total.setText((particular.skill1Base + particular.skill1Roll) + "");
    }

    /**
     * Skill 2 roll. The d20 is stored in skill2Roll and shown with skill2Base added.
     */
    final void rollSkill2() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        int t = DiceSounds.rollD20(0);
        DiceSounds.playRollResult(t);
        particular.skill2Roll = t;
        skill2Roll.setText(t + "");
        skill2Total.setText((particular.skill2Base + particular.skill2Roll) + "");
    }

    /**
     * Skill 3 roll. The d20 is stored in skill3Roll and shown with skill3Base added.
     */
    final void rollSkill3() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        int t = DiceSounds.rollD20(0);
        DiceSounds.playRollResult(t);
        particular.skill3Roll = t;
        skill3Roll.setText(t + "");
        skill3Total.setText((particular.skill3Base + particular.skill3Roll) + "");
    }

    /**
     * Skill 4 roll. The d20 is stored in skill4Roll and shown with skill4Base added.
     */
    final void rollSkill4() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        int t = DiceSounds.rollD20(0);
        DiceSounds.playRollResult(t);
        particular.skill4Roll = t;
        skill4Roll.setText(t + "");
        skill4Total.setText((particular.skill4Base + particular.skill4Roll) + "");
    }

    /**
     * Skill 5 roll. The d20 is stored in skill5Roll and shown with skill5Base added.
     */
    final void rollSkill5() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        int rolled = DiceSounds.rollD20(0);
        DiceSounds.playRollResult(rolled);
        particular.skill5Roll = rolled;
        skill5Roll.setText(rolled + "");
        skill5Total.setText((particular.skill5Base + particular.skill5Roll) + "");
    }

    /**
     * Marks this window as closed in the current character by clearing frame6Visible. setModified
     * sets it.
     */
    final void clearModified() {
        // Only the flag changes. The window's stored position is kept.
        CharacterData inf = mainApp.getCurrentCharacter();
        inf.frame6Visible = false;
    }

    /**
     * Stores this window's position in the current character, x in frame6X and y in frame6Y,
     * truncated to whole pixels.
     */
    final void saveWindowLocation() {
        // Both coordinates are taken from one getLocation result each, so a move between the two
        // reads can mix old and new values.
        CharacterData inf = mainApp.getCurrentCharacter();
        inf.frame6X = (int) getLocation().getX();
        inf.frame6Y = (int) getLocation().getY();
    }

    /**
     * Marks this window as open in the current character by setting frame6Visible.
     */
    final void setModified() {
        CharacterData inf = mainApp.getCurrentCharacter();
        inf.frame6Visible = true;
    }

    /**
     * Runs on every selection change, including the -1 set while the list is rebuilt. The selected
     * index is also stored in selectedDomain of the current character, and is -1 when nothing is
     * selected.
     */
    public final void valueChanged(ListSelectionEvent e) {
        int selected = creatureList.getSelectedIndex();
        // Scrolls the list so the newly selected row is visible.
        creatureList.ensureIndexIsVisible(selected);
        CharacterData inf = mainApp.getCurrentCharacter();
        inf.selectedDomain = selected;
        // Loading the fields is skipped while suppressRefresh is set, but selectedDomain above is
        // still updated.
        refreshFields();
    }

    /**
     * Rolls the will save. The total is roll plus base plus misc plus abilityMod of wisdom, so
     * roll 14, base 2, misc -1 and a modifier m show 15 + m.
     */
    final void rollWill() {
        int selected = creatureList.getSelectedIndex();
        if (selected < 0) {
            return;
        }
        CharacterData inf = mainApp.getCurrentCharacter();
        CharacterData2 particular = (CharacterData2) inf.entries.elementAt(selected);
        int t = DiceSounds.rollD20(0);
        DiceSounds.playRollResult(t);
        particular.willRoll = t;
        willRoll.setText(t + "");
        willTotal.setText((particular.willRoll + particular.willBase +
                           particular.willMisc +
                           CharacterData.abilityMod(particular.wisdom)) + "");
    }
}
