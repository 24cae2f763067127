/*
 * Edits the current character's weapons through a name list and a set of fields that write
 * straight into the selected Weapon. The editing handlers find their record by using weaponList's
 * selected index as an index into owner.getCurrentCharacter().weapons, so the list model must list
 * the weapons in the same order as that vector. A selection change reaches valueChanged, which
 * calls loadWeaponDetails. That method raises loadingWeapon while it fills the boxes, so a guarded
 * setter run by those changes returns instead of writing back. Edits come back through the box and
 * check-box listeners and keyReleased, and some of them refresh the armor panel, inventory panel
 * or stats window reached through owner. initComponents must have run, and owner must be set,
 * before any editing handler fires.
 */
package zalrodex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Editor tab for the current character's weapons. A name list sits on the left, and the fields on
 * the right write straight into the selected weapon's Weapon. The panel also listens for
 * list selection and for key releases in its text fields.
 */
final public class WeaponEditorPanel extends AntialiasedPanel implements ListSelectionListener, KeyListener
{
  HeaderLabel ammoLabel;
  StyledComboBox attackBonusBox;
  StyledButton helpButton;
  HeaderLabel criticalLabel;
  StyledComboBox critMultiplierBox;
  StyledComboBox critRangeBox;
  HeaderLabel damageLabel;
  FormattedTextArea notesArea;
  HeaderLabel notesLabel;
  ScrollPanel notesScroll;
  HeaderLabel equalsLabelTop;
  HeaderLabel equalsLabelBottom;
  Vector editableComponents;
  /**
   * Checked only by valueChanged. While true, selection changes still update the character's
   * selectedWeapon but do not reload the fields.
   */
  boolean suppressEvents;
  StyledButton decrementButton;
  StyledButton incrementButton;
  StyledButton rollDamageButton;
  StyledButton rollSecondaryButton;
  StyledButton rollSumButton;
  StyledButton addWeaponButton;
  StyledButton deleteWeaponButton;
  PlatformCheckBox twoHandedBox;
  PlatformCheckBox strengthBonusBox;
  PlatformCheckBox offHandBox;
  PlatformCheckBox includeInTotalBox;
  StyledComboBox damageBonusOne;
  StyledComboBox damageBonusTwo;
  StyledComboBox dieCountOne;
  StyledComboBox dieCountTwo;
  StyledComboBox dieTypeOne;
  StyledComboBox dieTypeTwo;
  HeaderLabel attackBonusLabel;
  PlatformLabel rangeUnitLabel;
  HeaderLabel rangeLabel;
  HeaderLabel sizeLabel;
  HeaderLabel typeLabel;
  /**
   * Its selected index is the index into the character's weapons vector that the handlers use; a
   * negative index makes most of them return at once.
   */
  StyledList weaponList;
  JPanel damagePanel;
  /**
   * Shows and edits the selected weapon's charges (the Ammo/Charges count), kept in step by
   * keyReleased and the minus and plus buttons.
   */
  NumericTextField damageEntry;
  /**
   * Receives the grand total from rollAndAddSum: both group rolls plus the speed bonus sum and,
   * when flagged, the strength damage bonus.
   */
  CounterField rollTotalTwo;
  CounterField damageTotalOne;
  CounterField damageTotalTwo;
  /**
   * Shows data.sumSpeedBonus(), the same value rollAndAddSum adds to its grand total.
   */
  CounterField miscModValue;
  FocusSelectField rangeField;
  /**
   * Shows data.strengthDamageBonus for the selected weapon, recomputed when the strength, hand or
   * max-bonus settings change.
   */
  CounterField attackTotalLabel;
  FocusSelectField nameField;
  NumericTextField weightField;
  PlatformLabel weightUnitLabel;
  /**
   * True only while loadWeaponDetails copies a weapon into the controls; most box and check-box
   * setters return at once while it is set, so loading neither writes the same values back nor
   * recomputes totals midway.
   */
  boolean loadingWeapon;
  StyledComboBox maxStrengthBox;
  HeaderLabel maxStrengthLabel;
  HeaderLabel miscModLabel;
  StyledButton modToolButton;
  PlatformCheckBox associateModBox;
  StyledComboBox modChoiceBox;
  HeaderLabel nameLabel;
  /**
   * Source of the current character and of the inventory panel, armor panel and stats window that
   * these handlers update.
   */
  MainWindow owner;
  HeaderLabel plusLabelOne;
  HeaderLabel plusLabelTwo;
  HeaderLabel plusLabelThree;
  StyledComboBox sizeBox;
  HeaderLabel totalHeaderLabel;
  StyledComboBox damageTypeBox;
  /**
   * Holds one name per weapon in data.weapons order; refreshWeaponList rebuilds it, and
   * keyReleased re-sorts the vector and rebuilds, so that a list index names the same weapon in
   * the vector.
   */
  DefaultListModel weaponListModel = new DefaultListModel();
  FocuslessSerifLabel weaponsLabel;
  ScrollPanel listScroll;
  HeaderLabel weightLabel;

  /**
   * Builds the controls for the given main window; an exception from initComponents is printed and
   * swallowed, leaving the panel only partly built.
   */
  public WeaponEditorPanel(MainWindow owner)
  {
    this.owner = owner;
    try
    {
      initComponents();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Builds the same controls without setting owner, so owner stays null; the handlers that read
   * the character or the other panels all go through owner.
   */
  public WeaponEditorPanel()
  {
    try
    {
      initComponents();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Asks how to add a weapon, then either runs the purchase dialog or appends a blank weapon. It
   * returns without change when addDialog.chosen is false after the dialog closes.
   */
  private void addWeapon()
  {
    AddMethodDialog addDialog = new AddMethodDialog();

    addDialog.setTitle("Add Weapon");
    addDialog.setVisible(true);

    if(!addDialog.chosen)
    {
      return;
    }

    CharacterData data = owner.getCurrentCharacter();

    // Database path: the purchase can change the gear table, the armor list and the weapons, so
    // the selection in each is remembered as an object first and found again after the views are
    // rebuilt.
    if(addDialog.fromDatabase)
    {
      int currentWeapon = weaponList.getSelectedIndex();
      Weapon selectedWeapon = null;
      if(currentWeapon > -1)
        selectedWeapon = (Weapon) data.weapons.elementAt(currentWeapon);

      int currentItem = owner.inventoryPanel.itemTable.getSelectedRow();
      InventoryItem selectedInventoryItem = null;
      if(currentItem > -1)
      {
        selectedInventoryItem = (InventoryItem) data.gear.elementAt(currentItem);
      }

      int currentArmor = owner.armorPanel.armorList.getSelectedIndex();
      Armor selectedArmor = null;
      if(currentArmor > -1)
        selectedArmor = (Armor) data.armorInventory.elementAt(currentArmor);

      // setModal is called before setVisible so that the call blocks until the purchase dialog
      // closes, and the refreshes below see the finished purchase.
      AntialiasDialog dialog = new AntialiasDialog();
      dialog.setResizable(false);
      PurchaseEquipmentPanel purchasePanel = new PurchaseEquipmentPanel(owner, dialog, 1);

      LayoutHelper.center(dialog, purchasePanel);
      dialog.getContentPane().add(purchasePanel);
      dialog.pack();
      dialog.repaint();
      dialog.setModal(true);
      dialog.setVisible(true);

      // The gear table is refreshed and the remembered item reselected by id, since its row may
      // have moved.
      owner.inventoryPanel.itemTableModel.fireTableDataChanged();

      if(selectedInventoryItem != null)
      {
        int index = owner.inventoryPanel.findItemRow(selectedInventoryItem.getId());
        owner.inventoryPanel.itemTable.setRowSelectionInterval(index, index);
      }

      // The coin fields are rewritten from the character, as the purchase may have changed its
      // money.
      owner.inventoryPanel.platinumField.setText("" + data.platinum);
      owner.inventoryPanel.goldField.setText("" + data.getGold());
      owner.inventoryPanel.silverField.setText("" + data.getSilver());
      owner.inventoryPanel.copperField.setText("" + data.getCopper());

      // The weapon list is rebuilt and the old weapon reselected by its random key; if that key is
      // gone, findWeaponIndex gives -1.
      refreshWeaponList();
      if(selectedWeapon != null)
      {
        currentWeapon = findWeaponIndex(selectedWeapon.getRandomKey());
        weaponList.setSelectedIndex(currentWeapon);
      }

      // The armor list is repopulated and the remembered armor reselected through indexOfArmor.
      owner.armorPanel.populateList();
      if(selectedArmor != null)
      {
        int index = owner.armorPanel.indexOfArmor(selectedArmor);
        owner.armorPanel.armorList.setSelectedIndex(index);
      }

      return;
    }

    // Manual path: a blank weapon named New Weapon is appended to the end of both the vector and
    // the list model, so their indexes stay aligned; it is sorted into place only once keyReleased
    // renames it.
    Weapon record = new Weapon();

    record.setSortKey("New Weapon");
    // Advance the id until it no longer clashes with an existing weapon
    while(data.hasWeaponId(record.getRandomKey()))
    {
      record.seedRandomKey();
    }

    data.weapons.add(record);
    weaponListModel.addElement(record.getSortKey());

    if(data.weapons.size() == 1)
      setControlsEnabled(true);

    // Selecting the new entry loads it into the fields, and focusing the name field lets typing
    // rename it straight away.
    int index = findWeaponIndex(record.getRandomKey());
    weaponList.setSelectedIndex(index);
    nameField.requestFocus();

    owner.armorPanel.placeWeapon(record);
  }

  /**
   * Stores the attack bonus box value on the selected weapon through setPort. Positive items carry
   * a plus sign, which is stripped before parsing: "+5" becomes 5, "-3" stays -3 and "0" gives 0.
   * When the stats window is open, it then redraws its melee, ranged, primary weapon and summary
   * displays.
   */
  final void updateAttackBonus()
  {
    int selectedIndex = weaponList.getSelectedIndex();

    if(selectedIndex < 0)
      return;

    CharacterData data = owner.getCurrentCharacter();
    Weapon record = (Weapon) data.weapons.elementAt(selectedIndex);
    String value = (String) attackBonusBox.getSelectedItem();

    value = value.replaceAll("\\+", "");
    record.setPort(NumberParser.parseIntOrZero(value));

    if(owner.statsWindow != null)
    {
      owner.statsWindow.updateMeleeBonuses();
      owner.statsWindow.updateRangedBonuses();
      owner.statsWindow.updatePrimaryWeaponLabel();
      owner.statsWindow.updateWeaponSummary();
    }
  }

  /**
   * Static, so it needs neither a weapon nor an owner; the message has no parent window.
   */
  static void showAttackBonusHelp()
  {
    JOptionPane.showMessageDialog(null,

      "<html>This value will be added to your attack bonus when this<br>"+
      "weapon is associated with an attack in the Battle Tool.",

      "Help", JOptionPane.PLAIN_MESSAGE
    );
  }

  /**
   * Saves the multiplier text as shown, such as x3 or NA, through setDomain; loadWeaponDetails
   * finds the item again by a case-insensitive text match.
   */
  final void updateCriticalMultiplier()
  {
    int selectedIndex = weaponList.getSelectedIndex();

    if(selectedIndex < 0)
      return;

    CharacterData data = owner.getCurrentCharacter();
    Weapon record = (Weapon) data.weapons.elementAt(selectedIndex);

    record.setDomain((String) critMultiplierBox.getSelectedItem());
  }

  /**
   * Saves the threat range text, such as 19-20 or NA, through setServiceType; loadWeaponDetails
   * reads it back by text match.
   */
  final void updateCriticalRange()
  {
    int selectedIndex = weaponList.getSelectedIndex();

    if(selectedIndex < 0)
      return;

    CharacterData data = owner.getCurrentCharacter();
    Weapon record = (Weapon) data.weapons.elementAt(selectedIndex);

    record.setServiceType((String) critRangeBox.getSelectedItem());
  }

  /**
   * Switches the edit controls on or off together. The die type, bonus, strength, two-hand and
   * off-hand controls also need a nonzero die count, and the max strength box additionally needs
   * the strength box ticked. With value true, dieCountOne at 0 and dieCountTwo at 2, the only
   * dependent controls that come on are the second group's type and bonus boxes.
   */
  private void setControlsEnabled(boolean value)
  {
    rangeField.setEnabled(value);
    weightField.setEnabled(value);
    damageEntry.setEnabled(value);
    nameField.setEnabled(value);
    notesArea.setEnabled(value);
    attackBonusBox.setEnabled(value);
    dieCountOne.setEnabled(value);
    dieCountTwo.setEnabled(value);
    miscModValue.setEnabled(value);
    includeInTotalBox.setEnabled(value);
    sizeBox.setEnabled(value);
    damageTypeBox.setEnabled(value);
    critRangeBox.setEnabled(value);
    critMultiplierBox.setEnabled(value);
    decrementButton.setEnabled(value);
    incrementButton.setEnabled(value);
    associateModBox.setEnabled(value);
    modChoiceBox.setEnabled(value);

    dieTypeOne.setEnabled((dieCountOne.getSelectedIndex() > 0) && value);
    damageBonusOne.setEnabled((dieCountOne.getSelectedIndex() > 0) && value);

    dieTypeTwo.setEnabled((dieCountTwo.getSelectedIndex() > 0) && value);
    damageBonusTwo.setEnabled((dieCountTwo.getSelectedIndex() > 0) && value);

    rollDamageButton.setEnabled(value);
    rollSecondaryButton.setEnabled(value);
    rollSumButton.setEnabled(value);

    strengthBonusBox.setEnabled((dieCountOne.getSelectedIndex() > 0) && value);

    maxStrengthBox.setEnabled((strengthBonusBox.isSelected() && value) && (dieCountOne.getSelectedIndex() > 0));
    maxStrengthLabel.setEnabled((strengthBonusBox.isSelected() && value) && (dieCountOne.getSelectedIndex() > 0));

    twoHandedBox.setEnabled((dieCountOne.getSelectedIndex() > 0) && value);
    offHandBox.setEnabled((dieCountOne.getSelectedIndex() > 0) && value);
  }

  /**
   * Maps a die-type index to its label in the same order the boxes are filled, 0 giving D2 up to 7
   * giving D20; any other index gives an empty string.
   */
  public static String getDieName(int i)
  {
    switch(i)
    {
      case 0:
        return "D2";
      case 1:
        return "D3";
      case 2:
        return "D4";
      case 3:
        return "D6";
      case 4:
        return "D8";
      case 5:
        return "D10";
      case 6:
        return "D12";
      case 7:
        return "D20";
    }

    return "";
  }

  /**
   * Searches the character's weapons linearly by random key and returns the vector index, which
   * equals the list index, or -1 when no weapon has that key.
   */
  final int findWeaponIndex(int id)
  {
    CharacterData data = owner.getCurrentCharacter();

    for(int i = 0; i < data.weapons.size(); i++)
    {
      Weapon record = (Weapon) data.weapons.elementAt(i);

      if(record.getRandomKey() == id)
        return i;
    }

    return -1;
  }

  /**
   * Returns the strength damage bonus CharacterData computes for the selected weapon, or 0 when
   * nothing is selected.
   */
  final int weaponBonus()
  {
    int selectedIndex = weaponList.getSelectedIndex();
    if(selectedIndex < 0)
      return 0;

    CharacterData data = owner.getCurrentCharacter();
    Weapon record = (Weapon) data.weapons.elementAt(selectedIndex);

    return data.strengthDamageBonus(record);
  }

  /**
   * Lowers the selected weapon's charges by one, stopping at 0, and echoes the new value to the
   * ammo field.
   */
  final void decrementCount()
  {
    int index = weaponList.getSelectedIndex();

    if(index >= 0)
    {
      CharacterData data = owner.getCurrentCharacter();
      Weapon record = (Weapon) data.weapons.elementAt(index);

      if(record.charges > 0)
      {
        record.charges--;
        damageEntry.setText(Integer.toString(record.charges));
      }
    }
  }

  /**
   * Raises the charges by one with no upper cap and echoes the new value to the ammo field.
   */
  final void incrementCount()
  {
    int index = weaponList.getSelectedIndex();

    if(index >= 0)
    {
      CharacterData data = owner.getCurrentCharacter();
      Weapon record = (Weapon) data.weapons.elementAt(index);

      record.charges++;
      damageEntry.setText(Integer.toString(record.charges));
    }
  }

  /**
   * Rolls the first damage group only when its die count is above 0. The strength damage bonus is
   * added only while the weapon's strength flag (dirty) is set. The result goes to the first total
   * field and, as text, to data.lastDamageRollOne. Example: two D6 rolling 3 and 5 with bonus 1
   * give 9, or 11 with a strength bonus of 2.
   */
  final void rollDamage()
  {
    int dieCount = dieCountOne.getSelectedIndex();

    if(dieCount > 0)
    {
      // The dice are rolled before the selection check, so with no weapon selected the roll is
      // discarded and no sound plays.
      int damage = computeDamage(1);
      int selectedIndex = weaponList.getSelectedIndex();

      if(selectedIndex < 0)
        return;

      CharacterData data = owner.getCurrentCharacter();
      Weapon record = (Weapon) data.weapons.elementAt(selectedIndex);

      if(record.dirty)
        damage += data.strengthDamageBonus(record);

      data.lastDamageRollOne = damage + "";
      damageTotalOne.setText(damage + "");
      DiceSounds.playRoll();
    }
  }

  /**
   * Works like rollDamage for the second group, writing the second total and lastDamageRollTwo;
   * the strength bonus applies here too when the flag is set.
   */
  final void rollSecondaryDamage()
  {
    int dieCount = dieCountTwo.getSelectedIndex();

    if(dieCount > 0)
    {
      int damage = computeDamage(2);
      int selectedIndex = weaponList.getSelectedIndex();

      if(selectedIndex < 0)
        return;

      CharacterData data = owner.getCurrentCharacter();
      Weapon record = (Weapon) data.weapons.elementAt(selectedIndex);

      if(record.dirty)
        damage += data.strengthDamageBonus(record);

      data.lastDamageRollTwo = damage + "";
      damageTotalTwo.setText(damage + "");
      DiceSounds.playRoll();
    }
  }

  /**
   * Rolls each group that has dice and shows each raw roll without strength. It then shows the
   * grand total: both rolls plus data.sumSpeedBonus(), plus the strength damage bonus when
   * flagged. Example: rolls of 7 and 4, a speed bonus sum of 1 and a strength bonus of 2 put 14 in
   * the total field, while the group fields show 7 and 4.
   */
  final void rollAndAddSum()
  {
    int damage = 0;
    int dieCount = dieCountOne.getSelectedIndex();
    CharacterData data = owner.getCurrentCharacter();

    if(dieCount > 0)
    {
      int singleDamage = computeDamage(1);
      damage += singleDamage;
      damageTotalOne.setText(singleDamage + "");
      data.lastDamageRollOne = singleDamage + "";
    }

    dieCount = dieCountTwo.getSelectedIndex();
    if(dieCount > 0)
    {
      int secondDamage = computeDamage(2);
      damage += secondDamage;
      damageTotalTwo.setText(secondDamage + "");
      data.lastDamageRollTwo = secondDamage + "";
    }

    // The sound plays even when both counts are 0 and nothing was rolled.
    DiceSounds.playRoll();

    int miscMod = data.sumSpeedBonus();
    int selectedIndex = weaponList.getSelectedIndex();

    // Without a selection, the group fields above are still written, but the grand total keeps its
    // old text.
    if(selectedIndex < 0)
      return;

    Weapon record = (Weapon) data.weapons.elementAt(selectedIndex);

    if(record.dirty)
      miscMod += data.strengthDamageBonus(record);

    rollTotalTwo.setText((damage + miscMod) + "");
  }

  final void onAddWeapon()
  {
    addWeapon();
  }

  /**
   * Deletes the selected weapon after a yes/no/cancel prompt; only Yes goes on, and closing the
   * dialog counts as No. The armor panel drops the weapon first, then the list entry and the
   * vector element at the same index are both removed, so the two stay aligned.
   */
  final void deleteWeapon()
  {
    int index = weaponList.getSelectedIndex();

    if(index < 0)
      return;

    int opt = JOptionPane.showConfirmDialog(null, "Really delete this weapon?", "Delete?", JOptionPane.YES_NO_CANCEL_OPTION);

    if((opt == JOptionPane.CANCEL_OPTION) || (opt == JOptionPane.NO_OPTION) || (opt == JOptionPane.CLOSED_OPTION))
      return;

    CharacterData data = owner.getCurrentCharacter();
    Weapon selected = (Weapon) data.weapons.elementAt(index);

    owner.armorPanel.removeWeapon(selected);

    weaponListModel.removeElementAt(index);
    data.weapons.removeElementAt(index);

    // Selection moves to the entry that took the deleted one's place: deleting index 1 of three
    // weapons selects the old index 2, now at 1. If the last entry was deleted, the list is asked
    // for index -1 instead.
    if(index < data.weapons.size())
    {
      weaponList.setSelectedIndex(index);
      return;
    }

    weaponList.setSelectedIndex(-1);
  }

  /**
   * Keeps two-handed and off-hand exclusive: ticking two-handed clears off-hand before both flags
   * are saved on the weapon as enabled and visible. The strength damage bonus is then recomputed
   * from the record into attackTotalLabel.
   */
  final void setTwoHanded()
  {
    if(loadingWeapon)
      return;

    int index = weaponList.getSelectedIndex();

    if(index < 0)
      return;

    CharacterData data = owner.getCurrentCharacter();
    Weapon record = (Weapon) data.weapons.elementAt(index);

    if(twoHandedBox.isSelected())
    {
      offHandBox.setSelected(false);
    }

    record.enabled = twoHandedBox.isSelected();
    record.visible = offHandBox.isSelected();

    attackTotalLabel.setText(data.strengthDamageBonus(record) + "");
  }

  /**
   * Saves the strength flag as dirty and matches the max strength controls to it. It then reloads
   * the whole weapon, so attackTotalLabel and the count-dependent enables are recomputed from the
   * record.
   */
  final void setStrengthBonus()
  {
    if(loadingWeapon)
      return;

    int index = weaponList.getSelectedIndex();

    if(index < 0)
      return;

    CharacterData data = owner.getCurrentCharacter();
    Weapon record = (Weapon) data.weapons.elementAt(index);

    maxStrengthBox.setEnabled(strengthBonusBox.isSelected());
    maxStrengthLabel.setEnabled(strengthBonusBox.isSelected());
    record.dirty = strengthBonusBox.isSelected();

    loadWeaponDetails();
  }

  /**
   * Mirrors setTwoHanded: ticking off-hand clears two-handed, then both flags are saved and the
   * strength damage bonus recomputed.
   */
  final void setOffHand()
  {
    if(loadingWeapon)
      return;

    int index = weaponList.getSelectedIndex();

    if(index < 0)
      return;

    CharacterData data = owner.getCurrentCharacter();
    Weapon record = (Weapon) data.weapons.elementAt(index);

    if(offHandBox.isSelected())
    {
      twoHandedBox.setSelected(false);
    }

    record.visible = offHandBox.isSelected();
    record.enabled = twoHandedBox.isSelected();

    attackTotalLabel.setText(data.strengthDamageBonus(record) + "");
  }

  final void setIncludeInTotal()
  {
    if(loadingWeapon)
      return;

    int index = weaponList.getSelectedIndex();

    if(index < 0)
      return;

    CharacterData data = owner.getCurrentCharacter();
    Weapon record = (Weapon) data.weapons.elementAt(index);

    record.flagged = includeInTotalBox.isSelected();
    // The flag can change the character's total weight, so the gear panel's total is rewritten,
    // and the check penalty that follows the load.
    owner.inventoryPanel.weightChanged();
  }

  /**
   * Parses the chosen item text rather than using its index, because the items run 0 to 20 and
   * then -1 to -10, so index 21 holds -1. The value is saved in count.
   */
  final void setDamageBonusOne()
  {
    if(loadingWeapon)
      return;

    int index = weaponList.getSelectedIndex();

    if(index < 0)
      return;

    CharacterData data = owner.getCurrentCharacter();
    Weapon record = (Weapon) data.weapons.elementAt(index);

    record.count = Integer.parseInt((String) damageBonusOne.getSelectedItem());
  }

  /**
   * Handles the second group's bonus, parsed the same way and saved in rank.
   */
  final void setDamageBonusTwo()
  {
    if(loadingWeapon)
      return;

    int index = weaponList.getSelectedIndex();

    if(index < 0)
      return;

    CharacterData data = owner.getCurrentCharacter();
    Weapon record = (Weapon) data.weapons.elementAt(index);

    record.rank = Integer.parseInt((String) damageBonusTwo.getSelectedItem());
  }

  /**
   * The index equals the number of dice, since the box lists 0 to 15, and is saved as priority. A
   * count of 0 disables the group's type and bonus boxes and blanks its total; if the second count
   * is also 0, attackTotalLabel is reset to 0. The strength, two-hand and off-hand boxes follow
   * this first count only.
   */
  final void setDieCountOne()
  {
    if(loadingWeapon)
      return;

    int index = weaponList.getSelectedIndex();

    if(index < 0)
      return;

    CharacterData data = owner.getCurrentCharacter();
    Weapon record = (Weapon) data.weapons.elementAt(index);
    int dieCount = dieCountOne.getSelectedIndex();

    record.priority = dieCount;
    if(dieCount > 0)
    {
      dieTypeOne.setEnabled(dieCountOne.getSelectedIndex() > 0);
      damageBonusOne.setEnabled(dieCountOne.getSelectedIndex() > 0);
    }
    else
    {
      dieTypeOne.setEnabled(false);
      damageBonusOne.setEnabled(false);

      if(dieCountTwo.getSelectedIndex() <= 0)
        attackTotalLabel.setText("0");

      damageTotalOne.setText("");
    }

    strengthBonusBox.setEnabled(dieCountOne.getSelectedIndex() > 0);
    twoHandedBox.setEnabled(dieCountOne.getSelectedIndex() > 0);
    offHandBox.setEnabled(dieCountOne.getSelectedIndex() > 0);
  }

  /**
   * The second-group counterpart, saving order; the strength, two-hand and off-hand boxes are
   * still set from the first count.
   */
  final void setDieCountTwo()
  {
    if(loadingWeapon)
      return;

    int index = weaponList.getSelectedIndex();

    if(index < 0)
      return;

    CharacterData data = owner.getCurrentCharacter();
    Weapon record = (Weapon) data.weapons.elementAt(index);
    int dieCount = dieCountTwo.getSelectedIndex();

    record.order = dieCount;
    if(dieCount > 0)
    {
      dieTypeTwo.setEnabled(dieCountTwo.getSelectedIndex() > 0);
      damageBonusTwo.setEnabled(dieCountTwo.getSelectedIndex() > 0);
    }
    else
    {
      dieTypeTwo.setEnabled(false);
      damageBonusTwo.setEnabled(false);

      if(dieCountOne.getSelectedIndex() <= 0)
        attackTotalLabel.setText("0");

      damageTotalTwo.setText("");
    }

    strengthBonusBox.setEnabled(dieCountOne.getSelectedIndex() > 0);
    twoHandedBox.setEnabled(dieCountOne.getSelectedIndex() > 0);
    offHandBox.setEnabled(dieCountOne.getSelectedIndex() > 0);
  }

  /**
   * Stores the die-type index in minimum, 0 for D2 up to 7 for D20, as in getDieName.
   */
  final void setDieTypeOne()
  {
    if(loadingWeapon)
      return;

    int index = weaponList.getSelectedIndex();

    if(index < 0)
      return;

    CharacterData data = owner.getCurrentCharacter();
    Weapon record = (Weapon) data.weapons.elementAt(index);

    record.minimum = dieTypeOne.getSelectedIndex();
  }

  /**
   * Stores the second group's die-type index in maximum.
   */
  final void setDieTypeTwo()
  {
    if(loadingWeapon)
      return;

    int index = weaponList.getSelectedIndex();

    if(index < 0)
      return;

    CharacterData data = owner.getCurrentCharacter();
    Weapon record = (Weapon) data.weapons.elementAt(index);

    record.maximum = dieTypeTwo.getSelectedIndex();
  }

  /**
   * Creates every control, places it at fixed pixel bounds, fills the boxes and wires each
   * listener. Other code relies on the item order set here: the die-count and max-strength indexes
   * are stored on the weapon directly, and the die-type order must match getDieName and
   * computeDamage.
   */
  private void initComponents() throws Exception
  {
    decrementButton = new StyledButton();
    incrementButton = new StyledButton();
    rollDamageButton = new StyledButton();
    rollSecondaryButton = new StyledButton();
    rollSumButton = new StyledButton();
    addWeaponButton = new StyledButton();
    deleteWeaponButton = new StyledButton();
    twoHandedBox = new PlatformCheckBox();
    strengthBonusBox = new PlatformCheckBox();
    offHandBox = new PlatformCheckBox();
    includeInTotalBox = new PlatformCheckBox();
    damageBonusOne = new StyledComboBox();
    damageBonusTwo = new StyledComboBox();
    dieCountOne = new StyledComboBox();
    dieCountTwo = new StyledComboBox();
    dieTypeOne = new StyledComboBox();
    dieTypeTwo = new StyledComboBox();
    miscModLabel = new HeaderLabel();
    totalHeaderLabel = new HeaderLabel();
    ammoLabel = new HeaderLabel();
    weightUnitLabel = new PlatformLabel();
    damageLabel = new HeaderLabel();
    criticalLabel = new HeaderLabel();
    weightLabel = new HeaderLabel();
    weaponsLabel = new FocuslessSerifLabel();
    nameLabel = new HeaderLabel();
    plusLabelTwo = new HeaderLabel();
    plusLabelOne = new HeaderLabel();
    equalsLabelBottom = new HeaderLabel();
    equalsLabelTop = new HeaderLabel();
    plusLabelThree = new HeaderLabel();
    rangeLabel = new HeaderLabel();
    sizeLabel = new HeaderLabel();
    typeLabel = new HeaderLabel();
    weaponList = new StyledList();
    listScroll = new ScrollPanel();
    damageEntry = new NumericTextField();
    rollTotalTwo = new CounterField();
    damageTotalOne = new CounterField();
    damageTotalTwo = new CounterField();
    miscModValue = new CounterField();
    rangeField = new FocusSelectField();
    attackTotalLabel = new CounterField();
    nameField = new FocusSelectField();
    weightField = new NumericTextField(true);
    sizeBox = new StyledComboBox();
    notesScroll = new ScrollPanel();
    notesLabel = new HeaderLabel();
    damagePanel = new JPanel();
    damageTypeBox = new StyledComboBox();
    critRangeBox = new StyledComboBox();
    critMultiplierBox = new StyledComboBox();
    notesArea = new FormattedTextArea();
    associateModBox = new PlatformCheckBox();
    modChoiceBox = new StyledComboBox();
    suppressEvents = false;
    loadingWeapon = false;
    modToolButton = new StyledButton();
    editableComponents = new Vector();
    attackBonusLabel = new HeaderLabel();
    rangeUnitLabel = new PlatformLabel();
    attackBonusBox = new StyledComboBox();
    helpButton = new StyledButton();
    maxStrengthLabel = new HeaderLabel();
    maxStrengthBox = new StyledComboBox();
    // With a null layout each setBounds is the control's final position; damagePanel also uses a
    // null layout, with coordinates relative to that panel.
    setLayout(null);
    setSize(new Dimension(684, 494));
    listScroll.setBounds(new Rectangle(12, 25, 165, 442));
    // The panel itself receives the list's selection changes, which are handled in valueChanged.
    weaponList.addListSelectionListener(this);
    nameField.setBounds(new Rectangle(186, 25, 407, 19));
    // The text fields report key releases to this panel, and keyReleased saves their text.
    nameField.addKeyListener(this);
    nameField.setText("");
    nameField.setHorizontalAlignment(0);
    nameField.setEnabled(false);
    deleteWeaponButton.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        deleteWeapon();
      }
    });
    deleteWeaponButton.setText("\u2013");
    deleteWeaponButton.setDefaultCapable(false);
    deleteWeaponButton.setBounds(new Rectangle(12, 470, 27, 18));
    deleteWeaponButton.setEnabled(false);
    addWeaponButton.setBounds(new Rectangle(150, 470, 27, 18));
    addWeaponButton.setEnabled(false);
    addWeaponButton.setText("+");
    addWeaponButton.setDefaultCapable(false);
    addWeaponButton.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        onAddWeapon();
      }
    });
    incrementButton.setText("+");
    incrementButton.setDefaultCapable(false);
    incrementButton.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        incrementCount();
      }
    });
    incrementButton.setMargin(new Insets(2, 2, 2, 2));
    incrementButton.setBounds(new Rectangle(280, 215, 26, 19));
    incrementButton.setEnabled(false);
    damageEntry.setBounds(new Rectangle(235, 215, 42, 19));
    damageEntry.addKeyListener(this);
    damageEntry.setToolTipText("");
    damageEntry.setText("0");
    damageEntry.setHorizontalAlignment(0);
    damageEntry.setEnabled(false);
    decrementButton.setText("-");
    decrementButton.setDefaultCapable(false);
    decrementButton.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        decrementCount();
      }
    });
    decrementButton.setMargin(new Insets(2, 2, 2, 2));
    decrementButton.setBounds(new Rectangle(206, 215, 26, 19));
    decrementButton.setEnabled(false);
    rangeField.setEnabled(false);
    rangeField.setHorizontalAlignment(0);
    rangeField.setBounds(new Rectangle(229, 53, 31, 19));
    rangeField.addKeyListener(this);
    typeLabel.setBounds(new Rectangle(471, 55, 29, 15));
    typeLabel.setText("Type");
    typeLabel.setHorizontalAlignment(4);
    typeLabel.setHorizontalTextPosition(0);
    damageLabel.setBounds(new Rectangle(13, 3, 72, 15));
    damageLabel.setText("Damage:");
    damageLabel.setHorizontalAlignment(0);
    damageLabel.setHorizontalTextPosition(0);
    sizeLabel.setHorizontalAlignment(0);
    sizeLabel.setHorizontalTextPosition(0);
    sizeLabel.setText("Size");
    sizeLabel.setBounds(new Rectangle(241, 85, 28, 15));
    criticalLabel.setBounds(new Rectangle(280, 55, 45, 15));
    criticalLabel.setText("Critical");
    criticalLabel.setHorizontalAlignment(4);
    criticalLabel.setHorizontalTextPosition(0);
    rangeLabel.setHorizontalAlignment(4);
    rangeLabel.setHorizontalTextPosition(0);
    rangeLabel.setText("Range");
    rangeLabel.setBounds(new Rectangle(185, 55, 41, 15));
    weightLabel.setToolTipText("");
    weightLabel.setHorizontalAlignment(0);
    weightLabel.setHorizontalTextPosition(0);
    weightLabel.setText("Weight");
    weightLabel.setBounds(new Rectangle(231, 134, 48, 15));
    ammoLabel.setHorizontalAlignment(0);
    ammoLabel.setHorizontalTextPosition(0);
    ammoLabel.setText("Ammo/Charges");
    ammoLabel.setBounds(new Rectangle(203, 198, 107, 15));
    weightField.setEnabled(false);
    weightField.setText("0");
    weightField.setHorizontalAlignment(0);
    weightField.setBounds(new Rectangle(231, 150, 48, 19));
    weightField.addKeyListener(this);
    weaponsLabel.setBounds(new Rectangle(63, 8, 59, 15));
    weaponsLabel.setText("Weapons");
    weaponsLabel.setHorizontalAlignment(0);
    weaponsLabel.setHorizontalTextPosition(0);
    nameLabel.setHorizontalAlignment(0);
    nameLabel.setHorizontalTextPosition(0);
    nameLabel.setText("Name");
    nameLabel.setBounds(new Rectangle(348, 8, 82, 15));
    weaponList.setFixedCellHeight(11);
    weightUnitLabel.setHorizontalTextPosition(0);
    weightUnitLabel.setText("Lbs");
    weightUnitLabel.setBounds(new Rectangle(280, 152, 30, 15));
    dieCountOne.setEnabled(false);
    dieCountOne.setMaximumRowCount(21);
    dieCountOne.setBounds(new Rectangle(84, 18, 49, 22));
    dieCountOne.addActionListener(new DieCountOneListener(this));
    damageBonusOne.setEnabled(false);
    damageBonusOne.setMaximumRowCount(21);
    damageBonusOne.setBounds(new Rectangle(212, 18, 49, 22));
    damageBonusOne.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        setDamageBonusOne();
      }
    });
    dieTypeOne.setEnabled(false);
    dieTypeOne.setMaximumRowCount(21);
    dieTypeOne.setBounds(new Rectangle(136, 18, 57, 22));
    dieTypeOne.addActionListener(new DieTypeOneListener(this));
    plusLabelTwo.setHorizontalTextPosition(0);
    plusLabelTwo.setHorizontalAlignment(0);
    plusLabelTwo.setText("+");
    plusLabelTwo.setBounds(new Rectangle(191, 52, 26, 15));
    plusLabelOne.setHorizontalTextPosition(0);
    plusLabelOne.setHorizontalAlignment(0);
    plusLabelOne.setText("+");
    plusLabelOne.setBounds(new Rectangle(191, 22, 26, 15));
    equalsLabelBottom.setText("=");
    equalsLabelBottom.setHorizontalAlignment(0);
    equalsLabelBottom.setHorizontalTextPosition(0);
    equalsLabelBottom.setBounds(new Rectangle(256, 54, 26, 15));
    equalsLabelTop.setText("=");
    equalsLabelTop.setToolTipText("");
    equalsLabelTop.setHorizontalAlignment(0);
    equalsLabelTop.setHorizontalTextPosition(0);
    equalsLabelTop.setBounds(new Rectangle(256, 22, 26, 15));
    damageTotalOne.setBackground(new Color(128, 186, 255));
    damageTotalOne.setBounds(new Rectangle(286, 19, 43, 20));
    damageTotalOne.setHorizontalAlignment(0);
    damageTotalOne.addMouseListener(new MouseAdapter(){

      public final void mouseClicked(MouseEvent mouseevent)
      {
        owner.onColorPick(mouseevent);
      }
    });
    damageTotalTwo.addMouseListener(new MouseAdapter(){

      public final void mouseClicked(MouseEvent mouseevent)
      {
        owner.onColorPick(mouseevent);
      }
    });
    damageTotalTwo.setHorizontalAlignment(0);
    damageTotalTwo.setBackground(new Color(128, 186, 255));
    damageTotalTwo.setBounds(new Rectangle(286, 51, 43, 20));
    rollDamageButton.setBounds(new Rectangle(19, 19, 60, 18));
    rollDamageButton.setEnabled(false);
    rollDamageButton.setText("Roll");
    rollDamageButton.setDefaultCapable(false);
    rollDamageButton.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        rollDamage();
      }
    });
    rollSecondaryButton.setBounds(new Rectangle(19, 52, 60, 18));
    rollSecondaryButton.setEnabled(false);
    rollSecondaryButton.setText("Roll");
    rollSecondaryButton.setDefaultCapable(false);
    rollSecondaryButton.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        rollSecondaryDamage();
      }
    });
    rollSumButton.setText("Roll and add sum");
    rollSumButton.setDefaultCapable(false);
    rollSumButton.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        rollAndAddSum();
      }
    });
    rollSumButton.setBounds(new Rectangle(172, 147, 159, 18));
    rollSumButton.setEnabled(false);
    rollTotalTwo.setBackground(new Color(128, 186, 255));
    rollTotalTwo.setHorizontalAlignment(0);
    rollTotalTwo.setBounds(new Rectangle(286, 81, 43, 20));
    rollTotalTwo.addMouseListener(new MouseAdapter(){

      public final void mouseClicked(MouseEvent mouseevent)
      {
        owner.onColorPick(mouseevent);
      }
    });
    miscModValue.setEnabled(false);
    miscModValue.setText("0");
    miscModValue.setHorizontalAlignment(0);
    miscModValue.setBounds(new Rectangle(213, 81, 43, 20));
    miscModLabel.setHorizontalAlignment(0);
    miscModLabel.setHorizontalTextPosition(0);
    miscModLabel.setText("Misc Mod");
    miscModLabel.setBounds(new Rectangle(204, 104, 60, 10));
    totalHeaderLabel.setHorizontalAlignment(0);
    totalHeaderLabel.setHorizontalTextPosition(0);
    totalHeaderLabel.setText("Total");
    totalHeaderLabel.setBounds(new Rectangle(284, 103, 47, 12));
    dieCountTwo.setEnabled(false);
    dieCountTwo.setBounds(new Rectangle(84, 50, 49, 22));
    dieCountTwo.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        setDieCountTwo();
      }
    });
    dieTypeTwo.setEnabled(false);
    dieTypeTwo.setBounds(new Rectangle(136, 50, 57, 22));
    dieTypeTwo.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        setDieTypeTwo();
      }
    });
    damageBonusTwo.setEnabled(false);
    damageBonusTwo.setBounds(new Rectangle(212, 50, 49, 22));
    damageBonusTwo.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        setDamageBonusTwo();
      }
    });
    includeInTotalBox.setEnabled(false);
    includeInTotalBox.setHorizontalAlignment(2);
    // Starts ticked, the same default that the empty state in loadWeaponDetails restores.
    includeInTotalBox.setSelected(true);
    includeInTotalBox.setText("Figure into total");
    includeInTotalBox.setBounds(new Rectangle(206, 166, 124, 19));
    includeInTotalBox.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        setIncludeInTotal();
      }
    });
    strengthBonusBox.setEnabled(false);
    strengthBonusBox.setFont(new Font("Serif", 1, 12));
    strengthBonusBox.setText("Add Strength Bonus");
    strengthBonusBox.setBounds(new Rectangle(6, 80, 147, 22));
    strengthBonusBox.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        setStrengthBonus();
      }
    });
    plusLabelThree.setText("+");
    plusLabelThree.setHorizontalAlignment(0);
    plusLabelThree.setHorizontalTextPosition(0);
    plusLabelThree.setBounds(new Rectangle(187, 84, 26, 15));
    attackTotalLabel.setText("0");
    attackTotalLabel.setHorizontalAlignment(0);
    attackTotalLabel.setBounds(new Rectangle(144, 81, 41, 20));
    twoHandedBox.setEnabled(false);
    twoHandedBox.setText("2H Weapon");
    twoHandedBox.setBounds(new Rectangle(6, 123, 116, 22));
    twoHandedBox.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        setTwoHanded();
      }
    });
    offHandBox.setEnabled(false);
    offHandBox.setText("Off-Hand Weapon");
    offHandBox.setBounds(new Rectangle(6, 145, 139, 22));
    offHandBox.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        setOffHand();
      }
    });
    weaponList.setModel(weaponListModel);
    // Die counts 0 to 15, so a selected index is also the number of dice.
    for(int i = 0; i < 16; i++)
    {
      dieCountTwo.addItem(Integer.toString(i));
      dieCountOne.addItem(Integer.toString(i));
    }

    // Die types in the order used by computeDamage and getDieName: index 0 is D2 and index 7 is
    // D20.
    dieTypeOne.addItem("D2");
    dieTypeTwo.addItem("D2");
    dieTypeOne.addItem("D3");
    dieTypeTwo.addItem("D3");
    dieTypeOne.addItem("D4");
    dieTypeTwo.addItem("D4");
    dieTypeOne.addItem("D6");
    dieTypeTwo.addItem("D6");
    dieTypeOne.addItem("D8");
    dieTypeTwo.addItem("D8");
    dieTypeOne.addItem("D10");
    dieTypeTwo.addItem("D10");
    dieTypeOne.addItem("D12");
    dieTypeTwo.addItem("D12");
    dieTypeOne.addItem("D20");
    dieTypeTwo.addItem("D20");
    // Bonuses 0 to 20 come first, then -1 to -10, so for negatives the index differs from the
    // value and callers parse the text.
    for(int i = 0; i < 21; i++)
    {
      damageBonusOne.addItem(i + "");
      damageBonusTwo.addItem(i + "");
    }

    for(int i = -1; i >= -10; i--)
    {
      damageBonusOne.addItem(i + "");
      damageBonusTwo.addItem(i + "");
    }

    sizeBox.setEnabled(false);
    sizeBox.setBounds(new Rectangle(207, 100, 97, 22));
    sizeBox.addActionListener(new SizeBoxListener(this));
    // Sizes from largest to smallest; updateSize stores the chosen text as record.size.
    sizeBox.addItem("Colossal");
    sizeBox.addItem("Gargantuan");
    sizeBox.addItem("Huge");
    sizeBox.addItem("Large");
    sizeBox.addItem("Medium");
    sizeBox.addItem("Small");
    sizeBox.addItem("Tiny");
    sizeBox.addItem("Diminutive");
    sizeBox.addItem("Fine");
    notesScroll.setBounds(new Rectangle(216, 263, 457, 225));
    notesLabel.setHorizontalAlignment(4);
    notesLabel.setText("Notes");
    notesLabel.setBounds(new Rectangle(176, 262, 37, 14));
    damagePanel.setBorder(BorderFactory.createEtchedBorder());
    damagePanel.setBounds(new Rectangle(332, 82, 340, 174));
    damagePanel.setLayout(null);
    damageTypeBox.setEnabled(false);
    damageTypeBox.setBounds(new Rectangle(503, 51, 170, 22));
    damageTypeBox.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        updateDamageType();
      }
    });
    damageTypeBox.addItem("Bludgeoning");
    damageTypeBox.addItem("Piercing");
    damageTypeBox.addItem("Slashing");
    damageTypeBox.addItem("Bludgeoning and Piercing");
    damageTypeBox.addItem("Piercing or Slashing");
    critRangeBox.setEnabled(false);
    critRangeBox.setBounds(new Rectangle(328, 51, 74, 22));
    critRangeBox.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        updateCriticalRange();
      }
    });
    // The text itself is stored on the weapon, so loading depends on these exact strings to find
    // the matching item.
    critRangeBox.addItem("NA");
    critRangeBox.addItem("20");
    critRangeBox.addItem("19-20");
    critRangeBox.addItem("18-20");
    critRangeBox.addItem("17-20");
    critRangeBox.addItem("16-20");
    critRangeBox.addItem("15-20");
    critRangeBox.addItem("14-20");
    critRangeBox.addItem("13-20");
    critRangeBox.addItem("12-20");
    critRangeBox.addItem("11-20");
    critRangeBox.addItem("10-20");
    critMultiplierBox.setEnabled(false);
    critMultiplierBox.setBounds(new Rectangle(406, 51, 55, 22));
    critMultiplierBox.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        updateCriticalMultiplier();
      }
    });
    critMultiplierBox.addItem("NA");
    critMultiplierBox.addItem("x2");
    critMultiplierBox.addItem("x3");
    critMultiplierBox.addItem("x4");
    critMultiplierBox.addItem("x5");
    associateModBox.setEnabled(false);
    associateModBox.setFocusPainted(true);
    associateModBox.setHorizontalAlignment(4);
    associateModBox.setText("Associate with modifier");
    associateModBox.setBounds(new Rectangle(186, 80, 150, 23));
    associateModBox.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        toggleModifierAssociation();
      }
    });
    // Only the Choose entry is added here; the modifier handlers read an index i above 0 as
    // data.modifiers element i-1.
    modChoiceBox.addItem("Choose");
    modChoiceBox.setEnabled(false);
    modChoiceBox.setBounds(new Rectangle(339, 80, 192, 22));
    modChoiceBox.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        setAssociatedModifier();
      }
    });
    modToolButton.setBounds(new Rectangle(234, 103, 74, 18));
    modToolButton.setText("Mod Tool");
    modToolButton.addActionListener(new ActionListener(){

      public final void actionPerformed(ActionEvent actionevent)
      {
        openModifiersTool();
      }
    });
    attackBonusLabel.setRequestFocusEnabled(false);
    attackBonusLabel.setHorizontalAlignment(0);
    attackBonusLabel.setText("Attack Bonus");
    attackBonusLabel.setBounds(new Rectangle(585, 8, 83, 14));
    rangeUnitLabel.setText("ft");
    rangeUnitLabel.setBounds(new Rectangle(263, 55, 15, 15));
    // Attack bonuses run from +20 down to -10, with a plus sign on positives, matching the text
    // loadWeaponDetails builds from the stored value.
    attackBonusBox.addItem("+20");
    attackBonusBox.addItem("+19");
    attackBonusBox.addItem("+18");
    attackBonusBox.addItem("+17");
    attackBonusBox.addItem("+16");
    attackBonusBox.addItem("+15");
    attackBonusBox.addItem("+14");
    attackBonusBox.addItem("+13");
    attackBonusBox.addItem("+12");
    attackBonusBox.addItem("+11");
    attackBonusBox.addItem("+10");
    attackBonusBox.addItem("+9");
    attackBonusBox.addItem("+8");
    attackBonusBox.addItem("+7");
    attackBonusBox.addItem("+6");
    attackBonusBox.addItem("+5");
    attackBonusBox.addItem("+4");
    attackBonusBox.addItem("+3");
    attackBonusBox.addItem("+2");
    attackBonusBox.addItem("+1");
    attackBonusBox.addItem("0");
    attackBonusBox.addItem("-1");
    attackBonusBox.addItem("-2");
    attackBonusBox.addItem("-3");
    attackBonusBox.addItem("-4");
    attackBonusBox.addItem("-5");
    attackBonusBox.addItem("-6");
    attackBonusBox.addItem("-7");
    attackBonusBox.addItem("-8");
    attackBonusBox.addItem("-9");
    attackBonusBox.addItem("-10");
    attackBonusBox.setSelectedItem("0");
    attackBonusBox.setEnabled(false);
    attackBonusBox.setBounds(new Rectangle(596, 24, 61, 22));
    attackBonusBox.addActionListener(new WeaponEditorActionListener(this));
    helpButton.setBounds(new Rectangle(659, 26, 21, 17));
    helpButton.setText("?");
    helpButton.addActionListener(new HelpButtonListener(this));
    maxStrengthLabel.setEnabled(false);
    maxStrengthLabel.setHorizontalAlignment(4);
    maxStrengthLabel.setText("Max Str Bonus");
    maxStrengthLabel.setBounds(new Rectangle(30, 108, 85, 14));
    // NA, then 1 to 10: the index is saved as score, so index 0 stands for NA and index n for n.
    maxStrengthBox.addItem("NA");
    maxStrengthBox.addItem("1");
    maxStrengthBox.addItem("2");
    maxStrengthBox.addItem("3");
    maxStrengthBox.addItem("4");
    maxStrengthBox.addItem("5");
    maxStrengthBox.addItem("6");
    maxStrengthBox.addItem("7");
    maxStrengthBox.addItem("8");
    maxStrengthBox.addItem("9");
    maxStrengthBox.addItem("10");
    maxStrengthBox.setEnabled(false);
    maxStrengthBox.setBounds(new Rectangle(120, 104, 67, 22));
    maxStrengthBox.addActionListener(new MaxStrengthListener(this));
    add(listScroll, null);
    add(addWeaponButton, null);
    add(deleteWeaponButton, null);
    add(nameField, null);
    damagePanel.add(dieTypeTwo, null);
    damagePanel.add(damageLabel, null);
    damagePanel.add(rollDamageButton, null);
    damagePanel.add(dieCountOne, null);
    damagePanel.add(dieTypeOne, null);
    damagePanel.add(plusLabelOne, null);
    damagePanel.add(damageBonusOne, null);
    damagePanel.add(equalsLabelTop, null);
    damagePanel.add(damageTotalOne, null);
    damagePanel.add(rollSecondaryButton, null);
    damagePanel.add(dieCountTwo, null);
    damagePanel.add(plusLabelTwo, null);
    damagePanel.add(damageBonusTwo, null);
    damagePanel.add(equalsLabelBottom, null);
    damagePanel.add(damageTotalTwo, null);
    damagePanel.add(strengthBonusBox, null);
    damagePanel.add(attackTotalLabel, null);
    damagePanel.add(plusLabelThree, null);
    damagePanel.add(miscModValue, null);
    damagePanel.add(rollTotalTwo, null);
    damagePanel.add(miscModLabel, null);
    damagePanel.add(totalHeaderLabel, null);
    damagePanel.add(maxStrengthBox, null);
    damagePanel.add(maxStrengthLabel, null);
    damagePanel.add(twoHandedBox, null);
    damagePanel.add(rollSumButton, null);
    damagePanel.add(offHandBox, null);
    add(attackBonusBox, null);
    add(attackBonusLabel, null);
    add(notesLabel, null);
    add(notesScroll, null);
    add(weaponsLabel, null);
    add(nameLabel, null);
    add(damageTypeBox, null);
    add(typeLabel, null);
    add(rangeUnitLabel, null);
    add(rangeField, null);
    add(rangeLabel, null);
    add(critMultiplierBox, null);
    add(helpButton, null);
    add(critRangeBox, null);
    add(criticalLabel, null);
    add(sizeBox, null);
    add(ammoLabel, null);
    add(decrementButton, null);
    add(damageEntry, null);
    add(incrementButton, null);
    add(sizeLabel, null);
    add(weightField, null);
    add(weightLabel, null);
    add(weightUnitLabel, null);
    add(includeInTotalBox, null);
    add(damagePanel, null);
    // The notes area gets no key listener here; loadWeaponDetails attaches one when a weapon
    // loads.
    notesScroll.getViewport().add(notesArea, null);
    listScroll.add(weaponList, null);
    listScroll.getViewport().add(weaponList, null);
    editableComponents.addElement(nameField);
    editableComponents.addElement(rangeField);
    editableComponents.addElement(critRangeBox);
    editableComponents.addElement(critMultiplierBox);
    editableComponents.addElement(damageTypeBox);
    editableComponents.addElement(associateModBox);
    editableComponents.addElement(modChoiceBox);
    editableComponents.addElement(sizeBox);
    editableComponents.addElement(weightField);
    editableComponents.addElement(damageEntry);
  }

  /**
   * Unused KeyListener callback; edits are read on release, when the field text already includes
   * the typed key.
   */
  public final void keyPressed(KeyEvent keyevent)
  {
  }

  /**
   * Saves the text of the field that produced the key release into the selected weapon; every
   * release, including arrow keys, rewrites the value.
   */
  public final void keyReleased(KeyEvent keyevent)
  {
    int selectedIndex = weaponList.getSelectedIndex();

    if(selectedIndex < 0)
      return;

    CharacterData data = owner.getCurrentCharacter();
    Weapon record = (Weapon) data.weapons.elementAt(selectedIndex);

    if(keyevent.getSource() == nameField)
    {
      String newVal = nameField.getText();

      // A change in case only, such as sword to Sword, is not saved, because the comparison
      // ignores case.
      if(!newVal.equalsIgnoreCase(record.getSortKey()))
      {
        // suppressEvents stops the list rebuild and reselect below from reloading the fields,
        // which would rewrite the name field while the user types; valueChanged still updates the
        // character's selectedWeapon.
        suppressEvents = true;
        record.setSortKey(newVal);
        weaponListModel.setElementAt(record.getSortKey(), selectedIndex);
        // The vector is sorted by Weapon's natural order and the list rebuilt from it, so indexes
        // stay aligned; the weapon is then found again by random key, since its position may have
        // changed.
        Collections.sort(data.weapons);
        refreshWeaponList();
        selectedIndex = findWeaponIndex(record.getRandomKey());
        weaponList.setSelectedIndex(selectedIndex);
        owner.armorPanel.renameWeapon(record);
        suppressEvents = false;

        if(owner.statsWindow != null)
        {
          owner.statsWindow.updatePrimaryWeaponLabel();
          owner.statsWindow.updateWeaponSummary();
        }
      }
    }
    else
    if(keyevent.getSource() == damageEntry)
    {
      int count = NumberParser.parseIntOrZero(damageEntry.getText());
      record.charges = count;
    }
    else
    if(keyevent.getSource() == weightField)
    {
      // A weight change also refreshes the inventory panel's totals through weightChanged.
      record.weight = NumberParser.parseDoubleOrZero(weightField.getText());
      owner.inventoryPanel.weightChanged();
    }
    else
    if(keyevent.getSource() == rangeField)
    {
      // The range is saved as free text through setCode, with no numeric check.
      record.setCode(rangeField.getText());
    }
    else
    if(keyevent.getSource() == notesArea)
    {
      // Notes are saved through setSummary, the same value loadWeaponDetails shows in the notes
      // area.
      record.setSummary(notesArea.getText());
    }
  }

  public final void keyTyped(KeyEvent keyevent)
  {
  }

  /**
   * Rebuilds the list model from data.weapons in vector order, one name per weapon, so list and
   * vector indexes match again. The list ends with nothing selected, so callers reselect by key
   * afterwards; unless suppressEvents is set, the selection changes also reach valueChanged.
   */
  public final void refreshWeaponList()
  {
    weaponList.setSelectedIndex(-1);
    weaponListModel.removeAllElements();

    CharacterData data = owner.getCurrentCharacter();

    for(int i = 0; i < data.weapons.size(); i++)
    {
      Weapon record = (Weapon) data.weapons.elementAt(i);

      weaponListModel.addElement(record.getSortKey());
    }
  }

  /**
   * Saves the max-strength index as score, 0 meaning NA, and recomputes the strength damage bonus
   * shown in attackTotalLabel.
   */
  final void setMaxStrengthBonus()
  {
    int selectedIndex = weaponList.getSelectedIndex();

    if(selectedIndex < 0 || loadingWeapon)
    {
      return;
    }
    else
    {
      CharacterData data = owner.getCurrentCharacter();
      Weapon record = (Weapon) data.weapons.elementAt(selectedIndex);

      record.score = maxStrengthBox.getSelectedIndex();
      attackTotalLabel.setText(data.strengthDamageBonus(record) + "");
      return;
    }
  }

  /**
   * Creates the modifiers tool window on first use and stores it on the owner, so later clicks
   * reuse the same window.
   */
  final void openModifiersTool()
  {
    if(owner.spellListWindow == null)
    {
      owner.spellListWindow = new ModifiersToolWindow(owner);
    }

    owner.spellListWindow.setVisible(true);
  }

  /**
   * Links or unlinks the selected weapon and the modifier chosen in modChoiceBox. Ticking writes
   * the link both ways: the weapon's lifetime gets the modifier's id, and the modifier's maximum
   * gets the weapon's key, with level 2. Unticking sets all three to -1, the maximum that
   * setAssociatedModifier treats as free.
   */
  final void toggleModifierAssociation()
  {
    if(loadingWeapon)
      return;

    int selectedIndex = weaponList.getSelectedIndex();

    if(selectedIndex < 0)
      return;

    CharacterData data = owner.getCurrentCharacter();
    if(data == null)
      return;

    // The choice box follows the check box; with Choose selected, nothing more is saved, not even
    // the locked flag.
    modChoiceBox.setEnabled(associateModBox.isSelected());
    if(modChoiceBox.getSelectedIndex() == 0)
      return;

    Weapon record = (Weapon) data.weapons.elementAt(selectedIndex);
    record.locked = associateModBox.isSelected();

    Modifier current = (Modifier) data.modifiers.elementAt(modChoiceBox.getSelectedIndex() - 1);
    if(record.locked)
    {
      record.setLifetime(current.getRandomId());
      current.setMaximum(record.getRandomKey());
      current.setLevel(2);
    }
    else
    {
      record.setLifetime(-1);
      current.setMaximum(-1);
      current.setLevel(-1);
    }

    // Open modifier editors and the armor panel's slot effects are refreshed so they see the
    // changed link.
    if(owner.spellListWindow != null)
      owner.spellListWindow.refreshEditors();

    owner.armorPanel.refreshSlotEffects();
  }

  /**
   * Moves the selected weapon's link to the newly chosen modifier. Any modifier the weapon was
   * linked to is freed first, so picking that same modifier again passes the check below. Choosing
   * Choose (index 0, giving -1) leaves the weapon unlinked. A modifier whose maximum is not -1
   * already belongs to another item; the user is told, and the box goes back to Choose.
   */
  final void setAssociatedModifier()
  {
    if(loadingWeapon)
    {
      return;
    }
    else
    {
      int selectedIndex = weaponList.getSelectedIndex();

      if(selectedIndex < 0)
        return;

      CharacterData data = owner.getCurrentCharacter();
      Weapon record = (Weapon) data.weapons.elementAt(selectedIndex);
      Modifier currentModifier = data.findModifier(record.getLifetime());

      if(currentModifier != null)
      {
        currentModifier.setMaximum(-1);
        currentModifier.setLevel(-1);
      }

      int index = modChoiceBox.getSelectedIndex() - 1;
      if(index == -1)
      {
        record.setLifetime(-1);
        return;
      }

      Modifier current = (Modifier) data.modifiers.elementAt(index);
      if(current.getMaximum() != -1)
      {
        JOptionPane.showMessageDialog(null,

          "This modifier is already associated with another item.  Please choose another.");

        modChoiceBox.setSelectedIndex(0);
        return;
      }

      // Both sides of the link are written, with level 2 as in toggleModifierAssociation; locked
      // follows the check box.
      record.setLifetime(current.getRandomId());
      record.locked = associateModBox.isSelected();

      current.setMaximum(record.getRandomKey());
      current.setLevel(2);

      if(owner.spellListWindow != null)
        owner.spellListWindow.refreshEditors();

      owner.armorPanel.refreshSlotEffects();
      return;
    }
  }

  /**
   * Rolls the dice for group 1 (or group 2 for any other argument) and adds that group's bonus.
   * The count index is the number of dice and the type index picks the die; a type outside 0 to 7
   * adds nothing. Example: count 3, type 2 (D4) and bonus -1 with rolls of 2, 4 and 1 make 7 and
   * return 6. With count 0, the result is the bonus alone.
   */
  private int computeDamage(int i)
  {
    int selectedIndex;
    int selectedDieType;
    int roll = 0;
    Object selectedItem;

    if(i == 1)
    {
      selectedIndex = dieCountOne.getSelectedIndex();
      selectedDieType = dieTypeOne.getSelectedIndex();
      selectedItem = damageBonusOne.getSelectedItem();
    }
    else
    {
      selectedIndex = dieCountTwo.getSelectedIndex();
      selectedDieType = dieTypeTwo.getSelectedIndex();
      selectedItem = damageBonusTwo.getSelectedItem();
    }

    // The bonus comes from the item text, because the negative items sit after 20 in the box.
    int modifier = Integer.parseInt((String) selectedItem);
    for(int count = 0; count < selectedIndex; count++)
    {
      switch(selectedDieType)
      {
        case 0:
          roll += DiceSounds.rollD2();
          break;

        case 1:
          roll += DiceSounds.rollD3();
          break;

        case 2:
          roll += DiceSounds.rollD4();
          break;

        case 3:
          roll += DiceSounds.rollD6();
          break;

        case 4:
          roll += DiceSounds.rollD8();
          break;

        case 5:
          roll += DiceSounds.rollD10();
          break;

        case 6:
          roll += DiceSounds.rollD12();
          break;

        case 7:
          roll += DiceSounds.rollD20(0);
          break;
      }
    }

    return roll + modifier;
  }

  /**
   * Saves the chosen size, then resets both damage groups from
   * PurchaseEquipmentPanel.splitDamageForSize. When the split on / gives more than one part, the
   * first part sets group one and the second sets group two; otherwise a split on d sets group one
   * only. Each NdM part splits on d, so 2d6 gives a count of 2, and the side count passes through
   * critMultiplierIndex into the die-type field.
   */
  final void updateSize()
  {
    if(loadingWeapon)
      return;

    int index = weaponList.getSelectedIndex();

    if(index < 0)
      return;

    CharacterData data = owner.getCurrentCharacter();
    Weapon record = (Weapon) data.weapons.elementAt(index);

    record.size = (String) sizeBox.getSelectedItem();

    String actions[] = PurchaseEquipmentPanel.splitDamageForSize(record.size, "/", record);

    try
    {
      if(actions.length > 1)
      {
        String damageData[] = actions[0].split("d");

        if(damageData.length > 1)
        {
          record.priority = NumberParser.parseIntOrZero(damageData[0]);
          record.minimum = PurchaseEquipmentPanel.critMultiplierIndex(NumberParser.parseIntOrZero(damageData[1]));
        }

        actions = actions[1].split("d");

        if(actions.length > 1)
        {
          record.order = NumberParser.parseIntOrZero(actions[0]);
          record.maximum = PurchaseEquipmentPanel.critMultiplierIndex(NumberParser.parseIntOrZero(actions[1]));
        }
      }
      else
      {
        actions = PurchaseEquipmentPanel.splitDamageForSize(record.size, "d", record);
        if(actions.length > 1)
        {
          record.priority = NumberParser.parseIntOrZero(actions[0]);
          record.minimum = PurchaseEquipmentPanel.critMultiplierIndex(NumberParser.parseIntOrZero(actions[1]));
        }
      }
    }
    catch(Exception e)
    {
      // Any exception while parsing is printed and ignored; the boxes below are then set from
      // whatever the record holds.
      e.printStackTrace();
    }

    dieTypeOne.setSelectedIndex(record.minimum);
    dieTypeTwo.setSelectedIndex(record.maximum);
    dieCountTwo.setSelectedIndex(record.order);
    dieCountOne.setSelectedIndex(record.priority);
  }

  /**
   * Saves the damage type text in level; on load the text is matched ignoring case, and an
   * unmatched value leaves the box on its previous item.
   */
  final void updateDamageType()
  {
    if(loadingWeapon)
      return;

    int index = weaponList.getSelectedIndex();

    if(index < 0)
      return;

    CharacterData data = owner.getCurrentCharacter();
    Weapon record = (Weapon) data.weapons.elementAt(index);

    record.level = (String) damageTypeBox.getSelectedItem();
  }

  /**
   * Copies the selected weapon into every control, or blanks and disables them all when nothing is
   * selected. Field map: group one's count, type and bonus are priority, minimum and count, and
   * group two's are order, maximum and rank. enabled is two-handed, visible is off-hand, flagged
   * is include-in-total, score is max strength, dirty is strength bonus, level is damage type,
   * port is attack bonus, domain and serviceType are the critical boxes, code is range and charges
   * is ammo. Roll totals are cleared, not rerolled.
   */
  final void loadWeaponDetails()
  {
    suppressEvents = true;
    int index = weaponList.getSelectedIndex();

    if(index >= 0)
    {
      CharacterData data = owner.getCurrentCharacter();
      Weapon selected = (Weapon) data.weapons.elementAt(index);

      nameField.setText(selected.getSortKey());
      rangeField.setText(selected.getCode());
      damageEntry.setText(Integer.toString(selected.charges));
      weightField.setText(Double.toString(selected.weight));

      // loadingWeapon is raised only now because the text fields above save only on key release,
      // so their setText calls write nothing back.
      loadingWeapon = true;
      // Rebuilds the item text from the stored value: 3 gives +3, 0 gives 0 and -2 gives -2.
      if(selected.getPort() > 0)
        attackBonusBox.setSelectedItem("+" + selected.getPort());
      else
        attackBonusBox.setSelectedItem(selected.getPort() + "");

      // Each loop selects the item whose text matches ignoring case; if none matches, the box
      // keeps the previous weapon's item.
      for(int i = 0; i < damageTypeBox.getItemCount(); i++)
      {
        String type = (String) damageTypeBox.getItemAt(i);

        if(type.equalsIgnoreCase(selected.level))
          damageTypeBox.setSelectedIndex(i);
      }

      for(int i = 0; i < critRangeBox.getItemCount(); i++)
      {
        String value = (String) critRangeBox.getItemAt(i);

        if(value.equalsIgnoreCase(selected.getServiceType()))
          critRangeBox.setSelectedIndex(i);
      }

      for(int i = 0; i < critMultiplierBox.getItemCount(); i++)
      {
        String value = (String) critMultiplierBox.getItemAt(i);

        if(value.equalsIgnoreCase(selected.getDomain()))
          critMultiplierBox.setSelectedIndex(i);
      }

      sizeBox.setSelectedItem(selected.size);

      dieTypeOne.setSelectedIndex(selected.minimum);
      dieTypeTwo.setSelectedIndex(selected.maximum);

      notesArea.setText(selected.description);
      notesArea.setCaretPosition(0);

      // Counts are set after types; setControlsEnabled at the end reads these counts to decide
      // which dependent boxes to enable.
      dieCountTwo.setSelectedIndex(selected.order);
      dieCountOne.setSelectedIndex(selected.priority);

      // The notes area ends up showing the summary, which keyReleased saves back through
      // setSummary.
      notesArea.setText(selected.getSummary());
      notesArea.setCaretPosition(0);
      // Removing before adding keeps this panel registered once on the notes area, however often
      // weapons are loaded.
      notesArea.removeKeyListener(this);
      notesArea.addKeyListener(this);

      damageBonusOne.setSelectedItem(selected.count + "");
      damageBonusTwo.setSelectedItem(selected.rank + "");
      miscModValue.setText(data.sumSpeedBonus() + "");
      twoHandedBox.setSelected(selected.enabled);
      offHandBox.setSelected(selected.visible);
      includeInTotalBox.setSelected(selected.flagged);
      maxStrengthBox.setSelectedIndex(selected.score);
      strengthBonusBox.setSelected(selected.dirty);
      attackTotalLabel.setText(data.strengthDamageBonus(selected) + "");

      rollTotalTwo.setText("");
      damageTotalOne.setText("");
      damageTotalTwo.setText("");

      // Enabling comes after every box is set, so the count- and strength-dependent enables
      // reflect this weapon.
      setControlsEnabled(true);
      loadingWeapon = false;
    }
    else
    {
      // No selection: every setter returns on a negative index, so these resets touch no weapon,
      // and include-in-total goes back to ticked as at start.
      setControlsEnabled(false);
      nameField.setText("");
      rangeField.setText("");
      notesArea.setText("");
      damageEntry.setText("");
      weightField.setText("");
      notesArea.setText("");
      damageTypeBox.setSelectedIndex(0);
      critRangeBox.setSelectedIndex(0);
      critMultiplierBox.setSelectedIndex(0);
      dieCountOne.setSelectedIndex(0);
      dieCountTwo.setSelectedIndex(0);
      dieTypeOne.setSelectedIndex(0);
      dieTypeTwo.setSelectedIndex(0);
      damageBonusOne.setSelectedIndex(0);
      damageBonusTwo.setSelectedIndex(0);
      miscModValue.setText("0");
      includeInTotalBox.setSelected(true);
      attackTotalLabel.setText("0");
      strengthBonusBox.setSelected(false);
      maxStrengthBox.setSelectedIndex(0);
      rollTotalTwo.setText("");
      damageTotalOne.setText("");
      damageTotalTwo.setText("");
    }
    suppressEvents = false;
  }

  /**
   * Records the selected index (-1 for none) on the character before checking suppressEvents, so
   * renames that re-sort the list still keep selectedWeapon current. Every selection event,
   * including ones still adjusting, triggers a full reload.
   */
  public final void valueChanged(ListSelectionEvent listselectionevent)
  {
    int selectedIndex = weaponList.getSelectedIndex();
    CharacterData data = owner.getCurrentCharacter();

    data.selectedWeapon = selectedIndex;

    if(suppressEvents)
    {
      return;
    }
    else
    {
      loadWeaponDetails();
      return;
    }
  }
}
