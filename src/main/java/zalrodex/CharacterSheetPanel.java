/*
 * Builds and runs a character sheet form: a Swing panel with fixed positions whose text fields,
 * combo boxes, check boxes and buttons mirror the current CharacterData that mainFrame supplies.
 * The constructor creates every component, then buildLayout places them, wires their listeners,
 * adds them to the sub-panels and switches the panel itself to a null layout. Typing flows through
 * keyReleased, which finds the source field, writes the parsed value into the character and then
 * redraws the totals derived from it, often together with the main window's stats, tool, skills,
 * weapons and inventory views. Roll buttons draw a value through DiceSounds.rollD20 and write it
 * both to a cell and to the character. The order, moral, size and condition handlers do nothing
 * while mainFrame.updatingUi is set.
 */
package zalrodex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;

/**
 * A panel that is also a KeyListener: buildLayout registers this object on most editable fields,
 * and keyReleased then tells them apart by event source. keyPressed and keyTyped are empty and
 * exist only to satisfy the interface.
 */
public final class CharacterSheetPanel
        extends AntialiasedPanel
        implements KeyListener {
    HeaderLabel armorClassLabel;
    NumericTextField acidResistField;
    StyledComboBox moralCombo;
    HeaderLabel alignmentLabel;
    StyledComboBox orderCombo;
    CounterField armorCheckField;
    PlatformLabel armorLabel;
    PlatformCheckBox autoFigureBox;
    PlatformLabel strBaseLabel;
    PlatformLabel dexBaseLabel;
    HeaderLabel bonusLabelLeft;
    HeaderLabel bonusLabelRight;
    HeaderLabel classLevelLabel;
    FormattedTextArea infoArea;
    NumericTextField coldResistField;
    /**
     * Item 0 of conditionCombo stands for no condition, items 1 to conditions.size() are the
     * character's conditions in order, and a trailing entry reading Edit opens the condition
     * editor; the three getSelectedItem methods and onCharacterOptionChanged all depend on that
     * layout.
     */
    StyledComboBox conditionCombo;
    PlatformLabel conditionLabel;
    NumericTextField damageResistField;
    FocusSelectField reductionField;
    HeaderLabel deityLabel;
    FocusSelectField deityField;
    PlatformLabel dexPlus10Label;
    StyledButton editButton;
    NumericTextField electricResistField;
    PlatformCheckBox penaltyEffectsBox;
    NumericTextField meleeEpicField;
    CounterField rangeEpicField;
    HeaderLabel expLabel;
    NumericTextField fireResistField;
    /**
     * Raw Vector filled once by registerInputComponents with the editable fields, combo boxes,
     * check boxes and the notes area, in a fixed order.
     */
    Vector inputComponents;
    NumericTextField fortEpicField;
    HeaderLabel genderLabel;
    FocusSelectField genderField;
    HeaderLabel hpLabel;
    StyledButton healButton;
    StyledButton charismaRollButton;
    StyledButton conRollButton;
    StyledButton dexRollButton;
    StyledButton fortButton;
    StyledButton initiativeButton;
    StyledButton intRollButton;
    StyledButton reflexButton;
    StyledButton strRollButton;
    StyledButton hpSubtractButton;
    StyledButton willButton;
    StyledButton wisRollButton;
    PlatformLabel lethalLabel;
    PlatformLabel plusLabelA;
    PlatformLabel epicLabelA;
    PlatformLabel attributeCheckLabel;
    PlatformLabel baseLabelA;
    PlatformLabel modsLabelA;
    PlatformLabel conLabel;
    PlatformLabel modsLabelB;
    PlatformLabel strLabel;
    PlatformLabel totalLabelA;
    PlatformLabel totalLabelB;
    PlatformLabel dexLabel;
    PlatformLabel modsLabelC;
    PlatformLabel armorTotalLabel;
    PlatformLabel totalLabelC;
    PlatformLabel baseLabelB;
    PlatformLabel rollLabelA;
    PlatformLabel dexLabelB;
    PlatformLabel modsLabelD;
    PlatformLabel totalLabelD;
    PlatformLabel baseLabelC;
    PlatformLabel rollLabelB;
    PlatformLabel rollLabelC;
    PlatformLabel maxLabel;
    PlatformLabel maxLabelB;
    PlatformLabel ftLabelA;
    PlatformLabel ftLabelB;
    PlatformLabel ftLabelC;
    PlatformLabel maxLabelC;
    PlatformLabel tempLabel;
    PlatformLabel dexLabelC;
    PlatformLabel miscLabel;
    PlatformLabel totalLabelE;
    PlatformLabel totalLabelF;
    PlatformLabel modsLabelE;
    PlatformLabel wisLabel;
    PlatformLabel rollLabelD;
    PlatformLabel epicLabelB;
    PlatformLabel sizeLabelB;
    HeaderLabel resistancesLabel;
    PlatformLabel spellLabel;
    PlatformLabel acidLabel;
    PlatformLabel coldLabel;
    PlatformLabel electricLabel;
    PlatformLabel fireLabel;
    PlatformLabel epicLabelC;
    HeaderLabel damageLabel;
    HeaderLabel reductionLabel;
    PlatformLabel checkLabel;
    PlatformLabel penaltyLabel;
    PlatformLabel equalsLabelB;
    PlatformLabel plusLabelB;
    PlatformLabel equalsLabelC;
    PlatformLabel equalsLabelD;
    PlatformLabel plusLabelC;
    PlatformLabel plusLabelD;
    PlatformLabel plusLabelE;
    PlatformLabel plusLabelF;
    PlatformLabel equalsLabelF;
    PlatformLabel equalsLabelG;
    PlatformLabel plusLabelG;
    PlatformLabel plusLabelH;
    PlatformLabel plusLabelI;
    PlatformLabel plusLabelJ;
    PlatformLabel equalsLabelH;
    PlatformLabel plusLabelK;
    PlatformLabel plusLabelL;
    PlatformLabel plusLabelM;
    PlatformLabel plusLabelN;
    PlatformLabel plusLabelO;
    PlatformLabel plusLabelP;
    PlatformLabel plusLabelQ;
    PlatformLabel speedLabel;
    PlatformLabel maxLoadLabel;
    PlatformLabel hvyLabel;
    PlatformLabel medLabel;
    PlatformLabel lightLabel;
    PlatformLabel checkPenaltyLabel;
    PlatformLabel equalsLabelA;
    PlatformLabel plusLabelR;
    HeaderLabel slashLabel;
    PlatformLabel weightLabel;
    PlatformLabel penaltyLabelB;
    PlatformLabel plusLabelS;
    PlatformLabel armorLabelB;
    PlatformLabel epicLabelD;
    PlatformLabel epicLabelE;
    PlatformLabel plusLabelT;
    PlatformLabel plusLabelU;
    PlatformLabel plusLabelV;
    PlatformLabel nonLethalLabel;
    PlatformLabel plusLabelW;
    /**
     * Public. refreshAttackSeries writes the melee attack series into attackSeriesText and the
     * matching base attack values, in parentheses, into attackSeriesParen.
     */
    public PlatformLabel attackSeriesParen;
    public PlatformLabel attackSeriesText;
    /**
     * In spite of the armor prefix, refreshAttackSeries writes the ranged attack series into
     * armorSeriesText and its base values, in parentheses, into armorSeriesParen.
     */
    public PlatformLabel armorSeriesParen;
    public PlatformLabel armorSeriesText;
    PlatformLabel totalTitleLabel;
    PlatformLabel lbsLabel;
    JPanel attributesPanel;
    JPanel combatPanel;
    JPanel statsPanel;
    JPanel resistancePanel;
    JPanel spellResistPanel;
    JPanel armorPanel;
    /**
     * namePanel and tempPanel are created by field initializers, which run before the constructor
     * body creates the other panels.
     */
    JPanel namePanel = new JPanel();
    JPanel tempPanel = new JPanel();
    JPanel savesPanel;
    ScrollPanel logScroll;
    FormattedTextArea logArea;
    NumericTextField armorFieldA;
    FocusSelectField attackResultField;
    NumericTextField charismaScoreField;
    CounterField charismaModField;
    FocusSelectField nameField;
    NumericTextField conScoreField;
    CounterField conModField;
    CounterField armorClassField;
    CounterField armorMiscField;
    /**
     * The fields named TotalDisplay are read-only outputs; each is rewritten from a character
     * compute method and none of them is read back by keyReleased.
     */
    CounterField armorTotalDisplay;
    NumericTextField dexScoreField;
    CounterField dexModField;
    NumericTextField experienceField;
    NumericTextField fortBaseField;
    CounterField fortConField;
    CounterField fortMiscField;
    CounterField fortTempField;
    CounterField fortTotalDisplay;
    SignedNumericTextField hpField;
    NumericTextField maxHpField;
    CounterField liftDragField;
    NumericTextField armorMaxDexField;
    CounterField initiativeDexField;
    SignedNumericTextField initiativeMiscField;
    CounterField initiativeBaseField;
    CounterField initiativeTotalDisplay;
    NumericTextField intScoreField;
    CounterField intModField;
    CounterField liftOverheadField;
    NumericTextField speedBaseField;
    NumericTextField armorBonusField;
    CounterField liftOffGroundField;
    NumericTextField speedField;
    NumericTextField meleeAttackField;
    CounterField meleeMiscField;
    /**
     * The Str column of the melee row, shown as getStrMod after a strength edit.
     */
    CounterField strTotalField;
    CounterField attackTotalDisplay;
    FocusSelectField classField;
    /**
     * The Base column of the ranged row, copied from baseAttack whenever the melee base field is
     * edited.
     */
    CounterField rangeBaseField;
    CounterField rangeDexField;
    CounterField rangeMiscField;
    CounterField rangeTotalDisplay;
    SignedNumericTextField reflexBaseField;
    CounterField reflexDexField;
    CounterField reflexModField;
    CounterField reflexTempField;
    CounterField reflexTotalDisplay;
    NumericTextField strScoreField;
    CounterField strModField;
    NumericTextField tempHpField;
    CounterField weightField;
    NumericTextField willBaseField;
    CounterField willModField;
    CounterField willTempField;
    CounterField willTotalDisplay;
    CounterField willWisField;
    NumericTextField wisScoreField;
    CounterField wisModField;
    HeaderLabel languagesLabel;
    StyledButton levelUpButton;
    StyledButton penaltyHelpButton;
    PlatformLabel maxDexLabel;
    HeaderLabel meleeLabel;
    PlatformLabel modsLabelF;
    NameLabel nameLabel;
    HeaderLabel notesLabel;
    ScrollPanel notesScroll;
    FormattedTextArea notesArea;
    /**
     * The owning window. Every handler reaches the current character and the sibling views through
     * it. It is assigned in the constructor after every component exists and before buildLayout
     * runs.
     */
    MainWindow mainFrame;
    PlatformLabel penaltyZeroLabel;
    PlatformLabel penaltyMinusSixLabel;
    PlatformLabel penaltyMinusThreeLabel;
    HeaderLabel raceLabel;
    HeaderLabel rangeLabel;
    /**
     * The reflex and will epic cells are CounterFields that only show the save bonus stored
     * through fortEpicField.
     */
    CounterField reflexEpicField;
    CounterField armorSizeField;
    StyledComboBox sizeCombo;
    HeaderLabel sizeLabel;
    NumericTextField spellResistField;
    SignedNumericTextField tempField;
    SignedNumericTextField checkPenaltyField;
    CounterField willEpicField;

    /**
     * Creates every component first, because buildLayout calls methods on each of them and would
     * throw NullPointerException on any that were still null. buildLayout does not read mainFrame
     * itself; it only captures it inside listeners that run later, once events arrive.
     */
    public CharacterSheetPanel(MainWindow frame) {
        armorPanel = new JPanel();
        savesPanel = new JPanel();
        combatPanel = new JPanel();
        statsPanel = new JPanel();
        initiativeButton = new StyledButton();
        charismaRollButton = new StyledButton();
        conRollButton = new StyledButton();
        dexRollButton = new StyledButton();
        intRollButton = new StyledButton();
        strRollButton = new StyledButton();
        wisRollButton = new StyledButton();
        fortButton = new StyledButton();
        reflexButton = new StyledButton();
        willButton = new StyledButton();
        healButton = new StyledButton();
        classField = new FocusSelectField();
        willModField = new CounterField();
        willTempField = new CounterField();
        experienceField = new NumericTextField();
        hpField = new SignedNumericTextField();
        charismaScoreField = new NumericTextField();
        conScoreField = new NumericTextField();
        dexScoreField = new NumericTextField();
        intScoreField = new NumericTextField();
        strScoreField = new NumericTextField();
        wisScoreField = new NumericTextField();
        charismaModField = new CounterField();
        conModField = new CounterField();
        dexModField = new CounterField();
        intModField = new CounterField();
        strModField = new CounterField();
        wisModField = new CounterField();
        initiativeBaseField = new CounterField();
        nameField = new FocusSelectField();
        fortBaseField = new NumericTextField();
        fortConField = new CounterField();
        fortMiscField = new CounterField();
        fortTempField = new CounterField();
        fortTotalDisplay = new CounterField();
        maxHpField = new NumericTextField();
        initiativeDexField = new CounterField();
        initiativeMiscField = new SignedNumericTextField();
        initiativeTotalDisplay = new CounterField();
        armorBonusField = new NumericTextField();
        meleeAttackField = new NumericTextField();
        meleeMiscField = new CounterField();
        strTotalField = new CounterField();
        attackTotalDisplay = new CounterField();
        rangeBaseField = new CounterField();
        rangeDexField = new CounterField();
        rangeMiscField = new CounterField();
        rangeTotalDisplay = new CounterField();
        reflexBaseField = new SignedNumericTextField();
        reflexDexField = new CounterField();
        reflexModField = new CounterField();
        reflexTempField = new CounterField();
        reflexTotalDisplay = new CounterField();
        tempHpField = new NumericTextField();
        willBaseField = new NumericTextField();
        willTotalDisplay = new CounterField();
        willWisField = new CounterField();
        armorMaxDexField = new NumericTextField();
        liftDragField = new CounterField();
        liftOverheadField = new CounterField();
        liftOffGroundField = new CounterField();
        speedBaseField = new NumericTextField();
        speedField = new NumericTextField();
        armorTotalDisplay = new CounterField();
        armorClassField = new CounterField();
        armorFieldA = new NumericTextField();
        armorMiscField = new CounterField();
        attackResultField = new FocusSelectField();
        weightField = new CounterField();
        logScroll = new ScrollPanel();
        baseLabelA = new PlatformLabel();
        modsLabelA = new PlatformLabel();
        conLabel = new PlatformLabel();
        modsLabelB = new PlatformLabel();
        strBaseLabel = new PlatformLabel();
        strLabel = new PlatformLabel();
        totalLabelA = new PlatformLabel();
        totalLabelB = new PlatformLabel();
        dexLabel = new PlatformLabel();
        dexBaseLabel = new PlatformLabel();
        modsLabelC = new PlatformLabel();
        totalLabelC = new PlatformLabel();
        baseLabelB = new PlatformLabel();
        rollLabelA = new PlatformLabel();
        dexLabelB = new PlatformLabel();
        modsLabelD = new PlatformLabel();
        totalLabelD = new PlatformLabel();
        baseLabelC = new PlatformLabel();
        rollLabelB = new PlatformLabel();
        rollLabelC = new PlatformLabel();
        maxLabel = new PlatformLabel();
        dexLabelC = new PlatformLabel();
        miscLabel = new PlatformLabel();
        totalLabelE = new PlatformLabel();
        totalLabelF = new PlatformLabel();
        modsLabelE = new PlatformLabel();
        wisLabel = new PlatformLabel();
        rollLabelD = new PlatformLabel();
        bonusLabelRight = new HeaderLabel();
        bonusLabelLeft = new HeaderLabel();
        equalsLabelB = new PlatformLabel();
        plusLabelB = new PlatformLabel();
        equalsLabelC = new PlatformLabel();
        plusLabelF = new PlatformLabel();
        equalsLabelF = new PlatformLabel();
        equalsLabelG = new PlatformLabel();
        plusLabelG = new PlatformLabel();
        plusLabelH = new PlatformLabel();
        plusLabelI = new PlatformLabel();
        plusLabelJ = new PlatformLabel();
        raceLabel = new HeaderLabel();
        equalsLabelH = new PlatformLabel();
        plusLabelK = new PlatformLabel();
        plusLabelL = new PlatformLabel();
        plusLabelM = new PlatformLabel();
        plusLabelN = new PlatformLabel();
        plusLabelO = new PlatformLabel();
        plusLabelP = new PlatformLabel();
        plusLabelQ = new PlatformLabel();
        meleeLabel = new HeaderLabel();
        rangeLabel = new HeaderLabel();
        equalsLabelA = new PlatformLabel();
        plusLabelR = new PlatformLabel();
        expLabel = new HeaderLabel();
        classLevelLabel = new HeaderLabel();
        plusLabelS = new PlatformLabel();
        alignmentLabel = new HeaderLabel();
        nameLabel = new NameLabel();
        nonLethalLabel = new PlatformLabel();
        hpLabel = new HeaderLabel();
        lbsLabel = new PlatformLabel();
        totalTitleLabel = new PlatformLabel();
        languagesLabel = new HeaderLabel();
        penaltyMinusSixLabel = new PlatformLabel();
        hvyLabel = new PlatformLabel();
        ftLabelC = new PlatformLabel();
        penaltyMinusThreeLabel = new PlatformLabel();
        checkPenaltyLabel = new PlatformLabel();
        penaltyZeroLabel = new PlatformLabel();
        speedLabel = new PlatformLabel();
        maxLoadLabel = new PlatformLabel();
        ftLabelA = new PlatformLabel();
        ftLabelB = new PlatformLabel();
        medLabel = new PlatformLabel();
        lightLabel = new PlatformLabel();
        equalsLabelD = new PlatformLabel();
        plusLabelC = new PlatformLabel();
        plusLabelD = new PlatformLabel();
        armorTotalLabel = new PlatformLabel();
        armorLabel = new PlatformLabel();
        modsLabelF = new PlatformLabel();
        dexPlus10Label = new PlatformLabel();
        attackSeriesText = new PlatformLabel();
        attackSeriesParen = new PlatformLabel();
        armorSeriesText = new PlatformLabel();
        armorSeriesParen = new PlatformLabel();
        armorClassLabel = new HeaderLabel();
        maxDexLabel = new PlatformLabel();
        attributeCheckLabel = new PlatformLabel();
        deityField = new FocusSelectField();
        deityLabel = new HeaderLabel();
        orderCombo = new StyledComboBox();
        moralCombo = new StyledComboBox();
        infoArea = new FormattedTextArea();
        logArea = new FormattedTextArea();
        genderLabel = new HeaderLabel();
        genderField = new FocusSelectField();
        sizeLabel = new HeaderLabel();
        sizeCombo = new StyledComboBox();
        lethalLabel = new PlatformLabel();
        notesLabel = new HeaderLabel();
        notesScroll = new ScrollPanel();
        hpSubtractButton = new StyledButton();
        notesArea = new FormattedTextArea();
        levelUpButton = new StyledButton();
        editButton = new StyledButton();
        fortEpicField = new NumericTextField();
        reflexEpicField = new CounterField();
        willEpicField = new CounterField();
        epicLabelC = new PlatformLabel();
        epicLabelD = new PlatformLabel();
        epicLabelE = new PlatformLabel();
        plusLabelT = new PlatformLabel();
        plusLabelU = new PlatformLabel();
        plusLabelV = new PlatformLabel();
        meleeEpicField = new NumericTextField();
        rangeEpicField = new CounterField();
        plusLabelW = new PlatformLabel();
        plusLabelA = new PlatformLabel();
        epicLabelA = new PlatformLabel();
        epicLabelB = new PlatformLabel();
        inputComponents = new Vector<>();
        armorSizeField = new CounterField();
        plusLabelE = new PlatformLabel();
        sizeLabelB = new PlatformLabel();
        attributesPanel = new JPanel();
        resistancePanel = new JPanel();
        resistancesLabel = new HeaderLabel();
        fireResistField = new NumericTextField();
        spellResistField = new NumericTextField();
        acidResistField = new NumericTextField();
        coldResistField = new NumericTextField();
        electricResistField = new NumericTextField();
        spellResistPanel = new JPanel();
        spellLabel = new PlatformLabel();
        acidLabel = new PlatformLabel();
        coldLabel = new PlatformLabel();
        electricLabel = new PlatformLabel();
        fireLabel = new PlatformLabel();
        damageLabel = new HeaderLabel();
        reductionLabel = new HeaderLabel();
        slashLabel = new HeaderLabel();
        damageResistField = new NumericTextField();
        reductionField = new FocusSelectField();
        penaltyEffectsBox = new PlatformCheckBox();
        checkPenaltyField = new SignedNumericTextField();
        autoFigureBox = new PlatformCheckBox();
        weightLabel = new PlatformLabel();
        penaltyLabelB = new PlatformLabel();
        armorLabelB = new PlatformLabel();
        armorCheckField = new CounterField();
        checkLabel = new PlatformLabel();
        penaltyLabel = new PlatformLabel();
        maxLabelB = new PlatformLabel();
        maxLabelC = new PlatformLabel();
        tempLabel = new PlatformLabel();
        tempField = new SignedNumericTextField();
        penaltyHelpButton = new StyledButton();
        conditionLabel = new PlatformLabel();
        conditionCombo = new StyledComboBox();
        mainFrame = frame;
        // An exception from buildLayout is printed and swallowed, so construction still returns;
        // components handled after the failing statement keep their defaults and are not added to
        // any sub-panel.
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies moralCombo's selection, one of Good, Neutral or Evil, into the character through
     * setLawAxis. While mainFrame.updatingUi is true nothing is written, so changes made to the
     * combo at such times leave the character untouched.
     */
    void onMoralSelected() {
        if (mainFrame.updatingUi) {
            return;
        }
        CharacterData character = mainFrame.getCurrentCharacter();
        character.setLawAxis((String) moralCombo.getSelectedItem());
    }

    /**
     * Same guard as onMoralSelected; orderCombo's Lawful, Neutral or Chaotic goes to the character
     * through setGoodAxis.
     */
    void onOrderSelected() {
        if (mainFrame.updatingUi) {
            return;
        }
        CharacterData character = mainFrame.getCurrentCharacter();
        character.setGoodAxis((String) orderCombo.getSelectedItem());
    }

    /**
     * Has no updatingUi guard, so it writes autoArmorCheck whenever it runs. The flag is stored
     * before refreshCheckPenalty because that method branches on it. With the flag on, the
     * override field becomes read-only and LIGHT_GRAY; with it off, the field becomes editable and
     * white.
     */
    void onArmorCheckToggled() {
        CharacterData character = mainFrame.getCurrentCharacter();
        character.autoArmorCheck = autoFigureBox.isSelected();
        checkPenaltyField.setEditable(!character.autoArmorCheck);
        checkPenaltyField.setBackground(character.autoArmorCheck ? Color.LIGHT_GRAY : Color.WHITE);
        refreshCheckPenalty();
    }

    /**
     * Reacts to a change in conditionCombo. The no-condition item and every real condition item
     * only lead to three main-frame refreshes; the trailing Edit entry opens SavingThrowDialog
     * first. Nothing happens while updatingUi is set or when there is no current character.
     */
    void onCharacterOptionChanged() {
        if (mainFrame.updatingUi) {
            return;
        }
        int itemIndex = conditionCombo.getSelectedIndex();
        CharacterData character = mainFrame.getCurrentCharacter();
        if (character == null) {
            return;
        }
        // The index is stored before the "Edit" check, so conditionalIndex briefly holds the "Edit"
        // position until it is reset below.
        character.conditionalIndex = itemIndex;
        // Item 0 stores 0 and returns after the same three refreshes that the will, reflex and
        // fortitude base fields trigger one at a time in keyReleased.
        if (itemIndex == 0) {
            mainFrame.refreshHealth();
            mainFrame.refreshEncumbrance();
            mainFrame.refreshMoney();
            return;
        }
        String selected = (String) conditionCombo.getSelectedItem();
        // Item 0 is the no-selection entry, and items 1 to conditions.size() map to list elements.
        // An index past the list can only be a trailing entry. The editor dialog opens only when
        // that entry reads "Edit", ignoring case.
        if (itemIndex > character.conditions.size() && selected.equalsIgnoreCase("Edit")) {
            SavingThrowDialog dialog = new SavingThrowDialog(mainFrame.getCurrentCharacter());
            LayoutHelper.center(dialog);
            dialog.setVisible(true);
            // After the dialog closes, the selection goes back to the no-selection entry and the
            // combo is rebuilt. The "Edit" position therefore never stays stored in
            // conditionalIndex.
            character.conditionalIndex = 0;
            mainFrame.refreshSpellCombo();
        }
        // Condition items 1 through conditions.size() reach these refreshes straight away, without
        // any dialog.
        mainFrame.refreshHealth();
        mainFrame.refreshEncumbrance();
        mainFrame.refreshMoney();
    }

    /**
     * Opens ClassSelectionDialog on the main window; the Edit button's listener calls this. Unlike
     * the level-up and condition dialogs, it is shown without LayoutHelper.center.
     */
    void openEditor() {
        ClassSelectionDialog editor = new ClassSelectionDialog(mainFrame);
        editor.setVisible(true);
    }

    /**
     * Has no updatingUi guard. The flag is stored before refreshCheckPenalty runs, so any of the
     * penalty computations and skills refreshes in it that read applyArmorPenalty see the new
     * value.
     */
    void onPenaltyEffectsToggled() {
        CharacterData character = mainFrame.getCurrentCharacter();
        character.applyArmorPenalty = penaltyEffectsBox.isSelected();
        refreshCheckPenalty();
    }

    /**
     * Returns getIndex of the RollRecord behind the condition combo's current item. The first item
     * stands for none, so item n reads conditions element n-1; item 3, for example, reads element
     * 2. None, no current character, or the trailing "Edit" entry all give 0.
     */
    int getSelectedItemBonus() {
        // rollFortitude and the constitution score handler add this value to the fortitude total.
        int index = conditionCombo.getSelectedIndex();
        if (index == 0) {
            return 0;
        }
        CharacterData character = mainFrame.getCurrentCharacter();
        if (character == null) {
            return 0;
        }
        String selected = (String) conditionCombo.getSelectedItem();
        if (index > character.conditions.size()
                && selected.equalsIgnoreCase("Edit")) {
            return 0;
        }
        RollRecord rec = (RollRecord) character.conditions.elementAt(index - 1);
        return rec.getIndex();
    }
    /**
     * Same item-to-element rule as getSelectedItemBonus, but it returns getRolls of the chosen
     * RollRecord; item 1, for example, reads conditions element 0. rollReflex and the dexterity
     * score handler add it to the reflex total.
     */
    int getSelectedItemCheck() {
        int index = conditionCombo.getSelectedIndex();
        if (index == 0) {
            return 0;
        }
        CharacterData character = mainFrame.getCurrentCharacter();
        if (character == null) {
            return 0;
        }
        String selected = (String) conditionCombo.getSelectedItem();
        if (index > character.conditions.size()
                && selected.equalsIgnoreCase("Edit")) {
            return 0;
        }
        RollRecord rec = (RollRecord) character.conditions.elementAt(index - 1);
        return rec.getRolls();
    }
    /**
     * Same rule once more, returning getTotal of the chosen RollRecord; item 4 reads conditions
     * element 3. rollWill and the wisdom score handler add it to the will total.
     */
    int getSelectedItemDamage() {
        int index = conditionCombo.getSelectedIndex();
        if (index == 0) {
            return 0;
        }
        CharacterData character = mainFrame.getCurrentCharacter();
        if (character == null) {
            return 0;
        }
        String selected = (String) conditionCombo.getSelectedItem();
        if (index > character.conditions.size()
                && selected.equalsIgnoreCase("Edit")) {
            return 0;
        }
        RollRecord rec = (RollRecord) character.conditions.elementAt(index - 1);
        return rec.getTotal();
    }

    /**
     * Asks for a number in an input dialog of message type 2, JOptionPane.WARNING_MESSAGE, and
     * adds it to hitPoints. Cancel gives null and changes nothing. Text that Integer.parseInt
     * rejects throws NumberFormatException, which the catch turns into a type 0, ERROR_MESSAGE,
     * dialog with hit points unchanged. A negative entry lowers hit points: 12 with -3 gives 9,
     * and 12 with 5 gives 17.
     */
    void onHpAddClicked() {
        CharacterData character = mainFrame.getCurrentCharacter();
        try {
            String input = JOptionPane.showInputDialog(null, "How many points to add?", "Heal", 2);
            if (input == null) {
                return;
            }
            int amount = Integer.parseInt(input);
            character.hitPoints += amount;
            // The field is rewritten from the stored value, and the stats window, when it exists,
            // redraws its own hit points.
            hpField.setText(character.hitPoints + "");
            if (mainFrame.statsWindow != null) {
                mainFrame.statsWindow.refreshHp();
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Sorry, there was something wrong with your input.  Cancelling.", "D'oh!", 0);
        }
    }

    /**
     * Each ability roll method passes that ability's modifier, read from the current character at
     * click time, to rollAbility, which rolls and writes the formatted result into
     * attackResultField.
     */
    void rollCharisma() {
        rollAbility(mainFrame.getCurrentCharacter().getCharismaMod());
    }

    void rollConstitution() {
        rollAbility(mainFrame.getCurrentCharacter().getConMod());
    }

    void rollDexterity() {
        rollAbility(mainFrame.getCurrentCharacter().getDexMod());
    }

    // A click with the menu shortcut key held clears the roll instead of rolling.
    void rollFortitude(MouseEvent event) {
        CharacterData character = mainFrame.getCurrentCharacter();
        // The clear path is taken when getModifiers includes the menu shortcut mask.
        boolean flag = (event.getModifiers() & Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()) != 0;
        if (flag) {
            int zero = 0;
            // Clearing writes "0" to both the field and fortMisc, then redraws the total the same
            // way a roll does.
            fortTempField.setText(Integer.toString(zero));
            character.fortMisc = zero + "";
            // This return comes before DiceSounds is used, so clearing plays no roll sound.
            fortTotalDisplay.setText((character.computeFortitude() + getSelectedItemBonus()) + "");
            return;
        }
        // The value is written to the field and to fortMisc before the total is recomputed. The
        // total is the character's value plus the selected condition's bonus.
        int value = DiceSounds.rollD20(0);
        DiceSounds.playRollResult(value);
        fortTempField.setText(value + "");
        character.fortMisc = value + "";
        fortTotalDisplay.setText((character.computeFortitude() + getSelectedItemBonus()) + "");
    }

    /**
     * Rolls and stores the initiative value, then totals the roll, getDexMod and the misc value
     * initiativeBonus. A roll of 12 with 2 and 1 gives 15.
     */
    void rollInitiative() {
        int value = DiceSounds.rollD20(0);
        CharacterData character = mainFrame.getCurrentCharacter();
        DiceSounds.playRollResult(value);
        initiativeBaseField.setText(Integer.toString(value));
        // The roll is stored as text in initiativeMisc, while the typed modifier lives separately
        // in initiativeBonus; editing initiativeMiscField blanks both this roll cell and the total
        // until the next roll.
        character.initiativeMisc = value + "";
        initiativeTotalDisplay.setText((value + character.getDexMod() + character.initiativeBonus) + "");
    }

    void rollIntelligence() {
        rollAbility(mainFrame.getCurrentCharacter().getIntMod());
    }

    /**
     * Same clear-or-roll pattern as rollFortitude. The roll is stored in reflexMisc and
     * getSelectedItemCheck is added to the total.
     */
    void rollReflex(MouseEvent event) {
        CharacterData character = mainFrame.getCurrentCharacter();
        boolean flag = (event.getModifiers()
                & Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()) != 0;

        if (flag) {
            int zero = 0;
            reflexTempField.setText(zero + "");
            character.reflexMisc = zero + "";
            reflexTotalDisplay.setText((character.computeReflex() + getSelectedItemCheck()) + "");
            return;
        }
        int value = DiceSounds.rollD20(0);

        DiceSounds.playRollResult(value);
        reflexTempField.setText(value + "");
        character.reflexMisc = value + "";
        reflexTotalDisplay.setText((character.computeReflex() + getSelectedItemCheck()) + "");
    }

    void rollStrength() {
        rollAbility(mainFrame.getCurrentCharacter().getStrMod());
    }

    /**
     * Works like onHpAddClicked but subtracts; cancel and unparsable input are handled the same
     * way. The result may fall below zero: 4 hit points minus 10 stores -6.
     */
    void onHpSubtractClicked() {
        try {
            String input = JOptionPane.showInputDialog(null, "How many points to subtract?", "Ouch!", 2);
            if (input == null) {
                return;
            }
            int amount = Integer.parseInt(input);
            CharacterData character = mainFrame.getCurrentCharacter();
            // sameCharacter refers to the same object, so the field shows the value just
            // subtracted.
            CharacterData sameCharacter = character;
            character.hitPoints -= amount;
            hpField.setText(sameCharacter.hitPoints + "");
            if (mainFrame.statsWindow != null) {
                mainFrame.statsWindow.refreshHp();
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Sorry, there was something wrong with your input.  Cancelling.", "D'oh!", 0);
        }
    }

    /**
     * Same clear-or-roll pattern as rollFortitude. The roll is stored in willMisc and
     * getSelectedItemDamage is added to the total.
     */
    void rollWill(MouseEvent event) {
        CharacterData character = mainFrame.getCurrentCharacter();
        boolean flag = (event.getModifiers()
                & Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()) != 0;

        if (flag) {
            int zero = 0;
            willTempField.setText(zero + "");
            character.willMisc = zero + "";
            willTotalDisplay.setText((character.computeWill() + getSelectedItemDamage()) + "");
            return;
        }
        int value = DiceSounds.rollD20(0);

        DiceSounds.playRollResult(value);
        willTempField.setText(value + "");
        character.willMisc = value + "";
        willTotalDisplay.setText((character.computeWill() + getSelectedItemDamage()) + "");
    }

    void rollWisdom() {
        rollAbility(mainFrame.getCurrentCharacter().getWisMod());
    }

    /**
     * Key code 10 is KeyEvent.VK_ENTER. Requesting focus for the panel takes it away from the
     * field in which Enter was pressed; only armorBonusField wires this up, from keyPressed.
     */
    void requestFocusOnEnter(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == 10) {
            requestFocus();
        }
    }

    /**
     * Sets bounds, text, alignment and enabled state for each component, wires their listeners and
     * adds them to the sub-panels. It then fills inputComponents and fixes this panel at 684 by
     * 494 with a null layout. Bounds are absolute within each null-layout parent, so moving a
     * control means editing its Rectangle by hand. Alignment value 0 is SwingConstants.CENTER, 2
     * is LEFT and 4 is RIGHT.
     */
    private void buildLayout() throws Exception {
        // This panel's keyReleased handles these three fields; the other fields it listens to are
        // registered as they are configured below.
        notesArea.addKeyListener(this);
        genderField.addKeyListener(this);
        deityField.addKeyListener(this);
        maxDexLabel.setBounds(new Rectangle(2, 160, 56, 17));
        maxDexLabel.setText("Max Dex");
        maxDexLabel.setHorizontalTextPosition(0);
        maxDexLabel.setHorizontalAlignment(4);
        armorClassLabel.setBounds(new Rectangle(10, 140, 76, 20));
        armorClassLabel.setToolTipText("");
        armorClassLabel.setHorizontalAlignment(0);
        armorClassLabel.setHorizontalTextPosition(0);
        armorClassLabel.setText("Armor Class");
        attributeCheckLabel.setHorizontalAlignment(0);
        attributeCheckLabel.setHorizontalTextPosition(0);
        attributeCheckLabel.setText("Attribute Check:");
        attributeCheckLabel.setBounds(new Rectangle(22, 129, 81, 13));
        // All four series labels start as 0/0/0/0 and keep that text until refreshAttackSeries
        // runs with a base attack of zero or more.
        attackSeriesText.setBounds(new Rectangle(6, 57, 84, 15));
        attackSeriesText.setText("0/0/0/0");
        attackSeriesText.setToolTipText("");
        attackSeriesText.setHorizontalAlignment(0);
        attackSeriesText.setHorizontalTextPosition(0);
        attackSeriesParen.setToolTipText("");
        attackSeriesParen.setHorizontalAlignment(0);
        attackSeriesParen.setHorizontalTextPosition(0);
        attackSeriesParen.setText("0/0/0/0");
        attackSeriesParen.setBounds(new Rectangle(6, 68, 84, 15));
        armorSeriesText.setToolTipText("");
        armorSeriesText.setHorizontalAlignment(0);
        armorSeriesText.setHorizontalTextPosition(0);
        armorSeriesText.setText("0/0/0/0");
        armorSeriesText.setBounds(new Rectangle(6, 101, 84, 15));
        armorSeriesParen.setBounds(new Rectangle(6, 112, 84, 15));
        armorSeriesParen.setText("0/0/0/0");
        armorSeriesParen.setToolTipText("");
        armorSeriesParen.setHorizontalAlignment(0);
        armorSeriesParen.setHorizontalTextPosition(0);
        armorLabel.setBounds(new Rectangle(91, 164, 39, 17));
        armorLabel.setText("Armor");
        armorLabel.setHorizontalAlignment(0);
        armorLabel.setHorizontalTextPosition(0);
        modsLabelF.setHorizontalAlignment(0);
        modsLabelF.setHorizontalTextPosition(0);
        modsLabelF.setText("Mods");
        modsLabelF.setBounds(new Rectangle(190, 164, 28, 17));
        dexPlus10Label.setBounds(new Rectangle(227, 164, 46, 17));
        dexPlus10Label.setText("Dex+10");
        dexPlus10Label.setHorizontalAlignment(0);
        dexPlus10Label.setHorizontalTextPosition(0);
        equalsLabelD.setBounds(new Rectangle(265, 141, 15, 20));
        equalsLabelD.setText("=");
        equalsLabelD.setToolTipText("");
        equalsLabelD.setHorizontalAlignment(0);
        equalsLabelD.setHorizontalTextPosition(0);
        plusLabelC.setToolTipText("");
        plusLabelC.setHorizontalAlignment(0);
        plusLabelC.setHorizontalTextPosition(0);
        plusLabelC.setText("+");
        plusLabelC.setBounds(new Rectangle(219, 141, 15, 20));
        plusLabelD.setToolTipText("");
        plusLabelD.setHorizontalAlignment(0);
        plusLabelD.setHorizontalTextPosition(0);
        plusLabelD.setText("+");
        plusLabelD.setBounds(new Rectangle(173, 141, 15, 20));
        armorTotalLabel.setBounds(new Rectangle(282, 164, 31, 17));
        armorTotalLabel.setText("Total");
        armorTotalLabel.setHorizontalAlignment(0);
        armorTotalLabel.setHorizontalTextPosition(0);
        // logArea sits in logScroll under languagesLabel, and keyReleased stores its text as
        // character.languages. It starts disabled and wraps long lines at word boundaries.
        logArea.addKeyListener(this);
        logArea.setEnabled(false);
        logArea.setLineWrap(true);
        logArea.setWrapStyleWord(true);
        armorBonusField.setEnabled(false);
        armorBonusField.setText("");
        armorBonusField.setHorizontalAlignment(0);
        armorBonusField.setBounds(new Rectangle(64, 160, 22, 16));
        // armorBonusField gets two key listeners: this adapter, which hands each key press to
        // requestFocusOnEnter, and the panel itself, whose keyReleased stores the max dex bonus.
        armorBonusField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                requestFocusOnEnter(e);
            }
        });
        armorBonusField.addKeyListener(this);
        namePanel.setBorder(BorderFactory.createEtchedBorder());
        namePanel.setBounds(new Rectangle(8, 0, 544, 97));
        namePanel.setLayout(null);
        tempPanel.setBorder(BorderFactory.createEtchedBorder());
        tempPanel.setBounds(new Rectangle(556, 30, 121, 103));
        tempPanel.setLayout(null);
        // healButton is a compact plus button in tempPanel to the right of hpField; Font style 1
        // is Font.BOLD. It starts disabled and does not take focus when clicked.
        healButton.setBounds(new Rectangle(92, 7, 24, 19));
        healButton.setEnabled(false);
        healButton.setFont(new Font("Arial", 1, 11));
        healButton.setMaximumSize(new Dimension(43, 29));
        healButton.setMinimumSize(new Dimension(43, 29));
        healButton.setRequestFocusEnabled(false);
        healButton.setMargin(new Insets(0, 0, 0, 0));
        healButton.setText("+");
        healButton.setDefaultCapable(false);
        healButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onHpAddClicked();
            }
        });
        alignmentLabel.setHorizontalAlignment(4);
        alignmentLabel.setHorizontalTextPosition(0);
        alignmentLabel.setText("Alignment");
        alignmentLabel.setBounds(new Rectangle(313, 72, 59, 17));
        // keyReleased stores this field's text as character.heavySpeed; it sits on the third speed
        // row of armorPanel, beside ftLabelC.
        armorMaxDexField.setEnabled(false);
        armorMaxDexField.setHorizontalAlignment(0);
        armorMaxDexField.setText("0");
        armorMaxDexField.addKeyListener(this);
        armorMaxDexField.setBounds(new Rectangle(163, 110, 28, 17));
        // The three load fields line up with the Light (y 60), Med (y 84) and Hvy (y 108) labels.
        // onSizeSelected and refreshAbilityDependents write the light load into liftOverheadField,
        // the medium load into liftOffGroundField and the heavy load into liftDragField.
        liftDragField.setHorizontalAlignment(0);
        liftDragField.setText("0");
        liftDragField.setBounds(new Rectangle(35, 108, 65, 21));
        liftOverheadField.setHorizontalAlignment(0);
        liftOverheadField.setText("0");
        liftOverheadField.setBounds(new Rectangle(35, 60, 65, 21));
        liftOffGroundField.setHorizontalAlignment(0);
        liftOffGroundField.setText("0");
        liftOffGroundField.setBounds(new Rectangle(35, 84, 65, 21));
        // speedBaseField feeds character.lightSpeed and speedField feeds character.mediumSpeed, on
        // the first two speed rows.
        speedBaseField.setEnabled(false);
        speedBaseField.setHorizontalAlignment(0);
        speedBaseField.setText("0");
        speedBaseField.addKeyListener(this);
        speedBaseField.setBounds(new Rectangle(163, 62, 28, 17));
        speedField.setEnabled(false);
        speedField.setHorizontalAlignment(0);
        speedField.setText("0");
        speedField.addKeyListener(this);
        speedField.setBounds(new Rectangle(163, 86, 28, 17));
        armorPanel.setBorder(BorderFactory.createEtchedBorder());
        armorPanel.setMaximumSize(new Dimension(32767, 32767));
        armorPanel.setBounds(new Rectangle(336, 290, 216, 199));
        armorPanel.setLayout(null);
        // attackResultField is read-only and shows the last ability roll written by rollAbility; a
        // click on it, as on each total display, is passed to mainFrame.onColorPick.
        attackResultField.setBackground(new Color(128, 186, 255));
        attackResultField.setBorder(BorderFactory.createEtchedBorder());
        attackResultField.setEditable(false);
        attackResultField.setHorizontalAlignment(0);
        attackResultField.setBounds(new Rectangle(107, 126, 81, 20));
        attackResultField.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                mainFrame.onColorPick(e);
            }
        });
        // Each total display gets this same RGB background, is read-only, does not take focus on
        // click and passes clicks to onColorPick.
        armorTotalDisplay.setBackground(new Color(128, 186, 255));
        armorTotalDisplay.setRequestFocusEnabled(false);
        armorTotalDisplay.setEditable(false);
        armorTotalDisplay.setText("0");
        armorTotalDisplay.setHorizontalAlignment(0);
        armorTotalDisplay.setBounds(new Rectangle(283, 139, 28, 25));
        armorTotalDisplay.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                mainFrame.onColorPick(e);
            }
        });
        // armorClassField is the Dex+10 column of the armor row; the max dex branch of keyReleased
        // writes it.
        armorClassField.setBounds(new Rectangle(236, 139, 28, 25));
        armorClassField.setText("0");
        armorClassField.setHorizontalAlignment(0);
        armorClassField.setRequestFocusEnabled(false);
        // armorFieldA is the Armor column of the armor row and feeds character.armorBonus.
        armorFieldA.setBounds(new Rectangle(96, 139, 28, 25));
        armorFieldA.addKeyListener(this);
        armorFieldA.setText("0");
        armorFieldA.setHorizontalAlignment(0);
        armorFieldA.setEnabled(false);
        armorMiscField.setBounds(new Rectangle(190, 139, 28, 25));
        armorMiscField.setText("0");
        armorMiscField.setHorizontalAlignment(0);
        // combatPanel receives the ability score grid and the attribute check result, while the
        // attack and armor rows go to statsPanel.
        combatPanel.setBorder(BorderFactory.createEtchedBorder());
        combatPanel.setBounds(new Rectangle(336, 135, 216, 153));
        combatPanel.setLayout(null);
        statsPanel.setBorder(BorderFactory.createEtchedBorder());
        statsPanel.setBounds(new Rectangle(8, 142, 326, 184));
        statsPanel.setLayout(null);
        nameLabel.setHorizontalAlignment(4);
        nameLabel.setText("Name");
        nameLabel.setBounds(new Rectangle(7, 5, 44, 20));
        // nameField edits rename the character, its selected menu entry and the window title on
        // every key release.
        nameField.setEnabled(false);
        nameField.setHorizontalAlignment(0);
        nameField.setBounds(new Rectangle(55, 6, 245, 18));
        nameField.addKeyListener(this);
        nonLethalLabel.setBounds(new Rectangle(26, 74, 25, 16));
        nonLethalLabel.setHorizontalAlignment(4);
        nonLethalLabel.setText("Non");
        hpLabel.setHorizontalAlignment(0);
        hpLabel.setText("HP");
        hpLabel.setBounds(new Rectangle(3, 8, 23, 16));
        hpField.setEnabled(false);
        hpField.setText("0");
        hpField.setHorizontalAlignment(0);
        hpField.setBounds(new Rectangle(54, 7, 35, 19));
        hpField.addKeyListener(this);
        charismaRollButton.setFocusPainted(false);
        charismaRollButton.setRequestFocusEnabled(false);
        charismaRollButton.setDefaultCapable(false);
        charismaRollButton.setMargin(new Insets(0, 0, 0, 0));
        charismaRollButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                rollCharisma();
            }
        });
        charismaRollButton.setEnabled(false);
        // Each ability button loads its icon and a pressed icon with getResource, relative to this
        // class's package, and calls its roll method through an ActionListener.
        charismaRollButton.setIcon(new ImageIcon(getClass().getResource("images/cha.jpg")));
        charismaRollButton.setPressedIcon(new ImageIcon(getClass().getResource("images/chadown.jpg")));
        charismaRollButton.setBounds(new Rectangle(117, 79, 33, 23));
        charismaScoreField.setBounds(new Rectangle(152, 78, 28, 25));
        charismaScoreField.addKeyListener(this);
        charismaScoreField.setText("10");
        charismaScoreField.setHorizontalAlignment(0);
        charismaScoreField.setEnabled(false);
        conScoreField.setEnabled(false);
        conScoreField.setText("10");
        conScoreField.setHorizontalAlignment(0);
        conScoreField.setBounds(new Rectangle(40, 78, 28, 25));
        conScoreField.addKeyListener(this);
        conRollButton.setIcon(new ImageIcon(getClass().getResource("images/con.jpg")));
        conRollButton.setPressedIcon(new ImageIcon(getClass().getResource("images/condown.jpg")));
        conRollButton.setBounds(new Rectangle(5, 79, 33, 23));
        conRollButton.setMargin(new Insets(0, 0, 0, 0));
        conRollButton.setFocusPainted(false);
        conRollButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                rollConstitution();
            }
        });
        conRollButton.setDefaultCapable(false);
        conRollButton.setRequestFocusEnabled(false);
        conRollButton.setEnabled(false);
        dexScoreField.setEnabled(false);
        dexScoreField.setText("10");
        dexScoreField.setHorizontalAlignment(0);
        dexScoreField.setBounds(new Rectangle(39, 43, 28, 25));
        dexScoreField.addKeyListener(this);
        dexRollButton.setIcon(new ImageIcon(getClass().getResource("images/dex.jpg")));
        dexRollButton.setPressedIcon(new ImageIcon(getClass().getResource("images/dexdown.jpg")));
        dexRollButton.setBounds(new Rectangle(4, 44, 33, 23));
        dexRollButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                rollDexterity();
            }
        });
        dexRollButton.setMargin(new Insets(0, 0, 0, 0));
        dexRollButton.setDefaultCapable(false);
        dexRollButton.setRequestFocusEnabled(false);
        dexRollButton.setEnabled(false);
        intScoreField.setEnabled(false);
        intScoreField.setText("10");
        intScoreField.setHorizontalAlignment(0);
        intScoreField.setBounds(new Rectangle(151, 8, 28, 25));
        intScoreField.addKeyListener(this);
        intRollButton.setIcon(new ImageIcon(getClass().getResource("images/int.jpg")));
        intRollButton.setPressedIcon(new ImageIcon(getClass().getResource("images/intdown.jpg")));
        intRollButton.setBounds(new Rectangle(116, 9, 33, 23));
        intRollButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                rollIntelligence();
            }
        });
        intRollButton.setMargin(new Insets(0, 0, 0, 0));
        intRollButton.setFocusPainted(false);
        intRollButton.setDefaultCapable(false);
        intRollButton.setRequestFocusEnabled(false);
        intRollButton.setEnabled(false);
        strScoreField.setEnabled(false);
        strScoreField.setText("10");
        strScoreField.setHorizontalAlignment(0);
        strScoreField.setBounds(new Rectangle(39, 8, 28, 25));
        strScoreField.addKeyListener(this);
        strRollButton.setIcon(new ImageIcon(getClass().getResource("images/str.jpg")));
        strRollButton.setPressedIcon(new ImageIcon(getClass().getResource("images/strdown.jpg")));
        strRollButton.setBounds(new Rectangle(4, 9, 33, 23));
        strRollButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                rollStrength();
            }
        });
        strRollButton.setMargin(new Insets(0, 0, 0, 0));
        strRollButton.setFocusPainted(false);
        strRollButton.setDefaultCapable(false);
        strRollButton.setRequestFocusEnabled(false);
        strRollButton.setEnabled(false);
        wisScoreField.setEnabled(false);
        wisScoreField.setText("10");
        wisScoreField.setHorizontalAlignment(0);
        wisScoreField.setBounds(new Rectangle(151, 43, 28, 25));
        wisScoreField.addKeyListener(this);
        wisRollButton.setIcon(new ImageIcon(getClass().getResource("images/wis.jpg")));
        wisRollButton.setPressedIcon(new ImageIcon(getClass().getResource("images/wisdown.jpg")));
        wisRollButton.setBounds(new Rectangle(116, 44, 33, 23));
        wisRollButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                rollWisdom();
            }
        });
        wisRollButton.setMargin(new Insets(0, 0, 0, 0));
        wisRollButton.setFocusPainted(false);
        wisRollButton.setDefaultCapable(false);
        wisRollButton.setRequestFocusEnabled(false);
        wisRollButton.setEnabled(false);
        charismaModField.setText("0");
        charismaModField.setHorizontalAlignment(0);
        charismaModField.setBounds(new Rectangle(183, 78, 28, 25));
        conModField.setBounds(new Rectangle(71, 78, 28, 25));
        conModField.setText("0");
        conModField.setHorizontalAlignment(0);
        dexModField.setBounds(new Rectangle(70, 43, 28, 25));
        dexModField.setText("0");
        dexModField.setHorizontalAlignment(0);
        bonusLabelRight.setBounds(new Rectangle(175, 105, 36, 13));
        bonusLabelRight.setText("Bonus");
        bonusLabelRight.setHorizontalAlignment(0);
        bonusLabelRight.setHorizontalTextPosition(0);
        intModField.setBounds(new Rectangle(182, 8, 28, 25));
        intModField.setText("0");
        intModField.setHorizontalAlignment(0);
        bonusLabelLeft.setBounds(new Rectangle(67, 105, 36, 13));
        bonusLabelLeft.setText("Bonus");
        bonusLabelLeft.setHorizontalAlignment(0);
        bonusLabelLeft.setHorizontalTextPosition(0);
        strModField.setBounds(new Rectangle(70, 8, 28, 25));
        strModField.setText("0");
        strModField.setHorizontalAlignment(0);
        wisModField.setBounds(new Rectangle(182, 43, 28, 25));
        wisModField.setText("0");
        wisModField.setHorizontalAlignment(0);
        // The initiative row in statsPanel reads Roll + Misc + Dex = Total, at x positions 143,
        // 190, 236 and 283.
        initiativeBaseField.setText("0");
        initiativeBaseField.setHorizontalAlignment(0);
        initiativeBaseField.setBounds(new Rectangle(143, 6, 28, 25));
        plusLabelO.setBounds(new Rectangle(173, 8, 15, 20));
        plusLabelO.setText("+");
        plusLabelO.setToolTipText("");
        plusLabelO.setHorizontalAlignment(0);
        plusLabelO.setHorizontalTextPosition(0);
        equalsLabelA.setToolTipText("");
        equalsLabelA.setHorizontalAlignment(0);
        equalsLabelA.setHorizontalTextPosition(0);
        equalsLabelA.setText("=");
        equalsLabelA.setBounds(new Rectangle(265, 8, 15, 20));
        // initiativeMiscField is the only editable cell of the initiative row; keyReleased stores
        // its text as initiativeBonus.
        initiativeMiscField.setBounds(new Rectangle(190, 6, 28, 25));
        initiativeMiscField.addKeyListener(this);
        initiativeMiscField.setText("0");
        initiativeMiscField.setHorizontalAlignment(0);
        initiativeMiscField.setEnabled(false);
        initiativeTotalDisplay.setBounds(new Rectangle(283, 6, 28, 25));
        initiativeTotalDisplay.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                mainFrame.onColorPick(e);
            }
        });
        initiativeTotalDisplay.setText("0");
        initiativeTotalDisplay.setHorizontalAlignment(0);
        initiativeTotalDisplay.setBackground(new Color(128, 186, 255));
        initiativeTotalDisplay.setRequestFocusEnabled(false);
        initiativeTotalDisplay.setEditable(false);
        plusLabelR.setToolTipText("");
        plusLabelR.setHorizontalAlignment(0);
        plusLabelR.setHorizontalTextPosition(0);
        plusLabelR.setText("+");
        plusLabelR.setBounds(new Rectangle(219, 8, 15, 20));
        initiativeDexField.setBounds(new Rectangle(236, 6, 28, 25));
        initiativeDexField.setText("0");
        initiativeDexField.setHorizontalAlignment(0);
        rollLabelC.setBounds(new Rectangle(144, 30, 26, 17));
        rollLabelC.setText("Roll");
        rollLabelC.setHorizontalAlignment(0);
        rollLabelC.setHorizontalTextPosition(0);
        dexLabelC.setHorizontalAlignment(0);
        dexLabelC.setHorizontalTextPosition(0);
        dexLabelC.setText("Dex");
        dexLabelC.setBounds(new Rectangle(237, 30, 26, 17));
        miscLabel.setHorizontalAlignment(0);
        miscLabel.setHorizontalTextPosition(0);
        miscLabel.setText("Misc");
        miscLabel.setBounds(new Rectangle(190, 30, 28, 17));
        totalLabelE.setHorizontalAlignment(0);
        totalLabelE.setHorizontalTextPosition(0);
        totalLabelE.setText("Total");
        totalLabelE.setBounds(new Rectangle(281, 30, 32, 17));
        // initiativeButton uses an ActionListener, while the three save buttons use mouseClicked
        // so that their handlers receive a MouseEvent and can read its modifier keys.
        initiativeButton.setBounds(new Rectangle(61, 9, 68, 19));
        initiativeButton.setEnabled(false);
        initiativeButton.setRequestFocusEnabled(false);
        initiativeButton.setText("Initiative");
        initiativeButton.setDefaultCapable(false);
        initiativeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                rollInitiative();
            }
        });

        expLabel.setToolTipText("");
        expLabel.setHorizontalAlignment(4);
        expLabel.setText("Exp");
        expLabel.setBounds(new Rectangle(1, 4, 26, 20));
        experienceField.setBounds(new Rectangle(32, 5, 81, 18));
        experienceField.addKeyListener(this);
        experienceField.setEnabled(false);
        experienceField.setText("0");
        experienceField.setHorizontalAlignment(0);
        classLevelLabel.setToolTipText("");
        classLevelLabel.setText("Class(Lvl)");
        classLevelLabel.setBounds(new Rectangle(316, 8, 56, 15));
        classField.setBounds(new Rectangle(55, 36, 98, 18));
        classField.addKeyListener(this);
        classField.setEnabled(false);
        classField.setEditable(true);
        classField.setHorizontalAlignment(0);
        raceLabel.setBounds(new Rectangle(19, 35, 32, 20));
        raceLabel.setText("Race");
        raceLabel.setToolTipText("");
        raceLabel.setHorizontalAlignment(4);
        // savesPanel rows sit at y 4 for Fort, 48 for Reflex and 92 for Will. Columns run base at
        // x 64, epic 108, mods 152, ability 196, roll 240 and total about 284, with the column
        // labels about 24 pixels below each row.
        savesPanel.setBorder(BorderFactory.createEtchedBorder());
        savesPanel.setBounds(new Rectangle(8, 328, 326, 161));
        savesPanel.setLayout(null);
        willModField.setText("0");
        willModField.setHorizontalAlignment(0);
        willModField.setBounds(new Rectangle(152, 92, 28, 25));
        willModField.addKeyListener(this);
        willTempField.setBounds(new Rectangle(240, 92, 28, 25));
        willTempField.setText("0");
        willTempField.setHorizontalAlignment(0);
        totalLabelF.setBounds(new Rectangle(282, 116, 32, 17));
        totalLabelF.setText("Total");
        totalLabelF.setHorizontalAlignment(0);
        totalLabelF.setHorizontalTextPosition(0);
        modsLabelE.setBounds(new Rectangle(152, 116, 28, 17));
        modsLabelE.setText("Mods");
        modsLabelE.setHorizontalAlignment(0);
        modsLabelE.setHorizontalTextPosition(0);
        willTotalDisplay.setEditable(false);
        willTotalDisplay.setBackground(new Color(128, 186, 255));
        willTotalDisplay.setRequestFocusEnabled(false);
        willTotalDisplay.setText("0");
        willTotalDisplay.setHorizontalAlignment(0);
        willTotalDisplay.setBounds(new Rectangle(284, 92, 28, 25));
        willTotalDisplay.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                mainFrame.onColorPick(e);
            }
        });
        wisLabel.setBounds(new Rectangle(199, 116, 22, 17));
        wisLabel.setText("Wis");
        wisLabel.setHorizontalAlignment(0);
        wisLabel.setHorizontalTextPosition(0);
        rollLabelD.setHorizontalAlignment(0);
        rollLabelD.setHorizontalTextPosition(0);
        rollLabelD.setText("Roll");
        rollLabelD.setBounds(new Rectangle(241, 116, 26, 17));
        plusLabelS.setBounds(new Rectangle(224, 94, 15, 20));
        plusLabelS.setText("+");
        plusLabelS.setToolTipText("");
        plusLabelS.setHorizontalAlignment(0);
        plusLabelS.setHorizontalTextPosition(0);
        equalsLabelH.setBounds(new Rectangle(268, 94, 15, 20));
        equalsLabelH.setText("=");
        equalsLabelH.setToolTipText("");
        equalsLabelH.setHorizontalAlignment(0);
        equalsLabelH.setHorizontalTextPosition(0);
        plusLabelK.setToolTipText("");
        plusLabelK.setHorizontalAlignment(0);
        plusLabelK.setHorizontalTextPosition(0);
        plusLabelK.setText("+");
        plusLabelK.setBounds(new Rectangle(180, 94, 15, 20));
        willWisField.setText("0");
        willWisField.setHorizontalAlignment(0);
        willWisField.setBounds(new Rectangle(196, 92, 28, 25));
        willButton.setText("Will");
        willButton.setDefaultCapable(false);
        willButton.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                rollWill(e);
            }
        });
        willButton.setBounds(new Rectangle(7, 95, 52, 19));
        willButton.setEnabled(false);
        willButton.setRequestFocusEnabled(false);
        willBaseField.setBounds(new Rectangle(64, 92, 28, 25));
        willBaseField.addKeyListener(this);
        willBaseField.setText("0");
        willBaseField.setHorizontalAlignment(0);
        willBaseField.setEnabled(false);
        baseLabelA.setHorizontalAlignment(0);
        baseLabelA.setHorizontalTextPosition(0);
        baseLabelA.setText("Base");
        baseLabelA.setBounds(new Rectangle(62, 116, 34, 17));
        plusLabelL.setBounds(new Rectangle(137, 94, 15, 20));
        plusLabelL.setText("+");
        plusLabelL.setToolTipText("");
        plusLabelL.setHorizontalAlignment(0);
        plusLabelL.setHorizontalTextPosition(0);
        modsLabelA.setHorizontalAlignment(0);
        modsLabelA.setHorizontalTextPosition(0);
        modsLabelA.setText("Mods");
        modsLabelA.setBounds(new Rectangle(152, 72, 28, 17));
        reflexModField.setBounds(new Rectangle(152, 48, 28, 25));
        reflexModField.addKeyListener(this);
        reflexModField.setText("0");
        reflexModField.setHorizontalAlignment(0);
        totalLabelC.setHorizontalAlignment(0);
        totalLabelC.setHorizontalTextPosition(0);
        totalLabelC.setText("Total");
        totalLabelC.setBounds(new Rectangle(282, 72, 32, 17));
        plusLabelM.setToolTipText("");
        plusLabelM.setHorizontalAlignment(0);
        plusLabelM.setHorizontalTextPosition(0);
        plusLabelM.setText("+");
        plusLabelM.setBounds(new Rectangle(137, 50, 15, 20));
        plusLabelN.setBounds(new Rectangle(180, 50, 15, 20));
        plusLabelN.setText("+");
        plusLabelN.setToolTipText("");
        plusLabelN.setHorizontalAlignment(0);
        plusLabelN.setHorizontalTextPosition(0);
        reflexTempField.setText("0");
        reflexTempField.setHorizontalAlignment(0);
        reflexTempField.setBounds(new Rectangle(240, 48, 28, 25));
        baseLabelB.setBounds(new Rectangle(62, 72, 34, 17));
        baseLabelB.setText("Base");
        baseLabelB.setHorizontalAlignment(0);
        baseLabelB.setHorizontalTextPosition(0);
        equalsLabelB.setToolTipText("");
        equalsLabelB.setHorizontalAlignment(0);
        equalsLabelB.setHorizontalTextPosition(0);
        equalsLabelB.setText("=");
        equalsLabelB.setBounds(new Rectangle(268, 50, 15, 20));
        plusLabelP.setToolTipText("");
        plusLabelP.setHorizontalAlignment(0);
        plusLabelP.setHorizontalTextPosition(0);
        plusLabelP.setText("+");
        plusLabelP.setBounds(new Rectangle(224, 50, 15, 20));
        reflexTotalDisplay.setBounds(new Rectangle(284, 48, 28, 25));
        reflexTotalDisplay.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                mainFrame.onColorPick(e);
            }
        });

        reflexTotalDisplay.setText("0");
        reflexTotalDisplay.setHorizontalAlignment(0);
        reflexTotalDisplay.setBackground(new Color(128, 186, 255));
        reflexTotalDisplay.setRequestFocusEnabled(false);
        reflexTotalDisplay.setEditable(false);
        reflexButton.setBounds(new Rectangle(7, 51, 52, 19));
        reflexButton.setEnabled(false);
        reflexButton.setRequestFocusEnabled(false);
        reflexButton.setText("Reflex");
        reflexButton.setDefaultCapable(false);
        reflexButton.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                rollReflex(e);
            }
        });
        reflexBaseField.setEnabled(false);
        reflexBaseField.setText("0");
        reflexBaseField.setHorizontalAlignment(0);
        reflexBaseField.setBounds(new Rectangle(64, 48, 28, 25));
        reflexBaseField.addKeyListener(this);
        reflexDexField.setBounds(new Rectangle(196, 48, 28, 25));
        reflexDexField.setText("0");
        reflexDexField.setHorizontalAlignment(0);
        rollLabelA.setBounds(new Rectangle(241, 72, 26, 17));
        rollLabelA.setText("Roll");
        rollLabelA.setHorizontalAlignment(0);
        rollLabelA.setHorizontalTextPosition(0);
        dexLabelB.setHorizontalAlignment(0);
        dexLabelB.setHorizontalTextPosition(0);
        dexLabelB.setText("Dex");
        dexLabelB.setBounds(new Rectangle(197, 72, 26, 17));
        modsLabelD.setHorizontalAlignment(0);
        modsLabelD.setHorizontalTextPosition(0);
        modsLabelD.setText("Mods");
        modsLabelD.setBounds(new Rectangle(151, 28, 28, 17));
        fortMiscField.setBounds(new Rectangle(152, 4, 28, 25));
        fortMiscField.addKeyListener(this);
        fortMiscField.setText("0");
        fortMiscField.setHorizontalAlignment(0);
        totalLabelD.setHorizontalAlignment(0);
        totalLabelD.setHorizontalTextPosition(0);
        totalLabelD.setText("Total");
        totalLabelD.setBounds(new Rectangle(281, 28, 32, 17));
        plusLabelB.setToolTipText("");
        plusLabelB.setHorizontalAlignment(0);
        plusLabelB.setHorizontalTextPosition(0);
        plusLabelB.setText("+");
        plusLabelB.setBounds(new Rectangle(137, 6, 15, 20));
        plusLabelF.setBounds(new Rectangle(180, 6, 15, 20));
        plusLabelF.setText("+");
        plusLabelF.setToolTipText("");
        plusLabelF.setHorizontalAlignment(0);
        plusLabelF.setHorizontalTextPosition(0);
        fortTempField.setText("0");
        fortTempField.setHorizontalAlignment(0);
        fortTempField.setBounds(new Rectangle(240, 4, 28, 25));
        baseLabelC.setBounds(new Rectangle(61, 28, 34, 17));
        baseLabelC.setText("Base");
        baseLabelC.setHorizontalAlignment(0);
        baseLabelC.setHorizontalTextPosition(0);
        equalsLabelF.setToolTipText("");
        equalsLabelF.setHorizontalAlignment(0);
        equalsLabelF.setHorizontalTextPosition(0);
        equalsLabelF.setText("=");
        equalsLabelF.setBounds(new Rectangle(268, 6, 15, 20));
        plusLabelQ.setToolTipText("");
        plusLabelQ.setHorizontalAlignment(0);
        plusLabelQ.setHorizontalTextPosition(0);
        plusLabelQ.setText("+");
        plusLabelQ.setBounds(new Rectangle(224, 6, 15, 20));
        fortTotalDisplay.setBounds(new Rectangle(285, 4, 28, 25));
        fortTotalDisplay.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                mainFrame.onColorPick(e);
            }
        });
        fortTotalDisplay.setText("0");
        fortTotalDisplay.setHorizontalAlignment(0);
        fortTotalDisplay.setBackground(new Color(128, 186, 255));
        fortTotalDisplay.setRequestFocusEnabled(false);
        fortTotalDisplay.setEditable(false);
        fortButton.setBounds(new Rectangle(7, 7, 52, 19));
        fortButton.setEnabled(false);
        fortButton.setRequestFocusEnabled(false);
        fortButton.setText("Fort");
        fortButton.setDefaultCapable(false);
        fortButton.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                rollFortitude(e);
            }
        });
        fortBaseField.setEnabled(false);
        fortBaseField.setText("0");
        fortBaseField.setHorizontalAlignment(0);
        fortBaseField.setBounds(new Rectangle(65, 4, 28, 25));
        fortBaseField.addKeyListener(this);
        fortConField.setBounds(new Rectangle(196, 4, 28, 25));
        fortConField.setText("0");
        fortConField.setHorizontalAlignment(0);
        rollLabelB.setBounds(new Rectangle(240, 28, 26, 17));
        rollLabelB.setText("Roll");
        rollLabelB.setHorizontalAlignment(0);
        rollLabelB.setHorizontalTextPosition(0);
        conLabel.setHorizontalAlignment(0);
        conLabel.setHorizontalTextPosition(0);
        conLabel.setText("Con");
        conLabel.setBounds(new Rectangle(197, 28, 26, 17));
        // The melee row at y 52 and the ranged row at y 95 share columns: base 96, epic 143, mods
        // 190, Str or Dex 236 and total 283. The armor row at y 139 uses the same x positions for
        // Armor, Size, Mods, Dex+10 and Total.
        meleeLabel.setToolTipText("");
        meleeLabel.setHorizontalAlignment(0);
        meleeLabel.setHorizontalTextPosition(0);
        meleeLabel.setText("Melee Attack");
        meleeLabel.setBounds(new Rectangle(5, 45, 86, 16));
        rangeLabel.setToolTipText("");
        rangeLabel.setHorizontalAlignment(0);
        rangeLabel.setHorizontalTextPosition(0);
        rangeLabel.setText("Range Attack");
        rangeLabel.setBounds(new Rectangle(6, 85, 85, 20));
        attackTotalDisplay.setRequestFocusEnabled(false);
        attackTotalDisplay.setEditable(false);
        attackTotalDisplay.setBackground(new Color(128, 186, 255));
        attackTotalDisplay.setText("0");
        attackTotalDisplay.setHorizontalAlignment(0);
        attackTotalDisplay.setBounds(new Rectangle(283, 52, 28, 25));
        attackTotalDisplay.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                mainFrame.onColorPick(e);
            }
        });
        meleeAttackField.setEnabled(false);
        meleeAttackField.setText("0");
        meleeAttackField.setHorizontalAlignment(0);
        meleeAttackField.setBounds(new Rectangle(96, 52, 28, 25));
        meleeAttackField.addKeyListener(this);
        modsLabelB.setHorizontalAlignment(0);
        modsLabelB.setHorizontalTextPosition(0);
        modsLabelB.setText("Mods");
        modsLabelB.setBounds(new Rectangle(190, 76, 28, 17));
        strBaseLabel.setHorizontalAlignment(0);
        strBaseLabel.setHorizontalTextPosition(0);
        strBaseLabel.setText("Base");
        strBaseLabel.setBounds(new Rectangle(96, 76, 28, 17));
        equalsLabelG.setBounds(new Rectangle(266, 54, 15, 20));
        equalsLabelG.setText("=");
        equalsLabelG.setToolTipText("");
        equalsLabelG.setHorizontalAlignment(0);
        equalsLabelG.setHorizontalTextPosition(0);
        plusLabelG.setBounds(new Rectangle(173, 54, 15, 20));
        plusLabelG.setText("+");
        plusLabelG.setToolTipText("");
        plusLabelG.setHorizontalAlignment(0);
        plusLabelG.setHorizontalTextPosition(0);
        strLabel.setBounds(new Rectangle(240, 76, 21, 17));
        strLabel.setText("Str");
        strLabel.setHorizontalAlignment(0);
        strLabel.setHorizontalTextPosition(0);
        strTotalField.setBounds(new Rectangle(236, 51, 28, 26));
        strTotalField.setText("0");
        strTotalField.setHorizontalAlignment(0);
        plusLabelH.setToolTipText("");
        plusLabelH.setHorizontalAlignment(0);
        plusLabelH.setHorizontalTextPosition(0);
        plusLabelH.setText("+");
        plusLabelH.setBounds(new Rectangle(219, 54, 15, 20));
        meleeMiscField.setBounds(new Rectangle(190, 52, 28, 25));
        meleeMiscField.addKeyListener(this);
        meleeMiscField.setText("0");
        meleeMiscField.setHorizontalAlignment(0);
        totalLabelA.setBounds(new Rectangle(282, 76, 31, 17));
        totalLabelA.setText("Total");
        totalLabelA.setHorizontalAlignment(0);
        totalLabelA.setHorizontalTextPosition(0);
        totalLabelB.setHorizontalAlignment(0);
        totalLabelB.setHorizontalTextPosition(0);
        totalLabelB.setText("Total");
        totalLabelB.setBounds(new Rectangle(282, 119, 31, 17));
        dexLabel.setHorizontalAlignment(0);
        dexLabel.setHorizontalTextPosition(0);
        dexLabel.setText("Dex");
        dexLabel.setBounds(new Rectangle(238, 119, 24, 17));
        dexBaseLabel.setBounds(new Rectangle(96, 119, 28, 17));
        dexBaseLabel.setText("Base");
        dexBaseLabel.setHorizontalAlignment(0);
        dexBaseLabel.setHorizontalTextPosition(0);
        rangeTotalDisplay.setBounds(new Rectangle(283, 95, 28, 25));
        rangeTotalDisplay.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                mainFrame.onColorPick(e);
            }
        });
        rangeTotalDisplay.setText("0");
        rangeTotalDisplay.setHorizontalAlignment(0);
        rangeTotalDisplay.setBackground(new Color(128, 186, 255));
        rangeTotalDisplay.setRequestFocusEnabled(false);
        rangeTotalDisplay.setEditable(false);
        modsLabelC.setBounds(new Rectangle(190, 119, 28, 17));
        modsLabelC.setText("Mods");
        modsLabelC.setHorizontalAlignment(0);
        modsLabelC.setHorizontalTextPosition(0);
        rangeMiscField.setText("0");
        rangeMiscField.setHorizontalAlignment(0);
        rangeMiscField.setBounds(new Rectangle(190, 95, 28, 25));
        rangeMiscField.addKeyListener(this);
        rangeBaseField.setBounds(new Rectangle(96, 95, 28, 25));
        rangeBaseField.addKeyListener(this);
        rangeBaseField.setText("0");
        rangeBaseField.setHorizontalAlignment(0);
        rangeDexField.setText("0");
        rangeDexField.setHorizontalAlignment(0);
        rangeDexField.setBounds(new Rectangle(236, 94, 28, 26));
        plusLabelI.setBounds(new Rectangle(219, 97, 15, 20));
        plusLabelI.setText("+");
        plusLabelI.setToolTipText("");
        plusLabelI.setHorizontalAlignment(0);
        plusLabelI.setHorizontalTextPosition(0);
        plusLabelJ.setToolTipText("");
        plusLabelJ.setHorizontalAlignment(0);
        plusLabelJ.setHorizontalTextPosition(0);
        plusLabelJ.setText("+");
        plusLabelJ.setBounds(new Rectangle(173, 97, 15, 20));
        equalsLabelC.setToolTipText("");
        equalsLabelC.setHorizontalAlignment(0);
        equalsLabelC.setHorizontalTextPosition(0);
        equalsLabelC.setText("=");
        equalsLabelC.setBounds(new Rectangle(266, 97, 15, 20));
        languagesLabel.setToolTipText("");
        languagesLabel.setHorizontalAlignment(0);
        languagesLabel.setHorizontalTextPosition(0);
        languagesLabel.setText("Languages");
        languagesLabel.setBounds(new Rectangle(576, 137, 80, 15));
        // The three penalty labels are opaque so that refreshCheckPenalty's background colour
        // shows; vertical alignment 3 is SwingConstants.BOTTOM. They sit in the check penalty
        // column beside the Light, Med and Hvy load rows.
        checkPenaltyLabel.setBounds(new Rectangle(31, 135, 71, 20));
        checkPenaltyLabel.setText("Check Penalty");
        checkPenaltyLabel.setToolTipText("");
        checkPenaltyLabel.setHorizontalAlignment(4);
        checkPenaltyLabel.setHorizontalTextPosition(0);
        penaltyZeroLabel.setBounds(new Rectangle(117, 62, 26, 17));
        penaltyZeroLabel.setText("0");
        penaltyZeroLabel.setVerticalAlignment(3);
        penaltyZeroLabel.setBorder(BorderFactory.createEtchedBorder());
        penaltyZeroLabel.setOpaque(true);
        penaltyZeroLabel.setHorizontalAlignment(0);
        penaltyZeroLabel.setHorizontalTextPosition(0);
        penaltyMinusThreeLabel.setBorder(BorderFactory.createEtchedBorder());
        penaltyMinusThreeLabel.setOpaque(true);
        penaltyMinusThreeLabel.setHorizontalAlignment(0);
        penaltyMinusThreeLabel.setHorizontalTextPosition(0);
        penaltyMinusThreeLabel.setText("-3");
        penaltyMinusThreeLabel.setVerticalAlignment(3);
        penaltyMinusThreeLabel.setBounds(new Rectangle(117, 86, 26, 17));
        penaltyMinusSixLabel.setBorder(BorderFactory.createEtchedBorder());
        penaltyMinusSixLabel.setOpaque(true);
        penaltyMinusSixLabel.setHorizontalAlignment(0);
        penaltyMinusSixLabel.setHorizontalTextPosition(0);
        penaltyMinusSixLabel.setText("-6");
        penaltyMinusSixLabel.setVerticalAlignment(3);
        penaltyMinusSixLabel.setBounds(new Rectangle(117, 110, 26, 17));
        speedLabel.setToolTipText("");
        speedLabel.setHorizontalAlignment(0);
        speedLabel.setHorizontalTextPosition(0);
        speedLabel.setText("Speed");
        speedLabel.setVerticalAlignment(3);
        speedLabel.setBounds(new Rectangle(158, 45, 38, 15));
        maxLoadLabel.setBounds(new Rectangle(28, 44, 79, 15));
        maxLoadLabel.setText("Max Load (lbs)");
        maxLoadLabel.setVerticalAlignment(3);
        maxLoadLabel.setToolTipText("");
        maxLoadLabel.setHorizontalAlignment(0);
        maxLoadLabel.setHorizontalTextPosition(0);
        ftLabelA.setToolTipText("");
        ftLabelA.setHorizontalAlignment(2);
        ftLabelA.setHorizontalTextPosition(0);
        ftLabelA.setText("ft");
        ftLabelA.setBounds(new Rectangle(194, 62, 11, 17));
        ftLabelB.setBounds(new Rectangle(194, 86, 11, 17));
        ftLabelB.setText("ft");
        ftLabelB.setToolTipText("");
        ftLabelB.setHorizontalAlignment(2);
        ftLabelB.setHorizontalTextPosition(0);
        ftLabelC.setBounds(new Rectangle(194, 110, 11, 17));
        ftLabelC.setText("ft");
        ftLabelC.setToolTipText("");
        ftLabelC.setHorizontalAlignment(2);
        ftLabelC.setHorizontalTextPosition(0);
        hvyLabel.setBounds(new Rectangle(7, 108, 24, 20));
        hvyLabel.setText("Hvy");
        hvyLabel.setToolTipText("");
        hvyLabel.setHorizontalAlignment(4);
        hvyLabel.setHorizontalTextPosition(0);
        medLabel.setToolTipText("");
        medLabel.setHorizontalAlignment(4);
        medLabel.setHorizontalTextPosition(0);
        medLabel.setText("Med");
        medLabel.setBounds(new Rectangle(5, 84, 26, 20));
        lightLabel.setToolTipText("");
        lightLabel.setHorizontalAlignment(4);
        lightLabel.setHorizontalTextPosition(0);
        lightLabel.setText("Light");
        lightLabel.setBounds(new Rectangle(0, 60, 31, 20));
        weightField.setText("0.0");
        weightField.setHorizontalAlignment(0);
        weightField.setBounds(new Rectangle(139, 5, 45, 21));
        lbsLabel.setBounds(new Rectangle(186, 9, 24, 13));
        lbsLabel.setText("Lbs");
        lbsLabel.setHorizontalTextPosition(0);
        lbsLabel.setHorizontalAlignment(2);
        totalTitleLabel.setBounds(new Rectangle(106, 5, 32, 11));
        totalTitleLabel.setText("Total");
        totalTitleLabel.setHorizontalTextPosition(0);
        totalTitleLabel.setHorizontalAlignment(0);
        // Policy 31 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER; logArea wraps its lines
        // instead of scrolling sideways.
        logScroll.setHorizontalScrollBarPolicy(31);
        logScroll.setBounds(new Rectangle(556, 152, 121, 82));
        maxHpField.setEnabled(false);
        maxHpField.setText("0");
        maxHpField.setHorizontalAlignment(0);
        maxHpField.setBounds(new Rectangle(54, 54, 35, 19));
        maxHpField.addKeyListener(this);
        maxLabel.setHorizontalAlignment(4);
        maxLabel.setHorizontalTextPosition(0);
        maxLabel.setText("Max");
        maxLabel.setBounds(new Rectangle(26, 55, 25, 17));
        tempHpField.setBounds(new Rectangle(54, 77, 35, 19));
        tempHpField.addKeyListener(this);
        tempHpField.setText("0");
        tempHpField.setHorizontalAlignment(0);
        tempHpField.setEnabled(false);
        // The items go in before the ActionListeners below are attached, so filling the two combos
        // calls no selection handler.
        orderCombo.addItem("Lawful");
        orderCombo.addItem("Neutral");
        orderCombo.addItem("Chaotic");
        moralCombo.addItem("Good");
        moralCombo.addItem("Neutral");
        moralCombo.addItem("Evil");
        orderCombo.setBounds(new Rectangle(377, 69, 79, 22));
        orderCombo.addActionListener(new OrderComboListener(this));
        orderCombo.setEnabled(false);
        moralCombo.setBounds(new Rectangle(457, 69, 79, 22));
        moralCombo.addActionListener(new MoralComboListener(this));
        moralCombo.setEnabled(false);
        infoArea.setBorder(BorderFactory.createEtchedBorder());
        infoArea.setEditable(false);
        infoArea.setText("");
        deityField.setEnabled(false);
        deityField.setText("");
        deityField.setBounds(new Rectangle(202, 36, 98, 18));
        deityLabel.setHorizontalAlignment(4);
        deityLabel.setText("Deity");
        deityLabel.setBounds(new Rectangle(166, 38, 33, 14));
        genderLabel.setHorizontalAlignment(4);
        genderLabel.setToolTipText("");
        genderLabel.setText("Gender");
        genderLabel.setBounds(new Rectangle(191, 67, 45, 20));
        genderField.setBounds(new Rectangle(241, 68, 60, 18));
        genderField.setEnabled(false);
        sizeLabel.setBounds(new Rectangle(27, 67, 24, 20));
        sizeLabel.setText("Size");
        sizeLabel.setToolTipText("");
        sizeLabel.setHorizontalAlignment(4);
        sizeCombo.setBounds(new Rectangle(53, 66, 113, 22));
        // The same order holds for sizeCombo: the nine sizes, largest first, are added before
        // SizeComboListener is attached.
        sizeCombo.addItem("Colossal");
        sizeCombo.addItem("Gargantuan");
        sizeCombo.addItem("Huge");
        sizeCombo.addItem("Large");
        sizeCombo.addItem("Medium");
        sizeCombo.addItem("Small");
        sizeCombo.addItem("Tiny");
        sizeCombo.addItem("Diminutive");
        sizeCombo.addItem("Fine");
        sizeCombo.setEnabled(false);
        sizeCombo.addActionListener(new SizeComboListener(this));
        lethalLabel.setHorizontalAlignment(4);
        lethalLabel.setText("Lethal");
        lethalLabel.setBounds(new Rectangle(19, 87, 32, 12));
        notesLabel.setHorizontalAlignment(0);
        notesLabel.setText("Notes");
        notesLabel.setBounds(new Rectangle(595, 239, 45, 16));
        notesScroll.setBounds(new Rectangle(555, 255, 121, 234));
        hpSubtractButton.setBounds(new Rectangle(12, 26, 24, 21));
        hpSubtractButton.setText("-");
        // setBounds and setText run twice for this button; the second setBounds, at 27,7 inside
        // tempPanel, is the one in effect.
        hpSubtractButton.setBounds(new Rectangle(27, 7, 24, 19));
        hpSubtractButton.setEnabled(false);
        hpSubtractButton.setText("-");
        hpSubtractButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onHpSubtractClicked();
            }
        });
        levelUpButton.setBounds(new Rectangle(312, 48, 60, 18));
        levelUpButton.setEnabled(false);
        levelUpButton.setText("Level Up");
        levelUpButton.addActionListener(new LevelUpListener(this));
        editButton.setBounds(new Rectangle(312, 27, 60, 18));
        editButton.setEnabled(false);
        editButton.setText("Edit");
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openEditor();
            }
        });
        // Of the three epic save cells, only fortEpicField is an editable NumericTextField with
        // this listener; keyReleased fills the reflex and will epic cells from it.
        fortEpicField.setEnabled(false);
        fortEpicField.setText("0");
        fortEpicField.setBounds(new Rectangle(108, 4, 28, 25));
        fortEpicField.addKeyListener(this);
        reflexEpicField.setText("0");
        reflexEpicField.setBounds(new Rectangle(108, 48, 28, 25));
        willEpicField.setText("0");
        willEpicField.setBounds(new Rectangle(108, 92, 28, 25));
        epicLabelC.setHorizontalAlignment(0);
        epicLabelC.setText("Epic");
        epicLabelC.setBounds(new Rectangle(107, 28, 28, 17));
        epicLabelD.setHorizontalAlignment(0);
        epicLabelD.setText("Epic");
        epicLabelD.setBounds(new Rectangle(108, 72, 28, 17));
        epicLabelE.setHorizontalAlignment(0);
        epicLabelE.setText("Epic");
        epicLabelE.setBounds(new Rectangle(108, 116, 28, 17));
        plusLabelT.setHorizontalAlignment(0);
        plusLabelT.setText("+");
        plusLabelT.setBounds(new Rectangle(95, 8, 11, 15));
        plusLabelU.setHorizontalAlignment(0);
        plusLabelU.setText("+");
        plusLabelU.setVerticalAlignment(0);
        plusLabelU.setBounds(new Rectangle(95, 52, 11, 15));
        plusLabelV.setToolTipText("");
        plusLabelV.setHorizontalAlignment(0);
        plusLabelV.setText("+");
        plusLabelV.setVerticalAlignment(0);
        plusLabelV.setBounds(new Rectangle(94, 97, 12, 15));
        // meleeEpicField is likewise the editable attack epic cell, and rangeEpicField is set from
        // getAttackBonus after each edit of it.
        meleeEpicField.setEnabled(false);
        meleeEpicField.setText("0");
        meleeEpicField.setBounds(new Rectangle(143, 52, 28, 25));
        meleeEpicField.addKeyListener(this);
        rangeEpicField.setText("0");
        rangeEpicField.setBounds(new Rectangle(143, 95, 28, 25));
        plusLabelW.setHorizontalAlignment(0);
        plusLabelW.setText("+");
        plusLabelW.setBounds(new Rectangle(126, 97, 15, 20));
        plusLabelA.setHorizontalAlignment(0);
        plusLabelA.setText("+");
        plusLabelA.setBounds(new Rectangle(126, 54, 15, 20));
        epicLabelA.setBounds(new Rectangle(143, 76, 28, 17));
        epicLabelA.setText("Epic");
        epicLabelA.setHorizontalAlignment(0);
        epicLabelB.setBounds(new Rectangle(143, 119, 28, 17));
        epicLabelB.setText("Epic");
        epicLabelB.setHorizontalAlignment(0);
        // armorSizeField shows the character's sizeModifier and is rewritten by onSizeSelected.
        armorSizeField.setText("0");
        armorSizeField.setBounds(new Rectangle(143, 139, 28, 25));
        plusLabelE.setBounds(new Rectangle(126, 141, 15, 20));
        plusLabelE.setText("+");
        plusLabelE.setHorizontalTextPosition(0);
        plusLabelE.setHorizontalAlignment(0);
        plusLabelE.setToolTipText("");
        sizeLabelB.setHorizontalAlignment(0);
        sizeLabelB.setText("Size");
        sizeLabelB.setBounds(new Rectangle(143, 164, 28, 17));
        attributesPanel.setBorder(BorderFactory.createEtchedBorder());
        attributesPanel.setBounds(new Rectangle(556, 0, 121, 28));
        attributesPanel.setLayout(null);
        resistancePanel.setBorder(BorderFactory.createEtchedBorder());
        resistancePanel.setBounds(new Rectangle(8, 99, 326, 41));
        resistancePanel.setLayout(null);
        resistancesLabel.setHorizontalAlignment(0);
        resistancesLabel.setText("Resistances");
        resistancesLabel.setBounds(new Rectangle(4, 6, 70, 17));
        // Each resistance field is stored through its own character setter in keyReleased: spell
        // through setPsiPoints, acid through setHpRoll, cold through setExtraLevel, electric
        // through setWeightAdjust and fire through setFatigueLevel.
        spellResistField.setEnabled(false);
        spellResistField.setBounds(new Rectangle(77, 4, 40, 19));
        spellResistField.addKeyListener(this);
        acidResistField.setEnabled(false);
        acidResistField.setBounds(new Rectangle(128, 4, 40, 19));
        acidResistField.addKeyListener(this);
        coldResistField.setEnabled(false);
        coldResistField.setBounds(new Rectangle(179, 4, 40, 19));
        coldResistField.addKeyListener(this);
        electricResistField.setEnabled(false);
        electricResistField.setBounds(new Rectangle(229, 4, 40, 19));
        electricResistField.addKeyListener(this);
        spellResistPanel.setBorder(BorderFactory.createEtchedBorder());
        spellResistPanel.setBounds(new Rectangle(336, 99, 216, 34));
        spellResistPanel.setLayout(null);
        spellLabel.setHorizontalAlignment(0);
        spellLabel.setText("Spell");
        spellLabel.setBounds(new Rectangle(76, 24, 43, 14));
        acidLabel.setHorizontalAlignment(0);
        acidLabel.setText("Acid");
        acidLabel.setBounds(new Rectangle(127, 24, 43, 14));
        coldLabel.setHorizontalAlignment(0);
        coldLabel.setText("Cold");
        coldLabel.setBounds(new Rectangle(178, 24, 43, 14));
        electricLabel.setHorizontalAlignment(0);
        electricLabel.setText("Electric");
        electricLabel.setBounds(new Rectangle(228, 24, 43, 14));
        fireLabel.setHorizontalAlignment(0);
        fireLabel.setText("Fire");
        fireLabel.setBounds(new Rectangle(279, 24, 43, 14));
        fireResistField.setEnabled(false);
        fireResistField.setBounds(new Rectangle(280, 4, 40, 19));
        fireResistField.addKeyListener(this);
        damageLabel.setHorizontalAlignment(4);
        damageLabel.setText("Damage");
        damageLabel.setBounds(new Rectangle(5, 3, 66, 16));
        reductionLabel.setHorizontalAlignment(4);
        reductionLabel.setText("Reduction");
        reductionLabel.setBounds(new Rectangle(4, 17, 67, 15));
        slashLabel.setHorizontalAlignment(0);
        slashLabel.setText("/");
        slashLabel.setBounds(new Rectangle(132, 6, 15, 21));
        // damageResistField is stored through setCarryBonus, and reductionField, the text after
        // the slash, through setSkillNotes.
        damageResistField.setEnabled(false);
        damageResistField.setBounds(new Rectangle(82, 7, 51, 19));
        damageResistField.addKeyListener(this);
        reductionField.setEnabled(false);
        reductionField.setBounds(new Rectangle(146, 7, 51, 20));
        reductionField.addKeyListener(this);
        penaltyEffectsBox.setEnabled(false);
        penaltyEffectsBox.setText("Apply penalty effects");
        penaltyEffectsBox.setBounds(new Rectangle(28, 175, 145, 19));
        penaltyEffectsBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onPenaltyEffectsToggled();
            }
        });
        // The override field starts grey and read-only, the same look onArmorCheckToggled gives it
        // when auto-figuring is on.
        checkPenaltyField.setBackground(Color.lightGray);
        checkPenaltyField.setEditable(false);
        checkPenaltyField.setBounds(new Rectangle(110, 136, 40, 18));
        checkPenaltyField.addKeyListener(this);
        autoFigureBox.setEnabled(false);
        autoFigureBox.setText("Auto-figure check penalty");
        autoFigureBox.setBounds(new Rectangle(28, 158, 171, 18));
        autoFigureBox.addActionListener(new AutoPenaltyListener(this));
        weightLabel.setHorizontalAlignment(4);
        weightLabel.setText("Weight");
        weightLabel.setBounds(new Rectangle(97, 14, 38, 14));
        penaltyLabelB.setHorizontalAlignment(4);
        penaltyLabelB.setText("Penalty");
        penaltyLabelB.setBounds(new Rectangle(11, 13, 41, 16));
        armorLabelB.setHorizontalAlignment(4);
        armorLabelB.setText("Armor");
        armorLabelB.setBounds(new Rectangle(10, 3, 42, 15));
        // armorCheckField starts blank and is filled only by refreshCheckPenalty in auto mode.
        armorCheckField.setText("");
        armorCheckField.setBounds(new Rectangle(56, 5, 28, 21));
        checkLabel.setBounds(new Rectangle(112, 36, 36, 15));
        checkLabel.setText("Check");
        checkLabel.setHorizontalAlignment(0);
        penaltyLabel.setBounds(new Rectangle(112, 46, 37, 16));
        penaltyLabel.setText("Penalty");
        penaltyLabel.setHorizontalAlignment(0);
        maxLabelB.setBounds(new Rectangle(5, 46, 25, 17));
        maxLabelB.setText("Max");
        maxLabelB.setHorizontalTextPosition(0);
        maxLabelB.setHorizontalAlignment(0);
        maxLabelC.setBounds(new Rectangle(5, 46, 25, 17));
        maxLabelC.setText("Max");
        maxLabelC.setHorizontalTextPosition(0);
        maxLabelC.setHorizontalAlignment(0);
        tempLabel.setBounds(new Rectangle(21, 30, 30, 18));
        tempLabel.setText("Temp");
        tempLabel.setHorizontalTextPosition(0);
        tempLabel.setHorizontalAlignment(4);
        tempField.setEnabled(false);
        tempField.setText("0");
        tempField.setBounds(new Rectangle(54, 30, 35, 19));
        tempField.addKeyListener(this);
        notesArea.setEnabled(false);
        // The question mark button calls the static showCheckPenaltyHelp, which needs no
        // character.
        penaltyHelpButton.setBounds(new Rectangle(155, 136, 22, 18));
        penaltyHelpButton.setText("?");
        penaltyHelpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                CharacterSheetPanel.showCheckPenaltyHelp();
            }
        });
        conditionLabel.setHorizontalAlignment(4);
        conditionLabel.setText("Condition");
        conditionLabel.setBounds(new Rectangle(6, 136, 53, 18));
        // conditionCombo gets no items here; it starts disabled and empty.
        conditionCombo.setEnabled(false);
        conditionCombo.setBounds(new Rectangle(63, 134, 250, 22));
        conditionCombo.addActionListener(new ConditionComboListener(this));
        // Children are added only after every component is configured.
        combatPanel.add(strModField, null);
        combatPanel.add(conRollButton, null);
        combatPanel.add(conScoreField, null);
        combatPanel.add(conModField, null);
        combatPanel.add(charismaRollButton, null);
        combatPanel.add(charismaScoreField, null);
        combatPanel.add(charismaModField, null);
        combatPanel.add(bonusLabelLeft, null);
        combatPanel.add(bonusLabelRight, null);
        combatPanel.add(attributeCheckLabel, null);
        combatPanel.add(attackResultField, null);
        combatPanel.add(intRollButton, null);
        combatPanel.add(strRollButton, null);
        combatPanel.add(strScoreField, null);
        combatPanel.add(intScoreField, null);
        combatPanel.add(intModField, null);
        combatPanel.add(wisScoreField, null);
        combatPanel.add(dexRollButton, null);
        combatPanel.add(dexScoreField, null);
        combatPanel.add(dexModField, null);
        combatPanel.add(wisRollButton, null);
        combatPanel.add(wisModField, null);
        add(statsPanel, null);
        add(spellResistPanel, null);
        spellResistPanel.add(reductionField, null);
        spellResistPanel.add(damageLabel, null);
        spellResistPanel.add(reductionLabel, null);
        spellResistPanel.add(damageResistField, null);
        spellResistPanel.add(slashLabel, null);
        add(resistancePanel, null);
        resistancePanel.add(spellResistField, null);
        resistancePanel.add(resistancesLabel, null);
        resistancePanel.add(acidResistField, null);
        resistancePanel.add(coldResistField, null);
        resistancePanel.add(electricResistField, null);
        resistancePanel.add(fireResistField, null);
        resistancePanel.add(electricLabel, null);
        resistancePanel.add(spellLabel, null);
        resistancePanel.add(acidLabel, null);
        resistancePanel.add(coldLabel, null);
        resistancePanel.add(fireLabel, null);
        add(attributesPanel, null);
        attributesPanel.add(experienceField, null);
        attributesPanel.add(expLabel, null);
        add(languagesLabel, null);
        add(logScroll, null);
        add(notesLabel, null);
        // logArea, and later notesArea, go into their scroll panes' viewports rather than straight
        // into a panel.
        logScroll.getViewport().add(logArea, null);
        add(tempPanel, null);
        add(notesScroll, null);
        add(namePanel, null);
        tempPanel.add(tempLabel, null);
        tempPanel.add(maxHpField, null);
        tempPanel.add(maxLabel, null);
        tempPanel.add(tempField, null);
        tempPanel.add(tempHpField, null);
        tempPanel.add(hpField, null);
        tempPanel.add(hpLabel, null);
        tempPanel.add(hpSubtractButton, null);
        tempPanel.add(healButton, null);
        tempPanel.add(nonLethalLabel, null);
        tempPanel.add(lethalLabel, null);
        add(armorPanel, null);
        add(savesPanel, null);
        armorPanel.add(weightField, null);
        armorPanel.add(lbsLabel, null);
        armorPanel.add(totalTitleLabel, null);
        armorPanel.add(weightLabel, null);
        armorPanel.add(armorCheckField, null);
        armorPanel.add(penaltyLabelB, null);
        armorPanel.add(armorLabelB, null);
        armorPanel.add(autoFigureBox, null);
        armorPanel.add(penaltyEffectsBox, null);
        armorPanel.add(ftLabelA, null);
        armorPanel.add(ftLabelB, null);
        armorPanel.add(ftLabelC, null);
        armorPanel.add(armorMaxDexField, null);
        armorPanel.add(speedLabel, null);
        armorPanel.add(speedBaseField, null);
        armorPanel.add(speedField, null);
        armorPanel.add(penaltyZeroLabel, null);
        armorPanel.add(penaltyMinusThreeLabel, null);
        armorPanel.add(penaltyMinusSixLabel, null);
        armorPanel.add(maxLoadLabel, null);
        armorPanel.add(checkLabel, null);
        armorPanel.add(penaltyLabel, null);
        armorPanel.add(liftOffGroundField, null);
        armorPanel.add(liftOverheadField, null);
        armorPanel.add(liftDragField, null);
        armorPanel.add(medLabel, null);
        armorPanel.add(lightLabel, null);
        armorPanel.add(hvyLabel, null);
        armorPanel.add(checkPenaltyField, null);
        armorPanel.add(checkPenaltyLabel, null);
        armorPanel.add(penaltyHelpButton, null);
        // infoArea, a read-only bordered area in namePanel, gets its bounds here, just before the
        // namePanel children are added.
        infoArea.setBounds(new Rectangle(378, 6, 159, 60));
        statsPanel.add(meleeMiscField, null);
        statsPanel.add(attackTotalDisplay, null);
        statsPanel.add(armorClassLabel, null);
        statsPanel.add(initiativeBaseField, null);
        statsPanel.add(rollLabelC, null);
        statsPanel.add(strBaseLabel, null);
        statsPanel.add(dexBaseLabel, null);
        statsPanel.add(armorFieldA, null);
        statsPanel.add(armorLabel, null);
        statsPanel.add(plusLabelO, null);
        statsPanel.add(plusLabelJ, null);
        statsPanel.add(plusLabelD, null);
        statsPanel.add(initiativeMiscField, null);
        statsPanel.add(miscLabel, null);
        statsPanel.add(modsLabelB, null);
        statsPanel.add(rangeMiscField, null);
        statsPanel.add(modsLabelC, null);
        statsPanel.add(armorMiscField, null);
        statsPanel.add(modsLabelF, null);
        statsPanel.add(plusLabelR, null);
        statsPanel.add(plusLabelC, null);
        statsPanel.add(initiativeDexField, null);
        statsPanel.add(dexLabelC, null);
        statsPanel.add(strTotalField, null);
        statsPanel.add(strLabel, null);
        statsPanel.add(rangeDexField, null);
        statsPanel.add(dexLabel, null);
        statsPanel.add(armorClassField, null);
        statsPanel.add(dexPlus10Label, null);
        statsPanel.add(equalsLabelA, null);
        statsPanel.add(equalsLabelC, null);
        statsPanel.add(equalsLabelD, null);
        statsPanel.add(initiativeTotalDisplay, null);
        statsPanel.add(rangeTotalDisplay, null);
        statsPanel.add(armorTotalDisplay, null);
        statsPanel.add(totalLabelE, null);
        statsPanel.add(totalLabelA, null);
        statsPanel.add(totalLabelB, null);
        statsPanel.add(armorTotalLabel, null);
        statsPanel.add(meleeEpicField, null);
        statsPanel.add(rangeEpicField, null);
        statsPanel.add(plusLabelW, null);
        statsPanel.add(meleeAttackField, null);
        statsPanel.add(rangeBaseField, null);
        statsPanel.add(plusLabelA, null);
        statsPanel.add(equalsLabelG, null);
        statsPanel.add(plusLabelG, null);
        statsPanel.add(plusLabelH, null);
        statsPanel.add(plusLabelI, null);
        statsPanel.add(meleeLabel, null);
        statsPanel.add(attackSeriesText, null);
        statsPanel.add(attackSeriesParen, null);
        statsPanel.add(rangeLabel, null);
        statsPanel.add(armorSeriesText, null);
        statsPanel.add(armorSeriesParen, null);
        statsPanel.add(epicLabelA, null);
        statsPanel.add(epicLabelB, null);
        statsPanel.add(armorBonusField, null);
        statsPanel.add(maxDexLabel, null);
        statsPanel.add(armorSizeField, null);
        statsPanel.add(plusLabelE, null);
        statsPanel.add(sizeLabelB, null);
        statsPanel.add(initiativeButton, null);
        savesPanel.add(reflexTempField, null);
        savesPanel.add(reflexButton, null);
        savesPanel.add(plusLabelM, null);
        savesPanel.add(plusLabelN, null);
        savesPanel.add(reflexDexField, null);
        savesPanel.add(plusLabelP, null);
        savesPanel.add(reflexModField, null);
        savesPanel.add(equalsLabelB, null);
        savesPanel.add(reflexTotalDisplay, null);
        savesPanel.add(reflexBaseField, null);
        savesPanel.add(reflexEpicField, null);
        savesPanel.add(plusLabelU, null);
        savesPanel.add(rollLabelA, null);
        savesPanel.add(baseLabelB, null);
        savesPanel.add(epicLabelD, null);
        savesPanel.add(modsLabelA, null);
        savesPanel.add(dexLabelB, null);
        savesPanel.add(totalLabelC, null);
        savesPanel.add(conditionLabel, null);
        savesPanel.add(conditionCombo, null);
        savesPanel.add(fortMiscField, null);
        savesPanel.add(fortButton, null);
        savesPanel.add(fortTotalDisplay, null);
        savesPanel.add(plusLabelB, null);
        savesPanel.add(fortTempField, null);
        savesPanel.add(plusLabelF, null);
        savesPanel.add(fortConField, null);
        savesPanel.add(plusLabelQ, null);
        savesPanel.add(equalsLabelF, null);
        savesPanel.add(fortBaseField, null);
        savesPanel.add(fortEpicField, null);
        savesPanel.add(plusLabelT, null);
        savesPanel.add(modsLabelD, null);
        savesPanel.add(rollLabelB, null);
        savesPanel.add(conLabel, null);
        savesPanel.add(totalLabelD, null);
        savesPanel.add(baseLabelC, null);
        savesPanel.add(epicLabelC, null);
        savesPanel.add(willTempField, null);
        savesPanel.add(willWisField, null);
        savesPanel.add(willTotalDisplay, null);
        savesPanel.add(willModField, null);
        savesPanel.add(willButton, null);
        savesPanel.add(willBaseField, null);
        savesPanel.add(willEpicField, null);
        savesPanel.add(plusLabelL, null);
        savesPanel.add(plusLabelK, null);
        savesPanel.add(plusLabelS, null);
        savesPanel.add(equalsLabelH, null);
        savesPanel.add(plusLabelV, null);
        savesPanel.add(totalLabelF, null);
        savesPanel.add(baseLabelA, null);
        savesPanel.add(epicLabelE, null);
        savesPanel.add(modsLabelE, null);
        savesPanel.add(wisLabel, null);
        savesPanel.add(rollLabelD, null);
        add(combatPanel, null);
        namePanel.add(nameLabel, null);
        namePanel.add(nameField, null);
        namePanel.add(levelUpButton, null);
        namePanel.add(infoArea, null);
        namePanel.add(classLevelLabel, null);
        namePanel.add(editButton, null);
        namePanel.add(alignmentLabel, null);
        namePanel.add(moralCombo, null);
        namePanel.add(orderCombo, null);
        namePanel.add(deityField, null);
        namePanel.add(raceLabel, null);
        namePanel.add(classField, null);
        namePanel.add(deityLabel, null);
        namePanel.add(genderField, null);
        namePanel.add(genderLabel, null);
        namePanel.add(sizeCombo, null);
        namePanel.add(sizeLabel, null);
        notesScroll.getViewport().add(notesArea, null);
        // registerInputComponents runs once all components exist; setLayout(null) keeps this panel
        // from rearranging the placed sub-panels, and setSize fixes it at 684 by 494.
        registerInputComponents();
        setLayout(null);
        setSize(new Dimension(684, 494));
    }

    /**
     * Required by KeyListener; key presses are ignored here.
     */
    public void keyPressed(KeyEvent e) {
    }

    /**
     * Finds the field that raised the event, writes its value into the current character and
     * redraws whatever depends on it. The first matching branch returns, so each release updates
     * one source, and numeric text is read through NumberParser.parseIntOrZero. Each matching
     * branch dereferences the current character, which therefore has to exist.
     */
    public void keyReleased(KeyEvent event) {
        CharacterData character = mainFrame.getCurrentCharacter();
        // Hit points are stored on each key release, so typing 15 briefly stores 1 before 15.
        if (event.getSource() == hpField) {
            character.hitPoints = NumberParser.parseIntOrZero(hpField.getText());
            if (mainFrame.statsWindow != null) {
                mainFrame.statsWindow.refreshHp();
            }
            return;
        }
        // tempField edits character.tempHp, and the stats window redraws hit points just as for
        // hpField.
        if (event.getSource() == tempField) {
            character.tempHp = NumberParser.parseIntOrZero(tempField.getText());
            if (mainFrame.statsWindow != null) {
                mainFrame.statsWindow.refreshHp();
            }
            return;
        }
        // Deity, gender and the class field text are stored as typed with no redraw; the class
        // field feeds specialNote.
        if (event.getSource() == deityField) {
            character.deity = deityField.getText();
            return;
        }
        if (event.getSource() == genderField) {
            character.gender = genderField.getText();
            return;
        }
        if (event.getSource() == classField) {
            character.specialNote = classField.getText();
            return;
        }
        // These two branches read the point fields on mainFrame.psiPanel, which report to this
        // listener as well.
        if (event.getSource() == mainFrame.psiPanel.currentPtsField) {
            character.setBonusSpells(NumberParser.parseIntOrZero(mainFrame.psiPanel.currentPtsField.getText()));
            return;
        }
        if (event.getSource() == mainFrame.psiPanel.maxPtsField) {
            character.setBonusSpellsAlt(NumberParser.parseIntOrZero(mainFrame.psiPanel.maxPtsField.getText()));
            return;
        }
        // The stored value is read back with getAttackBonus for the ranged epic cell, and both
        // attack totals and the attack series are recomputed from the character.
        if (event.getSource() == meleeEpicField) {
            character.setAttackBonus(NumberParser.parseIntOrZero(meleeEpicField.getText()));
            rangeEpicField.setText(character.getAttackBonus() + "");
            attackTotalDisplay.setText(character.computeMeleeAttack() + "");
            rangeTotalDisplay.setText(character.computeRangedAttack() + "");
            refreshAttackSeries();
            if (mainFrame.statsWindow != null) {
                mainFrame.statsWindow.updateMeleeBonuses();
                mainFrame.statsWindow.updateRangedBonuses();
                mainFrame.statsWindow.refreshStats();
            }
            if (mainFrame.toolWindow != null) {
                mainFrame.toolWindow.refreshValues();
            }
            return;
        }
        // The will and reflex epic fields both show getSaveBonus, read back from the character
        // right after the fortitude value is stored.
        if (event.getSource() == fortEpicField) {
            character.setSaveBonus(NumberParser.parseIntOrZero(fortEpicField.getText()));
            willEpicField.setText(character.getSaveBonus() + "");
            reflexEpicField.setText(character.getSaveBonus() + "");
            // Storing the save bonus then runs the same three main-frame refreshes as a condition
            // change.
            mainFrame.refreshMoney();
            mainFrame.refreshHealth();
            mainFrame.refreshEncumbrance();
            return;
        }
        if (event.getSource() == nameField) {
            // Renames the selected entry in the character menu to the new name, stopping at the
            // first selected item. Every item in charactersMenu must be a JRadioButtonMenuItem, or
            // the cast fails.
            for (int i = 0; i < mainFrame.characterMenuBar.charactersMenu.getItemCount(); i++) {
                JRadioButtonMenuItem item = (JRadioButtonMenuItem) mainFrame.characterMenuBar.charactersMenu.getItem(i);
                if (item.isSelected()) {
                    item.setText(nameField.getText());
                    break;
                }
            }
            // After the menu text, the name is stored and the main window title is set to the same
            // text.
            character.characterName = nameField.getText();
            mainFrame.setTitle(nameField.getText());
            return;
        }
        // Notes and the logArea text go straight into notesText and languages with no redraw.
        if (event.getSource() == notesArea) {
            character.notesText = notesArea.getText();
            return;
        }
        if (event.getSource() == logArea) {
            character.languages = logArea.getText();
            return;
        }
        if (event.getSource() == charismaScoreField) {
            int score = NumberParser.parseIntOrZero(charismaScoreField.getText());
            // Comparing against the current total skips key releases that leave the number
            // unchanged, such as arrow keys or Shift.
            if (score != character.getCharismaTotal()) {
                // The character keeps the edit as its base score, less the active modifiers'
                // bonus. With a bonus of 2 and 16 typed in, charisma becomes 14. The base is set
                // first so that every getter called afterwards sees the new score.
                character.charisma = score - character.sumChaBonus();
                // The modifier cell uses abilityMod of the typed total, not of the stored base,
                // and the last attribute check result is blanked.
                charismaModField.setText(CharacterData.abilityMod(score) + "");
                attackResultField.setText("");
                refreshAbilityDependents();
            }
            return;
        }
        // Constitution also feeds fortitude: the Con column gets the new modifier, the stored
        // fortitude roll is cleared to 0 and the fortitude total is redrawn before the shared
        // refresh. With a constitution bonus of 2, typing 14 stores a base constitution of 12.
        if (event.getSource() == conScoreField) {
            int score = NumberParser.parseIntOrZero(conScoreField.getText());
            if (score != character.getConTotal()) {
                character.constitution = score - character.sumConBonus();
                conModField.setText(CharacterData.abilityMod(score) + "");
                attackResultField.setText("");
                fortConField.setText(CharacterData.abilityMod(score) + "");
                // fortMisc and the roll cell are reset before computeFortitude runs, so the total
                // is computed with fortMisc at 0.
                character.fortMisc = "0";
                fortTempField.setText("0");
                fortTotalDisplay.setText((character.computeFortitude() + getSelectedItemBonus()) + "");
                refreshAbilityDependents();
            }
            return;
        }
        if (event.getSource() == dexScoreField) {
            int score = NumberParser.parseIntOrZero(dexScoreField.getText());
            if (score != character.getDexTotal()) {
                character.dexterity = score - character.sumDexBonus();
                dexModField.setText(CharacterData.abilityMod(score) + "");
                attackResultField.setText("");
                // Dexterity feeds four cells at once: its own modifier, the reflex and initiative
                // Dex columns and the ranged Dex column, each showing abilityMod of the typed
                // total.
                reflexDexField.setText(CharacterData.abilityMod(score) + "");
                initiativeDexField.setText(CharacterData.abilityMod(score) + "");
                rangeDexField.setText(CharacterData.abilityMod(score) + "");
                rangeTotalDisplay.setText(character.computeRangedAttack() + "");
                // The armor's max dex bonus caps the dex part of the armor class; the armor row,
                // total included, is redrawn as the main window shows it.
                mainFrame.refreshSkillsSummary();
                // As with constitution, reflexMisc is reset to 0 before computeReflex runs, and
                // the selected condition's check value is added to the new total.
                character.reflexMisc = "0";
                reflexTempField.setText("0");
                reflexTotalDisplay.setText((character.computeReflex() + getSelectedItemCheck()) + "");
                refreshAbilityDependents();
                if (mainFrame.statsWindow != null) {
                    mainFrame.statsWindow.updateMeleeBonuses();
                    mainFrame.statsWindow.updateRangedBonuses();
                    mainFrame.statsWindow.refreshStats();
                }
            }
            return;
        }
        // Intelligence drives no other cell here; only its modifier, the attribute check cell and
        // the shared refresh are updated.
        if (event.getSource() == intScoreField) {
            int score = NumberParser.parseIntOrZero(intScoreField.getText());
            if (score != character.getIntTotal()) {
                character.intelligence = score - character.sumIntBonus();
                intModField.setText(CharacterData.abilityMod(score) + "");
                attackResultField.setText("");
                refreshAbilityDependents();
            }
            return;
        }
        if (event.getSource() == strScoreField) {
            int score = NumberParser.parseIntOrZero(strScoreField.getText());
            if (score != character.getStrTotal()) {
                character.strength = score - character.sumStrBonus();
                strModField.setText(CharacterData.abilityMod(score) + "");
                attackResultField.setText("");
                // strTotalField shows getStrMod for the new score, and the melee total is redrawn
                // straight after it.
                strTotalField.setText(character.getStrMod() + "");
                // Strength is the one ability whose handler also redraws the melee total directly
                // and refreshes the tool window.
                attackTotalDisplay.setText(character.computeMeleeAttack() + "");
                refreshAbilityDependents();
                if (mainFrame.statsWindow != null) {
                    mainFrame.statsWindow.updateMeleeBonuses();
                    mainFrame.statsWindow.updateRangedBonuses();
                    mainFrame.statsWindow.refreshStats();
                }
                if (mainFrame.toolWindow != null) {
                    mainFrame.toolWindow.refreshValues();
                }
                // The check penalty is recomputed here in addition to the two calls inside
                // refreshAbilityDependents.
                refreshCheckPenalty();
            }
            return;
        }
        // Wisdom feeds will: the will roll is cleared to 0 and the will total redrawn before the
        // Wis column gets the new modifier.
        if (event.getSource() == wisScoreField) {
            int score = NumberParser.parseIntOrZero(wisScoreField.getText());
            if (score != character.getWisTotal()) {
                character.wisdom = score - character.sumWisBonus();
                wisModField.setText(CharacterData.abilityMod(score) + "");
                attackResultField.setText("");
                character.willMisc = "0";
                willTempField.setText("0");
                willTotalDisplay.setText((character.computeWill() + getSelectedItemDamage()) + "");
                willWisField.setText(CharacterData.abilityMod(score) + "");
                refreshAbilityDependents();
            }
            return;
        }
        if (event.getSource() == initiativeMiscField) {
            int value = NumberParser.parseIntOrZero(initiativeMiscField.getText());
            // Only a changed value is stored. The roll and total cells are blanked rather than
            // recomputed, and rollInitiative fills both again; changing the bonus from 0 to 3
            // stores 3 and leaves both cells empty.
            if (value != character.initiativeBonus) {
                character.initiativeBonus = value;
                initiativeBaseField.setText("");
                initiativeTotalDisplay.setText("");
            }
            return;
        }
        if (event.getSource() == experienceField) {
            character.experience = NumberParser.parseIntOrZero(experienceField.getText());
            return;
        }
        if (event.getSource() == checkPenaltyField) {
            // The typed value becomes the override that refreshCheckPenalty shows when
            // auto-figuring is off; the skills panel then reloads the selected skill and its list.
            character.setArmorCheckOverride(NumberParser.parseIntOrZero(checkPenaltyField.getText()));
            mainFrame.skillsPanel.loadSelectedSkill();
            mainFrame.skillsPanel.refreshSkillList();
            return;
        }
        if (event.getSource() == willBaseField) {
            // Each base save stores its value and runs one main-frame refresh: will with
            // refreshMoney, reflex with refreshHealth and fortitude with refreshEncumbrance.
            character.baseWill = NumberParser.parseIntOrZero(willBaseField.getText());
            mainFrame.refreshMoney();
            return;
        }
        if (event.getSource() == reflexBaseField) {
            character.baseReflex = NumberParser.parseIntOrZero(reflexBaseField.getText());
            mainFrame.refreshHealth();
            return;
        }
        if (event.getSource() == fortBaseField) {
            character.baseFort = NumberParser.parseIntOrZero(fortBaseField.getText());
            mainFrame.refreshEncumbrance();
            return;
        }
        // The base attack drives the ranged row's base, both attack totals and the iterative
        // series. statsWindow and toolWindow are redrawn only when they exist.
        if (event.getSource() == meleeAttackField) {
            character.baseAttack = NumberParser.parseIntOrZero(meleeAttackField.getText());
            rangeBaseField.setText(character.baseAttack + "");
            attackTotalDisplay.setText(character.computeMeleeAttack() + "");
            rangeTotalDisplay.setText(character.computeRangedAttack() + "");
            refreshAttackSeries();
            if (mainFrame.statsWindow != null) {
                mainFrame.statsWindow.updateMeleeBonuses();
                mainFrame.statsWindow.updateRangedBonuses();
                mainFrame.statsWindow.refreshStats();
            }
            if (mainFrame.toolWindow != null) {
                mainFrame.toolWindow.refreshValues();
            }
            return;
        }
        if (event.getSource() == maxHpField) {
            // Max hit points are stored without any redraw.
            character.maxHitPoints = NumberParser.parseIntOrZero(maxHpField.getText());
            return;
        }
        if (event.getSource() == tempHpField) {
            // tempHpField sits beside the Non and Lethal labels and feeds nonlethalDamage; the
            // stats window redraws hit points when it exists.
            character.nonlethalDamage = NumberParser.parseIntOrZero(tempHpField.getText());
            if (mainFrame.statsWindow != null) {
                mainFrame.statsWindow.refreshHp();
            }
            return;
        }
        if (event.getSource() == armorFieldA) {
            // The armor total is recomputed from the character, and the stats window's armor class
            // with it when that window exists.
            character.armorBonus = NumberParser.parseIntOrZero(armorFieldA.getText());
            armorTotalDisplay.setText(character.computeArmorClass() + "");
            if (mainFrame.statsWindow != null) {
                mainFrame.statsWindow.refreshArmorClass();
            }
            return;
        }
        if (event.getSource() == armorMaxDexField) {
            // The three speed fields store heavy, light and medium speed without any redraw.
            character.heavySpeed = NumberParser.parseIntOrZero(armorMaxDexField.getText());
            return;
        }
        if (event.getSource() == speedBaseField) {
            character.lightSpeed = NumberParser.parseIntOrZero(speedBaseField.getText());
            return;
        }
        if (event.getSource() == speedField) {
            character.mediumSpeed = NumberParser.parseIntOrZero(speedField.getText());
            return;
        }
        if (event.getSource() == armorBonusField) {
            // An empty max dex entry means no effective cap.
            int maxDex;
            // With a dex modifier of 4, a max dex of 2 shows 12 in the Dex+10 cell, while an empty
            // field stores 30, and since 4 is not above 30 the cell shows 14.
            if (armorBonusField.getText().length() == 0) {
                maxDex = 30;
            } else {
                maxDex = NumberParser.parseIntOrZero(armorBonusField.getText());
            }
            character.maxDexBonus = maxDex;
            int dexMod = character.getDexMod();
            if (dexMod > character.maxDexBonus) {
                armorClassField.setText((character.maxDexBonus + 10) + "");
            } else {
                armorClassField.setText((dexMod + 10) + "");
            }
            armorTotalDisplay.setText(character.computeArmorClass() + "");
            if (mainFrame.statsWindow != null) {
                mainFrame.statsWindow.refreshArmorClass();
            }
            return;
        }
        if (event.getSource() == damageResistField) {
            // None of the remaining branches redraws anything; each only stores through a
            // character setter.
            character.setCarryBonus(NumberParser.parseIntOrZero(damageResistField.getText()));
            return;
        }
        if (event.getSource() == reductionField) {
            character.setSkillNotes(reductionField.getText());
            return;
        }
        if (event.getSource() == coldResistField) {
            character.setExtraLevel(NumberParser.parseIntOrZero(coldResistField.getText()));
            return;
        }
        if (event.getSource() == spellResistField) {
            character.setPsiPoints(NumberParser.parseIntOrZero(spellResistField.getText()));
            return;
        }
        if (event.getSource() == acidResistField) {
            character.setHpRoll(NumberParser.parseIntOrZero(acidResistField.getText()));
            return;
        }
        if (event.getSource() == electricResistField) {
            character.setWeightAdjust(NumberParser.parseIntOrZero(electricResistField.getText()));
            return;
        }
        if (event.getSource() == fireResistField) {
            character.setFatigueLevel(NumberParser.parseIntOrZero(fireResistField.getText()));
        }
    }

    /**
     * Required by KeyListener; typed characters are ignored here.
     */
    public void keyTyped(KeyEvent e) {
    }

    /**
     * Does nothing without a current character and refuses characters for which isChanged is
     * false. The dialog's choices are read after setVisible returns. The wizard opens only when a
     * class slot was chosen and confirmed, and it uses selectedClass when chosen is set.
     */
    void onLevelUp() {
        CharacterData character = mainFrame.getCurrentCharacter();
        if (character == null) {
            return;
        }
        if (!character.isChanged()) {
            JOptionPane.showMessageDialog(null,
                    "<html>This appears to be a custom character.  The level up<br>tool does not work with custom character classes.");
            return;
        }
        LevelUpDialog dialog = new LevelUpDialog(mainFrame);
        LayoutHelper.center(dialog);
        dialog.setVisible(true);
        if (dialog.step > 0 && dialog.confirmed) {
            // chosen picks between the two LevelUpDialog2 constructors, and step is passed on in
            // both.
            LevelUpDialog2 wizard = dialog.chosen
                    ? new LevelUpDialog2(mainFrame, dialog.step, dialog.selectedClass)
                    : new LevelUpDialog2(mainFrame, dialog.step);
            // The first dialog is disposed here, before the wizard is centred and shown.
            dialog.dispose();
            LayoutHelper.center(wizard);
            wizard.setVisible(true);
        }
    }

    /**
     * Static, so the question mark button's listener calls it without any character;
     * showMessageDialog without a type shows an information message.
     */
    static void showCheckPenaltyHelp() {
        JOptionPane.showMessageDialog(null,
                "<html>The check penalty for your character is defined by comparing the armor penalty to<br>the load penalty and choosing the worse of the two.  The two penalties don't stack.");
    }

    /**
     * The roll is stored in abilityRoll as text before the sound plays.
     */
    private void rollAbility(int modifier) {
        int roll = DiceSounds.rollD20(0);
        CharacterData character = mainFrame.getCurrentCharacter();
        character.abilityRoll = roll + "";
        DiceSounds.playRollResult(roll);
        // A non-negative modifier gets an inserted plus sign: roll 14 with modifier 3 gives
        // 14+3=17. A negative modifier brings its own minus sign when joined to the string: roll
        // 14 with -2 gives 14-2=12.
        if (modifier >= 0) {
            attackResultField.setText("" + roll + "+" + modifier + "=" + (roll + modifier));
            return;
        }
        attackResultField.setText("" + roll + modifier + "=" + (roll + modifier));
    }

    // Lists the iterative attacks, one per 5 points of base attack bonus.
    void refreshAttackSeries() {
        CharacterData character = mainFrame.getCurrentCharacter();
        // A negative base attack skips everything, leaving all four labels with their previous
        // text.
        if (character.baseAttack >= 0) {
            int meleeAttack = character.computeMeleeAttack();
            // The base attack field is rewritten from the stored value each time the series is
            // rebuilt.
            meleeAttackField.setText("" + character.baseAttack);
            String meleeSeries = new String("");
            String baseSeries = new String("");
            // Worked example: base attack 12 and melee total 15 give base values 12, 7 and 2 and
            // attacks 15, 10 and 5, so the text becomes 15/10/5 and the parenthesised base text
            // (12/7/2). A base of 0 never enters the loop and leaves both labels empty.
            for (int base = character.baseAttack; base > 0; base -= 5) {
                if (base >= 0) {
                    baseSeries = baseSeries + base + "/";
                    meleeSeries = meleeSeries + meleeAttack + "/";
                    meleeAttack -= 5;
                }
            }
            // Each pass appends a slash, so the last character is cut; an empty string is left as
            // it is.
            if (meleeSeries.length() > 0) {
                meleeSeries = meleeSeries.substring(0, meleeSeries.length() - 1);
            }
            if (baseSeries.length() > 0) {
                baseSeries = baseSeries.substring(0, baseSeries.length() - 1);
            }
            attackSeriesText.setText(meleeSeries);
            if (baseSeries.length() > 0) {
                attackSeriesParen.setText("(" + baseSeries + ")");
            } else {
                attackSeriesParen.setText("");
            }
            // The ranged series follows the same rule, starting from computeRangedAttack. It is
            // written to armorSeriesText and armorSeriesParen.
            int rangedAttack = character.computeRangedAttack();
            String rangedSeries = new String("");
            String rangedBaseSeries = new String("");
            // The loop runs over the same base values as the melee loop, so both series always
            // list the same number of attacks.
            for (int base = character.baseAttack; base > 0; base -= 5) {
                if (base >= 0) {
                    rangedBaseSeries = rangedBaseSeries + base + "/";
                    rangedSeries = rangedSeries + rangedAttack + "/";
                    rangedAttack -= 5;
                }
            }
            if (rangedSeries.length() > 0) {
                rangedSeries = rangedSeries.substring(0, rangedSeries.length() - 1);
            }
            if (rangedBaseSeries.length() > 0) {
                rangedBaseSeries = rangedBaseSeries.substring(0, rangedBaseSeries.length() - 1);
            }
            armorSeriesText.setText(rangedSeries);
            // This return ends the method; the empty case below is reached only when the base
            // attack is exactly 0.
            if (rangedBaseSeries.length() > 0) {
                armorSeriesParen.setText("(" + rangedBaseSeries + ")");
                return;
            }
            armorSeriesParen.setText("");
        }
    }

    /**
     * Two modes, chosen by character.autoArmorCheck, which autoFigureBox sets. When it is on, the armor
     * penalty and the worse of the armor and load penalties are filled in, and the label matching
     * the load penalty is greyed. A load penalty of -3 greys only the "-3" label, and any value
     * other than 0, -3 or -6 greys none. When it is off, the stored check penalty is shown and no
     * label is greyed.
     */
    public void refreshCheckPenalty() {
        CharacterData character = mainFrame.getCurrentCharacter();
        if (character.autoArmorCheck) {
            // In auto mode armorCheckField shows the summed armor check penalty and the override
            // field shows the computed penalty, while the override value kept on the character is
            // left untouched.
            armorCheckField.setText(character.sumArmorCheckPenalty() + "");
            checkPenaltyField.setText(character.getArmorCheckPenalty() + "");
            int loadPenalty = character.getEncumbrancePenalty();
            // A null background clears the grey, so the label takes its parent's background again.
            penaltyMinusSixLabel.setBackground(loadPenalty == -6 ? Color.lightGray : null);
            penaltyMinusThreeLabel.setBackground(loadPenalty == -3 ? Color.lightGray : null);
            penaltyZeroLabel.setBackground(loadPenalty == 0 ? Color.lightGray : null);
        } else {
            checkPenaltyField.setText(character.getArmorCheckOverride() + "");
            penaltyMinusSixLabel.setBackground(null);
            penaltyMinusThreeLabel.setBackground(null);
            penaltyZeroLabel.setBackground(null);
        }
        // Both modes end by refreshing the skills panel in this order: the list, the selected
        // skill, then the derived values. Every caller of this method therefore also redraws
        // skills.
        mainFrame.skillsPanel.refreshSkillList();
        mainFrame.skillsPanel.loadSelectedSkill();
        mainFrame.skillsPanel.updateDerivedValues();
    }

    /**
     * Elements are added in a fixed order: identity fields and combos, hit point fields,
     * resistance and reduction fields, initiative, attack and armor fields, the six ability
     * scores, the save base fields, the speed fields, the two check boxes and finally notesArea.
     */
    private void registerInputComponents() {
        inputComponents.addElement(nameField);
        inputComponents.addElement(classField);
        inputComponents.addElement(deityField);
        inputComponents.addElement(sizeCombo);
        inputComponents.addElement(genderField);
        inputComponents.addElement(orderCombo);
        inputComponents.addElement(moralCombo);
        inputComponents.addElement(experienceField);
        inputComponents.addElement(hpField);
        inputComponents.addElement(tempField);
        inputComponents.addElement(maxHpField);
        inputComponents.addElement(tempHpField);
        inputComponents.addElement(spellResistField);
        inputComponents.addElement(acidResistField);
        inputComponents.addElement(coldResistField);
        inputComponents.addElement(electricResistField);
        inputComponents.addElement(fireResistField);
        inputComponents.addElement(damageResistField);
        inputComponents.addElement(reductionField);
        inputComponents.addElement(initiativeMiscField);
        inputComponents.addElement(meleeAttackField);
        inputComponents.addElement(meleeEpicField);
        inputComponents.addElement(armorBonusField);
        inputComponents.addElement(armorFieldA);
        inputComponents.addElement(strScoreField);
        inputComponents.addElement(dexScoreField);
        inputComponents.addElement(conScoreField);
        inputComponents.addElement(intScoreField);
        inputComponents.addElement(wisScoreField);
        inputComponents.addElement(charismaScoreField);
        inputComponents.addElement(fortBaseField);
        inputComponents.addElement(fortEpicField);
        inputComponents.addElement(reflexBaseField);
        inputComponents.addElement(willBaseField);
        inputComponents.addElement(speedBaseField);
        inputComponents.addElement(speedField);
        inputComponents.addElement(armorMaxDexField);
        inputComponents.addElement(autoFigureBox);
        inputComponents.addElement(penaltyEffectsBox);
        inputComponents.addElement(notesArea);
    }

    /**
     * Applies a new size from sizeCombo and redraws what size touches: the armor total and its
     * Size cell, the carrying loads, the inventory totals, the check penalty, both attack rows
     * with their series, and the stats and tool windows. It is skipped while updatingUi is set.
     * setSize runs first, so each later getter works from the new size.
     */
    void onSizeSelected() {
        if (mainFrame.updatingUi) {
            return;
        }
        CharacterData character = mainFrame.getCurrentCharacter();
        character.setSize((String) sizeCombo.getSelectedItem());
        // The tool window is refreshed here and again at the end, after the attack values change.
        if (mainFrame.toolWindow != null) {
            mainFrame.toolWindow.refreshValues();
        }
        armorTotalDisplay.setText(character.computeArmorClass() + "");
        if (mainFrame.statsWindow != null) {
            mainFrame.statsWindow.refreshArmorClass();
        }
        armorSizeField.setText(character.sizeModifier() + "");
        // Each load is computed from strength and then scaled for size by the character; the
        // inventory tab's load limits are redrawn with them.
        liftOverheadField.setText(character.adjustForSize((double) CarryingCapacity.lightLoad(character.getStrTotal())) + "");
        liftOffGroundField.setText(character.adjustForSize((double) CarryingCapacity.mediumLoad(character.getStrTotal())) + "");
        liftDragField.setText(character.adjustForSize((double) CarryingCapacity.heavyLoad(character.getStrTotal())) + "");
        mainFrame.inventoryPanel.refreshTotals();
        refreshCheckPenalty();
        // The melee and ranged misc fields both show the same attack bonus, size included.
        meleeMiscField.setText(character.sumAttackBonus() + "");
        attackTotalDisplay.setText(character.computeMeleeAttack() + "");
        rangeMiscField.setText(character.sumAttackBonus() + "");
        rangeTotalDisplay.setText(character.computeRangedAttack() + "");
        refreshAttackSeries();
        if (mainFrame.statsWindow != null) {
            mainFrame.statsWindow.updateMeleeBonuses();
            mainFrame.statsWindow.updateRangedBonuses();
            mainFrame.statsWindow.refreshStats();
        }
        if (mainFrame.toolWindow != null) {
            mainFrame.toolWindow.refreshValues();
        }
    }

    /**
     * Redraws everything that hangs off an ability score: the weapons panel, the check penalty,
     * the stats window, the selected weapon's strength bonus, the carrying loads and the attack
     * series.
     */
    void refreshAbilityDependents() {
        // refreshCheckPenalty runs here and again at the end, after the loads and inventory totals
        // are redrawn.
        mainFrame.weaponsPanel.loadWeaponDetails();
        refreshCheckPenalty();
        if (mainFrame.statsWindow != null) {
            mainFrame.statsWindow.refreshStats();
        }
        // The selected weapon index is read after the weapons panel has reloaded its details.
        int selectedIndex = mainFrame.weaponsPanel.weaponList.getSelectedIndex();
        CharacterData character = mainFrame.getCurrentCharacter();
        // Index 0 of the weapon list is skipped. Any other index is used directly as the position
        // in character.weapons.
        if (selectedIndex > 0) {
            // List index 2, for example, reads character.weapons element 2, and
            // strengthDamageBonus for that weapon goes into the weapons panel's attackTotalLabel.
            Weapon weapon = (Weapon) character.weapons.elementAt(selectedIndex);
            mainFrame.weaponsPanel.attackTotalLabel.setText(character.strengthDamageBonus(weapon) + "");
        }
        // Loads are recomputed here, and on the inventory tab, as well as in onSizeSelected, since
        // both strength and size enter them.
        liftOverheadField.setText(character.adjustForSize((double) CarryingCapacity.lightLoad(character.getStrTotal())) + "");
        liftOffGroundField.setText(character.adjustForSize((double) CarryingCapacity.mediumLoad(character.getStrTotal())) + "");
        liftDragField.setText(character.adjustForSize((double) CarryingCapacity.heavyLoad(character.getStrTotal())) + "");
        mainFrame.inventoryPanel.refreshTotals();
        refreshCheckPenalty();
        // The attack series is rebuilt last, after the check penalty and the loads.
        refreshAttackSeries();
    }
}
