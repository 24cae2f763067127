/*
 * Lets the user send each bonus level granted by the class in one slot to one of the character's
 * classes, through up to twenty pick lists in two columns of ten, and records the picks on the
 * owning CharacterCreationDialog. The constructor lays out every list disabled, then
 * refreshChoices reads the counts for the slot named by characterIndex from owner.characterData
 * and enables and fills only that many lists. applySelections reads those enabled lists in order.
 * It turns each pick into a slot tally in one of the owner's four extraPoints arrays for a Dragon
 * Disciple, or into a Tally in pointEntries otherwise, then advances the owner a step.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.Rectangle;
import javax.swing.SwingConstants;

public final class BonusLevelPanel extends  AntialiasedPanel 
{
  HeaderLabel typeTwoHeader = new HeaderLabel(), typeOneHeader = new HeaderLabel();
  CharacterCreationDialog owner;
  StyledComboBox typeOneChoice1 = new StyledComboBox();
  StyledComboBox typeOneChoice2 = new StyledComboBox();
  StyledComboBox typeOneChoice3 = new StyledComboBox();
  StyledComboBox typeOneChoice4 = new StyledComboBox();
  StyledComboBox typeOneChoice5 = new StyledComboBox();
  StyledComboBox typeOneChoice6 = new StyledComboBox();
  StyledComboBox typeOneChoice7 = new StyledComboBox();
  StyledComboBox typeOneChoice8 = new StyledComboBox();
  StyledComboBox typeOneChoice9 = new StyledComboBox();
  StyledComboBox typeOneChoice10 = new StyledComboBox();
  StyledComboBox typeTwoChoice1 = new StyledComboBox();
  StyledComboBox typeTwoChoice2 = new StyledComboBox();
  StyledComboBox typeTwoChoice3 = new StyledComboBox();
  StyledComboBox typeTwoChoice4 = new StyledComboBox();
  StyledComboBox typeTwoChoice5 = new StyledComboBox();
  StyledComboBox typeTwoChoice6 = new StyledComboBox();
  StyledComboBox typeTwoChoice7 = new StyledComboBox();
  StyledComboBox typeTwoChoice8 = new StyledComboBox();
  StyledComboBox typeTwoChoice9 = new StyledComboBox();
  StyledComboBox typeTwoChoice10 = new StyledComboBox();
  FocuslessSerifLabel instructionLabel = new FocuslessSerifLabel();
  HeaderLabel typeOneLabel1 = new HeaderLabel();
  HeaderLabel typeTwoLabel10 = new HeaderLabel();
  HeaderLabel typeOneLabel2 = new HeaderLabel();
  HeaderLabel typeOneLabel3 = new HeaderLabel();
  HeaderLabel typeOneLabel4 = new HeaderLabel();
  HeaderLabel typeOneLabel5 = new HeaderLabel();
  HeaderLabel typeOneLabel6 = new HeaderLabel();
  HeaderLabel typeOneLabel72 = new HeaderLabel();
  HeaderLabel typeOneLabel8 = new HeaderLabel();
  HeaderLabel typeTwoLabel9 = new HeaderLabel();
  HeaderLabel typeOneLabel7 = new HeaderLabel();
  HeaderLabel typeOneLabel10 = new HeaderLabel();
  HeaderLabel typeTwoLabel1 = new HeaderLabel();
  HeaderLabel typeTwoLabel2 = new HeaderLabel();
  HeaderLabel typeTwoLabel3 = new HeaderLabel();
  HeaderLabel typeTwoLabel4 = new HeaderLabel();
  HeaderLabel typeTwoLabel5 = new HeaderLabel();
  HeaderLabel typeTwoLabel6 = new HeaderLabel();
  HeaderLabel typeTwoLabel7 = new HeaderLabel();
  HeaderLabel typeTwoLabel8 = new HeaderLabel();
  StyledButton okButton = new StyledButton();
  StyledButton backButton = new StyledButton();
  /**
   * The boxes that refreshChoices enables and applySelections reads, ten per column; they stay
   * null until buildLayout fills them.
   */
  StyledComboBox[] typeOneChoices = new StyledComboBox[10];
  StyledComboBox[] typeTwoChoices = new StyledComboBox[10];
  /**
   * Row labels for the box at the same index; buildLayout fills these by screen position rather
   * than by field-name number.
   */
  HeaderLabel[] typeOneLabels = new HeaderLabel[10];
  HeaderLabel[] typeTwoLabels = new HeaderLabel[10];
  /**
   * bonusCount, psionicCount, arcaneCount and prestigeCasterLevels are copied from
   * owner.characterData by refreshChoices for the chosen slot; which one sets the column sizes
   * depends on the kind of class in that slot.
   */
  int bonusCount;
  /**
   * How many boxes at the top of each column are in use; refreshChoices sets them and
   * applySelections reads exactly that many, so each must be at most 10 to stay inside the arrays.
   */
  int typeOneCount;
  int typeTwoCount;
  /**
   * Chooses the class slot: 2 and 3 read the slot 2 and 3 fields, any other value reads the slot 4
   * fields; it is also stored as the bonus value of each Tally that addSpell creates.
   */
  int characterIndex;
  int psionicCount;
  /**
   * Holds the slot's divineBonusLevels value; only the Mystic Theurge case uses it, as the right
   * column's count.
   */
  int arcaneCount;
  String bonusClassName;
  /**
   * Used only by the knowledge caster case, as its single pool of levels.
   */
  int prestigeCasterLevels;
  /**
   * Result of CharacterLoader2.getDragonDiscipleBonusSpellsUpTo for the slot's level; it replaces
   * bonusCount in the arcane case when the class at characterIndex is named Dragon Disciple.
   */
  int bonusLevelCap;

  /**
   * owner must be non-null with characterData already filled, because refreshChoices reads it
   * before the constructor returns.
   */
  public BonusLevelPanel(CharacterCreationDialog owner,
                         int characterIndex)
      {
    this.owner = owner;
    this.characterIndex = characterIndex;
    // buildLayout must run before refreshChoices, since it puts the boxes and labels into the
    // arrays that refreshChoices indexes; an exception from it is only printed, and if it stopped
    // before filling the arrays, refreshChoices throws NullPointerException on the first box it
    // enables.
    try
    {
      buildLayout();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    refreshChoices();
      }

  /**
   * Counts one bonus level for the named class. Entries in pointEntries are keyed by class number
   * and characterIndex. A matching entry grows by one; otherwise a new entry starts at 1. A name
   * that matches none of the four classes is counted under class number 0.
   */
  private void addSpell(String spellName)
  {
    Tally t;
    int classType = classTypeOf(spellName);
    if((t = findSpell(classType,characterIndex)) != null)
      t.setBaseValue(t.getBaseValue()+1);
    else
    {
      t = new Tally();
      // The extra field gets the class number and the bonus value gets characterIndex, which are
      // exactly the two fields findSpell compares, so a later pick for the same class finds and
      // grows this entry.
      t.setExtra(classType);
      t.setBonusValue(characterIndex);
      t.setBaseValue(1);
      owner.characterData.pointEntries.addElement(t);
    }
  }

  /**
   * Adds one to a slot tally for the named class: slotForClass gives a type, maxSlotForType gives
   * the index, and the owner's extraPoints array for that type is bumped there; any type other
   * than 1 to 4 returns without a change. For example, type 2 with maxSlotForType(2) returning 3
   * raises extraPoints2[3] by one.
   */
  private void tallySlot(String className)
  {
    int type;
    type = owner.characterData.slotForClass(className);
    int[] destArray;
    int level;

    if(type == 1)
    {
      level = owner.characterData.maxSlotForType(1);
      destArray = owner.extraPoints1;
    }
    else if(type == 2)
    {
      level = owner.characterData.maxSlotForType(2);
      destArray = owner.extraPoints2;
    }
    else if(type == 3)
    {
      level = owner.characterData.maxSlotForType(3);
      destArray = owner.extraPoints3;
    }
    else if(type == 4)
    {
      level = owner.characterData.maxSlotForType(4);
      destArray = owner.extraPoints4;
    }
    else {return;}

    // resetTallies allocates these arrays with ten entries, so after a reset level must lie in
    // 0..9 or this throws ArrayIndexOutOfBoundsException.
    destArray[level]++;
  }

  /**
   * Swaps in four new zeroed ten-entry arrays rather than clearing the old ones, so anything still
   * holding an old array keeps its counts; it then calls owner.showMainPanel.
   */
  final void resetTallies()
  {
    owner.extraPoints1 = new int[10];
    owner.extraPoints2 = new int[10];
    owner.extraPoints3 = new int[10];
    owner.extraPoints4 = new int[10];
    owner.showMainPanel();
  }

  // Returns the number (1-4) of the character's class with that name, or 0 if none matches.
  private int classTypeOf(String className)
  {
    // Slots are tried in order 1 to 4, so if two slots hold the same name the lower number wins; a
    // null slot name simply fails to match, but a null className throws NullPointerException.
    if(className.equalsIgnoreCase(owner.characterData.class1))
      return(1);
    else if(className.equalsIgnoreCase(owner.characterData.class2))
      return(2);
    else if(className.equalsIgnoreCase(owner.characterData.class3))
      return(3);
    else if(className.equalsIgnoreCase(owner.characterData.class4))
      return(4);
    else return(0);
  }

  /**
   * Linear search of pointEntries for the first Tally whose extra equals spellType and whose bonus
   * value equals bonusIndex, returning null if none; addSpell creates an entry only on null.
   */
  private Tally findSpell(int spellType,
                          int bonusIndex)
  {
    Tally t;
    for(int i=0; i<owner.characterData.pointEntries.size(); i++)
    {
      // Every element is cast to Tally, so pointEntries must hold only Tally objects or this
      // throws ClassCastException.
      t = (Tally)owner.characterData.pointEntries.elementAt(i);
      if((t.getExtra() == spellType) && (t.getBonusValue() == bonusIndex))
        return(t);
    }
    return(null);
  }

  /**
   * Places every control by absolute pixel bounds on a fixed 742 by 453 panel and fills the four
   * arrays; all pick lists and row labels start disabled, so only what refreshChoices later
   * enables can be used.
   */
  private void buildLayout() throws Exception
  {
    // With no layout manager the bounds set below are final, and the preferred size is copied from
    // the fixed size so an enclosing container can make room for the whole panel.
    this.setLayout(null);
    this.setSize(new Dimension(742, 453));
    this.setMinimumSize(new Dimension(1, 1));
    this.setPreferredSize(getSize());
    typeOneChoice1.setEnabled(false);
    typeOneChoice1.setBounds(new Rectangle(71, 72, 270, 31));
    typeOneChoices[0] = typeOneChoice1;
    typeOneChoice2.setEnabled(false);
    typeOneChoice2.setBounds(new Rectangle(71, 108, 270, 22));
    typeOneChoices[1] = typeOneChoice2;
    typeOneChoice3.setEnabled(false);
    typeOneChoice3.setBounds(new Rectangle(71, 139, 270, 22));
    typeOneChoices[2] = typeOneChoice3;
    typeOneChoice4.setEnabled(false);
    typeOneChoice4.setBounds(new Rectangle(71, 169, 270, 22));
    typeOneChoices[3] = typeOneChoice4;
    typeOneChoice5.setEnabled(false);
    typeOneChoice5.setBounds(new Rectangle(71, 200, 270, 22));
    typeOneChoices[4] = typeOneChoice5;
    typeOneChoice6.setEnabled(false);
    typeOneChoice6.setBounds(new Rectangle(71, 233, 270, 22));
    typeOneChoices[5] = typeOneChoice6;
    typeOneChoice7.setEnabled(false);
    typeOneChoice7.setBounds(new Rectangle(71, 267, 270, 22));
    typeOneChoices[6] = typeOneChoice7;
    typeOneChoice8.setEnabled(false);
    typeOneChoice8.setBounds(new Rectangle(71, 301, 270, 22));
    typeOneChoices[7] = typeOneChoice8;
    typeOneChoice9.setEnabled(false);
    typeOneChoice9.setBounds(new Rectangle(71, 336, 270, 22));
    typeOneChoices[8] = typeOneChoice9;
    typeOneChoice10.setEnabled(false);
    typeOneChoice10.setBounds(new Rectangle(71, 368, 270, 22));
    typeOneChoices[9] = typeOneChoice10;
    typeTwoChoice1.setEnabled(false);
    typeTwoChoice1.setBounds(new Rectangle(440, 76, 270, 22));
    typeTwoChoices[0] = typeTwoChoice1;
    typeTwoChoice2.setEnabled(false);
    typeTwoChoice2.setBounds(new Rectangle(440, 108, 270, 22));
    typeTwoChoices[1] = typeTwoChoice2;
    typeTwoChoice3.setEnabled(false);
    typeTwoChoice3.setBounds(new Rectangle(440, 139, 270, 22));
    typeTwoChoices[2] = typeTwoChoice3;
    typeTwoChoice4.setEnabled(false);
    typeTwoChoice4.setBounds(new Rectangle(440, 169, 270, 22));
    typeTwoChoices[3] = typeTwoChoice4;
    typeTwoChoice5.setEnabled(false);
    typeTwoChoice5.setBounds(new Rectangle(440, 200, 270, 22));
    typeTwoChoices[4] = typeTwoChoice5;
    typeTwoChoice6.setEnabled(false);
    typeTwoChoice6.setBounds(new Rectangle(440, 233, 270, 22));
    typeTwoChoices[5] = typeTwoChoice6;
    typeTwoChoice7.setEnabled(false);
    typeTwoChoice7.setBounds(new Rectangle(440, 267, 270, 22));
    typeTwoChoices[6] = typeTwoChoice7;
    typeTwoChoice8.setEnabled(false);
    typeTwoChoice8.setBounds(new Rectangle(440, 301, 270, 22));
    typeTwoChoices[7] = typeTwoChoice8;
    typeTwoChoice9.setEnabled(false);
    typeTwoChoice9.setBounds(new Rectangle(440, 336, 270, 22));
    typeTwoChoices[8] = typeTwoChoice9;
    typeTwoChoice10.setEnabled(false);
    typeTwoChoice10.setBounds(new Rectangle(440, 368, 270, 22));
    typeTwoChoices[9] = typeTwoChoice10;
    instructionLabel.setBorder(null);
    instructionLabel.setHorizontalAlignment(SwingConstants.CENTER);
    instructionLabel.setText("Instructions");
    instructionLabel.setBounds(new Rectangle(17, 4, 708, 40));
    // Row labels start as disabled NA placeholders; refreshChoices replaces the text with Level n
    // on each row it enables, and the other rows keep NA.
    typeOneLabel1.setEnabled(false);
    typeOneLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    typeOneLabel1.setText("NA");
    typeOneLabel1.setBounds(new Rectangle(17, 78, 48, 19));
    typeTwoLabel10.setBounds(new Rectangle(385, 370, 48, 19));
    typeTwoLabel10.setText("NA");
    typeTwoLabel10.setEnabled(false);
    typeTwoLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
    typeOneLabel2.setBounds(new Rectangle(17, 110, 48, 19));
    typeOneLabel2.setText("NA");
    typeOneLabel2.setEnabled(false);
    typeOneLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
    typeOneLabel3.setBounds(new Rectangle(17, 141, 48, 19));
    typeOneLabel3.setText("NA");
    typeOneLabel3.setEnabled(false);
    typeOneLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
    typeOneLabel4.setBounds(new Rectangle(17, 171, 48, 19));
    typeOneLabel4.setText("NA");
    typeOneLabel4.setEnabled(false);
    typeOneLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
    typeOneLabel5.setBounds(new Rectangle(17, 202, 48, 19));
    typeOneLabel5.setText("NA");
    typeOneLabel5.setEnabled(false);
    typeOneLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
    typeOneLabel6.setBounds(new Rectangle(17, 235, 48, 19));
    typeOneLabel6.setText("NA");
    typeOneLabel6.setEnabled(false);
    typeOneLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
    typeOneLabel72.setBounds(new Rectangle(17, 269, 48, 19));
    typeOneLabel72.setText("NA");
    typeOneLabel72.setEnabled(false);
    typeOneLabel72.setHorizontalAlignment(SwingConstants.RIGHT);
    typeOneLabel8.setBounds(new Rectangle(17, 303, 48, 19));
    typeOneLabel8.setText("NA");
    typeOneLabel8.setEnabled(false);
    typeOneLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
    typeTwoLabel9.setBounds(new Rectangle(385, 338, 48, 19));
    typeTwoLabel9.setText("NA");
    typeTwoLabel9.setEnabled(false);
    typeTwoLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
    typeOneLabel7.setBounds(new Rectangle(17, 370, 48, 19));
    typeOneLabel7.setText("NA");
    typeOneLabel7.setEnabled(false);
    typeOneLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
    typeTwoLabel1.setBounds(new Rectangle(385, 78, 48, 19));
    typeTwoLabel1.setText("NA");
    typeTwoLabel1.setEnabled(false);
    typeTwoLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    typeTwoLabel2.setBounds(new Rectangle(385, 110, 48, 19));
    typeTwoLabel2.setText("NA");
    typeTwoLabel2.setEnabled(false);
    typeTwoLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
    typeTwoLabel3.setBounds(new Rectangle(385, 141, 48, 19));
    typeTwoLabel3.setText("NA");
    typeTwoLabel3.setEnabled(false);
    typeTwoLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
    typeTwoLabel4.setBounds(new Rectangle(385, 171, 48, 19));
    typeTwoLabel4.setText("NA");
    typeTwoLabel4.setEnabled(false);
    typeTwoLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
    typeTwoLabel5.setBounds(new Rectangle(385, 202, 48, 19));
    typeTwoLabel5.setText("NA");
    typeTwoLabel5.setEnabled(false);
    typeTwoLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
    typeTwoLabel6.setBounds(new Rectangle(385, 235, 48, 19));
    typeTwoLabel6.setText("NA");
    typeTwoLabel6.setEnabled(false);
    typeTwoLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
    typeTwoLabel7.setBounds(new Rectangle(385, 269, 48, 19));
    typeTwoLabel7.setText("NA");
    typeTwoLabel7.setEnabled(false);
    typeTwoLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
    typeTwoLabel8.setBounds(new Rectangle(385, 303, 48, 19));
    typeTwoLabel8.setText("NA");
    typeTwoLabel8.setEnabled(false);
    typeTwoLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
    typeOneLabel10.setBounds(new Rectangle(17, 338, 48, 19));
    typeOneLabel10.setText("NA");
    typeOneLabel10.setEnabled(false);
    typeOneLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
    // Rows go in by screen position, not by the number in the field name: typeOneLabel72 at y 269
    // fills index 6, typeOneLabel10 at y 338 fills index 8, and typeOneLabel7 at y 370 fills index
    // 9.
    typeOneLabels[0] = typeOneLabel1;
    typeOneLabels[1] = typeOneLabel2;
    typeOneLabels[2] = typeOneLabel3;
    typeOneLabels[3] = typeOneLabel4;
    typeOneLabels[4] = typeOneLabel5;
    typeOneLabels[5] = typeOneLabel6;
    typeOneLabels[6] = typeOneLabel72;
    typeOneLabels[7] = typeOneLabel8;
    typeOneLabels[8] = typeOneLabel10;
    typeOneLabels[9] = typeOneLabel7;
    typeTwoLabels[0] = typeTwoLabel1;
    typeTwoLabels[1] = typeTwoLabel2;
    typeTwoLabels[2] = typeTwoLabel3;
    typeTwoLabels[3] = typeTwoLabel4;
    typeTwoLabels[4] = typeTwoLabel5;
    typeTwoLabels[5] = typeTwoLabel6;
    typeTwoLabels[6] = typeTwoLabel7;
    typeTwoLabels[7] = typeTwoLabel8;
    typeTwoLabels[8] = typeTwoLabel9;
    typeTwoLabels[9] = typeTwoLabel10;
    okButton.setBounds(new Rectangle(639, 406, 71, 18));
    okButton.setText("OK");
    okButton.addActionListener(new BonusLevelOkListener(this));
    backButton.setBounds(new Rectangle(17, 406, 71, 18));
    backButton.setText("Back");
    backButton.addActionListener(new OwnerActionListener4(this));
    typeOneHeader.setHorizontalAlignment(SwingConstants.CENTER);
    typeOneHeader.setText("Type 1");
    typeOneHeader.setBounds(new Rectangle(128, 50, 157, 22));
    typeTwoHeader.setHorizontalAlignment(SwingConstants.CENTER);
    typeTwoHeader.setText("Type 2");
    typeTwoHeader.setBounds(new Rectangle(497, 49, 157, 22));
    // With a null layout the null constraint is ignored and the order of adds does not move
    // anything, because every bound was fixed above.
    this.add(instructionLabel, null);
    this.add(typeTwoChoice1, null);
    this.add(typeTwoChoice2, null);
    this.add(typeTwoChoice3, null);
    this.add(typeTwoChoice4, null);
    this.add(typeTwoChoice5, null);
    this.add(typeTwoChoice6, null);
    this.add(typeOneChoice2, null);
    this.add(typeOneChoice3, null);
    this.add(typeOneChoice4, null);
    this.add(typeOneChoice5, null);
    this.add(typeOneChoice6, null);
    this.add(typeOneChoice7, null);
    this.add(typeOneChoice8, null);
    this.add(typeOneChoice9, null);
    this.add(typeOneChoice10, null);
    this.add(typeTwoChoice7, null);
    this.add(typeTwoChoice8, null);
    this.add(typeTwoChoice9, null);
    this.add(typeTwoChoice10, null);
    this.add(typeOneChoice1, null);
    this.add(typeOneLabel1, null);
    this.add(typeOneLabel2, null);
    this.add(typeOneLabel3, null);
    this.add(typeOneLabel4, null);
    this.add(typeOneLabel5, null);
    this.add(typeOneLabel6, null);
    this.add(typeOneLabel72, null);
    this.add(typeOneLabel8, null);
    this.add(typeTwoLabel9, null);
    this.add(typeOneLabel7, null);
    this.add(typeTwoLabel1, null);
    this.add(typeTwoLabel2, null);
    this.add(typeTwoLabel3, null);
    this.add(typeTwoLabel4, null);
    this.add(typeTwoLabel5, null);
    this.add(typeTwoLabel6, null);
    this.add(typeTwoLabel7, null);
    this.add(typeTwoLabel8, null);
    this.add(typeOneLabel10, null);
    this.add(typeTwoLabel10, null);
    this.add(okButton, null);
    this.add(backButton, null);
    this.add(typeOneHeader, null);
    this.add(typeTwoHeader, null);
  }

  /**
   * Reads only the first typeOneCount and typeTwoCount boxes, matching what refreshChoices
   * enabled, so disabled boxes never contribute.
   */
  final void applySelections()
  {
    String spellName;
    for(int i=0; i<typeOneCount; i++)
    {
      // The selection is cast to String, and addSpell needs it non-null because classTypeOf calls
      // equalsIgnoreCase on it.
      spellName = (String)typeOneChoices[i].getSelectedItem();
      // The test looks at the class name at characterIndex, so it gives the same answer for every
      // pick: a Dragon Disciple counts each pick by slot through tallySlot, any other class counts
      // it against the picked class's number through addSpell.
      if(owner.characterData.getClassName(characterIndex).equalsIgnoreCase("Dragon Disciple"))
        tallySlot(spellName);
      else addSpell(spellName);
    }
    for(int i=0; i<typeTwoCount; i++)
    {
      spellName = (String)typeTwoChoices[i].getSelectedItem();
      if(owner.characterData.getClassName(characterIndex).equalsIgnoreCase("Dragon Disciple"))
        tallySlot(spellName);
      else addSpell(spellName);
    }

    // phaseStep is raised before nextStep is called, so nextStep runs with the new step value;
    // calling this method twice would advance two steps and count every pick twice.
    owner.phaseStep++;
    owner.nextStep();
  }

  /**
   * Loads the counts for the slot chosen by characterIndex, then lets that slot's class name pick
   * a layout: one pool split across both columns (arcane or Dragon Disciple, knowledge caster,
   * psionic prestige) or two separate pools, one per column (Mystic Theurge, Cerebremancer). Each
   * enabled box gets the allowed class names and its row label gets Level n. If no check passes,
   * every box stays disabled and both counts stay 0, so applySelections only advances the step.
   */
  private void refreshChoices()
  {
    // Index 2 and 3 read the slot 2 and 3 fields; every other value, including 1 and 4, reads the
    // slot 4 fields.
    if(characterIndex == 2)
    {
      bonusClassName = owner.characterData.class2;
      bonusCount = owner.characterData.arcaneBonusLevels2;
      psionicCount = owner.characterData.psionicBonusLevels2;
      arcaneCount = owner.characterData.divineBonusLevels2;
      prestigeCasterLevels = owner.characterData.spellcasterBonusLevels2;
      bonusLevelCap = CharacterLoader2.getDragonDiscipleBonusSpellsUpTo(
        owner.characterData.level2);
    }
    else if(characterIndex == 3)
    {
      bonusClassName = owner.characterData.class3;
      bonusCount = owner.characterData.arcaneBonusLevels3;
      psionicCount = owner.characterData.psionicBonusLevels3;
      arcaneCount = owner.characterData.divineBonusLevels3;
      prestigeCasterLevels = owner.characterData.spellcasterBonusLevels3;
      bonusLevelCap = CharacterLoader2.getDragonDiscipleBonusSpellsUpTo(
        owner.characterData.level3);
    }
    else
    {
      bonusClassName = owner.characterData.class4;
      bonusCount = owner.characterData.arcaneBonusLevels4;
      psionicCount = owner.characterData.psionicBonusLevels4;
      arcaneCount = owner.characterData.divineBonusLevels4;
      prestigeCasterLevels = owner.characterData.spellcasterBonusLevels4;
      bonusLevelCap = CharacterLoader2.getDragonDiscipleBonusSpellsUpTo(
        owner.characterData.level4);
    }

    int trueBonusCount, slotWrap;
    // These five checks are separate ifs, not else-ifs: when a name passes more than one, the last
    // to pass decides the counts, headers and instructions, while boxes an earlier block enabled
    // and filled stay enabled and addItem appends to their lists.
    if(CharacterClasses.isArcaneCaster(bonusClassName) ||
       CharacterClasses.isDragonDisciple(bonusClassName))
    {
      // slotWrap is the ten-box column height, set in each block that splits one pool over two
      // columns; the two-pool blocks do not use it.
      slotWrap=10;
      typeOneCount=0;
      typeTwoCount=0;
      typeOneHeader.setText("");
      typeTwoHeader.setText("");
      trueBonusCount = bonusCount;
      // When the class at characterIndex is named Dragon Disciple, the number of picks follows
      // bonusLevelCap instead of the arcane bonus count.
      if(owner.characterData.getClassName(characterIndex).equalsIgnoreCase("Dragon Disciple"))
        trueBonusCount = bonusLevelCap;
      // Every enabled box in this case offers the same full list from getClassNames, in that
      // order.
      String[] classNames = owner.characterData.getClassNames();
      int numClasses = classNames.length;
      instructionLabel.setText(
  "<html><center>You have selected a prestige class which gives bonus caster levels to one of your arcane spell classes."+
  "<br>Please choose which class you want each bonus level to apply to.</center>");
      // Levels beyond the first ten go into the second column.
      if(trueBonusCount <= 10)
        typeOneCount = trueBonusCount;
      else
      {
        typeOneCount = 10;
        // The second column holds what is left past ten. For example, 14 levels give 10 slots
        // labelled Level 1-10 plus 4 labelled Level 11-14. The second column holds at most 10.
        typeTwoCount = Math.min(trueBonusCount-slotWrap, slotWrap);
      }
      for(int i=0; i<typeOneCount; i++)
      {
        typeOneChoices[i].setEnabled(true);
        for(int j=0; j<numClasses; j++)
          typeOneChoices[i].addItem(classNames[j]);
        typeOneLabels[i].setEnabled(true);
        typeOneLabels[i].setText("Level "+(i+1));
      }
      for(int i=0; i<typeTwoCount; i++)
      {
        typeTwoChoices[i].setEnabled(true);
        for(int j=0; j<numClasses; j++)
          typeTwoChoices[i].addItem(classNames[j]);
        typeTwoLabels[i].setEnabled(true);
        typeTwoLabels[i].setText("Level "+(i+11));
      }
    }
    // For a class that passes isKnowledgeCaster, prestigeCasterLevels sets the number of picks,
    // split ten per column as in the arcane case, and each box lists the getClassNames names
    // followed by the divine caster names.
    if(CharacterClasses.isKnowledgeCaster(bonusClassName))
    {
      slotWrap=10;
      typeOneCount=0;
      typeTwoCount=0;
      typeOneHeader.setText("");
      typeTwoHeader.setText("");
      trueBonusCount = prestigeCasterLevels;
      String[] arcaneClassNames = owner.characterData.getClassNames();
      String[] divineClassNames = owner.characterData.getDivineCasterClasses();
      int numArcaneClasses = arcaneClassNames.length;
      int numDivineClasses = divineClassNames.length;
      instructionLabel.setText(
  "<html><center>You have selected a prestige class which gives bonus caster levels to one of your Arcane or Divine spell classes."+
  "<br>Please choose which class you want each bonus level to apply to.</center>");
      if(trueBonusCount <= 10)
        typeOneCount = trueBonusCount;
      else
      {
        typeOneCount = 10;
        typeTwoCount = Math.min(trueBonusCount-slotWrap, slotWrap);
      }
      for(int i=0; i<typeOneCount; i++)
      {
        typeOneChoices[i].setEnabled(true);
        for(int j=0; j<numArcaneClasses; j++)
          typeOneChoices[i].addItem(arcaneClassNames[j]);
        for(int j=0; j<numDivineClasses; j++)
          typeOneChoices[i].addItem(divineClassNames[j]);
        typeOneLabels[i].setEnabled(true);
        typeOneLabels[i].setText("Level "+(i+1));
      }
      for(int i=0; i<typeTwoCount; i++)
      {
        typeTwoChoices[i].setEnabled(true);
        for(int j=0; j<numArcaneClasses; j++)
          typeTwoChoices[i].addItem(arcaneClassNames[j]);
        for(int j=0; j<numDivineClasses; j++)
          typeTwoChoices[i].addItem(divineClassNames[j]);
        typeTwoLabels[i].setEnabled(true);
        typeTwoLabels[i].setText("Level "+(i+11));
      }
    }
    // Two independent pools: the left column takes bonusCount picks from the getClassNames names,
    // the right takes arcaneCount picks from the divine caster names, and both columns number
    // their rows from Level 1.
    if(CharacterClasses.isMysticTheurge(bonusClassName))
    {
      typeOneCount=0;
      typeTwoCount=0;
      typeOneHeader.setText("Arcane");
      typeTwoHeader.setText("Divine");
      String[] arcaneClassNames = owner.characterData.getClassNames();
      String[] divineClassNames = owner.characterData.getDivineCasterClasses();
      int numArcaneClasses = arcaneClassNames.length;
      int numDivineClasses = divineClassNames.length;
      instructionLabel.setText(
  "<html><center>You have selected a prestige class which gives bonus caster levels to one of your arcane spell classes"+
  "<br>and one of your divine spell classes.  Please choose which class you want each bonus level to apply to.</center>");
      // Neither count is capped here, so each must be at most 10; a larger count runs past the
      // ten-entry arrays and throws ArrayIndexOutOfBoundsException.
      typeOneCount = bonusCount;
      typeTwoCount = arcaneCount;
      for(int i=0; i<typeOneCount; i++)
      {
        typeOneChoices[i].setEnabled(true);
        for(int j=0; j<numArcaneClasses; j++)
          typeOneChoices[i].addItem(arcaneClassNames[j]);
        typeOneLabels[i].setEnabled(true);
        typeOneLabels[i].setText("Level "+(i+1));
      }
      for(int i=0; i<typeTwoCount; i++)
      {
        typeTwoChoices[i].setEnabled(true);
        for(int j=0; j<numDivineClasses; j++)
          typeTwoChoices[i].addItem(divineClassNames[j]);
        typeTwoLabels[i].setEnabled(true);
        typeTwoLabels[i].setText("Level "+(i+1));
      }
    }
    // Same two-pool shape as the Mystic Theurge case, but the right column takes psionicCount
    // picks from the getPsionicClasses names under a Psionic header.
    if(CharacterClasses.isCerebremancer(bonusClassName))
    {
      typeOneCount=0;
      typeTwoCount=0;
      typeOneHeader.setText("Arcane");
      typeTwoHeader.setText("Psionic");
      String[] arcaneClassNames = owner.characterData.getClassNames();
      String[] psionicClassNames = owner.characterData.getPsionicClasses();
      int numArcaneClasses = arcaneClassNames.length;
      int numPsionicClasses = psionicClassNames.length;
      instructionLabel.setText(
  "<html><center>You have selected a prestige class which gives bonus levels to one of your arcane spell classes"+
  "<br>and one of your psionic base classes.  Please choose which class you want each bonus level to apply to.</center>");
      // As in the Mystic Theurge case, these counts are not capped and must each stay at or below
      // 10.
      typeOneCount = bonusCount;
      typeTwoCount = psionicCount;
      for(int i=0; i<typeOneCount; i++)
      {
        typeOneChoices[i].setEnabled(true);
        for(int j=0; j<numArcaneClasses; j++)
          typeOneChoices[i].addItem(arcaneClassNames[j]);
        typeOneLabels[i].setEnabled(true);
        typeOneLabels[i].setText("Level "+(i+1));
      }
      for(int i=0; i<typeTwoCount; i++)
      {
        typeTwoChoices[i].setEnabled(true);
        for(int j=0; j<numPsionicClasses; j++)
          typeTwoChoices[i].addItem(psionicClassNames[j]);
        typeTwoLabels[i].setEnabled(true);
        typeTwoLabels[i].setText("Level "+(i+1));
      }
    }
    // A single psionic pool of psionicCount picks, split ten per column as in the arcane case,
    // with every box listing the getPsionicClasses names.
    if(CharacterClasses.isPsionicPrestige(bonusClassName))
    {
      slotWrap=10;
      typeOneCount=0;
      typeTwoCount=0;
      typeOneHeader.setText("");
      typeTwoHeader.setText("");
      trueBonusCount = psionicCount;
      String[] classNames = owner.characterData.getPsionicClasses();
      int numClasses = classNames.length;
      instructionLabel.setText(
  "<html><center>You have selected a prestige class which gives bonus caster levels to one of your Psionic base classes."+
  "<br>Please choose which class you want each bonus level to apply to.</center>");
      if(trueBonusCount <= 10)
        typeOneCount = trueBonusCount;
      else
      {
        typeOneCount = 10;
        typeTwoCount = Math.min(trueBonusCount-slotWrap, slotWrap);
      }
      for(int i=0; i<typeOneCount; i++)
      {
        typeOneChoices[i].setEnabled(true);
        for(int j=0; j<numClasses; j++)
          typeOneChoices[i].addItem(classNames[j]);
        typeOneLabels[i].setEnabled(true);
        typeOneLabels[i].setText("Level "+(i+1));
      }
      for(int i=0; i<typeTwoCount; i++)
      {
        typeTwoChoices[i].setEnabled(true);
        for(int j=0; j<numClasses; j++)
          typeTwoChoices[i].addItem(classNames[j]);
        typeTwoLabels[i].setEnabled(true);
        typeTwoLabels[i].setText("Level "+(i+11));
      }
    }
  }
}
