/*
 * Table model that shows and edits one class's spells for one spell level directly in the
 * character's spellGrids, so edits change that shared array in place. The row count comes from the
 * character's slot counts and caster modifier, and the text column's header shows the save DC.
 */
package zalrodex;

import javax.swing.table.AbstractTableModel;

/**
 * Two-column table of one class's spells at one spell level. Column 0 is a checkbox stored as
 * "yes" or "no", column 1 is text. Data comes from spellGrids at level, then [classIndex - 1], so
 * classIndex is 1-based.
 */
final class ClassLevelTableModel extends AbstractTableModel
{

  //--- Constructor ---
  public ClassLevelTableModel(CharacterData character, int classIndex, int level)
  {
    super();
    this.character = character;
    this.classIndex = classIndex;
    this.level = level;
    // The class name is read once here, so getRowCount's Cleric and Wizard checks do not follow
    // later changes to the character's class.
    this.className = this.character.getClassName(this.classIndex);
  }

  //--- Methods ---
  public final Class getColumnClass(int column)
  {
    // The type comes from row 0, so column 0 reports Boolean, which JTable draws as a checkbox.
    // getValueAt reads the array directly, so this works even when getRowCount is 0.
    return this.getValueAt(0, column).getClass();
  }

  public final int getColumnCount()
  {
    return 2;
  }

  public final String getColumnName(int column)
  {
    String result;
    if(column == 0)
    {
      result = " ";
    }
    else
    {
      // For example, level 3 with a caster modifier of 4 gives DC 10 + 3 + 4 = 17, shown as "Level
      // 3    (DC 17)".
      int dc = 10 + this.level + this.character.casterModBySlot(this.classIndex);
      result = "Level " + this.level + "    (DC " + dc + ")";
    }

    return result;
  }

  public final int getRowCount()
  {
    int slots = 0;
    // Bonus spells are counted only for levels above 0.
    if(level > 0)
    {
      slots = SpellSlotsFrame.bonusSpellCount(this.level, this.character.casterModBySlot(this.classIndex));
    }
    int result;
    if(!this.character.casterAuto)
    {
      // Without automatic casting the table always shows 9 rows, whatever the slot counts.
      result = 9;
    }
    else
    if(character.getSlotCount(classIndex, level) == 0 &&
        !SpellSlotsFrame.classAllowsLevel(className, character.getClassLevelTotal(classIndex)))
    {
      result = 0;
    }
    else
    if(this.className.equalsIgnoreCase("Cleric") && this.level > 0)
    {
      // Clerics above level 0, and Wizards with a non-empty talent note, get one row beyond slots
      // plus bonus; for example, 3 slots and 1 bonus give 5 rows.
      result = (this.character.getSlotCount(this.classIndex, this.level) + 1 + slots);
    }
    else
    if(this.className.equalsIgnoreCase("Wizard") &&
       this.character.getTalentNote().length()   > 0)
    {
      result = (this.character.getSlotCount(this.classIndex, this.level) + 1 + slots);
    }
    else
    {
      result = this.character.getSlotCount(this.classIndex, this.level) + slots;
    }
    return result;
  }

  public final Object getValueAt(int rowIndex, int columnIndex)
  {
    if(this.character == null)
    {
      return "";
    }
    String[][][] spellArray = (String[][][])this.character.spellGrids.elementAt(this.level);
    String contents = "";
    switch(columnIndex)
    {
      case 0:
        // Only "yes", in any letter case, reads as checked; any other text reads as unchecked.
        contents = spellArray[this.classIndex - 1][0][rowIndex].equalsIgnoreCase("yes") ? "true" : "false";
        return new Boolean(contents);

      case 1:
        return spellArray[this.classIndex - 1][1][rowIndex];
    }
    return contents;
  }

  public final boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return columnIndex == 0 || columnIndex == 1;
  }

  public final void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
    String[][][] spellArray = (String[][][])this.character.spellGrids.elementAt(this.level);
    if(columnIndex == 0)
    {
      // The checkbox is stored back as "yes" or "no" in the character's own array, and the event
      // that follows makes the table repaint that cell.
      spellArray[this.classIndex - 1][0][rowIndex] = ((Boolean)aValue).booleanValue() ? "yes" : "no";
    }
    else
    {
      spellArray[this.classIndex - 1][1][rowIndex] = (String)aValue;
    }
    this.fireTableCellUpdated(rowIndex, columnIndex);
  }

  //--- Fields ---
  String className;
  CharacterData character;
  int classIndex;
  int level;
}
