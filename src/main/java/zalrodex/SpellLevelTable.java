package zalrodex;

import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableCellEditor;

/**
 * Table for one spell level of one class column. It builds its list editors once, in the
 * constructor.
 */
final class SpellLevelTable extends StyledTable {

    int level;
    int column;
    LevelListModel clericEditor;
    LevelListModel wizardEditor;
    LevelListModel defaultEditor;
    CharacterData character;
    String className;

    public SpellLevelTable(CharacterData character, int column,
                           int level) {
        super();
        this.setColumnSelectionAllowed(false);
        this.setCellSelectionEnabled(false);
        this.setRowSelectionAllowed(false);
        this.setFocusable(false);
        this.character = character;
        this.column = column;
        this.level = level;
        this.className = this.character.getClassName(this.column);
        Vector spellVector;
        // Column 1 uses spells1, 2 uses spells2, 3 uses spells3, and any other column uses
        // spells4.
        if (this.column == 1) {
            spellVector = this.character.spells1;
        } else if (this.column == 2) {
            spellVector = this.character.spells2;
        } else if (this.column == 3) {
            spellVector = this.character.spells3;
        } else {
            spellVector = this.character.spells4;
        }
        // Clerics get an extra editor from domainSpells1 plus domainSpells2. Every title is prefixed "[D] ".
        // The list is sorted before filtering, and filterByLevel keeps that order.
        if (this.className.equalsIgnoreCase("Cleric")) {
            Vector theVector = new Vector();
            Spell temp;
            for (int i = 0; i < this.character.domainSpells1.size(); i++) {
                temp = (Spell)this.character.domainSpells1.elementAt(i);
                temp = (Spell)temp.clone();
                temp.setTitle("[D] " + temp.getTitle());
                theVector.addElement(temp);
            } // end of for (i..
            for (int i = 0; i < this.character.domainSpells2.size(); i++) {
                temp = (Spell)this.character.domainSpells2.elementAt(i);
                temp = (Spell)temp.clone();
                temp.setTitle("[D] " + temp.getTitle());
                theVector.addElement(temp);
            } // end of for (i..
            Collections.sort(theVector);
            theVector = this.filterByLevel(theVector, this.level);
            this.clericEditor = new LevelListModel(toDisplayNames(theVector));
        } // end of if className
        // Only built when a talent note is set. It keeps spells whose shortName equals the note,
        // prefixed "[S] ". Without a note, wizardEditor stays null.
        if (this.className.equalsIgnoreCase("Wizard")
            && this.character.getTalentNote().length() > 0) {
            Vector theVector = new Vector();
            Spell temp;
            for (int i = 0; i < spellVector.size(); i++) {
                temp = (Spell)spellVector.elementAt(i);
                temp = (Spell)temp.clone();
                if (temp.shortName.equalsIgnoreCase
                    (this.character.getTalentNote())) {
                    temp.setTitle("[S] " + temp.getTitle());
                    theVector.addElement(temp);
                } // end of if shortname
            } // end of for (int i..
            theVector = this.filterByLevel(theVector, this.level);
            this.wizardEditor = new LevelListModel(toDisplayNames(theVector));
        } // end of Wizard
        Vector theVector = this.filterByLevel(spellVector, this.level);
        this.defaultEditor = new LevelListModel(toDisplayNames(theVector));
    } // end of SpellLevelTable()

    public final TableCellEditor getCellEditor(int row, int column) {
        // Column 0 gets a new checkbox editor on every call.
        if (column == 0) {
            return new DefaultCellEditor
                (new PlatformCheckBox());
        }
        // Cleric and Wizard use a special editor on one row: the row at slot value plus bonus. For
        // example, a slot value of 3 with 1 bonus gives row 4.
        int bonusValue = SpellSlotsFrame.bonusSpellCount
                (this.level,
                 this.character.casterModBySlot(this.column));
        // Cleric needs level above 0. The Wizard branch below has no level check.
        if (this.className.equalsIgnoreCase("Cleric")
            && this.level > 0) {
            // Without auto-calculation row 8 also uses the special editor.
            if (!this.character.casterAuto && row == 8) {
                return this.clericEditor;
            }
            if (row == this.character.getSlotCount(this.column, this.level)
                + bonusValue) {
                return this.clericEditor;
            } else return this.defaultEditor;
        }
        if (this.className.equalsIgnoreCase("Wizard")
            && this.character.getTalentNote().length() > 0) {
            if (!this.character.casterAuto && row == 8) {
                return this.wizardEditor;
            }
            if (row == this.character.getSlotCount(this.column, this.level)
                + bonusValue) {
                return this.wizardEditor;
            } else return this.defaultEditor;
        }
        return this.defaultEditor;
    } // end of getCellEditor()

    /**
     * Entry 0 is always the arrow, so spell i appears at i + 1. An empty input gives a one-element
     * array.
     */
    private static String[] toDisplayNames(final Vector input) {
        String[] retVal = new String[input.size() + 1];
        retVal[0] = "\u2192";
        for (int i = 0; i < input.size(); i++) {
            retVal[i + 1] = ((Spell)input.elementAt(i)).getTitle();
        } // end of for (int i..
        return retVal;
    } // end of toDisplayNames()

    /**
     * Keeps spells of exactly this level. When showLowerLevelSpells is set, it also keeps lower levels
     * with the level appended. For example, at level 3 a level-2 "Foo" becomes "Foo (2)". Higher
     * levels are always dropped.
     */
    private Vector filterByLevel(final Vector input, int level) {
        Vector retVal = new Vector();
        Spell temp;
        for (int i = 0; i < input.size(); i++) {
            temp = (Spell)input.elementAt(i);
            temp = (Spell)temp.clone();
            if (temp.getLevel() == level) {
                retVal.addElement(temp);
            } else if (temp.getLevel() < level && this.character.showLowerLevelSpells) {
                temp.setTitle(temp.getTitle() + " (" + temp.getLevel()
                              + ")");
                retVal.addElement(temp);
            }
        } // end of for (int i..
        return retVal;
    } // end of filterByLevel()

} // end of class SpellLevelTable
