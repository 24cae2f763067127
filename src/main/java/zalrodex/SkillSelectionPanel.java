/*
 * Builds a table of skills from skills.xml, and buttons add or remove whole or half ranks on the
 * selected row, charging each step to the point pool of the selected class radio button. Each rank
 * costs character.getSkillClassType at the current costLevel, and removals refund that same price.
 * Rows are tied to the character's skills by case-insensitive name plus the isClassSkill flag. In
 * creation mode the pools are worked out from class data on each refresh; at level-up one pool is
 * passed in. Continue writes the rows back before leaving, and Back picks the previous panel.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import org.jaxen.dom.DOMXPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Lets the user spend skill points on ranks, either during character creation (creationMode 0,
 * driven by frame) or at level-up (creationMode 1, driven by owner). Table rows are separate
 * objects from the character's skills, and changes reach the character only through
 * rebuildSkillList.
 */
public final class SkillSelectionPanel extends AntialiasedPanel {
    StyledButton backButton;
    ButtonGroup classGroup;
    StyledButton addOneButton;
    StyledButton addHalfButton;
    SchoolRadioButton class1Radio;
    SchoolRadioButton class2Radio;
    SchoolRadioButton class3Radio;
    SchoolRadioButton class4Radio;
    StyledButton continueButton;
    FocuslessSerifLabel selectLabel;
    /**
     * Class slot, 1 to 4, passed to getSkillClassType for every price and for the Cost column; it
     * picks the price list, while the selected radio picks which pool pays.
     */
    int costLevel;
    CharacterData character;
    StyledButton descriptionButton;
    ScrollPanel skillScrollPane;
    /**
     * Set only by the level-up constructor, as frame is set only by the creation one, so
     * creationMode decides which of the two may be used.
     */
    LevelUpDialog2 owner;
    CharacterCreationDialog frame;
    FocuslessSerifLabel pointsLabel;
    PlatformCheckBox enforceMaxCheckBox;
    /**
     * Running Intelligence score while computeSkillPoints walks the levels; updateClassButtons
     * resets it to character.intelligence before each recount.
     */
    int intelligenceCount;
    /**
     * Next overall character level computeSkillPoints will count; it carries on across the class
     * calls, so class 2's levels follow class 1's.
     */
    int skillIndex;
    StyledButton subtractOneButton;
    StyledButton subtractHalfButton;
    /**
     * Remaining points per class pool; at level-up points1 is seeded from the constructor argument
     * and is the only pool shown.
     */
    float points1;
    float points2;
    float points3;
    float points4;
    StyledTable skillTable;
    /**
     * 0 while creating a character, 1 at level-up; it switches loading, labels, write-back and
     * navigation between the two flows.
     */
    int creationMode;

    public SkillSelectionPanel(CharacterCreationDialog frame) {
        skillScrollPane = new ScrollPanel();
        pointsLabel = new FocuslessSerifLabel();
        selectLabel = new FocuslessSerifLabel();
        addOneButton = new StyledButton();
        skillTable = new StyledTable();
        subtractOneButton = new StyledButton();
        continueButton = new StyledButton();
        costLevel = 1;
        skillIndex = 1;
        intelligenceCount = 0;
        points1 = 0.0F;
        points2 = 0.0F;
        points3 = 0.0F;
        points4 = 0.0F;
        addHalfButton = new StyledButton();
        subtractHalfButton = new StyledButton();
        class1Radio = new SchoolRadioButton();
        class2Radio = new SchoolRadioButton();
        class3Radio = new SchoolRadioButton();
        class4Radio = new SchoolRadioButton();
        backButton = new StyledButton();
        classGroup = new ButtonGroup();
        descriptionButton = new StyledButton();
        enforceMaxCheckBox = new PlatformCheckBox();
        creationMode = 0;
        new Vector();
        this.frame = frame;
        // The panel edits the creation dialog's own character object through this reference.
        character = frame.characterData;
        try {
            initComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a load failure the user is told and column widths are not set. This constructor does
        // not call refresh, so pools, class labels and ranks keep their initial values until a
        // caller runs it.
        if (!loadSkills()) {
            JOptionPane.showMessageDialog(null, "Skills list failed to load.  You may have a corrupt data file.");
            return;
        } else {
            setColumnWidths();
            return;
        }
    }

    public SkillSelectionPanel(LevelUpDialog2 owner, int points, CharacterData character1) {
        skillScrollPane = new ScrollPanel();
        pointsLabel = new FocuslessSerifLabel();
        selectLabel = new FocuslessSerifLabel();
        addOneButton = new StyledButton();
        skillTable = new StyledTable();
        subtractOneButton = new StyledButton();
        continueButton = new StyledButton();
        costLevel = 1;
        skillIndex = 1;
        intelligenceCount = 0;
        points1 = 0.0F;
        points2 = 0.0F;
        points3 = 0.0F;
        points4 = 0.0F;
        addHalfButton = new StyledButton();
        subtractHalfButton = new StyledButton();
        class1Radio = new SchoolRadioButton();
        class2Radio = new SchoolRadioButton();
        class3Radio = new SchoolRadioButton();
        class4Radio = new SchoolRadioButton();
        backButton = new StyledButton();
        classGroup = new ButtonGroup();
        descriptionButton = new StyledButton();
        enforceMaxCheckBox = new PlatformCheckBox();
        creationMode = 0;
        new Vector();
        this.owner = owner;
        // The whole level-up allowance goes into pool 1; points2 to points4 stay at zero.
        points1 = points;
        character = character1;
        // creationMode must be 1 before loadSkills runs, so loaded rows take their starting ranks
        // from the character's skills.
        creationMode = 1;
        try {
            initComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!loadSkills()) {
            JOptionPane.showMessageDialog(null, "Skills list failed to load.  You may have a corrupt data file.");
        } else {
            setColumnWidths();
        }
        // Runs even if loading failed; afterwards refresh sets up the class radio, the label and
        // the row ranks.
        addMissingSkills();
        refresh();
    }

    /**
     * Appends a clone of each character skill that has no row of the same name and isClassSkill
     * flag, for example a specialty made earlier by addRank, then re-sorts and redraws.
     */
    private void addMissingSkills() {
        SkillTableModel skilltablemodel;
        Vector vector = (skilltablemodel = (SkillTableModel) skillTable.getModel()).getSkills();
        for (int i = 0; i < character.skills.size(); i++) {
            Skill skill = (Skill) character.skills.elementAt(i);
            boolean flag = false;
            for (int i1 = 0; i1 < vector.size(); i1++) {
                Skill skill3 = (Skill) vector.elementAt(i1);
                if (skill.name.equalsIgnoreCase(skill3.name) && skill.isClassSkill() == skill3.isClassSkill()) {
                    flag = true;
                    break;
                }
            }

            if (!flag) {
                vector.addElement(skill.clone());
            }
        }

        Collections.sort(vector);
        skilltablemodel.setSkills(vector);
        skilltablemodel.fireTableDataChanged();
    }

    /**
     * Level-up write-back: each row raises every matching character skill to its own ranks but
     * never lowers them, e.g. a row at 3 lifts a skill at 2 to 3 while a row at 1 leaves it at 2.
     * A row with no match is added as a clone only if it holds ranks.
     */
    private void mergeSkills(Vector vector) {
        for (int i = 0; i < vector.size(); i++) {
            boolean flag = false;
            Skill skill = (Skill) vector.elementAt(i);
            for (int j = 0; j < character.skills.size(); j++) {
                Skill skill1;
                if ((skill1 = (Skill) character.skills.elementAt(j)).name.equalsIgnoreCase(skill.name) && skill1.isClassSkill() == skill.isClassSkill()) {
                    if (skill.ranks > skill1.ranks) {
                        skill1.ranks = skill.ranks;
                    }
                    flag = true;
                }
            }

            if (!flag && skill.ranks > 0.0D) {
                character.skills.addElement(skill.clone());
            }
        }
    }

    private void rebuildSkillList() {
        SkillTableModel skilltablemodel;
        Vector vector = (skilltablemodel = (SkillTableModel) skillTable.getModel()).getSkills();
        // At level-up the character's list is merged into, not replaced, so skills with no table
        // row are kept.
        if (creationMode == 1) {
            mergeSkills(vector);
            return;
        }
        // Creation mode starts a fresh list, so hasSkillId below only sees skills already copied
        // in this pass.
        character.skills = new Vector();
        for (int i = 0; i < vector.size(); i++) {
            Skill skill1;
            // A row is kept if it has ranks or its hidden flag is off, so hidden rows at zero
            // ranks are dropped.
            if ((skill1 = (Skill) vector.elementAt(i)).ranks > 0.0D || !skill1.isHidden()) {
                // Draws new ids until hasSkillId no longer finds this one in the list being built.
                while (character.hasSkillId(skill1.getId())) {
                    skill1.randomizeId();
                }

                // Rows flagged isClassSkill go in at zero ranks only when one of the four classes
                // is psionic; with ranks they always go in.
                if (!skill1.isClassSkill() || CharacterClasses.isPsionicClass(character.class1) || CharacterClasses.isPsionicClass(character.class2) || CharacterClasses.isPsionicClass(character.class3)
                        || CharacterClasses.isPsionicClass(character.class4) || !(skill1.ranks <= 0.0D)) {
                    character.skills.addElement(skill1.clone());
                }
            }
        }

        Collections.sort(character.skills);
    }

    /**
     * Does not write the table back. At level-up it goes to the ability panel when owner.mode is 1
     * and class 1 is Cleric, else the summary. In creation mode the first true test wins: total
     * level above 4, psion, cleric, a caster prestige class in slots 2 to 4, else the main panel.
     */
    final void onBack() {
        if (creationMode == 1) {
            if (owner.mode == 1 && character.class1.equalsIgnoreCase("Cleric")) {
                owner.openAbilityPanel();
                return;
            } else {
                owner.showPanel(owner.summaryPanel);
                return;
            }
        }
        if (character.getTotalLevel() > 4) {
            frame.showSummaryPanel();
            return;
        }
        if (frame.isPsion()) {
            frame.showExtraPanel();
            return;
        }
        if (frame.isCleric()) {
            frame.showOptionsPanel();
            return;
        } else if (CharacterClasses.isAnyCasterPrestige(character.class2) || CharacterClasses.isAnyCasterPrestige(character.class3) || CharacterClasses.isAnyCasterPrestige(character.class4)) {
            frame.previousStep();
            return;
        } else {
            frame.showMainPanel();
            return;
        }
    }

    final void addRank() {
        int i;
        // With no selected row nothing happens.
        if ((i = skillTable.getSelectedRow()) < 0) {
            return;
        }
        SkillTableModel skilltablemodel;
        Vector vector;
        Skill skill;
        // A base Knowledge, Craft, Perform or Profession row is never ranked itself: the user
        // names a specialty, and a clone named like "Craft (Alchemy)" is added, sorted in and
        // selected, taking the rank instead. Cancelling or entering an empty name stops before any
        // cost.
        if ((skill = (Skill) (vector = (skilltablemodel = (SkillTableModel) skillTable.getModel()).getSkills()).elementAt(i)).name.equalsIgnoreCase("Knowledge") || skill.name.equalsIgnoreCase("Craft")
                || skill.name.equalsIgnoreCase("Perform") || skill.name.equalsIgnoreCase("Profession")) {
            String s;
            if ((s = JOptionPane.showInputDialog("This skill requires that you enter a specialty.")) == null) {
                return;
            }
            if (s.length() <= 0) {
                return;
            }
            Skill skill1;
            (skill1 = (Skill) skill.clone()).name = (new StringBuilder(String.valueOf(skill1.name))).append(" (").append(s).append(")").toString();
            vector.addElement(skill1);
            Collections.sort(vector);
            skilltablemodel.fireTableDataChanged();
            // Sorting moved the rows, so the new one is found again by name before it is
            // reselected.
            if ((i = indexOfSkill(skill1, vector)) < 0) {
                return;
            }
            skillTable.setRowSelectionInterval(i, i);
            skill = skill1;
        }
        // Price at the current costLevel; spendPoints charges it to the selected radio's pool,
        // which need not be the same class slot.
        int j = character.getSkillClassType(skill.name, costLevel);
        // With max rules on, a rank that would pass computeMaxRanks is refused, e.g. a limit of 4
        // with 4 ranks already held.
        if (enforceMaxCheckBox.isSelected()) {
            character.getTotalLevel();
            double d2 = character.computeMaxRanks(skill);
            if ((skill.ranks + 1.0D) > d2) {
                JOptionPane.showMessageDialog(null, (new StringBuilder("Max ranks for your character level: ")).append(d2).toString());
                return;
            }
        }
        // spendPoints deducts only when the pool covers the cost, so ranks change only after a
        // successful charge.
        if (!spendPoints(j)) {
            JOptionPane.showMessageDialog(null, "You don't have enough points to purchase that skill.");
            return;
        } else {
            skill.ranks += 1.0D;
            updateLabels();
            skilltablemodel.fireTableDataChanged();
            // A full data change clears the JTable selection, so the row is selected again for
            // repeated clicks.
            skillTable.setRowSelectionInterval(i, i);
            return;
        }
    }

    /**
     * Same flow as addRank, buying half a rank for half the price.
     */
    final void addHalfRank() {
        int i;
        if ((i = skillTable.getSelectedRow()) < 0) {
            return;
        }
        SkillTableModel skilltablemodel;
        Vector vector;
        Skill skill;
        if ((skill = (Skill) (vector = (skilltablemodel = (SkillTableModel) skillTable.getModel()).getSkills()).elementAt(i)).name.equalsIgnoreCase("Knowledge") || skill.name.equalsIgnoreCase("Craft")
                || skill.name.equalsIgnoreCase("Perform") || skill.name.equalsIgnoreCase("Profession")) {
            String s;
            if ((s = JOptionPane.showInputDialog("This skill requires that you enter a specialty.")) == null) {
                return;
            }
            if (s.length() <= 0) {
                return;
            }
            Skill skill1;
            (skill1 = (Skill) skill.clone()).name = (new StringBuilder(String.valueOf(skill1.name))).append(" (").append(s).append(")").toString();
            vector.addElement(skill1);
            Collections.sort(vector);
            skilltablemodel.fireTableDataChanged();
            if ((i = indexOfSkill(skill1, vector)) < 0) {
                return;
            }
            skillTable.setRowSelectionInterval(i, i);
            skill = skill1;
        }
        float f1 = (float) character.getSkillClassType(skill.name, costLevel);
        // E.g. a cost of 1 charges 0.5 and a cost of 2 charges 1.0.
        float f = f1 / 2.0F;
        if (enforceMaxCheckBox.isSelected()) {
            character.getTotalLevel();
            double d1 = character.computeMaxRanks(skill);
            if ((skill.ranks + 0.5D) > d1) {
                JOptionPane.showMessageDialog(null, (new StringBuilder("Max ranks for your character level: ")).append(d1).toString());
                return;
            }
        }
        if (!spendPoints(f)) {
            JOptionPane.showMessageDialog(null, "You don't have enough points to purchase that skill.");
            return;
        } else {
            skill.ranks += 0.5D;
            updateLabels();
            skilltablemodel.fireTableDataChanged();
            skillTable.setRowSelectionInterval(i, i);
            return;
        }
    }

    /**
     * Switches prices to class slot 1 and refires the table so the Cost column shows them; the
     * other three methods do the same for slots 2 to 4.
     */
    final void selectClass1() {
        costLevel = 1;
        ((SkillTableModel) skillTable.getModel()).fireTableDataChanged();
        updateLabels();
    }

    final void selectClass2() {
        costLevel = 2;
        ((SkillTableModel) skillTable.getModel()).fireTableDataChanged();
        updateLabels();
    }

    final void selectClass3() {
        costLevel = 3;
        ((SkillTableModel) skillTable.getModel()).fireTableDataChanged();
        updateLabels();
    }

    final void selectClass4() {
        costLevel = 4;
        ((SkillTableModel) skillTable.getModel()).fireTableDataChanged();
        updateLabels();
    }

    final void onContinue() {
        // The write-back must come first so the next panel sees the edited skills; in creation
        // mode the start panel's feats are reloaded before it is shown.
        rebuildSkillList();
        if (creationMode == 1) {
            owner.openSpellPanel();
            return;
        } else {
            frame.startPanel.loadCharacterFeats();
            frame.showStartPanel();
            return;
        }
    }

    /**
     * Deducts f from the selected radio's pool, or pool 4 when radios 1 to 3 are all unselected. A
     * cost equal to the pool is allowed; pool 1.5 against cost 2 returns false and changes
     * nothing.
     */
    private boolean spendPoints(float f) {
        if (class1Radio.isSelected()) {
            if (f > points1) {
                return false;
            }
            points1 -= f;
        } else if (class2Radio.isSelected()) {
            if (f > points2) {
                return false;
            }
            points2 -= f;
        } else if (class3Radio.isSelected()) {
            if (f > points3) {
                return false;
            }
            points3 -= f;
        } else {
            if (f > points4) {
                return false;
            }
            points4 -= f;
        }
        updateLabels();
        return true;
    }

    /**
     * Opens a HelpDialog with the selected row's calculation text, which loadSkills took from the
     * full_text element.
     */
    final void showDescription() {
        int i;
        if ((i = skillTable.getSelectedRow()) < 0) {
            return;
        }
        SkillTableModel skilltablemodel;
        Vector vector;
        Skill skill = (Skill) (vector = (skilltablemodel = (SkillTableModel) skillTable.getModel()).getSkills()).elementAt(i);
        new HelpDialog(skill.getCalculation());
    }

    /**
     * Drops the fraction only for whole values: 3.0 prints as "3", 2.5 as "2.5".
     */
    private static String formatPoints(float f) {
        if (f % 1.0F == 0.0F) {
            return new StringBuilder(String.valueOf((int) f)).append("").toString();
        } else {
            return (new StringBuilder(String.valueOf(f))).append("").toString();
        }
    }

    /**
     * First row whose name matches case-insensitively, ignoring the isClassSkill flag, or -1.
     */
    private static int indexOfSkill(Skill powerChoice, Vector vector) {
        for (int i = 0; i < vector.size(); i++) {
            Skill skill1;
            if ((skill1 = (Skill) vector.elementAt(i)).name.equalsIgnoreCase(powerChoice.name)) {
                return i;
            }
        }

        return -1;
    }

    // The first level grants four times the per-level points; every fourth level may raise Intelligence.
    private int computeSkillPoints(int i, int j) {
        // Sums j levels at i points each, starting at overall level skillIndex. At each level
        // divisible by 4, frame.abilityNames[level / 4] naming Intelligence adds one to
        // intelligenceCount, whose abilityMod, floored at 0, is added per level. E.g. i = 2, j = 3
        // from level 1, with abilityMod giving 1: (2 + 1) * 4 + 3 + 3 = 18. Reached only in
        // creation mode, where frame is set.
        int k = 0;
        int end = j + skillIndex;
        for (int i1 = skillIndex; i1 < end; i1++) {
            if (i1 % 4 == 0 && frame.abilityNames[i1 / 4].equalsIgnoreCase("Intelligence")) {
                intelligenceCount++;
            }
            int l;
            if ((l = CharacterData.abilityMod(intelligenceCount)) < 0) {
                l = 0;
            }
            k = skillIndex != 1 ? k + (i + l) : k + (i + l) * 4;
            skillIndex++;
        }

        return k;
    }

    /**
     * Ranks of the first entry with the same name, case-insensitively, and the same isClassSkill
     * flag, or 0; it seeds rows and sets the level-up floor for removals.
     */
    private static double findRanks(Vector vector, Skill skill) {
        for (int i = 0; i < vector.size(); i++) {
            Skill skill1;
            if ((skill1 = (Skill) vector.elementAt(i)).name.equalsIgnoreCase(skill.name) && skill1.isClassSkill() == skill.isClassSkill()) {
                return skill1.ranks;
            }
        }

        return 0.0D;
    }

    /**
     * Adds f to the selected radio's pool, or pool 4 when none of radios 1 to 3 is selected, with
     * no upper check.
     */
    private void refundPoints(float f) {
        if (class1Radio.isSelected()) {
            points1 += f;
        } else if (class2Radio.isSelected()) {
            points2 += f;
        } else if (class3Radio.isSelected()) {
            points3 += f;
        } else {
            points4 += f;
        }
        updateLabels();
    }

    /**
     * Pools first, then the labels showing them, then row ranks reloaded from the character. In
     * creation mode this discards points spent and ranks added since the last write-back, as both
     * are rebuilt from character data.
     */
    public final void refresh() {
        updateClassButtons();
        updateLabels();
        refreshRanks();
    }

    private void initComponents() throws Exception {
        setSize(new Dimension(467, 570));
        setDebugGraphicsOptions(0);
        setPreferredSize(getSize());
        // Null layout: every component is placed by the absolute bounds set below.
        setLayout(null);
        skillScrollPane.setBounds(new Rectangle(16, 91, 434, 448));
        pointsLabel.setBorder(BorderFactory.createEtchedBorder());
        pointsLabel.setHorizontalAlignment(0);
        pointsLabel.setText("Points:");
        pointsLabel.setBounds(new Rectangle(325, 9, 125, 23));
        selectLabel.setToolTipText("");
        selectLabel.setHorizontalAlignment(2);
        selectLabel.setText("Select skills:");
        selectLabel.setBounds(new Rectangle(16, 6, 90, 28));
        addOneButton.setBounds(new Rectangle(328, 543, 32, 17));
        addOneButton.setMargin(new Insets(3, 3, 3, 3));
        addOneButton.setText("+1");
        addOneButton.addActionListener(new ClearActionListener(this));
        subtractOneButton.setBounds(new Rectangle(290, 543, 32, 17));
        subtractOneButton.setMargin(new Insets(3, 3, 3, 3));
        subtractOneButton.setText("-1");
        subtractOneButton.addActionListener(new ForwardingListenerGh(this));
        continueButton.setBounds(new Rectangle(381, 543, 69, 17));
        continueButton.setMargin(new Insets(3, 3, 3, 3));
        continueButton.setText("Continue");
        continueButton.addActionListener(new SkillContinueListener(this));
        subtractHalfButton.setBounds(new Rectangle(192, 543, 40, 17));
        subtractHalfButton.setMargin(new Insets(3, 3, 3, 3));
        subtractHalfButton.setText("-1/2");
        subtractHalfButton.addActionListener(new CloseActionListener3(this));
        addHalfButton.setBounds(new Rectangle(237, 543, 40, 17));
        addHalfButton.setMargin(new Insets(3, 3, 3, 3));
        addHalfButton.setText("+1/2");
        addHalfButton.addActionListener(new GHCListener(this));
        backButton.setBounds(new Rectangle(15, 543, 41, 17));
        backButton.setMargin(new Insets(3, 3, 3, 3));
        backButton.setText("Back");
        backButton.addActionListener(new SkillBackListener(this));
        class1Radio.setFont(new Font("Serif", 1, 12));
        // Class 1 starts selected, so purchases charge pool 1 until another radio is chosen.
        class1Radio.setSelected(true);
        class1Radio.setText("Class 1");
        class1Radio.setBounds(new Rectangle(16, 39, 213, 20));
        class1Radio.addActionListener(new GhActionListener(this));
        class2Radio.setFont(new Font("Serif", 1, 12));
        class2Radio.setText("Class 2");
        class2Radio.setBounds(new Rectangle(16, 62, 213, 20));
        class2Radio.addActionListener(new PanelEListener(this));
        class3Radio.setFont(new Font("Serif", 1, 12));
        class3Radio.setText("Class 3");
        class3Radio.setBounds(new Rectangle(237, 39, 213, 20));
        class3Radio.addActionListener(new PanelFListener(this));
        class4Radio.setFont(new Font("Serif", 1, 12));
        class4Radio.setText("Class 4");
        class4Radio.setBounds(new Rectangle(237, 62, 213, 20));
        class4Radio.addActionListener(new PanelGListener(this));
        descriptionButton.setBounds(new Rectangle(72, 543, 104, 17));
        descriptionButton.setText("See Description");
        descriptionButton.addActionListener(new GHIListener(this));
        // Unticking lets addRank and addHalfRank skip the computeMaxRanks limit.
        enforceMaxCheckBox.setSelected(true);
        enforceMaxCheckBox.setText("Enforce max rules");
        enforceMaxCheckBox.setBounds(new Rectangle(151, 10, 146, 21));
        add(skillScrollPane, null);
        add(pointsLabel, null);
        add(selectLabel, null);
        add(class1Radio, null);
        add(class3Radio, null);
        add(class2Radio, null);
        add(class4Radio, null);
        add(continueButton, null);
        add(backButton, null);
        add(enforceMaxCheckBox, null);
        add(addOneButton, null);
        add(subtractOneButton, null);
        add(descriptionButton, null);
        add(addHalfButton, null);
        add(subtractHalfButton, null);
        skillScrollPane.getViewport().add(skillTable, null);
        // The group keeps one class radio selected at a time, which the pool choice in
        // spendPoints, refundPoints and updateLabels relies on.
        classGroup.add(class1Radio);
        classGroup.add(class3Radio);
        classGroup.add(class2Radio);
        classGroup.add(class4Radio);
    }

    /**
     * One Skill per /skills/skill element goes into a new table model; any exception is printed
     * and reported as false.
     */
    private boolean loadSkills() {
        try {
            Document document;
            if ((document = XmlUtil.parseXmlFile("zalrodex/resources/skills.xml")) == null) {
                return false;
            }
            try {
                DOMXPath domxpath;
                List list = (List) (domxpath = new DOMXPath("/skills/skill")).evaluate(document);
                Vector vector = new Vector();
                new String();
                for (int i = 0; i < list.size(); i++) {
                    Skill skill1 = new Skill();
                    Element element;
                    element = (Element) list.get(i);
                    skill1.name = XmlUtil.getElementText("name", element);
                    skill1.setCalculation(XmlUtil.getElementText("full_text", element));
                    skill1.attribute = XmlUtil.getElementText("key_ability", element);
                    // The psionic element sets the isClassSkill flag and trained sets the hidden
                    // flag; anything but yes, in any case, means false.
                    skill1.setClassSkill(XmlUtil.getElementText("psionic", element).equalsIgnoreCase("yes"));
                    skill1.setHidden(XmlUtil.getElementText("trained", element).equalsIgnoreCase("yes"));
                    vector.addElement(skill1);
                }

                // At level-up each row starts at the ranks the character already has, which
                // removeRank and removeHalfRank later use as a floor.
                if (creationMode == 1) {
                    for (int j = 0; j < vector.size(); j++) {
                        Skill skill;
                        (skill = (Skill) vector.elementAt(j)).ranks = findRanks(character.skills, skill);
                    }

                }
                SkillTableModel skilltablemodel;
                (skilltablemodel = new SkillTableModel()).setSkills(vector);
                skillTable.setModel(skilltablemodel);
                return true;
            } catch (Exception exception) {
                exception.printStackTrace();
                return false;
            }
        } catch (Exception exception1) {
            exception1.printStackTrace();
            return false;
        }
    }

    /**
     * Overwrites every row's ranks with the matching character skill's ranks, or 0, discarding
     * unsaved table edits.
     */
    private void refreshRanks() {
        SkillTableModel skilltablemodel;
        Vector vector = (skilltablemodel = (SkillTableModel) skillTable.getModel()).getSkills();
        for (int i = 0; i < vector.size(); i++) {
            Skill skill1;
            (skill1 = (Skill) vector.elementAt(i)).ranks = findRanks(character.skills, skill1);
        }

        skilltablemodel.fireTableDataChanged();
    }

    final void removeRank() {
        int i;
        if ((i = skillTable.getSelectedRow()) < 0) {
            return;
        }
        SkillTableModel skilltablemodel;
        Vector vector;
        Skill skill;
        // A row with less than one rank is left alone.
        if ((skill = (Skill) (vector = (skilltablemodel = (SkillTableModel) skillTable.getModel()).getSkills()).elementAt(i)).ranks < 1.0D) {
            return;
        }
        // E.g. a skill that began at 2 can go from 3 to 2, but not from 2.5 to 1.5.
        if (creationMode == 1 && (skill.ranks - 1.0D) < findRanks(character.skills, skill)) {
            JOptionPane.showMessageDialog(null, "Can't drop skill ranks lower than their starting value.");
            return;
        } else {
            // The refund uses the current costLevel's price and goes to the selected radio's pool;
            // refundPoints also updates the labels.
            refundPoints(character.getSkillClassType(skill.name, costLevel));
            skill.ranks -= 1.0D;
            skilltablemodel.fireTableDataChanged();
            skillTable.setRowSelectionInterval(i, i);
            return;
        }
    }

    final void removeHalfRank() {
        int i;
        if ((i = skillTable.getSelectedRow()) < 0) {
            return;
        }
        SkillTableModel skilltablemodel;
        Vector vector;
        Skill skill;
        // Only exactly zero stops here, so a row at 0.5 can drop to 0.
        if ((skill = (Skill) (vector = (skilltablemodel = (SkillTableModel) skillTable.getModel()).getSkills()).elementAt(i)).ranks == 0.0D) {
            return;
        }
        if (creationMode == 1 && (skill.ranks - 0.5D) < findRanks(character.skills, skill)) {
            JOptionPane.showMessageDialog(null, "Can't drop skill ranks lower than their starting value.");
            return;
        } else {
            float f1 = (float) character.getSkillClassType(skill.name, costLevel);
            // Half the whole-rank price, matching what addHalfRank charges at the same costLevel.
            float f = f1 / 2.0F;
            refundPoints(f);
            skill.ranks -= 0.5D;
            updateLabels();
            skilltablemodel.fireTableDataChanged();
            skillTable.setRowSelectionInterval(i, i);
            return;
        }
    }

    /**
     * Fixes Attribute at 70 pixels and Cost and Ranks at 40, leaving the Skill column, at least 80
     * wide, the rest; it needs the four-column model from loadSkills.
     */
    private void setColumnWidths() {
        skillTable.getColumnModel().getColumn(0).setMinWidth(80);
        skillTable.getColumnModel().getColumn(1).setMinWidth(70);
        skillTable.getColumnModel().getColumn(1).setMaxWidth(70);
        skillTable.getColumnModel().getColumn(2).setMinWidth(40);
        skillTable.getColumnModel().getColumn(2).setMaxWidth(40);
        skillTable.getColumnModel().getColumn(3).setMinWidth(40);
        skillTable.getColumnModel().getColumn(3).setMaxWidth(40);
    }

    private void updateLabels() {
        float f = 0.0F;
        // At level-up only pool 1 is shown, as a raw float such as "Points: 3.0"; radio texts stay
        // as updateClassButtons set them.
        if (creationMode == 1) {
            pointsLabel.setText((new StringBuilder("Points: ")).append(points1).toString());
            return;
        }
        if (class1Radio.isSelected()) {
            f = points1;
        } else if (class2Radio.isSelected()) {
            f = points2;
        } else if (class3Radio.isSelected()) {
            f = points3;
        } else {
            f = points4;
        }
        // Each named class radio shows its pool, e.g. "Cleric (2.5 pts.)"; an empty class name
        // leaves that radio's text unchanged.
        if (character.class1.length() > 0) {
            class1Radio.setText((new StringBuilder(String.valueOf(character.class1))).append(" (").append(formatPoints(points1)).append(" pts.)").toString());
        }
        if (character.class2.length() > 0) {
            class2Radio.setText((new StringBuilder(String.valueOf(character.class2))).append(" (").append(formatPoints(points2)).append(" pts.)").toString());
        }
        if (character.class3.length() > 0) {
            class3Radio.setText((new StringBuilder(String.valueOf(character.class3))).append(" (").append(formatPoints(points3)).append(" pts.)").toString());
        }
        if (character.class4.length() > 0) {
            class4Radio.setText((new StringBuilder(String.valueOf(character.class4))).append(" (").append(formatPoints(points4)).append(" pts.)").toString());
        }
        // The selected pool appears unformatted here, so 3 shows as 3.0 while the radio text shows
        // 3.
        pointsLabel.setText((new StringBuilder("Points: ")).append(f).toString());
    }

    private void updateClassButtons() {
        // At level-up only class 1 is offered, and points1 keeps the value passed to the
        // constructor.
        if (creationMode == 1) {
            class1Radio.setText(character.class1);
            class1Radio.setEnabled(true);
            class2Radio.setEnabled(false);
            class2Radio.setText("");
            class3Radio.setEnabled(false);
            class3Radio.setText("");
            class4Radio.setEnabled(false);
            class4Radio.setText("");
            return;
        }
        // Recount from level 1, with intelligenceCount starting from character.intelligence.
        skillIndex = 1;
        intelligenceCount = character.intelligence;
        // spellPoints1 is used as class 1's points per level and level1 as its level count. A zero
        // leaves the radio disabled and the pool unchanged.
        if (character.spellPoints1 != 0) {
            points1 = computeSkillPoints(character.spellPoints1, character.level1);
            // A Human gets 3 extra plus one per level in class 1, e.g. 2 levels add 5, and one per
            // level in each other class.
            if (character.specialNote.equalsIgnoreCase("Human")) {
                points1 += (3 + character.level1);
            }
            class1Radio.setText(character.class1);
            class1Radio.setEnabled(true);
        } else {
            class1Radio.setEnabled(false);
        }
        // Classes must be counted in slot order since skillIndex and intelligenceCount carry over;
        // a slot with zero per-level points does not advance skillIndex.
        if (character.spellPoints2 != 0) {
            points2 = computeSkillPoints(character.spellPoints2, character.level2);
            if (character.specialNote.equalsIgnoreCase("Human")) {
                points2 += character.level2;
            }
            class2Radio.setText(character.class2);
            class2Radio.setEnabled(true);
        } else {
            class2Radio.setEnabled(false);
        }
        if (character.spellPoints3 != 0) {
            points3 = computeSkillPoints(character.spellPoints3, character.level3);
            if (character.specialNote.equalsIgnoreCase("Human")) {
                points3 += character.level3;
            }
            class3Radio.setText(character.class3);
            class3Radio.setEnabled(true);
        } else {
            class3Radio.setEnabled(false);
        }
        if (character.spellPoints4 != 0) {
            points4 = computeSkillPoints(character.spellPoints4, character.level4);
            if (character.specialNote.equalsIgnoreCase("Human")) {
                points4 += character.level4;
            }
            class4Radio.setText(character.class4);
            class4Radio.setEnabled(true);
            return;
        } else {
            class4Radio.setEnabled(false);
            return;
        }
    }

    /**
     * Read-only model over a Vector of Skill rows with four columns. getSkills returns the live
     * vector, so callers that add or edit rows fire the change themselves.
     */
    private final class SkillTableModel extends AbstractTableModel {
        private String columnNames[];
        private Vector skills;

        /**
         * Reads row 0 to learn the column type, so it needs at least one row; every column yields
         * a String.
         */
        public final Class getColumnClass(int i) {
            return getValueAt(0, i).getClass();
        }

        public final int getColumnCount() {
            return columnNames.length;
        }

        public final String getColumnName(int i) {
            return columnNames[i];
        }

        public final Vector getSkills() {
            return skills;
        }

        public final int getRowCount() {
            return skills.size();
        }

        public final Object getValueAt(int i, int j) {
            Skill skill = (Skill) skills.elementAt(i);
            // Cost uses the panel's current costLevel, so a refire after changing it reprices the
            // column. Column 3, like any unlisted index, falls through to the ranks, shown without
            // a fraction when whole.
            switch (j) {
            case 0:
                // " [Psi]" marks rows whose isClassSkill flag is set.
                if (skill.isClassSkill()) {
                    return (new StringBuilder(String.valueOf(skill.name))).append(" [Psi]").toString();
                } else {
                    return skill.name;
                }

            case 1:
                return skill.attribute;

            case 2:
                return (new StringBuilder(String.valueOf(character.getSkillClassType(skill.name, costLevel)))).append("").toString();
            }
            if (skill.ranks % 1.0D == 0.0D) {
                return (new StringBuilder(String.valueOf((int) skill.ranks))).append("").toString();
            } else {
                return (new StringBuilder(String.valueOf(skill.ranks))).append("").toString();
            }
        }

        public final boolean isCellEditable(int i, int j) {
            return false;
        }

        public final void setSkills(Vector vector) {
            // Keeps the caller's vector itself as the row list.
            skills = vector;
            fireTableDataChanged();
        }

        SkillTableModel() {
            skills = new Vector();
            columnNames = (new String[] { "Skill", "Attribute", "Cost", "Ranks" });
        }
    }

}
