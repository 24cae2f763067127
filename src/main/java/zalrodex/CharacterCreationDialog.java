/*
 * Runs a modal, step-by-step character creation wizard. It shows one panel at a time by swapping
 * it into the content pane through showPanel. Three counters track progress: phaseStep covers the
 * bonus-level steps for class slots 2 to 4, levelStep the psionic power panels, and skillLevelStep
 * the spell panels. As each bonus level is resolved, a Tally is appended to
 * characterData.pointEntries; applyCategoryTotals later sums those by category and reloads each
 * caster class at its raised level. finalizeCharacter then folds abilities, extra slots, hit
 * points, languages, the race ability and skill bonuses into characterData.
 */
package zalrodex;

import java.awt.Cursor;
import java.awt.HeadlessException;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutFocusTraversalPolicy;

import org.jaxen.dom.DOMXPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class CharacterCreationDialog
extends AntialiasDialog {
    /**
     * Filled on the first loadSpellsForClass call from CharacterLoader2.loadSpellList and reused
     * by every later call, so the spell list is read only once per dialog unless this is reset to
     * null.
     */
    public Vector spellCache = null;
    public CharacterData characterData = new CharacterData();
    /**
     * Each of the 21 entries starts as " " (set in initialize); finalizeCharacter raises by one
     * the ability whose name an entry matches, ignoring case, so an entry left at " " adds
     * nothing.
     */
    public String[] abilityNames = new String[21];
    BonusAttributePanel summaryPanel;
    /**
     * When positive, finalizeCharacter appends a "choose N more" note and the race's bonus
     * languages to the language string.
     */
    public int pendingChoices = 0;
    BonusLevelPanel level2Panel;
    BonusLevelPanel level3Panel;
    BonusLevelPanel level4Panel;
    /**
     * Ten entries per class slot, indexed like the slot-count levels 0 to 9; recordSkillPoints
     * writes one index and finalizeCharacter adds every entry onto the matching slot count.
     */
    public int[] extraPoints1 = new int[10];
    public int[] extraPoints2 = new int[10];
    public int[] extraPoints3 = new int[10];
    public int[] extraPoints4 = new int[10];
    /**
     * Starts at 2 because nextStep only has bonus-level steps for class slots 2, 3 and 4; any
     * value above 4 makes nextStep apply the totals and leave this phase.
     */
    int phaseStep = 2;
    /**
     * Class slot (1 to 4) whose power panel goForward considers next; values above 4 mean the
     * power panels are done.
     */
    int levelStep = 1;
    /**
     * Class slot (1 to 4) whose spell list goForward handles next; goForward moves to the
     * equipment panel only once both this and levelStep exceed 4.
     */
    int skillLevelStep = 1;
    DomainChooserDialog optionsPanel;
    public boolean complete = false;

    PurchaseEquipmentPanel psionPanel;

    FeatSelectionDialog startPanel;

    AbilityScorePanel mainPanel;

    DialogController extraPanel;

    /**
     * Created on first use in goForward and kept, so goBack and later forward moves show the same
     * panel instance for each slot.
     */
    PowerSelectionPanel spellPanel1;
    PowerSelectionPanel spellPanel2;
    PowerSelectionPanel spellPanel3;
    PowerSelectionPanel spellPanel4;

    SkillSelectionPanel reviewPanel;

    /**
     * Created on first use in goForward and kept; setupForClass runs again each time the panel is
     * about to be shown.
     */
    SpellChooser skillPanel1;
    SpellChooser skillPanel2;
    SpellChooser skillPanel3;
    SpellChooser skillPanel4;

    /**
     * Builds the four fixed panels before initialize runs, because initialize adds mainPanel,
     * sizes the dialog from it and centres on it. Any exception from initialize is printed and the
     * dialog is still constructed.
     */
    public CharacterCreationDialog()
    throws HeadlessException {
        new Vector<>();
        new Vector<>();
        new Vector<>();
        new Vector<>();
        this.mainPanel = new AbilityScorePanel(this);
        this.summaryPanel = new BonusAttributePanel(this);
        this.reviewPanel = new SkillSelectionPanel(this);
        this.startPanel = new FeatSelectionDialog(this);
        this.complete = false;
        this.characterData.setChanged(true);
        try {
            this.initialize();
        }
        catch (Exception e) {
            Exception exception = e;
            exception.printStackTrace();
        }
    }

    /**
     * Looks up the bonus-spell count for the value kept for class slot n (2 to 4; any other n uses
     * 1). The count goes into the extra-points array of the category from firstSpontaneousSlot, at
     * the index from maxSlotForType. That index must be 0 to 9 to fit the ten-entry arrays. The
     * write replaces any earlier value at that index. A category outside 1 to 4 writes no array,
     * but the Tally is still appended.
     */
    private void recordSkillPoints(int n) {
        int n7 = 1;
        int n3 = 0;
        int n4 = 0;
        int n5 = 0;
        int n6 = 0;
        switch (n) {
            case 2: {
                n7 = this.characterData.level2;
                n5 = this.characterData.arcaneBonusLevels2;
                break;
            }
            case 3: {
                n7 = this.characterData.level3;
                n5 = this.characterData.arcaneBonusLevels3;
                break;
            }
            case 4: {
                n7 = this.characterData.level4;
                n5 = this.characterData.arcaneBonusLevels4;
            }
        }
        n4 = this.characterData.firstSpontaneousSlot();
        n3 = CharacterLoader2.getDragonDiscipleBonusSpellsUpTo(n7);
        if (n4 == 1) {
            n6 = this.characterData.maxSlotForType(1);
            this.extraPoints1[n6] = n3;
        } else if (n4 == 2) {
            n6 = this.characterData.maxSlotForType(2);
            this.extraPoints2[n6] = n3;
        } else if (n4 == 3) {
            n6 = this.characterData.maxSlotForType(3);
            this.extraPoints3[n6] = n3;
        } else if (n4 == 4) {
            n6 = this.characterData.maxSlotForType(4);
            this.extraPoints4[n6] = n3;
        }
        // The Tally carries the bonus count as its base value, the class slot as its bonus value
        // and the category as its extra; applyCategoryTotals later sums base values by extra.
        Tally tally = new Tally();
        tally.setBaseValue(n5);
        tally.setBonusValue(n);
        tally.setExtra(n4);
        this.characterData.pointEntries.addElement(tally);
    }

    /**
     * Appends a Tally for class slot n with the divine bonus-level count for that slot as base
     * value and firstDivineSlot as category. Any n outside 2 to 4 gives a base value of 0. A
     * category outside 1 to 4 is skipped later by applyCategoryTotals.
     */
    private void recordFeatBonus(int n) {
        int n4 = 0;
        int n5 = 0;
        switch (n) {
            case 2: {
                n4 = this.characterData.divineBonusLevels2;
                break;
            }
            case 3: {
                n4 = this.characterData.divineBonusLevels3;
                break;
            }
            case 4: {
                n4 = this.characterData.divineBonusLevels4;
            }
        }
        n5 = this.characterData.firstDivineSlot();
        Tally tally = new Tally();
        tally.setBaseValue(n4);
        tally.setBonusValue(n);
        tally.setExtra(n5);
        this.characterData.pointEntries.addElement(tally);
    }

    /**
     * Dispatches on the spellcaster index n2 of slot n. 0 and 5 record skill points only, 4
     * records class gains, and 1 records skill points plus the feat bonus. 2 records skill points
     * and then psionic bonus gains, 3 records only the psionic bonus gains, and any other value
     * records nothing. Example: n2 = 2 falls past the else-if and reaches recordBonusGains after
     * recordSkillPoints.
     */
    private void recordLevelGains(int n, int n2) {
        if (n2 == 0 || n2 == 5) {
            this.recordSkillPoints(n);
            return;
        }
        if (n2 == 4) {
            this.recordClassGains(n);
            return;
        }
        if (n2 == 1) {
            this.recordSkillPoints(n);
            this.recordFeatBonus(n);
            return;
        }
        if (n2 == 2) {
            this.recordSkillPoints(n);
        } else if (n2 != 3) {
            return;
        }
        this.recordBonusGains(n);
    }

    /**
     * Psionic counterpart of recordFeatBonus: the base value is the psionic bonus-level count for
     * slot n (0 for n outside 2 to 4), and the category comes from firstPsionicSlot.
     */
    private void recordBonusGains(int n) {
        int n3 = 0;
        int n5 = 0;
        switch (n) {
            case 2: {
                n3 = this.characterData.psionicBonusLevels2;
                break;
            }
            case 3: {
                n3 = this.characterData.psionicBonusLevels3;
                break;
            }
            case 4: {
                n3 = this.characterData.psionicBonusLevels4;
            }
        }
        n5 = this.characterData.firstPsionicSlot();
        Tally tally = new Tally();
        tally.setBaseValue(n3);
        tally.setBonusValue(n);
        tally.setExtra(n5);
        this.characterData.pointEntries.addElement(tally);
    }

    /**
     * Same pattern using the spellcaster bonus-level count for slot n.
     */
    private void recordClassGains(int n) {
        int n3 = 0;
        int n5 = 0;
        switch (n) {
            case 2: {
                n3 = this.characterData.spellcasterBonusLevels2;
                break;
            }
            case 3: {
                n3 = this.characterData.spellcasterBonusLevels3;
                break;
            }
            case 4: {
                n3 = this.characterData.spellcasterBonusLevels4;
            }
        }
        // firstDivineSlot gives -1 when it finds nothing. firstSpontaneousSlot is used instead, so
        // this Tally still gets a category.
        if ((n5 = this.characterData.firstDivineSlot()) == -1) {
            n5 = this.characterData.firstSpontaneousSlot();
        }
        Tally tally = new Tally();
        tally.setBaseValue(n3);
        tally.setBonusValue(n);
        tally.setExtra(n5);
        this.characterData.pointEntries.addElement(tally);
    }

    /**
     * For each named class found in any of the four class slots (compared ignoring case), adds a
     * labelled bonus to matching skills through addSkillBonus, so bonuses stack into the next free
     * slot after any racial bonus. class1 to class4 are all dereferenced, so each must be non-null
     * even when unused.
     */
    private void applyClassSkillBonuses() {
        if (this.characterData.class1.equalsIgnoreCase("Ranger") || this.characterData.class2.equalsIgnoreCase("Ranger") || this.characterData.class3.equalsIgnoreCase("Ranger") || this.characterData.class4.equalsIgnoreCase("Ranger")) {
            for (int i = 0; i < this.characterData.skills.size(); ++i) {
                Skill skill = (Skill)this.characterData.skills.elementAt(i);
                if (!skill.name.equalsIgnoreCase("Bluff") && !skill.name.equalsIgnoreCase("Listen") && !skill.name.equalsIgnoreCase("Sense Motive") && !skill.name.equalsIgnoreCase("Spot") && !skill.name.equalsIgnoreCase("Survival")) continue;
                CharacterCreationDialog.addSkillBonus("vs Favored Enemy (Ranger)", 2, skill, false);
            }
        }
        if (this.characterData.class1.equalsIgnoreCase("Psion Uncarnate") || this.characterData.class2.equalsIgnoreCase("Psion Uncarnate") || this.characterData.class3.equalsIgnoreCase("Psion Uncarnate") || this.characterData.class4.equalsIgnoreCase("Psion Uncarnate")) {
            for (int i = 0; i < this.characterData.skills.size(); ++i) {
                Skill skill = (Skill)this.characterData.skills.elementAt(i);
                if (skill.name.equalsIgnoreCase("Disguise")) {
                    CharacterCreationDialog.addSkillBonus("Using assume likeness (Psion Uncarnate)", 10, skill, false);
                } else if (!skill.name.equalsIgnoreCase("Bluff")) continue;
                CharacterCreationDialog.addSkillBonus("Reading mind (Psion Uncarnate)", 4, skill, false);
            }
        }
        if (this.characterData.class1.equalsIgnoreCase("Slayer") || this.characterData.class2.equalsIgnoreCase("Slayer") || this.characterData.class3.equalsIgnoreCase("Slayer") || this.characterData.class4.equalsIgnoreCase("Slayer")) {
            for (int i = 0; i < this.characterData.skills.size(); ++i) {
                Skill skill = (Skill)this.characterData.skills.elementAt(i);
                if (!skill.name.equalsIgnoreCase("Bluff") && !skill.name.equalsIgnoreCase("Listen") && !skill.name.equalsIgnoreCase("Sense Motive") && !skill.name.equalsIgnoreCase("Spot") && !skill.name.equalsIgnoreCase("Survival")) continue;
                CharacterCreationDialog.addSkillBonus("vs Favored Enemy (Slayer)", 2, skill, false);
            }
        }
        // Druid bonuses are the only ones here passed with the use flag set to true; the others
        // are added with it false.
        if (this.characterData.class1.equalsIgnoreCase("Druid") || this.characterData.class2.equalsIgnoreCase("Druid") || this.characterData.class3.equalsIgnoreCase("Druid") || this.characterData.class4.equalsIgnoreCase("Druid")) {
            for (int i = 0; i < this.characterData.skills.size(); ++i) {
                int n;
                String string;
                Skill skill = (Skill)this.characterData.skills.elementAt(i);
                if (skill.name.equalsIgnoreCase("Knowledge (nature)") || skill.name.equalsIgnoreCase("Survival")) {
                    string = "(Druid)";
                    n = 2;
                } else {
                    if (!skill.name.equalsIgnoreCase("Handle Animal")) continue;
                    string = "vs Animal Companion (Druid)";
                    n = 4;
                }
                CharacterCreationDialog.addSkillBonus(string, n, skill, true);
            }
        }
        // The Wizard bonus is added only when the talent note is non-empty, and that note forms
        // the start of the label.
        if ((this.characterData.class1.equalsIgnoreCase("Wizard") || this.characterData.class2.equalsIgnoreCase("Wizard") || this.characterData.class3.equalsIgnoreCase("Wizard") || this.characterData.class4.equalsIgnoreCase("Wizard")) && this.characterData.getTalentNote().length() > 0) {
            for (int i = 0; i < this.characterData.skills.size(); ++i) {
                Skill skill = (Skill)this.characterData.skills.elementAt(i);
                if (!skill.name.equalsIgnoreCase("Spellcraft")) continue;
                CharacterCreationDialog.addSkillBonus(new StringBuffer().append(this.characterData.getTalentNote()).append(" school (Wizard)").toString(), 2, skill, false);
            }
        }
        if (this.characterData.class1.equalsIgnoreCase("Agent Retriever") || this.characterData.class2.equalsIgnoreCase("Agent Retriever") || this.characterData.class3.equalsIgnoreCase("Agent Retriever") || this.characterData.class4.equalsIgnoreCase("Agent Retriever")) {
            for (int i = 0; i < this.characterData.skills.size(); ++i) {
                int n;
                int n2;
                Skill skill = (Skill)this.characterData.skills.elementAt(i);
                if (!skill.name.equalsIgnoreCase("Wilderness Lore")) continue;
                n2 = 0;
                // Example: an Agent Retriever level of 3 gives 10 and 8 gives 20; 11 or more
                // leaves n2 at 0.
                n = this.characterData.getLevelByClass("Agent Retriever");
                if (n < 6) {
                    n2 = 10;
                } else if (n < 11) {
                    n2 = 20;
                }
                CharacterCreationDialog.addSkillBonus("When tracking quarry (Agent Retriever)", n2, skill, false);
            }
        }
    }

    /**
     * Clears the pane first, then shrinks the dialog to 0×0 so that pack afterwards sizes it to
     * the new panel alone. LayoutHelper.center is given the panel before it is added and packed.
     */
    private void showPanel(JPanel jPanel) {
        this.getContentPane().removeAll();
        this.repaint();
        this.setSize(0, 0);
        LayoutHelper.center(this, jPanel);
        this.getContentPane().add(jPanel);
        this.pack();
        this.repaint();
        jPanel.repaint();
    }

    /**
     * Handles at most one race, matched on the special note, and returns after that race's loop.
     * Unlike addSkillBonus, it writes straight into the first bonus slot (description and
     * classBonus), replacing whatever is there. finalizeCharacter therefore calls it before
     * applyClassSkillBonuses, which fills later empty slots.
     */
    private void applyRacialSkillBonuses() {
        if (this.characterData.getSpecialNote().equalsIgnoreCase("Dwarf")) {
            for (int i = 0; i < this.characterData.skills.size(); ++i) {
                Skill skill = (Skill)this.characterData.skills.elementAt(i);
                if (skill.name.equalsIgnoreCase("Search")) {
                    skill.description = "Stone-related search (Dwarf)";
                    skill.classBonus = 2;
                    continue;
                }
                // The "Craft (" test is a case-sensitive substring match, so every skill whose
                // name contains it qualifies, while the other names are compared whole and
                // ignoring case.
                if (!skill.name.equalsIgnoreCase("Appraise") && skill.name.indexOf("Craft (") == -1) continue;
                // The Dwarf and Duergar stone and metal bonuses do not set useClassBonus, while
                // the other racial bonuses here set it to true.
                skill.description = "Stone/metal (Dwarf)";
                skill.classBonus = 2;
            }
            return;
        }
        if (this.characterData.specialNote.equalsIgnoreCase("Elf")) {
            for (int i = 0; i < this.characterData.skills.size(); ++i) {
                Skill skill = (Skill)this.characterData.skills.elementAt(i);
                if (!skill.name.equalsIgnoreCase("Search") && !skill.name.equalsIgnoreCase("Listen") && !skill.name.equalsIgnoreCase("Spot")) continue;
                skill.description = "Racial Bonus (Elf)";
                skill.classBonus = 2;
                skill.useClassBonus = true;
            }
            return;
        }
        if (this.characterData.specialNote.equalsIgnoreCase("Gnome")) {
            for (int i = 0; i < this.characterData.skills.size(); ++i) {
                Skill skill = (Skill)this.characterData.skills.elementAt(i);
                if (skill.name.equalsIgnoreCase("Hide")) {
                    skill.description = "Racial Bonus (Gnome)";
                    skill.classBonus = 4;
                } else {
                    if (!skill.name.equalsIgnoreCase("Listen") && !skill.name.equalsIgnoreCase("Craft (Alchemy)")) continue;
                    skill.description = "Racial Bonus (Gnome)";
                    skill.classBonus = 2;
                }
                skill.useClassBonus = true;
            }
            return;
        }
        if (this.characterData.specialNote.equalsIgnoreCase("Half-Elf")) {
            for (int i = 0; i < this.characterData.skills.size(); ++i) {
                Skill skill = (Skill)this.characterData.skills.elementAt(i);
                if (skill.name.equalsIgnoreCase("Search")) {
                    skill.description = "Racial Bonus (Half-Elf)";
                    skill.classBonus = 1;
                } else if (skill.name.equalsIgnoreCase("Listen")) {
                    skill.description = "Racial Bonus (Half-Elf)";
                    skill.classBonus = 1;
                } else if (skill.name.equalsIgnoreCase("Spot")) {
                    skill.description = "Racial Bonus (Half-Elf)";
                    skill.classBonus = 1;
                } else {
                    // Half-Elf gives +1 to Search, Listen and Spot and +2 to Diplomacy and Gather
                    // information.
                    if (!skill.name.equalsIgnoreCase("Diplomacy") && !skill.name.equalsIgnoreCase("Gather information")) continue;
                    skill.description = "Racial Bonus (Half-Elf)";
                    skill.classBonus = 2;
                }
                skill.useClassBonus = true;
            }
            return;
        }
        if (this.characterData.specialNote.equalsIgnoreCase("Halfling")) {
            for (int i = 0; i < this.characterData.skills.size(); ++i) {
                Skill skill = (Skill)this.characterData.skills.elementAt(i);
                if (skill.name.equalsIgnoreCase("Hide")) {
                    skill.description = "Racial Bonus (Halfling)";
                    skill.classBonus = 4;
                } else {
                    if (!skill.name.equalsIgnoreCase("Climb") && !skill.name.equalsIgnoreCase("Jump") && !skill.name.equalsIgnoreCase("Move Silently") && !skill.name.equalsIgnoreCase("Listen")) continue;
                    skill.description = "Racial Bonus (Halfling)";
                    skill.classBonus = 2;
                }
                skill.useClassBonus = true;
            }
            return;
        }
        if (this.characterData.specialNote.equalsIgnoreCase("Dromite")) {
            for (int i = 0; i < this.characterData.skills.size(); ++i) {
                Skill skill = (Skill)this.characterData.skills.elementAt(i);
                if (skill.name.equalsIgnoreCase("Hide")) {
                    skill.description = "Racial Bonus (Dromite)";
                    skill.classBonus = 4;
                } else {
                    if (!skill.name.equalsIgnoreCase("Spot")) continue;
                    skill.description = "Racial Bonus (Dromite)";
                    skill.classBonus = 2;
                }
                skill.useClassBonus = true;
            }
            return;
        }
        if (this.characterData.specialNote.equalsIgnoreCase("Duergar")) {
            for (int i = 0; i < this.characterData.skills.size(); ++i) {
                Skill skill = (Skill)this.characterData.skills.elementAt(i);
                if (skill.name.equalsIgnoreCase("Search")) {
                    skill.description = "Stone-related search (Duergar)";
                    skill.classBonus = 2;
                    continue;
                }
                if (skill.name.indexOf("Craft (") != -1) {
                    skill.description = "Stone/metal (Duergar)";
                    skill.classBonus = 2;
                    continue;
                }
                if (skill.name.equalsIgnoreCase("Appraise")) {
                    skill.description = "Stone/metal (Duergar)";
                    skill.classBonus = 2;
                    continue;
                }
                if (skill.name.equalsIgnoreCase("Listen")) {
                    skill.description = "Racial Bonus (Duergar)";
                    skill.classBonus = 1;
                } else if (skill.name.equalsIgnoreCase("Spot")) {
                    skill.description = "Racial Bonus (Duergar)";
                    skill.classBonus = 1;
                } else {
                    if (!skill.name.equalsIgnoreCase("Move Silently")) continue;
                    skill.description = "Racial Bonus (Duergar)";
                    skill.classBonus = 4;
                }
                skill.useClassBonus = true;
            }
            return;
        }
    }

    // Puts the bonus into the first of the skill's three bonus slots that is still empty.
    private static void addSkillBonus(String string, int n, Skill skill, boolean bl) {
        if (skill.description.length() == 0) {
            skill.description = string;
            skill.classBonus = n;
            skill.useClassBonus = bl;
            return;
        }
        if (skill.summary.length() == 0) {
            skill.summary = string;
            skill.raceBonus = n;
            skill.useRaceBonus = bl;
            return;
        }
        // When description, summary and details are all non-empty, the bonus is dropped. Each of
        // the three fields must be non-null for these length checks.
        if (skill.details.length() == 0) {
            skill.details = string;
            skill.itemBonus = n;
            skill.useItemBonus = bl;
        }
    }

    /**
     * Sums the base values of all Tallies into four totals by their extra value (1 to 4; other
     * values are ignored). Each total raises the level of the class slot with the same number. For
     * each divine or spontaneous caster slot, the class is reloaded into a scratch CharacterData
     * at that level, and psi costs and slot counts for indices 0 to 9 replace the current ones.
     */
    private void applyCategoryTotals() {
        int n2 = 0;
        int n3 = 0;
        int n4 = 0;
        int n5 = 0;
        for (int n = 0; n < this.characterData.pointEntries.size(); ++n) {
            Tally tally = (Tally)this.characterData.pointEntries.elementAt(n);
            if (tally.getExtra() == 1) {
                n2+=tally.getBaseValue();
                continue;
            }
            if (tally.getExtra() == 2) {
                n3+=tally.getBaseValue();
                continue;
            }
            if (tally.getExtra() == 3) {
                n4+=tally.getBaseValue();
                continue;
            }
            if (tally.getExtra() != 4) continue;
            n5+=tally.getBaseValue();
        }
        if (CharacterClasses.isDivineCaster(this.characterData.class1) || CharacterClasses.isSpontaneousCaster(this.characterData.class1)) {
            CharacterData data = new CharacterData();
            // Example: class1 at level 3 with category-1 Tallies summing to 2 is loaded as level
            // 5, and slot 1's costs and counts become those of a level 5 character of that class.
            new CharacterClassLoader(this.characterData.class1, data, this.characterData.level1 + n2, 1);
            for (int i = 0; i < 10; ++i) {
                this.characterData.setPsiCost(1, i, data.getPsiCost(1, i));
                this.characterData.setSlotCount(1, i, data.getSlotCount(1, i));
            }
        }
        if (CharacterClasses.isDivineCaster(this.characterData.class2) || CharacterClasses.isSpontaneousCaster(this.characterData.class2)) {
            CharacterData data = new CharacterData();
            new CharacterClassLoader(this.characterData.class2, data, this.characterData.level2 + n3, 2);
            for (int i = 0; i < 10; ++i) {
                this.characterData.setPsiCost(2, i, data.getPsiCost(2, i));
                this.characterData.setSlotCount(2, i, data.getSlotCount(2, i));
            }
        }
        if (CharacterClasses.isDivineCaster(this.characterData.class3) || CharacterClasses.isSpontaneousCaster(this.characterData.class3)) {
            CharacterData data = new CharacterData();
            new CharacterClassLoader(this.characterData.class3, data, this.characterData.level3 + n4, 3);
            for (int i = 0; i < 10; ++i) {
                this.characterData.setPsiCost(3, i, data.getPsiCost(3, i));
                this.characterData.setSlotCount(3, i, data.getSlotCount(3, i));
            }
        }
        if (CharacterClasses.isDivineCaster(this.characterData.class4) || CharacterClasses.isSpontaneousCaster(this.characterData.class4)) {
            CharacterData data = new CharacterData();
            new CharacterClassLoader(this.characterData.class4, data, this.characterData.level4 + n5, 4);
            for (int i = 0; i < 10; ++i) {
                this.characterData.setPsiCost(4, i, data.getPsiCost(4, i));
                this.characterData.setSlotCount(4, i, data.getSlotCount(4, i));
            }
        }
        // Psionic base classes are also reloaded at the raised level: the scratch data's bonus
        // spells value is added to the running total, and spell bonuses for indices 1 to 9 are
        // copied over.
        if (CharacterClasses.isPsionicBaseClass(this.characterData.class1)) {
            CharacterData data = new CharacterData();
            new CharacterClassLoader(this.characterData.class1, data, this.characterData.level1 + n2, 1);
            this.characterData.setBonusSpells(this.characterData.getBonusSpellsValue() + data.getBonusSpellsValue());
            for (int i = 1; i < 10; ++i) {
                this.characterData.setSpellBonus(1, i, data.getSpellBonus(1, i));
            }
        }
        if (CharacterClasses.isPsionicBaseClass(this.characterData.class2)) {
            CharacterData data = new CharacterData();
            new CharacterClassLoader(this.characterData.class2, data, this.characterData.level2 + n3, 2);
            this.characterData.setBonusSpells(this.characterData.getBonusSpellsValue() + data.getBonusSpellsValue());
            for (int i = 1; i < 10; ++i) {
                this.characterData.setSpellBonus(2, i, data.getSpellBonus(2, i));
            }
        }
        if (CharacterClasses.isPsionicBaseClass(this.characterData.class3)) {
            CharacterData data = new CharacterData();
            new CharacterClassLoader(this.characterData.class3, data, this.characterData.level3 + n4, 3);
            this.characterData.setBonusSpells(this.characterData.getBonusSpellsValue() + data.getBonusSpellsValue());
            for (int i = 1; i < 10; ++i) {
                this.characterData.setSpellBonus(3, i, data.getSpellBonus(3, i));
            }
        }
        if (CharacterClasses.isPsionicBaseClass(this.characterData.class4)) {
            CharacterData data = new CharacterData();
            new CharacterClassLoader(this.characterData.class4, data, this.characterData.level4 + n5, 4);
            this.characterData.setBonusSpells(this.characterData.getBonusSpellsValue() + data.getBonusSpellsValue());
            for (int i = 1; i < 10; ++i) {
                this.characterData.setSpellBonus(4, i, data.getSpellBonus(4, i));
            }
        }
    }

    /**
     * True if any of the four class slots is Cleric, ignoring case; nextStep uses this to open the
     * domain chooser.
     */
    public final boolean isCleric() {
        if (this.characterData.class1.equalsIgnoreCase("Cleric") || this.characterData.class2.equalsIgnoreCase("Cleric") || this.characterData.class3.equalsIgnoreCase("Cleric") || this.characterData.class4.equalsIgnoreCase("Cleric")) {
            return true;
        }
        return false;
    }

    /**
     * Reads a comma-separated list of name:number pairs. It sets the spell's level from the first
     * pair whose name equals string2 (ignoring case) and returns true, or returns false when no
     * pair matches. Example: "Bard:2, Cleric:3" with "cleric" sets level 3. Any exception, such as
     * a matching pair with no colon, also returns false, so callers skip the spell.
     */
    private static boolean applySpellLevel(String string, String string2, Spell spell) {
        try {
            boolean bl = false;
            String[] arrstring = string.split(",");
            for (int i = 0; i < arrstring.length; ++i) {
                arrstring[i] = arrstring[i].trim();
                String[] arrstring2 = arrstring[i].split(":");
                if (!arrstring2[0].equalsIgnoreCase(string2)) continue;
                bl = true;
                spell.setLevel(NumberParser.parseIntOrZero(arrstring2[1]));
                break;
            }
            return bl;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Same parsing as applySpellLevel, but a pair matches when its name equals either the class
     * name string2 or the discipline string3.
     */
    private static boolean applyPowerLevel(String string, String string2, Power power, String string3) {
        try {
            boolean bl = false;
            String[] arrstring = string.split(",");
            for (int i = 0; i < arrstring.length; ++i) {
                arrstring[i] = arrstring[i].trim();
                String[] arrstring2 = arrstring[i].split(":");
                if (!arrstring2[0].equalsIgnoreCase(string2) && !arrstring2[0].equalsIgnoreCase(string3)) continue;
                bl = true;
                power.setLevel(NumberParser.parseIntOrZero(arrstring2[1]));
                break;
            }
            return bl;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses the cached spells' area text as their class:level list. A plain substring test discards
     * spells that cannot name the class, and then an exact, case-ignoring pair match picks the
     * level. Example: area "Cleric:2, Druid:3" with class "Druid" and n = 2 is skipped because 3 >
     * 2. A kept spell is cloned before its level and area are changed, so the cached entry is not
     * altered. The result is sorted by the spells' natural order.
     */
    private Vector loadSpellsForClass(String string, int n) {
        Vector vector = new Vector<>();
        if (this.spellCache == null) {
            this.spellCache = CharacterLoader2.loadSpellList();
        }
        for (int i = 0; i < this.spellCache.size(); ++i) {
            Spell spell = (Spell)this.spellCache.elementAt(i);
            if (spell.area.indexOf(string) == -1) continue;
            String[] arrstring = spell.area.split(",");
            for (int j = 0; j < arrstring.length; ++j) {
                arrstring[j] = arrstring[j].trim();
                String[] arrstring2 = arrstring[j].split(":");
                if (!arrstring2[0].equalsIgnoreCase(string)) continue;
                int n2 = NumberParser.parseIntOrZero(arrstring2[1]);
                if (n2 <= n) {
                    Spell spell2 = (Spell)spell.clone();
                    spell2.setLevel(n2);
                    spell2.area = "";
                    vector.addElement(spell2);
                }
                break;
            }
        }
        Collections.sort(vector);
        return vector;
    }

    /**
     * Each call adds its increments again (ability points, extra slots, hit points, bonus spells)
     * and appends the race ability again, so it is meant to run once, at the end of creation.
     */
    public final void finalizeCharacter() {
        this.characterData.setChanged(true);
        for (int i = 0; i < this.abilityNames.length; ++i) {
            if (this.abilityNames[i].equalsIgnoreCase("Strength")) {
                this.characterData.strength++;
                continue;
            }
            if (this.abilityNames[i].equalsIgnoreCase("Dexterity")) {
                this.characterData.dexterity++;
                continue;
            }
            if (this.abilityNames[i].equalsIgnoreCase("Constitution")) {
                this.characterData.constitution++;
                continue;
            }
            if (this.abilityNames[i].equalsIgnoreCase("Wisdom")) {
                this.characterData.wisdom++;
                continue;
            }
            if (this.abilityNames[i].equalsIgnoreCase("Intelligence")) {
                this.characterData.intelligence++;
                continue;
            }
            if (!this.abilityNames[i].equalsIgnoreCase("Charisma")) continue;
            this.characterData.charisma++;
        }
        // Extra slots are added onto the counts present at call time, including any that
        // applyCategoryTotals has already replaced.
        for (int i = 0; i < 10; ++i) {
            this.characterData.setSlotCount(1, i, this.extraPoints1[i] + this.characterData.getSlotCount(1, i));
            this.characterData.setSlotCount(2, i, this.extraPoints2[i] + this.characterData.getSlotCount(2, i));
            this.characterData.setSlotCount(3, i, this.extraPoints3[i] + this.characterData.getSlotCount(3, i));
            this.characterData.setSlotCount(4, i, this.extraPoints4[i] + this.characterData.getSlotCount(4, i));
        }
        // The summary panel's bonus is added to both hit points and maximum hit points.
        this.characterData.hitPoints+=this.summaryPanel.bonusHitPoints;
        this.characterData.maxHitPoints+=this.summaryPanel.bonusHitPoints;
        // The language string is built in a fixed order: the race's automatic languages, then
        // Druidic (only when class1 is Druid), then the pending-choice note, then class1's domains
        // when non-empty. Example: pendingChoices = 2 adds ", choose 2 more from these: " followed
        // by the race's bonus languages.
        String string = RaceData.getAutomaticLanguages(this.characterData.getSpecialNote());
        if (this.characterData.class1.equalsIgnoreCase("Druid")) {
            string = new StringBuffer().append(string).append(", Druidic").toString();
        }
        if (this.pendingChoices > 0) {
            string = new StringBuffer().append(string).append(", choose ").append(this.pendingChoices).append(" more from these: ").append(RaceData.getBonusLanguages(this.characterData.getSpecialNote())).toString();
        }
        String string2;
        if ((string2 = CharacterClasses.getDomains(this.characterData.class1)).length() > 0) {
            string = new StringBuffer().append(string).append(", ").append(string2).toString();
        }
        this.characterData.languages = string;
        // Bonus spells are raised by the race's level adjustment first, so the alternate value
        // copies the adjusted total.
        this.characterData.setBonusSpells(this.characterData.getBonusSpellsValue() + RaceData.getLevelAdjustment(this.characterData.getSpecialNote()));
        this.characterData.setBonusSpellsAlt(this.characterData.getBonusSpellsValue());
        // Only the first ability item named like the race is added, and the ability list is
        // re-sorted after the insertion.
        Vector vector = CharacterLoader2.loadAbilityList();
        for (int i = 0; i < vector.size(); ++i) {
            CharacterItem characterItem = (CharacterItem)vector.elementAt(i);
            if (!characterItem.getName().equalsIgnoreCase(this.characterData.getSpecialNote())) continue;
            this.characterData.abilities.addElement(characterItem);
            Collections.sort(this.characterData.abilities);
            break;
        }
        // Racial bonuses must come before class bonuses: the racial pass overwrites the first
        // bonus slot, and the class pass only fills slots that are still empty.
        this.applyRacialSkillBonuses();
        this.applyClassSkillBonuses();
    }

    /**
     * Returns "" for any n outside 1 to 4, so callers can compare the result with equalsIgnoreCase
     * without a null check.
     */
    private String getClassName(int n) {
        if (n == 1) {
            return this.characterData.class1;
        }
        if (n == 2) {
            return this.characterData.class2;
        }
        if (n == 3) {
            return this.characterData.class3;
        }
        if (n == 4) {
            return this.characterData.class4;
        }
        return "";
    }

    /**
     * Loads the class at level n into slot 1 of a scratch CharacterData. Returns the highest index
     * from 0 to 9 that either has a positive slot count or equals the level given by
     * getSpellLevelForClass. Example: Bard at level 4 counts index 2 even when its slot count
     * there is 0. Returns 0 when no index qualifies.
     */
    private static int getMaxSpellLevel(String string, int n) {
        CharacterData characterData = new CharacterData();
        new CharacterClassLoader(string, characterData, n, 1);
        int n2 = 0;
        for (int i = 0; i < 10; ++i) {
            if (characterData.getSlotCount(1, i) <= 0 && CharacterCreationDialog.getSpellLevelForClass(string, n) != i) continue;
            n2 = i;
        }
        return n2;
    }

    /**
     * Gives a value only for the exact class levels listed. Every other level, and every other
     * class, gets -1, which matches no index in getMaxSpellLevel, so there only slot counts
     * decide. Example: Paladin or Ranger at 8 or 9 gives 2, and at 10 gives -1.
     */
    private static int getSpellLevelForClass(String string, int n) {
        if (string.equalsIgnoreCase("Bard")) {
            switch (n) {
                case 2: {
                    return 1;
                }
                case 4: {
                    return 2;
                }
                case 7: {
                    return 3;
                }
                case 10: {
                    return 4;
                }
                case 13: {
                    return 5;
                }
                case 16: {
                    return 6;
                }
            }
            return -1;
        }
        if (string.equalsIgnoreCase("Paladin") || string.equalsIgnoreCase("Ranger")) {
            switch (n) {
                case 4: {
                    return 1;
                }
                case 5: {
                    return 1;
                }
                case 8: {
                    return 2;
                }
                case 9: {
                    return 2;
                }
                case 11: {
                    return 3;
                }
                case 14: {
                    return 4;
                }
            }
            return -1;
        }
        if (string.equalsIgnoreCase("Assassin") || string.equalsIgnoreCase("Blackguard")) {
            switch (n) {
                case 1: {
                    return 1;
                }
                case 3: {
                    return 2;
                }
                case 5: {
                    return 3;
                }
                case 7: {
                    return 4;
                }
            }
            return -1;
        }
        return -1;
    }

    public final void showReviewPanel() {
        this.showPanel(this.reviewPanel);
    }

    /**
     * Walks backward: first through the spell panels (skillLevelStep 4 down to 1), skipping slots
     * without spell slots and slots that are divine casters. Then it walks through the power
     * panels (levelStep 4 down to 1), skipping classes that are not psionic manifesters. When
     * nothing earlier is left, it shows the start panel.
     */
    public final void goBack() {
        if (this.skillLevelStep <= 1 && this.levelStep <= 1) {
            this.showStartPanel();
            return;
        }
        // The counter is decremented before any test, so the slot before the current one is
        // considered first; each skipped slot decrements it again.
        --this.skillLevelStep;
        if (this.skillLevelStep == 4) {
            if (!this.characterData.hasSpellSlots(this.skillLevelStep) || this.characterData.isDivineCaster(this.skillLevelStep)) {
                --this.skillLevelStep;
            } else {
                this.showPanel(this.skillPanel4);
                return;
            }
        }
        if (this.skillLevelStep == 3) {
            if (!this.characterData.hasSpellSlots(this.skillLevelStep) || this.characterData.isDivineCaster(this.skillLevelStep)) {
                --this.skillLevelStep;
            } else {
                this.showPanel(this.skillPanel3);
                return;
            }
        }
        if (this.skillLevelStep == 2) {
            if (!this.characterData.hasSpellSlots(this.skillLevelStep) || this.characterData.isDivineCaster(this.skillLevelStep)) {
                --this.skillLevelStep;
            } else {
                this.showPanel(this.skillPanel2);
                return;
            }
        }
        if (this.skillLevelStep == 1 && this.characterData.hasSpellSlots(this.skillLevelStep) && !this.characterData.isDivineCaster(this.skillLevelStep)) {
            this.showPanel(this.skillPanel1);
            return;
        }
        --this.levelStep;
        if (this.levelStep == 4) {
            if (!CharacterClasses.isPsionicManifester(this.characterData.class4)) {
                --this.levelStep;
            } else {
                this.showPanel(this.spellPanel4);
                return;
            }
        }
        if (this.levelStep == 3) {
            if (!CharacterClasses.isPsionicManifester(this.characterData.class3)) {
                --this.levelStep;
            } else {
                this.showPanel(this.spellPanel3);
                return;
            }
        }
        if (this.levelStep == 2) {
            if (!CharacterClasses.isPsionicManifester(this.characterData.class2)) {
                --this.levelStep;
            } else {
                this.showPanel(this.spellPanel2);
                return;
            }
        }
        if (this.levelStep == 1) {
            if (!CharacterClasses.isPsionicManifester(this.characterData.class1)) {
                this.showStartPanel();
            } else {
                this.showPanel(this.spellPanel1);
                return;
            }
        }
    }

    /**
     * Walks forward. Power panels for slots with a spell bonus come first, keyed by levelStep.
     * Then each slot's spells are handled by skillLevelStep: Cleric lists, and Ranger, Paladin or
     * Druid lists, are loaded directly without a panel. Other classes with spell slots get a
     * SpellChooser, and slots without spell slots are passed over. Each pass that shows no panel
     * increments a counter and recurses.
     */
    public final void goForward() {
        if (this.skillLevelStep > 4 && this.levelStep > 4) {
            this.showPsionPanel();
            return;
        }
        if (this.levelStep == 1) {
            if (this.characterData.hasSpellBonus(this.levelStep)) {
                if (this.spellPanel1 == null) {
                    // The -1 level cap lets loadPsionicPowers accept powers of every level for the
                    // class or its discipline.
                    this.spellPanel1 = new PowerSelectionPanel(this, this.levelStep, CharacterCreationDialog.loadPsionicPowers(this.getClassName(1), -1, this.characterData.getPsionicDiscipline()));
                }
                this.showPanel(this.spellPanel1);
                return;
            }
            ++this.levelStep;
        }
        if (this.levelStep == 2) {
            if (this.characterData.hasSpellBonus(this.levelStep)) {
                if (this.spellPanel2 == null) {
                    this.spellPanel2 = new PowerSelectionPanel(this, this.levelStep, CharacterCreationDialog.loadPsionicPowers(this.getClassName(2), -1, this.characterData.getPsionicDiscipline()));
                }
                this.showPanel(this.spellPanel2);
                return;
            }
            ++this.levelStep;
        }
        if (this.levelStep == 3) {
            if (this.characterData.hasSpellBonus(this.levelStep)) {
                if (this.spellPanel3 == null) {
                    this.spellPanel3 = new PowerSelectionPanel(this, this.levelStep, CharacterCreationDialog.loadPsionicPowers(this.getClassName(3), -1, this.characterData.getPsionicDiscipline()));
                }
                this.showPanel(this.spellPanel3);
                return;
            }
            ++this.levelStep;
        }
        if (this.levelStep == 4) {
            if (this.characterData.hasSpellBonus(this.levelStep)) {
                if (this.spellPanel4 == null) {
                    this.spellPanel4 = new PowerSelectionPanel(this, this.levelStep, CharacterCreationDialog.loadPsionicPowers(this.getClassName(4), -1, this.characterData.getPsionicDiscipline()));
                }
                this.showPanel(this.spellPanel4);
                return;
            }
            ++this.levelStep;
        }
        // Starting from levelStep 1, reaching this point means levelStep has passed 4. Each
        // recursive call below then moves skillLevelStep up until the check at the top sends the
        // user to the equipment panel.
        if (this.characterData.hasSpellSlots(this.skillLevelStep)) {
            if (this.getClassName(this.skillLevelStep).equalsIgnoreCase("Cleric")) {
                this.loadClericSpells(this.skillLevelStep);
                ++this.skillLevelStep;
                this.goForward();
                return;
            }
            String string = this.getClassName(this.skillLevelStep);
            if (!string.equalsIgnoreCase("Ranger") && !string.equalsIgnoreCase("Paladin") && !string.equalsIgnoreCase("Druid")) {
                // The highest spell level is computed from the class's level plus the bonus levels
                // summed for this slot; the chooser is then built with every spell up to that
                // level.
                int n = CharacterCreationDialog.getMaxSpellLevel(string, this.characterData.getLevelByClass(string) + this.characterData.sumPointsForClass(this.skillLevelStep));
                SpellChooser spellChooser = null;
                // Shows the AWT wait cursor while spells load; the default cursor is restored
                // after the panel is shown. The branches that return early restore it inside
                // loadSpellList and loadClericSpells.
                this.getContentPane().setCursor(Cursor.getPredefinedCursor(3));
                if (this.skillLevelStep == 1) {
                    if (this.skillPanel1 == null) {
                        this.skillPanel1 = new SpellChooser(this, this.skillLevelStep, this.loadSpellsForClass(this.getClassName(this.skillLevelStep), n));
                    }
                    this.skillPanel1.setupForClass();
                    spellChooser = this.skillPanel1;
                } else if (this.skillLevelStep == 2) {
                    if (this.skillPanel2 == null) {
                        this.skillPanel2 = new SpellChooser(this, this.skillLevelStep, this.loadSpellsForClass(this.getClassName(this.skillLevelStep), n));
                    }
                    this.skillPanel2.setupForClass();
                    spellChooser = this.skillPanel2;
                } else if (this.skillLevelStep == 3) {
                    if (this.skillPanel3 == null) {
                        this.skillPanel3 = new SpellChooser(this, this.skillLevelStep, this.loadSpellsForClass(this.getClassName(this.skillLevelStep), n));
                    }
                    this.skillPanel3.setupForClass();
                    spellChooser = this.skillPanel3;
                } else {
                    if (this.skillPanel4 == null) {
                        this.skillPanel4 = new SpellChooser(this, this.skillLevelStep, this.loadSpellsForClass(this.getClassName(this.skillLevelStep), n));
                    }
                    this.skillPanel4.setupForClass();
                    spellChooser = this.skillPanel4;
                }
                this.showPanel(spellChooser);
            } else {
                this.loadSpellList(this.skillLevelStep);
                ++this.skillLevelStep;
                this.goForward();
                return;
            }
        } else {
            ++this.skillLevelStep;
            this.goForward();
        }
        this.getContentPane().setCursor(Cursor.getPredefinedCursor(0));
    }

    /**
     * Sets the close operation to do nothing, so a window close reaches processWindowEvent's
     * confirmation instead of closing the dialog directly. Filling abilityNames with " " keeps the
     * equalsIgnoreCase calls in finalizeCharacter from meeting null entries.
     */
    private void initialize() {
        this.setDefaultCloseOperation(0);
        this.setModal(true);
        this.setResizable(false);
        this.getContentPane().add(this.mainPanel);
        this.setSize(this.mainPanel.getSize());
        this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
        LayoutHelper.center(this, this.mainPanel);
        for (int i = 0; i < this.abilityNames.length; ++i) {
            abilityNames[i] = " ";
        }
    }

    /**
     * Stores every spell up to the class's highest level straight into the slot's spell field,
     * with no chooser. goForward passes skillLevelStep as n, so both class-name lookups name the
     * same slot.
     */
    private void loadSpellList(int n) {
        this.getContentPane().setCursor(Cursor.getPredefinedCursor(3));
        String string = this.characterData.getClassName(n);
        int n2 = CharacterCreationDialog.getMaxSpellLevel(string, this.characterData.getLevelByClass(string) + this.characterData.sumPointsForClass(n));
        Vector vector = this.loadSpellsForClass(this.getClassName(this.skillLevelStep), n2);
        if (n == 1) {
            this.characterData.spells1 = vector;
        }
        if (n == 2) {
            this.characterData.spells2 = vector;
        }
        if (n == 3) {
            this.characterData.spells3 = vector;
        }
        if (n == 4) {
            this.characterData.spells4 = vector;
        }
        this.getContentPane().setCursor(Cursor.getPredefinedCursor(0));
    }

    private void loadClericSpells(int n) {
        this.getContentPane().setCursor(Cursor.getPredefinedCursor(3));
        int n2 = 0;
        // Any n other than 1, 2 or 3 reads level4.
        n2 = n == 1 ? this.characterData.level1 : (n == 2 ? this.characterData.level2 : (n == 3 ? this.characterData.level3 : this.characterData.level4));
        // highest spell level is half the level, rounded up
        if ((n2+=this.characterData.sumPointsForClass(n)) % 2 != 0) {
            ++n2;
        }
        // Example: a value of 5 rounds to 6 and gives a cap of 3, and 4 gives 2. The same cap
        // applies to the Cleric list and both domain lists.
        Vector vector = this.loadSpellsForClass("Cleric", n2/=2);
        this.characterData.domainSpells1 = this.loadSpellsForClass(this.characterData.getDomain1(), n2);
        this.characterData.domainSpells2 = this.loadSpellsForClass(this.characterData.getDomain2(), n2);
        // The Cleric list goes into the field kept for slot n. An n outside 1 to 4 keeps only the
        // two domain lists.
        if (n == 1) {
            this.characterData.spells1 = vector;
        }
        if (n == 2) {
            this.characterData.spells2 = vector;
        }
        if (n == 3) {
            this.characterData.spells3 = vector;
        }
        if (n == 4) {
            this.characterData.spells4 = vector;
        }
        this.getContentPane().setCursor(Cursor.getPredefinedCursor(0));
    }

    /**
     * Parses psipowers.xml on every call and copies each child element's text of every
     * /powers/power node into a Power through the setters shown. A power is kept when its level
     * list names the class or the discipline, and when n is negative or the power's level is at
     * most n. Returns null when the file cannot be parsed or any exception occurs, after showing a
     * message in the exception case, so callers must handle null.
     */
    public static Vector loadPsionicPowers(String string, int n, String string2) {
        Vector vector = new Vector<>();
        try {
            Document document = XmlUtil.parseXmlFile("zalrodex/resources/psipowers.xml");
            if (document == null) {
                return null;
            }
            try {
                DOMXPath path = new DOMXPath("/powers/power");
                List list = (List)path.evaluate(document);
                for (int i = 0; i < list.size(); ++i) {
                    Power power = new Power();
                    Element element = (Element)list.get(i);
                    power.setName(XmlUtil.getElementText("name", element));
                    power.setDuration(XmlUtil.getElementText("full_text", element));
                    power.setRange(XmlUtil.getElementText("discipline", element));
                    power.setUses(NumberParser.parseIntOrZero(XmlUtil.getElementText("power_points", element)));
                    power.setCastTime(XmlUtil.getElementText("display", element));
                    power.setSchool(XmlUtil.getElementText("manifesting_time", element));
                    power.setArea(XmlUtil.getElementText("range", element));
                    power.setNotes(XmlUtil.getElementText("target", element));
                    power.setComponents(XmlUtil.getElementText("duration", element));
                    power.setDamage(XmlUtil.getElementText("short_description", element));
                    power.setSource(XmlUtil.getElementText("area", element));
                    power.setTarget(XmlUtil.getElementText("power_resistance", element));
                    power.setSaveType(XmlUtil.getElementText("saving_throw", element));
                    String string3 = XmlUtil.getElementText("level", element);
                    if (!CharacterCreationDialog.applyPowerLevel(string3, string, power, string2) || n >= 0 && power.getLevel() > n) continue;
                    vector.addElement(power);
                }
                Collections.sort(vector);
                return vector;
            }
            catch (Exception e) {
                Exception exception = e;
                exception.printStackTrace();
                JOptionPane.showMessageDialog(null, "There was a problem opening the psionic powers database.");
                return null;
            }
        }
        catch (Exception e) {
            Exception exception = e;
            exception.printStackTrace();
            JOptionPane.showMessageDialog(null, "There was a problem opening the psionic powers database.");
            return null;
        }
    }

    /**
     * Same shape as loadPsionicPowers for spells.xml and /spells/spell nodes, except the level
     * list must name the class itself. A negative n accepts every level; otherwise spells above n
     * are dropped. Returns null on a parse failure or any exception.
     */
    public static Vector loadSpells(String string, int n) {
        Vector vector = new Vector<>();
        try {
            Document document = XmlUtil.parseXmlFile("zalrodex/resources/spells.xml");
            if (document == null) {
                return null;
            }
            try {
                DOMXPath path = new DOMXPath("/spells/spell");
                List list = (List)path.evaluate(document);
                for (int i = 0; i < list.size(); ++i) {
                    Spell spell = new Spell();
                    Element element = (Element)list.get(i);
                    spell.setTitle(XmlUtil.getElementText("name", element));
                    spell.notes = XmlUtil.getElementText("full_text", element);
                    spell.shortName = XmlUtil.getElementText("school", element);
                    spell.setCastingTime(XmlUtil.getElementText("components", element));
                    spell.setDescription(XmlUtil.getElementText("casting_time", element));
                    spell.setComponents(XmlUtil.getElementText("range", element));
                    spell.setReference(XmlUtil.getElementText("target", element));
                    spell.setRange(XmlUtil.getElementText("duration", element));
                    spell.setDuration(XmlUtil.getElementText("saving_throw", element));
                    spell.setEffect(XmlUtil.getElementText("spell_resistance", element));
                    spell.setSchool(XmlUtil.getElementText("area", element));
                    String string2 = XmlUtil.getElementText("level", element);
                    if (!CharacterCreationDialog.applySpellLevel(string2, string, spell) || n >= 0 && spell.getLevel() > n) continue;
                    vector.addElement(spell);
                }
                Collections.sort(vector);
                return vector;
            }
            catch (Exception e) {
                Exception exception = e;
                exception.printStackTrace();
                JOptionPane.showMessageDialog(null, "There was a problem opening the Spells database.");
                return null;
            }
        }
        catch (Exception e) {
            Exception exception = e;
            exception.printStackTrace();
            JOptionPane.showMessageDialog(null, "There was a problem opening the Spells database.");
            return null;
        }
    }

    /**
     * True if any of the four class slots is Psion, ignoring case; nextStep checks this only after
     * isCleric has returned false.
     */
    public final boolean isPsion() {
        if (this.characterData.class1.equalsIgnoreCase("Psion") || this.characterData.class2.equalsIgnoreCase("Psion") || this.characterData.class3.equalsIgnoreCase("Psion") || this.characterData.class4.equalsIgnoreCase("Psion")) {
            return true;
        }
        return false;
    }

    /**
     * previousStep uses this to decide whether a class slot's bonus-level panel should be shown
     * again. Index 0 returns true when there is more than one spontaneous class. Index 1 needs
     * more than one spontaneous or divine class, index 2 more than one spontaneous or psionic
     * class, and index 3 more than one psionic class. Every other index returns false.
     */
    private boolean canGoBackFrom(int n) {
        int n2 = 0;
        if ((n2 = CharacterClasses.getSpellcasterIndex(this.getClassName(n))) == 0) {
            if (this.characterData.countSpontaneousClasses() > 1) {
                return true;
            }
            return false;
        }
        if (n2 == 1) {
            if (this.characterData.countSpontaneousClasses() > 1 || this.characterData.countDivineClasses() > 1) {
                return true;
            }
            return false;
        }
        if (n2 == 2) {
            if (this.characterData.countSpontaneousClasses() > 1 || this.characterData.countPsionicClasses() > 1) {
                return true;
            }
            return false;
        }
        if (n2 == 3) {
            if (this.characterData.countPsionicClasses() > 1) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 201 is WindowEvent.WINDOW_CLOSING. Only a YES answer (0) to the confirmation hides the
     * dialog; any other answer keeps it open. The closing event is not passed to the superclass;
     * all other events are.
     */
    public final void processWindowEvent(WindowEvent windowEvent) {
        if (windowEvent.getID() == 201) {
            if (JOptionPane.showConfirmDialog(null, "Abort character creation?") != 0) {
                return;
            }
            this.setVisible(false);
        } else {
            super.processWindowEvent(windowEvent);
        }
    }

    /**
     * The panel is refreshed and its totals recomputed before it is shown, so it reflects the
     * current character data.
     */
    public final void showSummaryPanel() {
        this.summaryPanel.refresh();
        this.summaryPanel.updateTotals();
        this.showPanel(this.summaryPanel);
    }

    /**
     * A new DialogController is built on every call, unlike the domain chooser and equipment
     * panels, which are created once and reused.
     */
    public final void showExtraPanel() {
        this.extraPanel = new DialogController(this);
        this.showPanel(extraPanel);
    }

    public final void showOptionsPanel() {
        if (this.optionsPanel == null) {
            this.optionsPanel = new DomainChooserDialog(this, 0);
        }
        this.showPanel(this.optionsPanel);
    }

    /**
     * Money is refreshed on every visit, so a panel reused after going back shows current funds.
     */
    private void showPsionPanel() {
        if (this.psionPanel == null) {
            this.psionPanel = new PurchaseEquipmentPanel(this);
        }
        this.psionPanel.refreshMoney();
        this.showPanel(this.psionPanel);
    }

    public final void showStartPanel() {
        this.showPanel(this.startPanel);
    }

    public final void showMainPanel() {
        this.showPanel(this.mainPanel);
    }

    /**
     * Once phaseStep exceeds 4, the category totals are applied once and the next panel is chosen
     * in this order: the domain chooser for a Cleric, the DialogController for a Psion, the
     * summary when total level is above 4, and the review otherwise. For slots 2 to 4, a
     * spellcaster index of -1 is skipped, and the listed cases are recorded at once.
     */
    public final void nextStep() {
        int n;
        if (this.phaseStep > 4) {
            this.applyCategoryTotals();
            if (this.isCleric()) {
                this.showOptionsPanel();
            } else if (this.isPsion()) {
                this.showExtraPanel();
            } else if (this.characterData.getTotalLevel() > 4) {
                this.showSummaryPanel();
            } else {
                this.showReview();
            }
            return;
        }
        int n2 = 0;
        // a class whose choices are already decided by a single option is recorded without showing its panel
        if (this.phaseStep == 2) {
            n = CharacterClasses.getSpellcasterIndex(this.characterData.class2);
            if (n == -1) {
                ++this.phaseStep;
            } else if (n == 0 && this.characterData.countSpontaneousClasses() == 1 || n == 5 && this.characterData.countSpontaneousClasses() == 1 || n == 1 && this.characterData.countSpontaneousClasses() == 1 && this.characterData.countDivineClasses() == 1 || n == 4 && this.characterData.countSpontaneousClasses() + this.characterData.countDivineClasses() <= 1 || n == 2 && this.characterData.countSpontaneousClasses() == 1 && this.characterData.countPsionicClasses() == 1 || n == 3 && this.characterData.countPsionicClasses() == 1) {
                // Example: class2 with index 3 while exactly one psionic class is present calls
                // recordLevelGains(2, 3), which records only the psionic bonus Tally.
                this.recordLevelGains(2, n);
                ++this.phaseStep;
            } else {
                // A new panel is built on every visit and kept in the field, which previousStep
                // shows again when the user goes back.
                this.level2Panel = new BonusLevelPanel(this, this.phaseStep);
                this.showPanel(this.level2Panel);
                return;
            }
        }
        if (this.phaseStep == 3) {
            n = CharacterClasses.getSpellcasterIndex(this.characterData.class3);
            if (n == -1) {
                ++this.phaseStep;
            } else if (n == 0 && this.characterData.countSpontaneousClasses() == 1 || n == 5 && this.characterData.countSpontaneousClasses() == 1 || n == 1 && this.characterData.countSpontaneousClasses() == 1 && this.characterData.countDivineClasses() == 1 || n == 4 && this.characterData.countSpontaneousClasses() + this.characterData.countDivineClasses() <= 1 || n == 2 && this.characterData.countSpontaneousClasses() == 1 && this.characterData.countPsionicClasses() == 1 || n == 3 && this.characterData.countPsionicClasses() == 1) {
                this.recordLevelGains(3, n);
                ++this.phaseStep;
            } else {
                this.level3Panel = new BonusLevelPanel(this, this.phaseStep);
                this.showPanel(this.level3Panel);
                return;
            }
        }
        if (this.phaseStep == 4) {
            n = CharacterClasses.getSpellcasterIndex(this.characterData.class4);
            if (n == -1) {
                ++this.phaseStep;
            } else if (n == 0 && this.characterData.countSpontaneousClasses() == 1 || n == 5 && this.characterData.countSpontaneousClasses() == 1 || n == 1 && this.characterData.countSpontaneousClasses() == 1 && this.characterData.countDivineClasses() == 1 || n == 4 && this.characterData.countSpontaneousClasses() + this.characterData.countDivineClasses() <= 1 || n == 2 && this.characterData.countSpontaneousClasses() == 1 && this.characterData.countPsionicClasses() == 1 || n == 3 && this.characterData.countPsionicClasses() == 1) {
                this.recordLevelGains(4, n);
                ++this.phaseStep;
            } else {
                this.level4Panel = new BonusLevelPanel(this, this.phaseStep);
                this.showPanel(this.level4Panel);
                return;
            }
        }
        // Starting from phaseStep 2, every branch above either returns or increments phaseStep. It
        // is therefore past 4 here, and this call takes the totals branch.
        this.nextStep();
    }

    /**
     * Decrements phaseStep and shows again the most recent bonus-level panel for a slot with a
     * spellcaster index, provided canGoBackFrom reports that the slot needed a panel. When no such
     * slot remains, the final recursive call finds phaseStep at 2 and returns to the ability score
     * panel.
     */
    public final void previousStep() {
        int n;
        if (this.phaseStep <= 2) {
            this.showMainPanel();
            return;
        }
        int n2 = 0;
        --this.phaseStep;
        if (this.phaseStep == 4) {
            n = CharacterClasses.getSpellcasterIndex(this.characterData.class4);
            if (n != -1 && this.canGoBackFrom(4)) {
                this.showPanel(this.level4Panel);
                return;
            }
            --this.phaseStep;
        }
        if (this.phaseStep == 3) {
            n = CharacterClasses.getSpellcasterIndex(this.characterData.class3);
            if (n != -1 && this.canGoBackFrom(3)) {
                this.showPanel(this.level3Panel);
                return;
            }
            --this.phaseStep;
        }
        if (this.phaseStep == 2) {
            n = CharacterClasses.getSpellcasterIndex(this.characterData.class2);
            if (n != -1 && this.canGoBackFrom(2)) {
                this.showPanel(this.level2Panel);
                return;
            }
            this.previousStep();
        }
    }

    /**
     * Unlike showReviewPanel, this refreshes the review panel before showing it.
     */
    public final void showReview() {
        this.reviewPanel.refresh();
        this.showPanel(this.reviewPanel);
    }
}
