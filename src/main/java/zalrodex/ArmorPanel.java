/*
 * Swing panel that edits the current character's armor list and the equipment slots the character
 * wears. The left list mirrors cd.armorInventory row for row; selecting a row loads that armor
 * into the detail fields, and the key and box handlers write each edit straight back to the
 * selected Armor. Each body slot keeps a Vector of Feature entries (level holds the id, category
 * the kind) shown in one or two combo boxes, where box row i+1 is vector entry i and row 0 is a
 * placeholder meaning nothing worn. Choosing a box entry records it in cd.levelTable, rebuilds
 * cd.wornArmor and switches item modifiers on or off. refreshAllSlots later restores the boxes
 * from cd.levelTable once populate has rebuilt the lists. Three flags, loading, suppressEvents and
 * updatingUi, stop handlers from writing back while the panel itself is changing controls.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel for editing a character's armor and choosing what is worn in each body slot.
 */
public final class ArmorPanel extends AntialiasedPanel implements ListSelectionListener, KeyListener
{

  /**
   * Owner window, used to reach the current character and the sibling panels and windows this
   * panel refreshes after edits.
   */
  MainWindow mainFrame;

  /**
   * Its selection is written to cd.useEquippedArmor by onApplyChanged.
   */
  PlatformCheckBox applyCheck = new PlatformCheckBox();


  FocuslessSerifLabel titleLabel = new FocuslessSerifLabel();
  /**
   * Rows are armor names in cd.armorInventory order, so a selected row index is used directly as
   * an index into that vector throughout this panel.
   */
  StyledList armorList = new StyledList();
  /**
   * Filled only by populateList, one name per armor, in inventory order.
   */
  DefaultListModel listModel = new DefaultListModel();
  ScrollPanel listScroll = new ScrollPanel();

  /**
   * Second ring box; it shares ringItems with ring1Box, so both boxes list the same entries at the
   * same rows.
   */
  StyledComboBox ring2Box = new StyledComboBox();
  /**
   * Entries for armor and items whose slot is forearm, shared by rightForearmBox and
   * leftForearmBox. As with every slot vector, entry i appears at row i+1 of each box bound to it.
   */
  Vector forearmItems = new Vector();

  /**
   * Rows are fixed text from +10 down to +0 and then NA; onMaxDexChanged stores the chosen text on
   * the armor.
   */
  StyledComboBox maxDexBox = new StyledComboBox();

  StyledComboBox leftForearmBox = new StyledComboBox();
  StyledComboBox rightForearmBox = new StyledComboBox();
  /**
   * Hand entries mix weapons (category Weapon, level set to the weapon's random key) with armor
   * and items whose slot is hand; shared by both hand boxes.
   */
  Vector handItems = new Vector();
  StyledComboBox leftHandBox = new StyledComboBox();
  StyledComboBox rightHandBox = new StyledComboBox();
  Vector glovesItems = new Vector();
  StyledComboBox glovesBox = new StyledComboBox();
  StyledComboBox ring1Box = new StyledComboBox();
  /**
   * Ring entries shared by ring1Box and ring2Box.
   */
  Vector ringItems = new Vector();
  Vector shouldersItems = new Vector();
  StyledComboBox shouldersBox = new StyledComboBox();
  Vector headItems = new Vector();
  StyledComboBox headBox = new StyledComboBox();
  Vector eyesItems = new Vector();
  StyledComboBox eyesBox = new StyledComboBox();
  Vector chestItems = new Vector();
  StyledComboBox chestBox = new StyledComboBox();
  Vector beltItems = new Vector();
  StyledComboBox beltBox = new StyledComboBox();
  Vector bootsItems = new Vector();
  StyledComboBox bootsBox = new StyledComboBox();
  Vector neckItems = new Vector();
  StyledComboBox neckBox = new StyledComboBox();
  /**
   * Rows are the text values 0 down to -9, filled in buildLayout.
   */
  StyledComboBox checkPenaltyBox = new StyledComboBox();
  FormattedTextArea notesArea = new FormattedTextArea();
  HeaderLabel nameLabel = new HeaderLabel();
  FocusSelectField nameField = new FocusSelectField();
  HeaderLabel acBonusLabel = new HeaderLabel();
  HeaderLabel maxDexLabel = new HeaderLabel();
  HeaderLabel checkPenaltyLabel = new HeaderLabel();
  HeaderLabel weightLabel = new HeaderLabel();
  HeaderLabel arcaneFailureLabel = new HeaderLabel();
  HeaderLabel speed20Label = new HeaderLabel();
  HeaderLabel speed30Label = new HeaderLabel();
  SignedNumericTextField acBonusField = new SignedNumericTextField();
  NumericTextField speed20Field = new NumericTextField();
  NumericTextField speed30Field = new NumericTextField();
  NumericTextField arcaneFailureField = new NumericTextField();
  PlatformLabel ftLabel1 = new PlatformLabel();
  PlatformLabel ftLabel2 = new PlatformLabel();
  PlatformLabel lbsLabel = new PlatformLabel();
  PlatformLabel percentLabel = new PlatformLabel();

  JSeparator topSeparator = new JSeparator();
  JSeparator bottomSeparator = new JSeparator();
  HeaderLabel equippedLabel = new HeaderLabel();
  HeaderLabel rightForearmLabel = new HeaderLabel();
  HeaderLabel leftForearmLabel = new HeaderLabel();
  HeaderLabel rightHandLabel = new HeaderLabel();
  HeaderLabel ring2Label = new HeaderLabel();
  HeaderLabel ring1Label = new HeaderLabel();
  HeaderLabel chestLabel = new HeaderLabel();
  HeaderLabel headLabel = new HeaderLabel();
  HeaderLabel neckLabel = new HeaderLabel();
  HeaderLabel leftHandLabel = new HeaderLabel();
  HeaderLabel glovesLabel = new HeaderLabel();
  HeaderLabel shouldersLabel = new HeaderLabel();
  HeaderLabel eyesLabel = new HeaderLabel();
  HeaderLabel beltLabel = new HeaderLabel();
  HeaderLabel feetLabel = new HeaderLabel();
  ScrollPanel notesScroll = new ScrollPanel();
  StyledComboBox slotBox = new StyledComboBox();
  HeaderLabel slotLabel = new HeaderLabel();
  HeaderLabel notesLabel = new HeaderLabel();
  StyledButton addButton = new StyledButton();
  StyledButton removeButton = new StyledButton();
  PlatformCheckBox associateCheck = new PlatformCheckBox();
  StyledComboBox modifierBox = new StyledComboBox();
  StyledButton modToolButton = new StyledButton();

  PlatformCheckBox proficientCheck = new PlatformCheckBox();

  /**
   * True while loadSelected fills the detail controls; the change handlers test it so the values
   * being shown are not written back to the armor.
   */
  boolean loading = false;
  /**
   * True while the panel itself empties or rebuilds slot boxes; every slot box handler returns at
   * once while it is set, so cd.levelTable is not overwritten by the events those rebuilds raise.
   */
  boolean updatingUi = false;
  /**
   * Detail controls collected at the end of buildLayout.
   */
  Vector controls = new Vector();

  NumericTextField weightField = new NumericTextField(true);
  /**
   * Set together with loading in loadSelected, and alone while keyReleased rebuilds the list after
   * a rename; valueChanged skips reloading the fields while it is set, and several change handlers
   * ignore events.
   */
  boolean suppressEvents = false;

  /**
   * Any exception from buildLayout is only printed, so the panel is still constructed, possibly
   * with part of its layout missing.
   */
  public ArmorPanel(MainWindow frame)
  {
    mainFrame = frame;
    try
    {
      buildLayout();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public final void keyPressed(KeyEvent e)
  {

  }

  /**
   * Copies the edited field into the selected armor after each released key, so the armor always
   * holds the text currently shown. Nothing happens when no row is selected. The event source
   * decides which setter runs, and each branch returns after its own update.
   */
  public final void keyReleased(KeyEvent e)
  {
    int row = armorList.getSelectedIndex();
    if(row < 0)
    {
      return;
    }
    CharacterData current = mainFrame.getCurrentCharacter();
    // List rows match cd.armorInventory indexes, so the row picks the armor directly.
    Armor i = (Armor)current.armorInventory.elementAt(row);
    if (e.getSource() == nameField)
    {
      i.setName(nameField.getText());
      // Sorting can move the renamed armor, so the list is rebuilt and the armor found again by
      // id. suppressEvents keeps the selection changes from reaching loadSelected, which would
      // rewrite every field, including the name being typed.
      java.util.Collections.sort(current.armorInventory);
      suppressEvents = true;
      populateList();
      int index = indexOfArmor(i);
      armorList.setSelectedIndex(index);
      suppressEvents = false;
      return;
    }
    if (e.getSource() == acBonusField)
    {
      // refreshSlots rebuilds cd.wornArmor and refreshes the skills summary, stats window and
      // weight totals, so a changed bonus on worn armor shows at once.
      i.setAcBonus(acBonusField.getText());
      refreshSlots();
      return;
    }
    if (e.getSource() == speed20Field)
    {
      i.setSpeed20(speed20Field.getText());
      return;
    }
    if (e.getSource() == speed30Field)
    {
      i.setSpeed30(speed30Field.getText());
      return;
    }
    if (e.getSource() == notesArea)
    {
      i.setNotes(notesArea.getText());
      return;
    }
    if (e.getSource() == weightField)
    {
      i.setWeight(NumberParser.parseDoubleOrZero(weightField.getText()));
      // Weight feeds the character's total, so the total field, totals and the load's check
      // penalty refresh on every keystroke.
      mainFrame.inventoryPanel.weightChanged();
      return;
    }
    if (e.getSource() == arcaneFailureField)
    {
      i.setSpellFailure(arcaneFailureField.getText());
      return;
    }

  }

  public final void keyTyped(KeyEvent e)
  {

  }

  /**
   * Wraps the armor in a slot entry (name, id as level, category Armor, slot name as source) and
   * adds it to the list for its slot, keeping the current box selections. Slot names are compared
   * ignoring case; a slot such as None that matches no branch adds nothing. Forearm, hand and ring
   * entries go to the list shared by the two boxes of that slot.
   */
  final void placeArmor(Armor armor)
  {
    Feature f = new Feature();
    f.setName(armor.getName());
    f.setLevel(armor.getId());
    f.setCategory("Armor");
    if(armor.getSlot().equalsIgnoreCase("belt"))
    {
      f.setSource("belt");
      placeFeatureInSlot(f, beltItems, beltBox, null);
    }
    else if(armor.getSlot().equalsIgnoreCase("boots"))
    {
      f.setSource("boots");
      placeFeatureInSlot(f, bootsItems, bootsBox, null);
    }
    else if(armor.getSlot().equalsIgnoreCase("chest"))
    {
      f.setSource("chest");
      placeFeatureInSlot(f, chestItems, chestBox, null);
    }
    else if(armor.getSlot().equalsIgnoreCase("eyes"))
    {
      f.setSource("eyes");
      placeFeatureInSlot(f, eyesItems, eyesBox, null);
    }
    else if(armor.getSlot().equalsIgnoreCase("forearm"))
    {
      f.setSource("forearm");
      placeFeatureInSlot(f, forearmItems, rightForearmBox, leftForearmBox);
    }
    else if(armor.getSlot().equalsIgnoreCase("glove"))
    {
      f.setSource("glove");
      placeFeatureInSlot(f, glovesItems, glovesBox, null);
    }
    else if(armor.getSlot().equalsIgnoreCase("hand"))
    {
      f.setSource("hand");
      placeFeatureInSlot(f, handItems, rightHandBox, leftHandBox);
    }
    else if(armor.getSlot().equalsIgnoreCase("head"))
    {
      f.setSource("head");
      placeFeatureInSlot(f, headItems, headBox, null);
    }
    else if(armor.getSlot().equalsIgnoreCase("neck"))
    {
      f.setSource("neck");
      placeFeatureInSlot(f, neckItems, neckBox, null);
    }
    else if(armor.getSlot().equalsIgnoreCase("ring"))
    {
      f.setSource("ring");
      placeFeatureInSlot(f, ringItems, ring1Box, ring2Box);
    }
    else if(armor.getSlot().equalsIgnoreCase("shoulders"))
    {
      f.setSource("shoulders");
      placeFeatureInSlot(f, shouldersItems, shouldersBox, null);
    }
  }
  /**
   * Adds a weapon as a hand entry, with its sort key as the shown name and its random key as the
   * id; populate, removeWeapon and renameWeapon use the same two fields, so all of them must agree
   * for the entry to be found again.
   */
  final void placeWeapon(Weapon weapon)
  {
    Feature f = new Feature();
    f.setName(weapon.getSortKey());
    f.setSource("hand");
    f.setLevel(weapon.getRandomKey());
    f.setCategory("Weapon");
    placeFeatureInSlot(f, handItems, rightHandBox, leftHandBox);
  }
  /**
   * Routes an entry that already carries its slot name in source to the matching slot list; unlike
   * placeArmor it reads the slot from the entry itself.
   */
  private void placeFeature(Feature f)
  {
    if(f.getSource().equalsIgnoreCase("belt"))
    {
      placeFeatureInSlot(f, beltItems, beltBox, null);
    }
    else if(f.getSource().equalsIgnoreCase("boots"))
    {
      placeFeatureInSlot(f, bootsItems, bootsBox, null);
    }
    else if(f.getSource().equalsIgnoreCase("chest"))
    {
      placeFeatureInSlot(f, chestItems, chestBox, null);
    }
    else if(f.getSource().equalsIgnoreCase("eyes"))
    {
      placeFeatureInSlot(f, eyesItems, eyesBox, null);
    }
    else if(f.getSource().equalsIgnoreCase("forearm"))
    {
      placeFeatureInSlot(f, forearmItems, rightForearmBox, leftForearmBox);
    }
    else if(f.getSource().equalsIgnoreCase("glove"))
    {
      placeFeatureInSlot(f, glovesItems, glovesBox, null);
    }
    else if(f.getSource().equalsIgnoreCase("hand"))
    {
      placeFeatureInSlot(f, handItems, rightHandBox, leftHandBox);
    }
    else if(f.getSource().equalsIgnoreCase("head"))
    {
      placeFeatureInSlot(f, headItems, headBox, null);
    }
    else if(f.getSource().equalsIgnoreCase("neck"))
    {
      placeFeatureInSlot(f, neckItems, neckBox, null);
    }
    else if(f.getSource().equalsIgnoreCase("ring"))
    {
      placeFeatureInSlot(f, ringItems, ring1Box, ring2Box);
    }
    else if(f.getSource().equalsIgnoreCase("shoulders"))
    {
      placeFeatureInSlot(f, shouldersItems, shouldersBox, null);
    }
  }
  /**
   * Adds one entry to a slot list and rebuilds the box or boxes that show it. refreshSlot sorts
   * the list and empties and refills each box, which can shift rows and does not carry the
   * selection over, so the entries selected before are held as objects and found again afterwards.
   */
  private void placeFeatureInSlot
          (Feature f, Vector v, StyledComboBox box1, StyledComboBox box2)
  {
    Feature currentSlot1 = null;
    if(box1.getSelectedIndex() > 0)
    {
      // Row r of a box is list entry r-1; row 0 is the placeholder.
      currentSlot1 = (Feature)v.elementAt(box1.getSelectedIndex() -1);
    }
    Feature currentSlot2 = null;
    if((box2 != null) && (box2.getSelectedIndex() > 0))
    {
      currentSlot2 = (Feature)v.elementAt(box2.getSelectedIndex() -1);
    }

    v.addElement(f);

    refreshSlot(box1, v);
    if(box2 != null)
    {
      refreshSlot(box2, v);
    }

    // Example: if ring1Box showed entry C at row 1 and the new entry sorts ahead of C, C moves to
    // index 1 and is reselected at row 2. indexOfFeature matches on id and category.
    int idx = 0;
    if(currentSlot1 != null)
    {
      idx = indexOfFeature(currentSlot1, v) + 1;
    }
    box1.setSelectedIndex(idx);

    idx = 0;
    // The second box is reselected only when it held an entry before the add.
    if((currentSlot2 != null) && (box2 != null))
    {
      box2.setSelectedIndex(indexOfFeature(currentSlot2, v) + 1);
    }
    return;
  }

  /**
   * Asks how to add armor. Cancelling stops; the database path opens the purchase panel in a modal
   * dialog, and the other path appends a blank armor named New Armor. The purchase dialog can
   * change gear, weapons, armor and coins, so the selections in this list, the inventory table and
   * the weapon list are held before it opens and restored by id afterwards.
   */
  final void addArmor()
  {
    CharacterData cd = mainFrame.getCurrentCharacter();
    if(cd == null)
    {
      return;
    }
    AddMethodDialog amd = new AddMethodDialog();
    amd.setTitle("Add Armor");
    amd.setVisible(true);
    if(!amd.chosen)
    {
      return;
    }
    if(amd.fromDatabase)
    {
      int row1 = armorList.getSelectedIndex();
      Armor weapon1 = null;
      if(row1 > -1)
      {
        weapon1 = (Armor)cd.armorInventory.elementAt(row1);
      }
     
      // Rows of the inventory table are taken as indexes into cd.gear.
      int skillRow = mainFrame.inventoryPanel.itemTable.getSelectedRow();
      InventoryItem skill = null;
      if(skillRow > -1)
      {
        skill = (InventoryItem)cd.gear.elementAt(skillRow);
      }
      int spellRow = mainFrame.weaponsPanel.weaponList.getSelectedIndex();
      Weapon spell = null;
      if(spellRow > -1)
      {
        spell = (Weapon)cd.weapons.elementAt(spellRow);
      }

      AntialiasDialog dialog = new AntialiasDialog();
      dialog.setResizable(false);
      PurchaseEquipmentPanel panel =
              new PurchaseEquipmentPanel(mainFrame, dialog, 2);
      LayoutHelper.center(dialog, panel);
      dialog.getContentPane().add(panel);
      dialog.pack();
      dialog.repaint();
      dialog.setModal(true);
      // The dialog is modal, so the code below runs only after it closes.
      dialog.setVisible(true);

      // The inventory table model is told its data changed and the coin fields are rewritten from
      // the character, since purchases may have changed both.
      mainFrame.inventoryPanel.itemTableModel.fireTableDataChanged();
      if(skill != null)
      {
        // The table data was reloaded, so the held item's row is looked up again by id rather than
        // reused.
        int row = mainFrame.inventoryPanel.findItemRow(skill.getId());
        mainFrame.inventoryPanel.itemTable.setRowSelectionInterval(row, row);
      }
      mainFrame.inventoryPanel.platinumField.setText(cd.platinum + "");
      mainFrame.inventoryPanel.goldField.setText(cd.getGold() + "");
      mainFrame.inventoryPanel.silverField.setText(cd.getSilver() + "");
      mainFrame.inventoryPanel.copperField.setText(cd.getCopper() + "");

      mainFrame.weaponsPanel.refreshWeaponList();
      if(spell != null)
      {
        int index = mainFrame.weaponsPanel.findWeaponIndex(spell.getRandomKey());
        mainFrame.weaponsPanel.weaponList.setSelectedIndex(index);
      }
      // populateList clears the selection, so the held armor is reselected by id; its row may
      // differ after the dialog.
      populateList();
      if(weapon1 != null)
      {
        int index = indexOfArmor(weapon1);
        armorList.setSelectedIndex(index);
      }
      return;
    }
    Armor w = new Armor();
    w.setName("New Armor");
    // Steps the id until cd.hasArmorId returns false, so the new armor gets an id not already
    // in use there.
    while (cd.hasArmorId(w.getId()))
    {
      w.nextId();
    }
    // Sorting can move the new armor, so its row is found by id after the list is rebuilt.
    cd.armorInventory.addElement(w);
    java.util.Collections.sort(cd.armorInventory);
    populateList();
    // loadSelected, reached through the selection made below, also enables the controls when the
    // name field is disabled.
    if(cd.armorInventory.size() == 1)
    {
      setControlsEnabled(true);
    }
    int index = indexOfArmor(w);
    armorList.setSelectedIndex(index);
    nameField.requestFocus();
    // Adds the new armor to its slot's list; nothing is added when its slot is none of the names
    // placeArmor knows.
    placeArmor(w);
  }

  /**
   * Stores the check box in cd.useEquippedArmor, then refreshes the summary, the check penalty and
   * skills, and the stats window, which read it.
   */
  final void onApplyChanged()
  {
    if(loading || suppressEvents)
    {
      return;
    }
    CharacterData cd = mainFrame.getCurrentCharacter();
    cd.useEquippedArmor = applyCheck.isSelected();
    mainFrame.refreshSkillsSummary();
    mainFrame.vitPanel.refreshCheckPenalty();
    if(mainFrame.statsWindow != null)
    {
      mainFrame.statsWindow.refreshStats();
    }
  }
  /**
   * Belt box handler, slot 7 in cd.levelTable. Like every slot handler it ignores events raised
   * while updatingUi is set, which come from the panel rebuilding boxes rather than from a user
   * choice.
   */
  final void onBeltChanged()
  {
    if(updatingUi)
    {
      return;
    }
    assignSlot(7, beltBox, beltItems);
  }
  /**
   * Boots box handler, slot 6.
   */
  final void onBootsChanged()
  {
    if(updatingUi)
    {
      return;
    }
    assignSlot(6, bootsBox, bootsItems);
  }
  /**
   * Shoulders box handler, slot 11.
   */
  final void onShouldersChanged()
  {
    if(updatingUi)
    {
      return;
    }
    assignSlot(11, shouldersBox, shouldersItems);
  }
  /**
   * Stores the text of the chosen row, for example "-3", then redraws the check penalty and the
   * skills that take it.
   */
  final void onCheckPenaltyChanged()
  {
    if((loading) || (suppressEvents))
    {
      return;
    }
    // The box shows the armor selected in the list, so with no row there is nothing to store.
    int row = armorList.getSelectedIndex();
    if(row < 0)
    {
      return;
    }
    CharacterData current = mainFrame.getCurrentCharacter();
    Armor w = (Armor)current.armorInventory.elementAt(row);
    w.setCheckPenalty((String)checkPenaltyBox.getSelectedItem());
    mainFrame.vitPanel.refreshCheckPenalty();
  }
  /**
   * Chest box handler, slot 9.
   */
  final void onChestChanged()
  {
    if(updatingUi)
    {
      return;
    }
    assignSlot(9, chestBox, chestItems);
  }
  /**
   * Enables or disables the detail controls together. Enabling is refused while the list has no
   * selection, because every detail handler edits the armor at the selected row. The slot boxes
   * and applyCheck are not touched.
   */
  private void setControlsEnabled(boolean b)
  {
    int row = armorList.getSelectedIndex();
    if(row < 0)
    {
      b = false;
    }
    nameField.setEnabled(b);
    acBonusField.setEnabled(b);
    maxDexBox.setEnabled(b);
    speed20Field.setEnabled(b);
    speed30Field.setEnabled(b);
    notesArea.setEnabled(b);
    weightField.setEnabled(b);
    checkPenaltyBox.setEnabled(b);
    arcaneFailureField.setEnabled(b);
    slotBox.setEnabled(b);
    associateCheck.setEnabled(b);
    modifierBox.setEnabled(b);
    proficientCheck.setEnabled(b);
  }
  /**
   * Eyes box handler, slot 12.
   */
  final void onEyesChanged()
  {
    if(updatingUi)
    {
      return;
    }
    assignSlot(12, eyesBox, eyesItems);
  }
  /**
   * Tells updateArmorSlot and updateItemSlot whether the thing is already listed in the slot it
   * now names. The lists are searched in a fixed order and the first list holding an entry with
   * this id decides: true when that list belongs to slotName, false when it belongs to another
   * slot or no list holds it. Categories other than Item and Armor return false at once.
   */
  private boolean matchArmorSlot
  (int id, String name, String category, String slotName)
  {
    if(!category.equalsIgnoreCase("Item") && !category.equalsIgnoreCase("Armor"))
    {
      return false;
    }

    // matchSlotItem renames the found entry and refills its box, so the new name shows even when
    // this method then returns false.
    if(matchSlotItem(id, name, headBox, headItems))
    {
      if(slotName.equalsIgnoreCase("head"))
      {
        return true;
      }
      return false;
    }
    if(matchSlotItem(id, name, eyesBox, eyesItems))
    {
      if(slotName.equalsIgnoreCase("eyes"))
      {
        return true;
      }
      return false;
    }
    if(matchSlotItem(id, name, chestBox, chestItems))
    {
      if(slotName.equalsIgnoreCase("chest"))
      {
        return true;
      }
      return false;
    }
    if(matchSlotItem(id, name, glovesBox, glovesItems))
    {
      if(slotName.equalsIgnoreCase("glove"))
      {
        return true;
      }
      return false;
    }
    if(matchSlotItem(id, name, shouldersBox, shouldersItems))
    {
      if(slotName.equalsIgnoreCase("shoulders"))
      {
        return true;
      }
      return false;
    }
    if(matchSlotItem(id, name, ring1Box, ringItems))
    {
      if(slotName.equalsIgnoreCase("ring"))
      {
        return true;
      }
      return false;
    }
    if(matchSlotItem(id, name, ring2Box, ringItems))
    {
      if(slotName.equalsIgnoreCase("ring"))
      {
        return true;
      }
      return false;
    }
    if(matchSlotItem(id, name, rightHandBox, handItems))
    {
      if(slotName.equalsIgnoreCase("hand"))
      {
        return true;
      }
      return false;
    }
    if(matchSlotItem(id, name, leftHandBox, handItems))
    {
      if(slotName.equalsIgnoreCase("hand"))
      {
        return true;
      }
      return false;
    }
    if(matchSlotItem(id, name, beltBox, beltItems))
    {
      if(slotName.equalsIgnoreCase("belt"))
      {
        return true;
      }
      return false;
    }
    if(matchSlotItem(id, name, bootsBox, bootsItems))
    {
      if(slotName.equalsIgnoreCase("boots"))
      {
        return true;
      }
      return false;
    }
    if(matchSlotItem(id, name, neckBox, neckItems))
    {
      if(slotName.equalsIgnoreCase("neck"))
      {
        return true;
      }
      return false;
    }
    return false;
  }
  /**
   * Finds the entry whose level equals id, sets its name and refills the given box. Only the id is
   * compared, not the category, and only this one box is refilled, even when the list is shared
   * with a second box.
   */
  private boolean matchSlotItem
  (int id, String name, StyledComboBox box, Vector items)
  {
    for(int i=0;i<items.size();i++)
    {
      Feature f = (Feature)items.elementAt(i);
      if(f.getLevel() == id)
      {
        f.setName(name);
        refreshSlot(box, items);
        return true;
      }
    }
    return false;
  }
  /**
   * Returns the list row for the armor by comparing ids, which still works after the inventory has
   * been sorted or rebuilt; -1 when it is not there.
   */
  final int indexOfArmor(Armor armor)
  {
    CharacterData cd = mainFrame.getCurrentCharacter();
    for(int i=0;i<cd.armorInventory.size();i++)
    {
      Armor i1 = (Armor)cd.armorInventory.elementAt(i);
      if(i1.getId() == (armor.getId()))
      {
        return i;
      }
    }
    return -1;
  }
  /**
   * Maps a stored slot name to its row in slotBox, whose rows are added in buildLayout in this
   * same order. The placeholder, None and any unknown name map to row 0; for example None gives 0
   * and ring gives 8.
   */
  public static int slotIndex(String slot)
  {
    if(slot.equalsIgnoreCase("\u25BC"))
    {
      return 0;
    }
    if(slot.equalsIgnoreCase("head"))
    {
      return 1;
    }
    if(slot.equalsIgnoreCase("eyes"))
    {
      return 2;
    }
    if(slot.equalsIgnoreCase("neck"))
    {
      return 3;
    }
    if(slot.equalsIgnoreCase("shoulders"))
    {
      return 4;
    }
    if(slot.equalsIgnoreCase("chest"))
    {
      return 5;
    }
    if(slot.equalsIgnoreCase("forearm"))
    {
      return 6;
    }
    if(slot.equalsIgnoreCase("glove"))
    {
      return 7;
    }
    if(slot.equalsIgnoreCase("ring"))
    {
      return 8;
    }
    if(slot.equalsIgnoreCase("hand"))
    {
      return 9;
    }
    if(slot.equalsIgnoreCase("belt"))
    {
      return 10;
    }
    if(slot.equalsIgnoreCase("boots"))
    {
      return 11;
    }
    return 0;
  }
  /**
   * Finds an entry by id and category, so a weapon and an armor with the same number are told
   * apart. Returns 0 when nothing matches, the same value as a match at the first entry.
   */
  private static int indexOfFeature(Feature current, Vector featItems)
  {
    for(int i=0;i<featItems.size();i++)
    {
      Feature f = (Feature)featItems.elementAt(i);
      if((f.getLevel() == current.getLevel()) &&
              f.getCategory().equalsIgnoreCase(current.getCategory()))
      {
        return i;
      }
    }
    return 0;
  }
  /**
   * Gloves box handler, slot 8.
   */
  final void onGlovesChanged()
  {
    if(updatingUi)
    {
      return;
    }
    assignSlot(8, glovesBox, glovesItems);
  }
  /**
   * Head box handler, slot 13.
   */
  final void onHeadChanged()
  {
    if(updatingUi)
    {
      return;
    }
    assignSlot(13, headBox, headItems);
  }
  /**
   * Empties every slot list and box and leaves each box with only the placeholder at row 0, so row
   * 0 always means nothing worn. Emptying a box fires its listener. updatingUi keeps those events
   * from reaching assignSlot and clearing cd.levelTable.
   */
  final void resetSlots()
  {
    updatingUi = true;
    ring1Box.removeAllItems();
    glovesBox.removeAllItems();
    rightHandBox.removeAllItems();
    headBox.removeAllItems();
    neckBox.removeAllItems();
    chestBox.removeAllItems();
    bootsBox.removeAllItems();
    ring2Box.removeAllItems();
    leftHandBox.removeAllItems();
    leftForearmBox.removeAllItems();
    beltBox.removeAllItems();
    shouldersBox.removeAllItems();
    eyesBox.removeAllItems();
    rightForearmBox.removeAllItems();

    headItems.removeAllElements();
    eyesItems.removeAllElements();
    chestItems.removeAllElements();
    glovesItems.removeAllElements();
    forearmItems.removeAllElements();
    shouldersItems.removeAllElements();
    ringItems.removeAllElements();
    handItems.removeAllElements();
    beltItems.removeAllElements();
    bootsItems.removeAllElements();
    neckItems.removeAllElements();

    // Row 0 becomes the placeholder in every box, so that every later row r maps to list entry
    // r-1.
    ring1Box.addItem("\u25BC");
    glovesBox.addItem("\u25BC");
    rightHandBox.addItem("\u25BC");
    headBox.addItem("\u25BC");
    neckBox.addItem("\u25BC");
    chestBox.addItem("\u25BC");
    bootsBox.addItem("\u25BC");
    ring2Box.addItem("\u25BC");
    leftHandBox.addItem("\u25BC");
    leftForearmBox.addItem("\u25BC");
    beltBox.addItem("\u25BC");
    shouldersBox.addItem("\u25BC");
    eyesBox.addItem("\u25BC");
    rightForearmBox.addItem("\u25BC");
    updatingUi = false;
  }

  /**
   * Wires listeners and places every control at fixed pixel bounds, since the panel uses no layout
   * manager. It ends with resetSlots, which gives each slot box its placeholder row before any
   * character is shown.
   */
  private void buildLayout() throws Exception
  {
    // These key listeners route typing in the detail fields to keyReleased; nameField gets its
    // listener further down.
    acBonusField.addKeyListener(this);
    speed20Field.addKeyListener(this);
    speed30Field.addKeyListener(this);
    notesArea.addKeyListener(this);
    weightField.addKeyListener(this);
    arcaneFailureField.addKeyListener(this);
    eyesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    eyesLabel.setText("Eyes");
    eyesLabel.setBounds(new Rectangle(5, 328, 59, 15));
    eyesBox.setBounds(new Rectangle(67, 324, 242, 22));

    // Each slot box handler passes a fixed cd.levelTable slot number to assignSlot; the full
    // numbering is listed at refreshAllSlots.
    eyesBox.addActionListener
    (new java.awt.event.ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        onEyesChanged();
      }
    });
    shouldersLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    shouldersLabel.setText("Shoulders");
    shouldersLabel.setBounds(new Rectangle(5, 351, 59, 22));
    shouldersBox.setBounds(new Rectangle(67, 351, 242, 22));

    shouldersBox.addActionListener
    (new java.awt.event.ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        onShouldersChanged();
      }
    });
    beltLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    beltLabel.setText("Belt");
    beltLabel.setBounds(new Rectangle(5, 440, 59, 17));
    beltBox.setBounds(new Rectangle(67, 437, 242, 22));

    beltBox.addActionListener
    (new java.awt.event.ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        onBeltChanged();
      }
    });
    feetLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    feetLabel.setText("Feet");
    feetLabel.setBounds(new Rectangle(5, 468, 59, 19));
    glovesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    glovesLabel.setText("Gloves/Gauntlets");
    glovesLabel.setBounds(new Rectangle(311, 353, 112, 19));
    leftHandLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    leftHandLabel.setText("Left hand");
    leftHandLabel.setBounds(new Rectangle(303, 469, 120, 16));
    neckLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    neckLabel.setText("Neck");
    neckLabel.setBounds(new Rectangle(5, 384, 59, 16));
    headLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    headLabel.setText("Head");
    headLabel.setBounds(new Rectangle(5, 297, 59, 18));
    chestLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    chestLabel.setText("Chest");
    chestLabel.setBounds(new Rectangle(5, 411, 59, 21));
    ring1Label.setHorizontalAlignment(SwingConstants.RIGHT);
    ring1Label.setText("Ring 1");
    ring1Label.setBounds(new Rectangle(361, 293, 62, 26));
    rightHandLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    rightHandLabel.setText("Right hand");
    rightHandLabel.setBounds(new Rectangle(287, 439, 136, 19));
    leftForearmBox.setBounds(new Rectangle(427, 410, 242, 22));
    leftForearmBox.addActionListener(new ArmorLeftForearmListener(this));
    leftHandBox.setBounds(new Rectangle(427, 466, 242, 22));
    leftHandBox.addActionListener(new ArmorLeftHandListener(this));
    ring2Box.setBounds(new Rectangle(427, 324, 242, 22));
    ring2Box.addActionListener(new ArmorRing2Listener(this));
    bootsBox.setBounds(new Rectangle(67, 466, 242, 22));
    bootsBox.addActionListener
    (new java.awt.event.ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        onBootsChanged();
      }
    });
    chestBox.setBounds(new Rectangle(67, 410, 242, 22));

    chestBox.addActionListener
    (new java.awt.event.ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        onChestChanged();
      }
    });
    neckBox.setBounds(new Rectangle(67, 381, 242, 22));

    neckBox.addActionListener
    (new java.awt.event.ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        onNeckChanged();
      }
    });
    headBox.setBounds(new Rectangle(67, 295, 242, 22));

    headBox.addActionListener
    (new java.awt.event.ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        onHeadChanged();
      }
    });
    rightHandBox.setBounds(new Rectangle(427, 437, 242, 22));

    rightHandBox.addActionListener
    (new java.awt.event.ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        onRightHandChanged();
      }
    });
    glovesBox.setBounds(new Rectangle(427, 351, 242, 22));

    glovesBox.addActionListener
    (new java.awt.event.ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        onGlovesChanged();
      }
    });
    ring1Box.setBounds(new Rectangle(427, 295, 242, 22));

    ring1Box.addActionListener
    (new java.awt.event.ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        onRing1Changed();
      }
    });
    // With a null layout the bounds set on each component are used as they stand; nothing is
    // resized with the panel.
    this.setLayout(null);
    listScroll.setBounds(new Rectangle(9, 17, 218, 225));
    titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
    titleLabel.setText("Armor");
    titleLabel.setBounds(new Rectangle(9, 0, 52, 17));
    rightForearmLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    rightForearmLabel.setText("Right forearm");
    rightForearmLabel.setBounds(new Rectangle(337, 382, 86, 21));
    leftForearmLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    leftForearmLabel.setText("Left Forarm");
    leftForearmLabel.setBounds(new Rectangle(337, 410, 86, 23));
    rightForearmBox.setBounds(new Rectangle(427, 381, 242, 22));

    rightForearmBox.addActionListener
    (new java.awt.event.ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        onRightForearmChanged();
      }
    });
    notesScroll.setBounds(new Rectangle(273, 120, 405, 138));
    slotLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    slotLabel.setText("Slot");
    slotLabel.setBounds(new Rectangle(241, 94, 29, 17));

    notesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    notesLabel.setText("Notes");
    notesLabel.setVerticalAlignment(SwingConstants.TOP);
    notesLabel.setVerticalTextPosition(SwingConstants.TOP);
    notesLabel.setBounds(new Rectangle(233, 120, 37, 18));
    // The + and minus buttons add and remove armor through their listener objects.
    addButton.setBounds(new Rectangle(201, 245, 26, 18));

    addButton.setText("+");
    addButton.addActionListener(new ArmorAddListener(this));
    removeButton.setBounds(new Rectangle(167, 245, 26, 18));
    removeButton.setText("\u2013");
    removeButton.addActionListener(new ArmorRemoveListener(this));
    ring2Label.setHorizontalAlignment(SwingConstants.RIGHT);
    ring2Label.setText("Ring 2");
    ring2Label.setBounds(new Rectangle(366, 326, 57, 19));
    nameField.addKeyListener(this);
    nameField.setEnabled(false);
    nameField.setBounds(new Rectangle(237, 17, 442, 19));
    acBonusField.setEnabled(false);
    acBonusField.setText("");
    acBonusField.setBounds(new Rectangle(298, 42, 35, 19));
    speed20Field.setEnabled(false);
    speed20Field.setText("");
    speed20Field.setBounds(new Rectangle(414, 41, 25, 19));
    speed30Field.setEnabled(false);
    speed30Field.setText("");
    speed30Field.setBounds(new Rectangle(531, 41, 25, 19));
    arcaneFailureField.setEnabled(false);
    arcaneFailureField.setText("");
    arcaneFailureField.setBounds(new Rectangle(633, 65, 25, 19));
    weightField.setEnabled(false);
    weightField.setText("");
    weightField.setBounds(new Rectangle(623, 42, 40, 19));

    nameLabel.setText("Name");
    nameLabel.setBounds(new Rectangle(237, 1, 40, 15));
    acBonusLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    acBonusLabel.setText("AC Bonus");
    acBonusLabel.setBounds(new Rectangle(231, 44, 61, 14));
    maxDexLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    maxDexLabel.setText("Max Dex");
    maxDexLabel.setBounds(new Rectangle(244, 69, 49, 14));
    checkPenaltyLabel.setToolTipText("");
    checkPenaltyLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    checkPenaltyLabel.setText("Check Penalty");
    checkPenaltyLabel.setBounds(new Rectangle(380, 69, 80, 14));
    weightLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    weightLabel.setText("Weight");
    weightLabel.setBounds(new Rectangle(576, 44, 45, 14));
    arcaneFailureLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    arcaneFailureLabel.setText("Arcane Failure");
    arcaneFailureLabel.setBounds(new Rectangle(540, 67, 87, 14));
    speed20Label.setHorizontalAlignment(SwingConstants.RIGHT);
    speed20Label.setText("Speed 20");
    speed20Label.setBounds(new Rectangle(356, 43, 52, 14));
    speed30Label.setHorizontalAlignment(SwingConstants.RIGHT);
    speed30Label.setText("Speed 30");
    speed30Label.setBounds(new Rectangle(472, 43, 53, 14));
    topSeparator.setBounds(new Rectangle(10, 268, 668, 10));
    bottomSeparator.setBounds(new Rectangle(10, 286, 668, 10));
    // The list reports selection changes to valueChanged in this class.
    armorList.setModel(listModel);
    armorList.addListSelectionListener
    (this);
    notesArea.setText("");
    // Row order here must match slotIndex and the branches of onSlotChanged: row 0 None, then Head
    // through Boots at rows 1 to 11.
    slotBox.addItem("None");
    slotBox.addItem("Head");
    slotBox.addItem("Eyes");
    slotBox.addItem("Neck");
    slotBox.addItem("Shoulders");
    slotBox.addItem("Chest");
    slotBox.addItem("Forearms");
    slotBox.addItem("Gloves/Gauntlets");
    slotBox.addItem("Ring");
    slotBox.addItem("Hands (held)");
    slotBox.addItem("Belt");
    slotBox.addItem("Boots");
    slotBox.setEnabled(false);
    slotBox.setBounds(new Rectangle(276, 91, 192, 22));
    slotBox.addActionListener
    (new java.awt.event.ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        onSlotChanged();
      }
    });
    associateCheck.setEnabled(false);
    associateCheck.setFocusPainted(true);
    associateCheck.setText("Associate with modifier");
    associateCheck.setBounds(new Rectangle(450, 88, 155, 23));
    associateCheck.addActionListener
    (new java.awt.event.ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        onAssociateChanged();
      }
    });
    modifierBox.setEnabled(false);
    // Row 0 is Choose; row r stands for cd.modifiers entry r-1 in onAssociateChanged,
    // associateModifier and loadSelected.
    modifierBox.addItem("Choose");
    modifierBox.setBounds(new Rectangle(463, 112, 192, 22));
    modifierBox.addActionListener
    (new java.awt.event.ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        associateModifier();
      }
    });
    equippedLabel.setHorizontalAlignment(SwingConstants.CENTER);
    equippedLabel.setText("Equipped and Worn Items/Armor/Weapons");
    equippedLabel.setBounds(new Rectangle(195, 269, 295, 20));
    modToolButton.setBounds(new Rectangle(600, 90, 74, 18));
    modToolButton.setText("Mod Tool");
    modToolButton.addActionListener
    (new java.awt.event.ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        openModTool();
      }
    });
    applyCheck.setText("Apply stats when worn");
    applyCheck.setBounds(new Rectangle(9, 245, 153, 18));

    applyCheck.addActionListener
    (new ArmorApplyStatsListener(this));

    // Max Dex rows are fixed text; loadSelected selects by the text stored on the armor.
    maxDexBox.addItem("+10");
    maxDexBox.addItem("+9");
    maxDexBox.addItem("+8");
    maxDexBox.addItem("+7");
    maxDexBox.addItem("+6");
    maxDexBox.addItem("+5");
    maxDexBox.addItem("+4");
    maxDexBox.addItem("+3");
    maxDexBox.addItem("+2");
    maxDexBox.addItem("+1");
    maxDexBox.addItem("+0");
    maxDexBox.addItem("NA");
    maxDexBox.setEnabled(false);
    maxDexBox.setBounds(new Rectangle(296, 65, 61, 22));

    maxDexBox.addActionListener
    (new ArmorMaxDexListener(this));

    // Fills check penalty rows as text: i*-1 gives 0 for i=0 and -9 for i=9. loadSelected selects
    // the row whose text equals the stored penalty, and uses 0 when nothing is selected.
    for(int i=0;i<10;i++)
    {
      checkPenaltyBox.addItem(i*-1 + "");
    }
    checkPenaltyBox.setEnabled(false);
    checkPenaltyBox.setBounds(new Rectangle(465, 65, 58, 22));

    checkPenaltyBox.addActionListener
    (new ArmorCheckPenaltyListener(this));
    ftLabel1.setText("ft.");
    ftLabel1.setBounds(new Rectangle(440, 43, 15, 15));
    ftLabel2.setText("ft.");
    ftLabel2.setBounds(new Rectangle(558, 42, 13, 16));
    lbsLabel.setText("lbs");
    lbsLabel.setBounds(new Rectangle(665, 44, 17, 15));
    percentLabel.setBounds(new Rectangle(660, 67, 20, 15));
    percentLabel.setText("%");
    proficientCheck.setEnabled(false);
    proficientCheck.setHorizontalAlignment(SwingConstants.RIGHT);
    proficientCheck.setHorizontalTextPosition(SwingConstants.LEADING);
    proficientCheck.setText("Proficient");
    proficientCheck.setBounds(new Rectangle(570, 92, 88, 20));
    proficientCheck.addActionListener
    (new ArmorProficientListener(this));
    this.add(titleLabel, null);
    this.add(listScroll, null);
    // The list and notes area are placed inside their scroll panes' viewports rather than added to
    // the panel directly.
    listScroll.getViewport().add(armorList, null);
    this.add(nameField, null);
    this.add(nameLabel, null);
    this.add(acBonusLabel, null);
    this.add(notesScroll, null);
    notesScroll.getViewport().add(notesArea, null);
    this.add(topSeparator, null);
    this.add(bottomSeparator, null);
    this.add(equippedLabel, null);
    this.add(headBox, null);
    this.add(headLabel, null);
    this.add(eyesLabel, null);
    this.add(shouldersLabel, null);
    this.add(neckLabel, null);
    this.add(chestLabel, null);
    this.add(beltLabel, null);
    this.add(feetLabel, null);
    this.add(eyesBox, null);
    this.add(shouldersBox, null);
    this.add(neckBox, null);
    this.add(chestBox, null);
    this.add(beltBox, null);
    this.add(bootsBox, null);
    this.add(ring1Box, null);
    this.add(ring2Box, null);
    this.add(glovesBox, null);
    this.add(rightForearmBox, null);
    this.add(leftForearmBox, null);
    this.add(rightHandBox, null);
    this.add(leftHandBox, null);
    this.add(glovesLabel, null);
    this.add(rightForearmLabel, null);
    this.add(leftForearmLabel, null);
    this.add(rightHandLabel, null);
    this.add(leftHandLabel, null);
    this.add(ring1Label, null);
    this.add(ring2Label, null);
    this.add(slotBox, null);
    this.add(slotLabel, null);
    this.add(notesLabel, null);

    this.add(addButton, null);
    this.add(removeButton, null);
    this.add(applyCheck, null);
    this.add(acBonusField, null);
    this.add(maxDexLabel, null);
    this.add(maxDexBox, null);
    this.add(weightField, null);
    this.add(arcaneFailureField, null);
    this.add(arcaneFailureLabel, null);
    this.add(checkPenaltyBox, null);
    this.add(checkPenaltyLabel, null);
    this.add(percentLabel, null);
    this.add(proficientCheck, null);
    this.add(lbsLabel, null);
    this.add(weightLabel, null);
    this.add(speed30Field, null);
    this.add(speed30Label, null);
    this.add(ftLabel2, null);
    this.add(speed20Field, null);
    this.add(speed20Label, null);
    this.add(ftLabel1, null);
    this.setSize(new Dimension(684, 494));
    controls.addElement(nameField);
    controls.addElement(acBonusField);
    controls.addElement(arcaneFailureField);
    controls.addElement(speed20Field);
    controls.addElement(weightField);
    controls.addElement(checkPenaltyBox);
    controls.addElement(speed30Field);
    controls.addElement(slotBox);
    controls.addElement(associateCheck);
    controls.addElement(modifierBox);
    // Gives every slot box its placeholder row and empties every slot list.
    resetSlots();
    return;

  }
  /**
   * Left hand box handler, slot 1.
   */
  final void onLeftHandChanged()
  {
    if(updatingUi)
    {
      return;
    }
    assignSlot(1, leftHandBox, handItems);
  }
  /**
   * Left forearm box handler, slot 5.
   */
  final void onLeftForearmChanged()
  {
    if(updatingUi)
    {
      return;
    }
    assignSlot(5, leftForearmBox, forearmItems);
  }
  /**
   * Ring 2 box handler, slot 3.
   */
  final void onRing2Changed()
  {
    if(updatingUi)
    {
      return;
    }
    assignSlot(3, ring2Box, ringItems);
  }
  /**
   * Rebuilds the list from cd.armorInventory in vector order, which keeps list rows and inventory
   * indexes equal. Clearing the selection first reaches valueChanged, and unless suppressEvents is
   * set, loadSelected then empties and disables the detail fields; callers that want a row must
   * select it again.
   */
  public final void populateList()
  {
    armorList.setSelectedIndex(-1);
    listModel.removeAllElements();
    CharacterData current = mainFrame.getCurrentCharacter();
    for(int i=0;i<current.armorInventory.size();i++)
    {
      Armor w = (Armor)current.armorInventory.elementAt(i);
      listModel.addElement(w.getName());
    }
  }
  /**
   * Rebuilds all slot lists from the current character: weapons into the hand list, then armor by
   * its slot, then inventory items that have a slot. Selections are not restored here;
   * refreshAllSlots does that from cd.levelTable.
   */
  public final void populate()
  {

    // resetSlots clears updatingUi when it returns, and each refreshSlot below sets and clears it
    // around its own rebuild.
    updatingUi = true;
    resetSlots();

    CharacterData current = mainFrame.getCurrentCharacter();
    // Every weapon becomes a hand entry, using its sort key as the name and its random key as the
    // id.
    for(int  i=0;i<current.weapons.size();i++)
    {
      Weapon weapon = (Weapon)current.weapons.elementAt(i);
      Feature feat = new Feature();
      feat.setCategory("Weapon");
      feat.setName(weapon.getSortKey());
      feat.setSource("hand");
      feat.setLevel(weapon.getRandomKey());
      handItems.addElement(feat);
    }
    for(int i=0;i<current.armorInventory.size();i++)
    {
      Armor armor = (Armor)current.armorInventory.elementAt(i);
      Feature feat = new Feature();
      feat.setCategory("Armor");
      feat.setName(armor.getName());
      feat.setLevel(armor.getId());

      // The slot name is compared without case; an armor whose slot is none of these, such as
      // None, is left out of every list.
      if(armor.getSlot().equalsIgnoreCase("belt"))
      {
        beltItems.addElement(feat.clone());
      }
      if(armor.getSlot().equalsIgnoreCase("boots"))
      {
        bootsItems.addElement(feat.clone());
      }
      if(armor.getSlot().equalsIgnoreCase("chest"))
      {
        chestItems.addElement(feat.clone());
      }
      if(armor.getSlot().equalsIgnoreCase("eyes"))
      {
        eyesItems.addElement(feat.clone());
      }
      if(armor.getSlot().equalsIgnoreCase("forearm"))
      {
        forearmItems.addElement(feat.clone());
      }
      if(armor.getSlot().equalsIgnoreCase("glove"))
      {
        glovesItems.addElement(feat.clone());
      }
      if(armor.getSlot().equalsIgnoreCase("hand"))
      {
        handItems.addElement(feat.clone());
      }
      if(armor.getSlot().equalsIgnoreCase("head"))
      {
        headItems.addElement(feat.clone());
      }
      if(armor.getSlot().equalsIgnoreCase("ring"))
      {
        ringItems.addElement(feat.clone());
      }
      if(armor.getSlot().equalsIgnoreCase("shoulders"))
      {
        shouldersItems.addElement(feat.clone());
      }
      if(armor.getSlot().equalsIgnoreCase("neck"))
      {
        neckItems.addElement(feat.clone());
      }
    }


    // Only gear with a non-empty slot is offered in the boxes; the entry's source keeps the item's
    // slot name.
    for(int j=0;j<current.gear.size();j++)
    {
      InventoryItem i = (InventoryItem)current.gear.elementAt(j);
      if(i.slot.length() > 0)
      {
        Feature feat = new Feature();
        feat.setCategory("Item");
        feat.setName(i.getName());
        feat.setSource(i.slot);
        feat.setLevel(i.getId());


        if(i.slot.equalsIgnoreCase("belt"))
        {
          beltItems.addElement(feat.clone());
        }
        if(i.slot.equalsIgnoreCase("boots"))
        {
          bootsItems.addElement(feat.clone());
        }
        if(i.slot.equalsIgnoreCase("chest"))
        {
          chestItems.addElement(feat.clone());
        }
        if(i.slot.equalsIgnoreCase("eyes"))
        {
          eyesItems.addElement(feat.clone());
        }
        if(i.slot.equalsIgnoreCase("forearm"))
        {
          forearmItems.addElement(feat.clone());
        }
        if(i.slot.equalsIgnoreCase("glove"))
        {
          glovesItems.addElement(feat.clone());
        }
        if(i.slot.equalsIgnoreCase("hand"))
        {
          handItems.addElement(feat.clone());
        }
        if(i.slot.equalsIgnoreCase("head"))
        {
          headItems.addElement(feat.clone());
        }
        if(i.slot.equalsIgnoreCase("ring"))
        {
          ringItems.addElement(feat.clone());
        }
        if(i.slot.equalsIgnoreCase("shoulders"))
        {
          shouldersItems.addElement(feat.clone());
        }
        if(i.slot.equalsIgnoreCase("neck"))
        {
          neckItems.addElement(feat.clone());
        }
      }
    }
    // The boxes are filled only after all lists are complete; refreshSlot sorts each list, and
    // boxes sharing a list refill from the same sorted order, so their rows agree.
    refreshSlot(beltBox, beltItems);
    refreshSlot(bootsBox, bootsItems);
    refreshSlot(chestBox, chestItems);
    refreshSlot(eyesBox, eyesItems);
    refreshSlot(leftForearmBox, forearmItems);
    refreshSlot(rightForearmBox, forearmItems);
    refreshSlot(glovesBox, glovesItems);
    refreshSlot(leftHandBox, handItems);
    refreshSlot(rightHandBox, handItems);
    refreshSlot(headBox, headItems);
    refreshSlot(neckBox, neckItems);
    refreshSlot(ring2Box, ringItems);
    refreshSlot(ring1Box, ringItems);
    refreshSlot(shouldersBox, shouldersItems);
    updatingUi = false;
  }

  /**
   * Stores the chosen text on the selected armor and rebuilds the worn list and the totals that
   * read it.
   */
  final void onMaxDexChanged()
  {
    if((loading) || (suppressEvents))
    {
      return;
    }
    int row = armorList.getSelectedIndex();
    if(row < 0)
    {
      return;
    }
    CharacterData current = mainFrame.getCurrentCharacter();
    Armor w = (Armor)current.armorInventory.elementAt(row);
    w.setMaxDex((String)maxDexBox.getSelectedItem());
    refreshSlots();
  }

  /**
   * Creates the modifiers window once and keeps it in mainFrame.spellListWindow; later calls show
   * the same window. Other methods here test that field for null before refreshing the window.
   */
  final void openModTool()
  {
    if(mainFrame.spellListWindow == null)
    {
      mainFrame.spellListWindow = new ModifiersToolWindow(mainFrame);
    }
    mainFrame.spellListWindow.setVisible(true);
  }
  /**
   * Links or unlinks the selected armor and the modifier chosen in modifierBox. A link is kept on
   * both sides: the armor stores the modifier's random id, and the modifier stores the armor's id
   * in its maximum, with level 0; unlinking writes -1 to all three. With Choose selected, only
   * modifierBox's enabled state changes and armor.associated is left as it was.
   */
  final void onAssociateChanged()
  {
    int row = armorList.getSelectedIndex();
    if(row < 0)
    {
      return;
    }
    CharacterData cd = mainFrame.getCurrentCharacter();
    if(cd == null)
    {
      return;
    }
    modifierBox.setEnabled(associateCheck.isSelected());
    if(modifierBox.getSelectedIndex() == 0)
    {
      return;
    }
    Armor armor = (Armor)cd.armorInventory.elementAt(row);
    armor.associated = associateCheck.isSelected();
    // Box row r stands for cd.modifiers entry r-1; row 0 is Choose.
    Modifier mod = (Modifier)cd.modifiers.elementAt(
            modifierBox.getSelectedIndex() - 1);
    if(armor.associated)
    {
      armor.setModifierId(mod.getRandomId());
      mod.setMaximum(armor.getId());
      mod.setLevel(0);
    }
    else
    {
      armor.setModifierId(-1);
      mod.setMaximum(-1);
      mod.setLevel(-1);
    }
    if(mainFrame.spellListWindow != null)
    {
      mainFrame.spellListWindow.refreshEditors();
    }
    // The links just changed, so the modifiers of the entries chosen in every slot are switched
    // again.
    refreshSlotEffects();
  }
  /**
   * Handles a new choice in modifierBox. The armor's previous modifier is released first, with
   * maximum and level set back to -1, then the new one is linked if it is free. A maximum other
   * than -1 marks a modifier already tied to some owner; the user is told and the box goes back to
   * Choose. Because the release comes first, choosing the armor's own current modifier again
   * passes the check.
   */
  final void associateModifier()
  {
    if(loading)
    {
      return;
    }
    int row = armorList.getSelectedIndex();
    if(row < 0)
    {
      return;
    }
    CharacterData cd = mainFrame.getCurrentCharacter();
    Armor armor = (Armor)cd.armorInventory.elementAt(row);
    Modifier old = cd.findModifier(armor.getModifierId());
    if(old != null)
    {
      old.setMaximum(-1);
      old.setLevel(-1);
    }
    // Row 0 (Choose) gives -1 here, leaving the armor with no modifier.
    int index = modifierBox.getSelectedIndex() -1;
    if(index == -1)
    {
      armor.setModifierId(-1);
      return;
    }
    Modifier mod = (Modifier)cd.modifiers.elementAt(index);
    if(mod.getMaximum() != -1)
    {
      JOptionPane.showMessageDialog(null,
              "This modifier is already associated with another item.  " +
              "Please choose another.");
      modifierBox.setSelectedIndex(0);
      return;
    }
    armor.setModifierId(mod.getRandomId());
    mod.setMaximum(armor.getId());
    armor.associated = associateCheck.isSelected();
    mod.setLevel(0);
    if(mainFrame.spellListWindow != null)
    {
      mainFrame.spellListWindow.refreshEditors();
    }
    refreshSlotEffects();
  }

  /**
   * Adds the armor chosen in one box to features. Nothing is added for the placeholder row or for
   * weapon and item entries; the armor is looked up by the id held in the entry's level.
   */
  private void fillSlotBox
  (Vector slotItems, StyledComboBox box, Vector features)
  {
    int index = box.getSelectedIndex();
    if (index <= 0)
    {
      return;
    }
    CharacterData cd = mainFrame.getCurrentCharacter();
    Feature f = (Feature)slotItems.elementAt(index - 1);
    if (f.getCategory().equalsIgnoreCase("Armor"))
    {
      features.addElement(cd.findArmor(f.getLevel()));
    }
  }

  /**
   * Rebuilds cd.wornArmor from scratch out of the armor chosen in each box. It then refreshes
   * everything that reads that list: the skills summary, the stats window when open, the weight
   * totals and the check penalty. Weapons and items chosen in a box add nothing here.
   */
  final void refreshSlots()
  {
    CharacterData cd = mainFrame.getCurrentCharacter();
    cd.wornArmor.removeAllElements();
    fillSlotBox(headItems, headBox, cd.wornArmor);
    fillSlotBox(eyesItems, eyesBox, cd.wornArmor);
    fillSlotBox(chestItems, chestBox, cd.wornArmor);
    fillSlotBox(glovesItems, glovesBox, cd.wornArmor);
    fillSlotBox(forearmItems, rightForearmBox, cd.wornArmor);
    fillSlotBox(forearmItems, leftForearmBox, cd.wornArmor);
    fillSlotBox(shouldersItems, shouldersBox, cd.wornArmor);
    fillSlotBox(ringItems, ring1Box, cd.wornArmor);
    fillSlotBox(ringItems, ring2Box, cd.wornArmor);
    fillSlotBox(handItems, rightHandBox, cd.wornArmor);
    fillSlotBox(handItems, leftHandBox, cd.wornArmor);
    fillSlotBox(beltItems, beltBox, cd.wornArmor);
    fillSlotBox(bootsItems, bootsBox, cd.wornArmor);
    fillSlotBox(neckItems, neckBox, cd.wornArmor);

    mainFrame.refreshSkillsSummary();
    if(mainFrame.statsWindow != null)
    {
      mainFrame.statsWindow.refreshStats();
    }
    mainFrame.inventoryPanel.weightChanged();
  }
  /**
   * Removes the armor's entry from every slot list and its row from every box that shows that
   * list. A box moved to row 0 fires its handler, whose refresh looks up each armor entry of that
   * list by id, so callers run this while the armor is still in cd.armorInventory.
   */
  private void clearArmorFromSlots(Armor armor)
  {
    clearArmorEntry(armor, beltItems, beltBox, null);
    clearArmorEntry(armor, bootsItems, bootsBox, null);
    clearArmorEntry(armor, chestItems, chestBox, null);
    clearArmorEntry(armor, eyesItems, eyesBox, null);
    clearArmorEntry(armor, forearmItems, rightForearmBox, leftForearmBox);
    clearArmorEntry(armor, glovesItems, glovesBox, null);
    clearArmorEntry(armor, handItems, rightHandBox, leftHandBox);
    clearArmorEntry(armor, headItems, headBox, null);
    clearArmorEntry(armor, neckItems, neckBox, null);
    clearArmorEntry(armor, ringItems, ring1Box, ring2Box);
    clearArmorEntry(armor, shouldersItems, shouldersBox, null);
  }
  /**
   * Only entries with category Armor and this id match, so a weapon or item with the same number
   * stays. The selected box is first moved to row 0, so its handler records the slot as empty
   * before the row disappears; then box row i+1 and list entry i are removed together. For a
   * shared list the second box loses the same row, which keeps both boxes aligned with the list.
   * Only the first match is removed.
   */
  private static void clearArmorEntry
  (Armor armor, Vector items, StyledComboBox box1, StyledComboBox box2)
  {
    for(int i=0;i<items.size();i++)
    {
      Feature f = (Feature)items.elementAt(i);
      if((f.getLevel() != armor.getId()) ||
              !f.getCategory().equalsIgnoreCase("Armor"))
      {
        continue;
      }
      if(box1.getSelectedIndex() == i + 1)
      {
        box1.setSelectedIndex(0);
      }
      box1.removeItemAt(i + 1);
      items.removeElementAt(i);
      if(box2 == null)
      {
        break;
      }
      if(box2.getSelectedIndex() == i + 1)
      {
        box2.setSelectedIndex(0);
      }
      box2.removeItemAt(i + 1);
      break;
    }
  }
  /**
   * Same as clearArmorFromSlots for an inventory item, matching entries of category Item.
   */
  final void clearItemSlots(InventoryItem skill)
  {
    clearItemEntry(skill, beltItems, beltBox, null);
    clearItemEntry(skill, bootsItems, bootsBox, null);
    clearItemEntry(skill, chestItems, chestBox, null);
    clearItemEntry(skill, eyesItems, eyesBox, null);
    clearItemEntry(skill, forearmItems, rightForearmBox, leftForearmBox);
    clearItemEntry(skill, glovesItems, glovesBox, null);
    clearItemEntry(skill, handItems, rightHandBox, leftHandBox);
    clearItemEntry(skill, headItems, headBox, null);
    clearItemEntry(skill, neckItems, neckBox, null);
    clearItemEntry(skill, ringItems, ring1Box, ring2Box);
    clearItemEntry(skill, shouldersItems, shouldersBox, null);
  }
  /**
   * Mirror of clearArmorEntry for Item entries; row i+1 of each box goes with list entry i.
   */
  private static void clearItemEntry
  (InventoryItem skill, Vector items, StyledComboBox box1, StyledComboBox box2)
  {
    for(int i=0;i<items.size();i++)
    {
      Feature f = (Feature)items.elementAt(i);
      if((f.getLevel() != skill.getId()) ||
              !f.getCategory().equalsIgnoreCase("Item"))
      {
        continue;
      }
      if(box1.getSelectedIndex() == i + 1)
      {
        box1.setSelectedIndex(0);
      }
      box1.removeItemAt(i + 1);
      items.removeElementAt(i);
      if(box2 == null)
      {
        break;
      }
      if(box2.getSelectedIndex() == i + 1)
      {
        box2.setSelectedIndex(0);
      }
      box2.removeItemAt(i + 1);
      break;
    }
  }
  
  /**
   * Removes a weapon's hand entry by random key, first moving either hand box to row 0 if it held
   * that weapon. Both hand boxes drop row i+1, so they stay aligned with handItems.
   */
  final void removeWeapon(Weapon weapon)
  {
    for(int i=0;i<handItems.size();i++)
    {
      Feature f = (Feature)handItems.elementAt(i);
      if((f.getLevel() != weapon.getRandomKey()) ||
              !f.getCategory().equalsIgnoreCase("Weapon"))
      {
        continue;
      }
      if(rightHandBox.getSelectedIndex() == i + 1)
      {
        rightHandBox.setSelectedIndex(0);
      }
      rightHandBox.removeItemAt(i + 1);
      handItems.removeElementAt(i);
      if(leftHandBox.getSelectedIndex() == i + 1)
      {
        leftHandBox.setSelectedIndex(0);
      }
      leftHandBox.removeItemAt(i + 1);
      break;
    }
  }
  /**
   * Deletes the selected armor after a yes answer; no, cancel or closing the dialog keeps it.
   */
  final void deleteItem()
  {
    CharacterData current = mainFrame.getCurrentCharacter();
    if(current == null)
    {
      return;
    }
    int index = armorList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }

    Armor i = (Armor)current.armorInventory.elementAt(index);
    int result = JOptionPane.showConfirmDialog(null,"Delete \"" + i.getName() + "\"?","Delete?", JOptionPane.YES_NO_CANCEL_OPTION);
    if((result == JOptionPane.CANCEL_OPTION) || (result == JOptionPane.NO_OPTION) ||
            (result == JOptionPane.CLOSED_OPTION))
    {
      return;
    }
    // Slot entries go first, while the armor is still in cd.armorInventory for any handler that
    // looks it up. The list row and inventory entry are then removed at the same index, so rows
    // and indexes stay equal.
    clearArmorFromSlots(i);
    listModel.removeElementAt(index);
    current.armorInventory.removeElementAt(index);
    // The row below moves up into the same index and becomes the selection. Example: with rows 0
    // to 3, deleting row 1 selects the former row 2, now at index 1; deleting row 3 leaves no
    // selection.
    if(index < current.armorInventory.size())
    {
      armorList.setSelectedIndex(index);
    }
    else
    {
      armorList.setSelectedIndex(-1);
    }
  }

  /**
   * Right hand box handler, slot 0.
   */
  final void onRightHandChanged()
  {
    if(updatingUi)
    {
      return;
    }
    assignSlot(0, rightHandBox, handItems);
  }
  /**
   * Right forearm box handler, slot 4.
   */
  final void onRightForearmChanged()
  {
    if(updatingUi)
    {
      return;
    }
    assignSlot(4, rightForearmBox, forearmItems);
  }
  /**
   * Ring 1 box handler, slot 2.
   */
  final void onRing1Changed()
  {
    if(updatingUi)
    {
      return;
    }
    assignSlot(2, ring1Box, ringItems);
  }

  /**
   * Restores every box from cd.levelTable. Slot numbers are 0 right hand, 1 left hand, 2 ring 1, 3
   * ring 2, 4 right forearm, 5 left forearm, 6 boots, 7 belt, 8 gloves, 9 chest, 10 neck, 11
   * shoulders, 12 eyes and 13 head. They must match the numbers the box handlers pass to
   * assignSlot. updatingUi stops those handlers from writing the selections back while they are
   * set.
   */
  public final void refreshAllSlots()
  {
    updatingUi = true;

    selectSlotIndex(headItems, headBox, 13);
    selectSlotIndex(eyesItems, eyesBox, 12);
    selectSlotIndex(neckItems, neckBox, 10);
    selectSlotIndex(shouldersItems, shouldersBox, 11);
    selectSlotIndex(chestItems, chestBox, 9);
    selectSlotIndex(glovesItems, glovesBox, 8);
    selectSlotIndex(beltItems, beltBox, 7);
    selectSlotIndex(bootsItems, bootsBox, 6);
    selectSlotIndex(forearmItems, leftForearmBox, 5);
    selectSlotIndex(forearmItems, rightForearmBox, 4);
    selectSlotIndex(ringItems, ring1Box, 2);
    selectSlotIndex(ringItems, ring2Box, 3);
    selectSlotIndex(handItems, leftHandBox, 1);
    selectSlotIndex(handItems, rightHandBox, 0);

    updatingUi = false;
  }

  /**
   * Selects the entry stored for this slot in cd.levelTable: its id must equal levelTable[1][slot]
   * and its category must agree with the kind code in levelTable[0][slot]. A slot with kind -1
   * matches nothing and the box keeps its current row. If several entries match, the last one is
   * selected.
   */
  private void selectSlotIndex(Vector itemVector, StyledComboBox box, int slot)
  {
    CharacterData cd = mainFrame.getCurrentCharacter();
    int level = cd.levelTable[1][slot];
    for(int i=0;i<itemVector.size();i++)
    {
      Feature f = (Feature)itemVector.elementAt(i);
      if((f.getLevel() == level) &&
              ((f.getCategory().equalsIgnoreCase("Armor") && (cd.levelTable[0][slot] == 1)) ||
              (f.getCategory().equalsIgnoreCase("Weapon") && (cd.levelTable[0][slot] == 0)) ||
              (f.getCategory().equalsIgnoreCase("Item") && (cd.levelTable[0][slot] == 2))))
      {
        box.setSelectedIndex(i +1);
      }
    }
  }
  // levelTable[0][slot] holds the kind worn there (0 weapon, 1 armor, 2 item), levelTable[1][slot]
  // its id
  private void assignSlot(int slot, StyledComboBox box, Vector items)
  {
    int index = box.getSelectedIndex();
    CharacterData cd = mainFrame.getCurrentCharacter();
    // Row 0 is the placeholder, so the slot is marked empty with -1 in both rows of the table.
    if( index == 0)
    {
      cd.levelTable[1][slot] = -1;
      cd.levelTable[0][slot] = -1;
    }
    else
    {
      // Example: ring1Box on row 3 reads ringItems entry 2; if that is armor with id 42, slot 2
      // becomes kind 1 and id 42.
      Feature f = (Feature)items.elementAt(index - 1);
      if(f.getCategory().equalsIgnoreCase("Armor"))
      {
        cd.levelTable[0][slot] = 1;
      }
      else if(f.getCategory().equalsIgnoreCase("Weapon"))
      {
        cd.levelTable[0][slot] = 0;
      }
      else if(f.getCategory().equalsIgnoreCase("Item"))
      {
        cd.levelTable[0][slot] = 2;
      }
      cd.levelTable[1][slot] = f.getLevel();
    }
    // refreshSlots rebuilds cd.wornArmor before this list's modifiers are switched, so
    // applySlotEffects finds the chosen armor already there.
    refreshSlots();
    applySlotEffects(box.getSelectedIndex(), items);
  }
  /**
   * Stores the slot chosen in slotBox as a slot name, using the same row order as slotIndex, then
   * moves the armor's slot entry with updateArmorSlot. The loading check keeps loadSelected's own
   * selection of this box from being stored again.
   */
  final void onSlotChanged()
  {
    int row = armorList.getSelectedIndex();
    if((row < 0) || (loading))
    {
      return;
    }
    CharacterData current = mainFrame.getCurrentCharacter();
    Armor armor = (Armor)current.armorInventory.elementAt(row);
    int slot = slotBox.getSelectedIndex();
    if(slot == 0)
    {
      armor.setSlot("None");
      return;
    }
    else if(slot == 1)
    {
      armor.setSlot("head");
    }
    else if(slot == 2)
    {
      armor.setSlot("eyes");
    }
    else if(slot == 3)
    {
      armor.setSlot("neck");
    }
    else if(slot == 4)
    {
      armor.setSlot("shoulders");
    }
    else if(slot == 5)
    {
      armor.setSlot("chest");
    }
    else if(slot == 6)
    {
      armor.setSlot("forearm");
    }
    else if(slot == 7)
    {
      armor.setSlot("glove");
    }
    else if(slot == 8)
    {
      armor.setSlot("ring");
    }
    else if(slot == 9)
    {
      armor.setSlot("hand");
    }
    else if(slot == 10)
    {
      armor.setSlot("belt");
    }
    else if(slot == 11)
    {
      armor.setSlot("boots");
    }
    else
    {
      updateArmorSlot(armor);
      return;
    }
    updateArmorSlot(armor);
  }
  /**
   * Runs applySlotEffects for every box with its current row, switching each item modifier on only
   * where its entry is chosen and adding chosen armor missing from cd.wornArmor. It does not
   * rebuild cd.wornArmor; refreshSlots does that.
   */
  public final void refreshSlotEffects()
  {
    applySlotEffects(headBox.getSelectedIndex(), headItems);
    applySlotEffects(eyesBox.getSelectedIndex(), eyesItems);
    applySlotEffects(chestBox.getSelectedIndex(), chestItems);
    applySlotEffects(glovesBox.getSelectedIndex(), glovesItems);
    applySlotEffects(rightForearmBox.getSelectedIndex(), forearmItems);
    applySlotEffects(leftForearmBox.getSelectedIndex(), forearmItems);
    applySlotEffects(shouldersBox.getSelectedIndex(), shouldersItems);
    applySlotEffects(ring2Box.getSelectedIndex(), ringItems);
    applySlotEffects(ring1Box.getSelectedIndex(), ringItems);
    applySlotEffects(leftHandBox.getSelectedIndex(), handItems);
    applySlotEffects(rightHandBox.getSelectedIndex(), handItems);
    applySlotEffects(beltBox.getSelectedIndex(), beltItems);
    applySlotEffects(bootsBox.getSelectedIndex(), bootsItems);
    applySlotEffects(neckBox.getSelectedIndex(), neckItems);
  }
  /**
   * Keeps the armor's slot entry in step with its slot name. If matchArmorSlot finds it already in
   * the right list, where it is renamed, nothing else happens; otherwise every old entry is
   * removed, a new one is placed by slot name, and the worn list is rebuilt. With slot None,
   * placeFeature adds nothing, so the armor ends up in no list.
   */
  private void updateArmorSlot(Armor armor)
  {
    if(matchArmorSlot(armor.getId(), armor.getName(), "Armor", armor.getSlot()))
    {
      return;
    }
    clearArmorFromSlots(armor);
    Feature f = new Feature();
    f.setName(armor.getName());
    f.setLevel(armor.getId());
    f.setCategory("Armor");
    f.setSource(armor.getSlot());
    placeFeature(f);
    refreshSlots();
  }
  /**
   * Same as updateArmorSlot for inventory items. Items never enter cd.wornArmor, because
   * fillSlotBox takes only Armor entries, so only modifier state is refreshed.
   */
  public final void updateItemSlot(InventoryItem item)
  {
    if(matchArmorSlot(item.getId(), item.getName(), "Item", item.slot))
    {
      return;
    }
    clearItemSlots(item);
    Feature f = new Feature();
    f.setName(item.getName());
    f.setLevel(item.getId());
    f.setCategory("Item");
    f.setSource(item.slot);
    placeFeature(f);
    refreshSlotEffects();
  }
  // Only the selected entry's modifier is switched on; selected armor is added to the worn list once.
  private void applySlotEffects(int selected, Vector items)
  {
    CharacterData cd = mainFrame.getCurrentCharacter();
    for(int i=0;i<items.size();i++)
    {
      Feature f = (Feature)items.elementAt(i);
      int modifierId = -1;
      // Items carry a modifier only while associated; armor entries leave modifierId at -1, so
      // only item modifiers are switched in this loop.
      if(f.getCategory().equals("Item"))
      {
        InventoryItem item = cd.findGearById(f.getLevel());
        if(item.associated)
        {
          modifierId = item.getModifierId();
        }
      }
      else if(f.getCategory().equals("Armor"))
      {
        Armor armor = cd.findArmor(f.getLevel());
        if(!cd.isArmorWorn(armor.getId()) && (selected != 0) && (i == selected - 1))
        {
          cd.wornArmor.addElement(armor);
        }
      }
      if(modifierId != -1)
      {
        Modifier mod = cd.findModifier(modifierId);
        // Example: selected 3 turns on the modifier of entry 2 and turns off every other entry's;
        // selected 0 turns all of them off, since -1 never equals an index.
        mod.setFlag(selected - 1 == i);
        mainFrame.applyChanges(mod);
        if(mainFrame.spellListWindow != null)
        {
          // The modifiers window redraws column 0 of the modifier's row, found by its random id.
          mainFrame.spellListWindow.tableModel.fireTableCellUpdated(
                  mainFrame.spellListWindow.findRowById(mod.getRandomId()), 0);
        }
      }
    }
  }
  /**
   * Copies the weapon's new sort key into its hand entry, then refills both hand boxes, since
   * refreshSlot re-sorts the list and either box may show the name.
   */
  public final void renameWeapon(Weapon weapon)
  {
    for(int i=0;i<handItems.size();i++)
    {
      Feature f = (Feature)handItems.elementAt(i);
      if((f.getLevel() == weapon.getRandomKey()) &&
              f.getCategory().equalsIgnoreCase("Weapon"))
      {
        f.setName(weapon.getSortKey());
        break;
      }
    }
    refreshSlot(rightHandBox, handItems);
    refreshSlot(leftHandBox, handItems);
  }
  /**
   * Sorts the list and refills one box with the placeholder followed by each entry's name, which
   * sets up the rule that box row i+1 is list entry i. updatingUi hides the events raised by
   * emptying and refilling from the slot handlers, and is cleared on return even when the caller
   * had set it. The old selection is not carried over; callers that need it restore it themselves,
   * as placeFeatureInSlot does.
   */
  private void refreshSlot(JComboBox box, Vector items)
  {
    updatingUi = true;
    Collections.sort(items);
    box.removeAllItems();
    box.addItem("\u25BC");
    for(int i=0;i<items.size();i++)
    {
      Feature feat1 = (Feature)items.elementAt(i);
      box.addItem(feat1.getName());
    }
    updatingUi = false;
  }
  /**
   * Stores proficiency on the selected armor, then refreshes the stats window's totals and melee
   * and ranged bonuses when it is open, and the check penalty.
   */
  final void onProficientChanged()
  {
    CharacterData current = mainFrame.getCurrentCharacter();
    if((loading) || (suppressEvents))
    {
      return;
    }
    int index = armorList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }
    Armor w = (Armor)current.armorInventory.elementAt(index);
    w.setProficient(proficientCheck.isSelected());
    if(mainFrame.statsWindow != null)
    {
      mainFrame.statsWindow.refreshStats();
      mainFrame.statsWindow.updateMeleeBonuses();
      mainFrame.statsWindow.updateRangedBonuses();
    }
    mainFrame.vitPanel.refreshCheckPenalty();
  }
  final void onNeckChanged()
  {
    if(updatingUi)
    {
      return;
    }
    assignSlot(10, neckBox, neckItems);
  }
  /**
   * Records the selected row on the character even while suppressEvents is set, so
   * cd.selectedArmor follows every change, including -1 when the list is cleared; only the field
   * reload is skipped.
   */
  public final void valueChanged(ListSelectionEvent e)
  {
    int row = armorList.getSelectedIndex();
    CharacterData current = mainFrame.getCurrentCharacter();
    current.selectedArmor = row;
    if(suppressEvents)
    {
      return;
    }
    loadSelected();
  }

  /**
   * Copies the selected armor into the detail controls, or clears and disables them when no row is
   * selected. Both flags stay set throughout, so the handlers of the controls being set do not
   * write these values back to the armor.
   */
  final void loadSelected()
  {
    suppressEvents = true;
    loading = true;

    int row = armorList.getSelectedIndex();
    if(row >= 0)
    {
      CharacterData current = mainFrame.getCurrentCharacter();
      // The controls are enabled only when they are off, with the name field standing for the
      // whole group.
      if(!nameField.isEnabled())
      {
        setControlsEnabled(true);
      }
      Armor w = (Armor)current.armorInventory.elementAt(row);
      nameField.setText(w.getName());
      acBonusField.setText(w.getAcBonus());
      speed20Field.setText(w.getSpeed20());
      speed30Field.setText(w.getSpeed30());
      notesArea.setText(w.getNotes());
      notesArea.setCaretPosition(0);
      associateCheck.setSelected(w.associated);
      modifierBox.setEnabled(w.associated);
      slotBox.setSelectedIndex(slotIndex(w.getSlot()));
      proficientCheck.setSelected(w.isProficient());
      // modifierBox row 0 is Choose, so the modifier's index in cd.modifiers is shifted by one; an
      // index of -1 from indexOfModifier gives row 0, and the check below raises anything lower to
      // 0.
      if(current.modifiers.size() > 0)
      {
        int index = current.indexOfModifier(w.getModifierId()) +1;
        if(index < 0)
        {
          index = 0;
        }
        modifierBox.setSelectedIndex(index);
      }
      // Whole weights are shown without a decimal part: 25.0 appears as 25, while 12.5 stays 12.5.
      if(w.getWeight() % 1 != 0)
      {
        weightField.setText(w.getWeight() + "");
      }
      else
      {
        weightField.setText((int)w.getWeight() + "");
      }
      // The penalty is selected by its text, matching the rows 0 to -9 built in buildLayout.
      checkPenaltyBox.setSelectedItem(w.getCheckPenalty() + "");
      arcaneFailureField.setText(w.getSpellFailure());
      maxDexBox.setSelectedItem(w.getMaxDex());
    }
    else
    {
      setControlsEnabled(false);
      nameField.setText("");
      acBonusField.setText("");
      speed20Field.setText("");
      speed30Field.setText("");
      notesArea.setText("");
      weightField.setText("");
      // With no selection the boxes show penalty 0 and Max Dex NA, rows that exist in both boxes.
      checkPenaltyBox.setSelectedItem("0");
      arcaneFailureField.setText("");
      maxDexBox.setSelectedItem("NA");
    }

    loading = false;
    suppressEvents = false;
  }

}
