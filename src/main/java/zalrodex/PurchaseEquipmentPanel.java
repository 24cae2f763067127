/*
 * Runs a shop screen where a character buys miscellaneous gear, weapons and armor from an XML
 * equipment catalog, keeps them in a cart, and hands the cart to the character on Finish.
 * loadEquipment sorts catalog entries into three vectors, and refreshShopList copies the chosen
 * category into itemList in the same order, so a list index is also a vector index. buy clones the
 * selected entry, charges the character's coins at once through pay and adjustPrice, and adds the
 * copy to a purchased vector whose list model is rebuilt from it. The remove methods take out one
 * unit and refund its stored price. mode picks between the creation-dialog flow (0) and the
 * in-game dialog flow (1), and it must be set before buildUi runs.
 */
package zalrodex;

import java.awt.Rectangle;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jaxen.dom.DOMXPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Screen for purchasing armor, weapons, etc.
 */
public final class PurchaseEquipmentPanel
		extends AntialiasedPanel
		implements javax.swing.event.ListSelectionListener
{

	/**
	 * Catalog of entries whose family mentions neither weapon nor armor, filled and sorted by
	 * loadEquipment. When the category index is 0, buy and showDetails read it by itemList's
	 * selected index, so its order has to match itemListModel.
	 */
	Vector miscItems = new Vector();

	/**
	 * Constructor for the PurchaseEquipmentPanel object
	 * 
	 * @param mainFrame
	 *            the mainFrame
	 * @param dialog
	 *            the dialog
	 * @param initialCategory
	 *            Initial category
	 */
	public PurchaseEquipmentPanel(MainWindow mainFrame, JDialog dialog, int initialCategory)
	{
		// These fields are set before buildUi because buildUi chooses character from mode and
		// savedCharacter, and loadEquipment and refreshMoney then read that character.
		gameFrame = mainFrame;
		ownerDialog = dialog;
		mode = 1;
		// The four coin fields are saved so cancel() can restore them, because buying deducts
		// money from this same character right away. As with the labels in refreshMoney(), the
		// names run one coin off (savedGold holds platinum); cancel() writes each one back to the
		// coin it was read from.
		savedCharacter = gameFrame.getCurrentCharacter();
		savedGold = savedCharacter.platinum;
		savedSilver = savedCharacter.getGold();
		savedCopper = savedCharacter.getSilver();
		savedPlatinum = savedCharacter.getCopper();
		try
		{
			// A failure inside buildUi is only printed, and the constructor goes on with whatever
			// part of the screen was built.
			buildUi();
		}
		catch (java.lang.Exception e)
		{
			e.printStackTrace();
		}
		// This runs after buildUi because the three category entries are added there.
		// JComboBox.setSelectedIndex throws IllegalArgumentException for an index outside 0..2.
		categoryBox.setSelectedIndex(initialCategory);
	}

	/**
	 * Character-creation flow. No coin snapshot is taken and savedCharacter stays null; buildUi
	 * takes the character from the dialog's characterData, and cancel() only calls goBack.
	 */
	public PurchaseEquipmentPanel(CharacterCreationDialog dialog)
	{
		shopDialog = dialog;
		mode = 0;
		try
		{
			buildUi();
		}
		catch (java.lang.Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Applies the price adjustment
	 * @param originalCost the unadjusted price
	 * @return the adjusted price, if required
	 */
	private int adjustPrice(int originalCost)
	{
		// With "Adjust Prices" unchecked, every price passes through unchanged, including in
		// showDetails.
		if (!adjustPricesBox.isSelected())
		{
			return originalCost;
		}
		// The percentage is applied in floating point and truncated. For example, a cost of 150
		// with "10" in the field gives (int)(150 * 0.10) = 15.
		int percent = (int) (originalCost * (NumberParser.parseIntOrZero(percentField.getText()) / 100.0));
		// Any direction text other than "Higher", ignoring case, lowers the price. With the
		// example above, Higher gives 165 and Lower gives 135.
		int cost = (((String) adjustDirectionBox.getSelectedItem()).equalsIgnoreCase("Higher")) ? (originalCost + percent) : (originalCost - percent);
		// A reduction of more than 100% is clamped. For example, 150 at 150% Lower gives 150 - 225
		// = -75, which becomes 0.
		if (cost < 0)
		{
			cost = 0;
		}
		return cost;
	}

	final void onIgnoreMoneyChanged()
	{
		// This keeps the two boxes from both being checked: ticking Ignore Money while Adjust
		// Prices is on turns Ignore Money straight back off.
		if (ignoreMoneyBox.isSelected())
			ignoreMoneyBox.setSelected(!adjustPricesBox.isSelected());
		showDetails();
	}

	/**
	 * Handles clicks on the "Back"/"Cancel" button
	 */
	final void cancel()
	{
		// In creation mode the coins are not restored, and the purchased vectors are left as they
		// are.
		if (mode == 0)
		{
			shopDialog.goBack();
			return;
		}

		// Each coin goes back to the value read in the constructor. The cart is not applied,
		// because finish() never runs on this path.
		savedCharacter.platinum = savedGold;
		savedCharacter.setGold(savedSilver);
		savedCharacter.setSilver(savedCopper);
		savedCharacter.setCopper(savedPlatinum);
		ownerDialog.setVisible(false);
	}

	/**
	 * Pays cash for the item
	 * @param price total price of the item in CP
	 * @return true if the payment was successful
	 */
	private boolean pay(int price)
	{
		// The adjusted price is compared against getCoinCode() before anything is written, so
		// a refusal leaves all four coin fields untouched.
		int totalMoney = character.getCoinCode();
		// pay applies the adjustment itself, so callers pass the raw catalog cost; passing an
		// adjusted price would adjust it twice.
		price = adjustPrice(price);
		if (price > totalMoney)
			return false;
		
		// pay for the purchases, taking from the larger coins what the smaller ones can't cover
		int platinum = character.platinum * 1000 ;
		// Every coin count is turned into copper units (1000/100/10/1) so the cascade below can
		// work in one unit.
		int gold = character.getGold() * 100;
		int silver = character.getSilver() * 10;
		int copper = character.getCopper();

		// Copper is used first, and whatever it can't cover moves up to silver, then gold, then
		// platinum. For example, with 1 pp, 0 gp, 0 sp, 5 cp and a price of 20: copper covers 5,
		// and the 15 left passes through empty silver and gold.
		int tempCopper = price < copper ? 0 : price - copper;
		copper = price < copper ? copper - price : 0;
		int tempSilver = tempCopper < silver ? 0 : tempCopper - silver;
		silver = tempCopper < silver ? silver - tempCopper : 0;
		int tempGold = tempSilver < gold ? 0 : tempSilver - gold;
		gold = tempSilver < gold ? gold - tempSilver : 0;
		// Continuing the example: tempPlatinum = 1000 - 15 = 985. It becomes 0 only when the
		// shortfall equals the platinum value, which means the price took the whole purse.
		int tempPlatinum = tempGold < platinum ? platinum - tempGold : 0;

		// The value left in platinum is broken back into coins, and each remainder joins the next
		// smaller coin. In the example, 985 gives 0 pp, 9 gp, 8 sp and 5 cp.
		character.platinum = (int) Math.floor(tempPlatinum / 1000);
		tempPlatinum = tempPlatinum % 1000;
		tempPlatinum += gold;
		character.setGold((int) Math.floor(tempPlatinum / 100));
		tempPlatinum = tempPlatinum % 100;
		tempPlatinum += silver;
		character.setSilver((int) Math.floor(tempPlatinum / 10));
		tempPlatinum = tempPlatinum % 10;
		tempPlatinum += copper;
		character.setCopper(tempPlatinum);
		// The coin labels are redrawn only when the payment succeeds; a refusal returns before any
		// field is written.
		refreshMoney();
		return true;
	}

	/**
	 * Transfers an item, weapon, or piece of armor into the "Purchased" lists
	 */
	final void buy()
	{
		// Buy does nothing when no catalog row is selected.
		if (itemList.getSelectedIndex() < 0)
		{
			return;
		}

		if (categoryBox.getSelectedIndex() == 0)
		{
			// category = misc
			InventoryItem oldItem = (InventoryItem) miscItems.elementAt(itemList.getSelectedIndex());
			// The cart receives the result of oldItem.clone(), not the catalog element.
			InventoryItem newItem = (InventoryItem) oldItem.clone();
			// When money is ignored, the short-circuit skips pay entirely and no coins move.
			if (!isIgnoringMoney() && !pay(newItem.getCost()))
			{
				JOptionPane.showMessageDialog(null, "You can't afford this item.");
				return;
			}
			// paidPrice records what pay actually charged (the adjusted cost), or 0 when money is
			// ignored. removeItem refunds this amount per unit.
			newItem.paidPrice = (isIgnoringMoney()) ? 0 : adjustPrice(newItem.getCost());

			// check for other instances of this item
			InventoryItem duplicate = findPurchasedMatch(newItem);
			// Items with the same name, ignoring case, share one cart row. newItem is dropped, and
			// the row's paidPrice is overwritten with this purchase's price, so a later refund
			// uses the latest price.
			if (duplicate != null)
			{
				// already purchased: raise the quantity
				duplicate.addQuantity(1);
				duplicate.paidPrice = (isIgnoringMoney()) ? 0 : adjustPrice(newItem.getCost());
			}
			else
			{
				purchasedItems.addElement(newItem);
				// Sorting the vector before the model is rebuilt keeps cart index i equal to list
				// row i, which removeItem depends on.
				Collections.sort(purchasedItems);
			}
			refreshPurchasedItems();
		}
		else if (categoryBox.getSelectedIndex() == 1)
		{
			// category = weapons
			Weapon newWeapon = (Weapon) ((Weapon) weapons.elementAt(itemList.getSelectedIndex())).clone();
			// For weapons, getInterval carries the catalog cost that loadEquipment stored with
			// setInterval.
			if (!isIgnoringMoney() && !pay(newWeapon.getInterval()))
			{
				JOptionPane.showMessageDialog(null, "You can't afford this item.");
				return;
			}
			// height holds the price paid for this weapon, and removeWeapon adds it back to the
			// coins.
			newWeapon.height = (isIgnoringMoney()) ? 0 : adjustPrice(newWeapon.getInterval());
			// add it to the list of purchased weapons
			purchasedWeapons.addElement(newWeapon);
			Collections.sort(purchasedWeapons);
			refreshPurchasedWeapons();

		}
		else
		{
			// category = armor
			Armor newArmor = (Armor) ((Armor) armors.elementAt(itemList.getSelectedIndex())).clone();
			// Armor keeps its cost as a string, so it is parsed here, in the stored paidPrice and
			// in showDetails.
			if (!isIgnoringMoney() && !pay(NumberParser.parseIntOrZero(newArmor.getCost())))
			{
				JOptionPane.showMessageDialog(null, "You can't afford this item.");
				return;
			}
			newArmor.paidPrice = (isIgnoringMoney()) ? 0 : adjustPrice(NumberParser.parseIntOrZero(newArmor.getCost()));
			// add it to the list of purchased armors
			purchasedArmors.addElement(newArmor);
			Collections.sort(purchasedArmors);
			refreshPurchasedArmors();

		}
	}

	final void onCategoryChanged()
	{
		// The three detail panels share the same bounds, so exactly one is attached at a time and
		// the other two are detached.
		int category = categoryBox.getSelectedIndex();
		if (category == 0)
		{

			// display misc items
			remove(weaponPanel);
			remove(armorPanel);
			add(miscPanel, null);
			repaint();
		}
		else
		{
			if (category == 1)
			{

				// display weapon list
				remove(armorPanel);
				remove(miscPanel);
				add(weaponPanel, null);
				repaint();
			}
			else
			{

				// display armor list
				remove(weaponPanel);
				remove(miscPanel);
				add(armorPanel, null);
				repaint();
			}
		}
		// The selection is cleared before the list is refilled, so the next showDetails sees -1
		// rather than an index into another category's vector.
		itemList.setSelectedIndex(-1);
		refreshShopList();
	}

	/**
	 * Searches the "Purchased" list for an item with the same name.
	 * 
	 * @param item
	 *            The item we're searching with
	 * @return the purchased item, or null if we didn't find it
	 */
	private InventoryItem findPurchasedMatch(InventoryItem item)
	{
		// The scan returns the first match, ignoring case, so "Rope" and "rope" are treated as the
		// same purchase.
		for (int i = 0; i < purchasedItems.size(); i++)
		{
			InventoryItem currentItem = (InventoryItem) purchasedItems.elementAt(i);
			if (item.getName().equalsIgnoreCase(currentItem.getName()))
				return currentItem;
		}
		return null;
	}

	/**
	 * Adds the purchased items, armor and weapons to the character
	 */
	final void finish()
	{
		InventoryItem item;

		// add items purchased
		for (int i = 0; i < purchasedItems.size(); i++)
		{
			item = (InventoryItem) purchasedItems.elementAt(i);
			// Gear the character already owns with the same name gains the cart quantity;
			// otherwise the cart object itself is added.
			InventoryItem match = character.findGear(item.getName());
			if (match != null)
			{
				match.addQuantity(item.quantity);
			}
			else
			{
				character.addGear(item);
			}
		}
		// The character's gear, armor and weapon vectors are re-sorted after each merge, so they
		// must hold mutually Comparable elements.
		Collections.sort(character.gear);

		// add armor purchased
		for (int i = 0; i < purchasedArmors.size(); i++)
		{
			Armor armor = (Armor) purchasedArmors.elementAt(i);
			character.addArmor(armor);
			// In game mode each new piece is also handed to the main window's armor panel through
			// placeArmor.
			if (mode == 1)
			{
				gameFrame.armorPanel.placeArmor(armor);
			}
		}
		Collections.sort(character.armorInventory);

		// add weapons purchased
		for (int i = 0; i < purchasedWeapons.size(); i++)
		{
			Weapon weapon = (Weapon) purchasedWeapons.elementAt(i);
			character.addWeapon(weapon);
			if (mode == 1)
			{
				gameFrame.armorPanel.placeWeapon(weapon);
			}
		}
		Collections.sort(character.weapons);

		// Coins were already taken during buy, so finish changes only the inventory. In creation
		// mode the dialog is finalized and marked complete before it is hidden.
		if (mode == 0)
		{
			shopDialog.finalizeCharacter();
			shopDialog.complete = true;
			shopDialog.setVisible(false);
			return;
		}

		ownerDialog.setVisible(false);
	}

	/**
	 * Formats a price in copper coins (CP) into silver (SP) and gold (GP) as required.
	 * 
	 * @param priceInCp price in CP (e.g. the price of the item)
	 * @return eg. "5 gp  3 sp  6 cp", "5 sp  3 cp", etc.
	 */
	private static String formatPrice(int priceInCp)
	{

		int gold;
		int silver;
		int copper;
		String priceString;
		int tempPrice;

		priceString = new String();
		// A zero price, which includes anything under Ignore Money or a 100% reduction, shows as
		// "-".
		if (priceInCp == 0)
		{
			return "-";
		}

		// Gold is the price with its last two digits removed. For example, 536 gives tempPrice 500
		// and gold 5, and tempPrice then becomes the remaining 36.
		tempPrice = priceInCp - (priceInCp % 100);
		gold = tempPrice / 100;
		tempPrice = priceInCp - tempPrice;
		if (gold > 0)
		{
			// Amounts are never raised to platinum: 2500 cp shows as "25 gp  ".
			priceString = priceString + gold + " gp  ";
		}
		tempPrice = tempPrice - (tempPrice % 10);
		silver = tempPrice / 10;
		// Continuing the example: 36 - 6 = 30, so silver is 3, and copper is 36 - 30 = 6, giving
		// "5 gp  3 sp  6 cp".
		copper = (priceInCp % 100) - tempPrice;
		if (silver > 0)
		{
			priceString = priceString + silver + " sp  ";
		}
		// When copper is 0 the string ends with the two spaces left after gp or sp.
		if (copper > 0)
		{
			priceString = priceString + copper + " cp";
		}
		return priceString;
	}

	/**
	 * Translates a die size (number of sides) to its index in the list of die sizes.
	 * 
	 * @param translateThis Number of sides of the die
	 * @return Index of the die size, or 0 if the size is unknown
	 */
	public static int critMultiplierIndex(int translateThis)
	{
		// Die sizes 2, 3, 4, 6, 8, 10, 12 and 20 map to indexes 0 through 7. Any other size also
		// returns 0, the same as a d2.
		switch (translateThis)
		{
		case 2:
			return 0;
		case 3:
			return 1;
		case 4:
			return 2;
		case 6:
			return 3;
		case 8:
			return 4;
		case 10:
			return 5;
		case 12:
			return 6;
		case 20:
			return 7;
		default:
			return 0;
		}
	}

	final void onDirectionChanged()
	{
		// This redraws the cost label so it shows the price under the new direction.
		showDetails();
	}
	
	/**
	 * Should pricing be ignored?
	 * @return	true if "Ignore Money" is checked, otherwise false
	 */
	private boolean isIgnoringMoney()
	{
		return ignoreMoneyBox.isSelected();
	}

	final void onAdjustPricesChanged()
	{
		// This mirrors onIgnoreMoneyChanged: Adjust Prices can't stay checked while Ignore Money
		// is on.
		if (adjustPricesBox.isSelected())
			adjustPricesBox.setSelected(!ignoreMoneyBox.isSelected());
		showDetails();
	}

	private void buildUi() throws java.lang.Exception
	{
		// The character is fixed here, before loadEquipment, which reads its size to split weapon
		// damage, and before refreshMoney.
		character = (mode == 0)?shopDialog.characterData:savedCharacter;

		// adjustPrice compares the selected text with "Higher", so changing these labels changes
		// pricing.
		adjustDirectionBox.addItem("Higher");
		adjustDirectionBox.addItem("Lower");
		// basics
		this.setLayout(null);
		this.setSize(780, 570);
		this.setPreferredSize(this.getSize());
		// scrolls
		purchasedItemsPane.setBounds(new Rectangle(537, 31, 234, 243));
		purchasedWeaponsPane.setBounds(new Rectangle(537, 296, 234, 111));
		purchasedArmorPane.setBounds(new Rectangle(537, 445, 234, 99));
		miscItemsPane.setBounds(new Rectangle(11, 65, 244, 479));
		descriptionPane.setBounds(new Rectangle(262, 333, 267, 211));
		categoryBox.setBounds(new Rectangle(11, 31, 245, 28));
		categoryBox.addActionListener(new EJDListener(this));
		backButton.setBounds(new Rectangle(11, 547, 68, 18));
		if (mode == 0)
			backButton.setText("Back");
		else
			backButton.setText("Cancel");
		backButton.addActionListener(new ForwardActionE(this));
		buyButton.setBounds(new Rectangle(179, 547, 76, 18));
		buyButton.setText("Buy \u2192");
		buyButton.addActionListener(new OwnerAddListener(this));
		removeItemButton.setBounds(new Rectangle(537, 547, 32, 18));
		removeItemButton.setToolTipText("");
		removeItemButton.setText("\u2190");
		removeItemButton.addActionListener(new EjActionListener(this));
		finishButton.setBounds(new Rectangle(704, 547, 67, 18));
		finishButton.setText("Finish");
		finishButton.addActionListener(new EJEListener(this));
		titleLabel.setText("Purchase Equipment");
		titleLabel.setBounds(new Rectangle(21, 8, 226, 21));
		currencyLabel.setHorizontalAlignment(SwingConstants.CENTER);
		currencyLabel.setText("Currency remaining:");
		currencyLabel.setBounds(new Rectangle(288, 8, 217, 18));
		silverLabel.setBorder(BorderFactory.createEtchedBorder());
		silverLabel.setHorizontalAlignment(SwingConstants.CENTER);
		silverLabel.setBounds(new Rectangle(294, 56, 89, 21));
		copperLabel.setBorder(BorderFactory.createEtchedBorder());
		copperLabel.setHorizontalAlignment(SwingConstants.CENTER);
		copperLabel.setBounds(new Rectangle(434, 31, 89, 21));
		platinumLabel.setBorder(BorderFactory.createEtchedBorder());
		platinumLabel.setHorizontalAlignment(SwingConstants.CENTER);
		platinumLabel.setBounds(new Rectangle(434, 56, 89, 21));
		purchasedItemsLabel.setHorizontalAlignment(SwingConstants.CENTER);
		purchasedItemsLabel.setText("Purchased Items");
		purchasedItemsLabel.setBounds(new Rectangle(602, 7, 104, 22));
		purchasedWeaponsLabel.setHorizontalAlignment(SwingConstants.CENTER);
		purchasedWeaponsLabel.setText("Purchased Weapons");
		purchasedWeaponsLabel.setBounds(new Rectangle(595, 278, 119, 19));
		purchasedArmorLabel.setHorizontalAlignment(SwingConstants.CENTER);
		purchasedArmorLabel.setText("Purchased Armor");
		purchasedArmorLabel.setBounds(new Rectangle(602, 427, 104, 17));
		// The order of these entries sets the category indexes 0 = Misc, 1 = Weapons and 2 =
		// Armor, which every method here switches on.
		categoryBox.addItem("Misc");
		categoryBox.addItem("Weapons");
		categoryBox.addItem("Armor");
		// The weapon, armor and misc panels use identical bounds because they take turns in the
		// same slot.
		weaponPanel.setBorder(BorderFactory.createEtchedBorder());
		weaponPanel.setBounds(new Rectangle(263, 164, 267, 149));
		weaponPanel.setLayout(null);
		armorPanel.setBorder(BorderFactory.createEtchedBorder());
		armorPanel.setBounds(new Rectangle(263, 164, 267, 149));
		armorPanel.setLayout(null);
		miscPanel.setBorder(BorderFactory.createEtchedBorder());
		miscPanel.setBounds(new Rectangle(263, 164, 267, 149));
		miscPanel.setLayout(null);
		typeLabel.setBounds(new Rectangle(12, 10, 241, 16));
		criticalLabel.setBounds(new Rectangle(12, 30, 241, 16));
		rangeLabel.setBounds(new Rectangle(12, 49, 241, 16));
		weaponWeightLabel.setBounds(new Rectangle(12, 69, 241, 16));
		damageLabel.setBounds(new Rectangle(12, 88, 241, 16));
		typeLabel.setText("Type: ");
		criticalLabel.setText("Critical: ");
		rangeLabel.setText("Range: ");
		weaponWeightLabel.setText("Weight: ");
		damageLabel.setText("Damage: ");
		acBonusLabel.setText("AC Bonus:");
		acBonusLabel.setBounds(new Rectangle(13, 9, 236, 18));
		armorWeightLabel.setText("Weight:");
		armorWeightLabel.setBounds(new Rectangle(13, 32, 236, 18));
		maxDexBonusLabel.setText("Max Dex Bonus:");
		maxDexBonusLabel.setBounds(new Rectangle(13, 54, 236, 18));
		armorCheckPenaltyLabel.setText("Armor Check Penalty:");
		armorCheckPenaltyLabel.setBounds(new Rectangle(13, 77, 236, 18));
		spellFailureLabel.setText("Spell Failure:");
		spellFailureLabel.setBounds(new Rectangle(13, 99, 236, 18));
		miscWeightLabel.setText("Weight:");
		miscWeightLabel.setBounds(new Rectangle(23, 40, 235, 19));
		itemList.setModel(itemListModel);
		// This panel is the selection listener for the catalog list and all three cart lists, and
		// valueChanged reacts to all of them in the same way.
		itemList.addListSelectionListener((ListSelectionListener) this);
		descriptionArea.setEditable(false);
		descriptionArea.setText("");
		purchasedItemsList.setModel(purchasedItemsModel);
		purchasedItemsList.addListSelectionListener((ListSelectionListener) this);
		purchasedWeaponsList.setModel(purchasedWeaponsModel);
		purchasedWeaponsList.addListSelectionListener((ListSelectionListener) this);
		purchasedArmorList.setModel(purchasedArmorModel);
		purchasedArmorList.addListSelectionListener((ListSelectionListener) this);
		itemAttributesLabel.setHorizontalAlignment(SwingConstants.CENTER);
		itemAttributesLabel.setText("Item Attributes:");
		itemAttributesLabel.setBounds(new Rectangle(264, 145, 261, 20));
		descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
		descriptionLabel.setText("Description");
		descriptionLabel.setBounds(new Rectangle(301, 315, 189, 18));
		goldUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		goldUnitLabel.setText("GP");
		goldUnitLabel.setBounds(new Rectangle(263, 56, 27, 21));
		silverUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		silverUnitLabel.setText("SP");
		silverUnitLabel.setBounds(new Rectangle(411, 31, 21, 21));
		copperUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		copperUnitLabel.setText("CP");
		copperUnitLabel.setBounds(new Rectangle(408, 53, 24, 26));
		armorCostLabel.setText("Cost:");
		armorCostLabel.setBounds(new Rectangle(13, 121, 234, 19));
		weaponCostLabel.setText("Cost:");
		weaponCostLabel.setBounds(new Rectangle(12, 107, 241, 16));
		miscCostLabel.setText("Cost:");
		miscCostLabel.setBounds(new Rectangle(23, 70, 235, 29));
		ignoreMoneyBox.setHorizontalAlignment(SwingConstants.LEFT);
		ignoreMoneyBox.setText("Ignore Money");
		ignoreMoneyBox.setBounds(new Rectangle(263, 86, 107, 20));
		ignoreMoneyBox.addActionListener(new IgnoreMoneyListener(this));
		removeArmorButton.setBounds(new Rectangle(537, 407, 32, 18));
		removeArmorButton.setText("\u2190");
		removeArmorButton.addActionListener(new EJKListener(this));
		removeWeaponButton.setBounds(new Rectangle(537, 274, 32, 18));
		removeWeaponButton.setText("\u2190");
		removeWeaponButton.addActionListener(new WizardJListener(this));
		platinumUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		platinumUnitLabel.setText("PP");
		platinumUnitLabel.setBounds(new Rectangle(260, 32, 30, 18));
		goldLabel.setBorder(BorderFactory.createEtchedBorder());
		goldLabel.setHorizontalAlignment(SwingConstants.CENTER);
		goldLabel.setText("");
		goldLabel.setBounds(new Rectangle(294, 31, 89, 21));
		adjustPricesBox.setText("Adjust Prices");
		adjustPricesBox.setBounds(new Rectangle(263, 112, 102, 23));
		adjustPricesBox.addActionListener(new WizardAListener(this));
		adjustDirectionBox.setBounds(new Rectangle(428, 112, 87, 22));
		adjustDirectionBox.addActionListener(new FEjActionListener(this));
		percentField.setText("");
		percentField.setBounds(new Rectangle(366, 114, 42, 19));
		// Typing in the percent field updates the displayed prices without pressing Enter.
		percentField.addKeyListener(new NoteKeyRefreshAdapter(this));
		percentLabel.setText("%");
		percentLabel.setBounds(new Rectangle(411, 114, 15, 19));
		// add components
		this.add(miscItemsPane, null);
		miscItemsPane.getViewport().add(itemList, null);
		this.add(categoryBox, null);
		this.add(purchasedArmorLabel, null);
		this.add(purchasedItemsPane, null);
		this.add(purchasedWeaponsPane, null);
		this.add(purchasedArmorPane, null);
		this.add(descriptionPane, null);
		this.add(purchasedWeaponsLabel, null);
		miscPanel.add(miscWeightLabel, null);
		miscPanel.add(miscCostLabel, null);
		this.add(purchasedItemsLabel, null);
		this.add(titleLabel, null);
		this.add(currencyLabel, null);
		this.add(platinumLabel, null);
		this.add(goldUnitLabel, null);
		this.add(silverLabel, null);
		this.add(copperUnitLabel, null);
		this.add(silverUnitLabel, null);
		this.add(copperLabel, null);
		this.add(goldLabel, null);
		this.add(platinumUnitLabel, null);
		this.add(removeArmorButton, null);
		this.add(removeWeaponButton, null);
		descriptionPane.getViewport().add(descriptionArea, null);
		purchasedArmorPane.getViewport().add(purchasedArmorList, null);
		purchasedWeaponsPane.getViewport().add(purchasedWeaponsList, null);
		purchasedItemsPane.getViewport().add(purchasedItemsList, null);
		// Of the three detail panels, only weaponPanel is attached here; onCategoryChanged swaps
		// in the others.
		this.add(weaponPanel, null);
		armorPanel.add(armorWeightLabel, null);
		armorPanel.add(acBonusLabel, null);
		armorPanel.add(maxDexBonusLabel, null);
		armorPanel.add(armorCheckPenaltyLabel, null);
		armorPanel.add(spellFailureLabel, null);
		armorPanel.add(armorCostLabel, null);
		this.add(descriptionLabel, null);
		this.add(itemAttributesLabel, null);
		this.add(adjustPricesBox, null);
		this.add(ignoreMoneyBox, null);
		this.add(finishButton, null);
		this.add(backButton, null);
		this.add(buyButton, null);
		this.add(removeItemButton, null);
		this.add(percentField, null);
		this.add(adjustDirectionBox, null);
		this.add(percentLabel, null);
		weaponPanel.add(typeLabel, null);
		weaponPanel.add(criticalLabel, null);
		weaponPanel.add(rangeLabel, null);
		weaponPanel.add(weaponWeightLabel, null);
		weaponPanel.add(damageLabel, null);
		weaponPanel.add(weaponCostLabel, null);
		// The catalog is loaded before the list is filled, and both happen after character is set.
		// The boolean from loadEquipment is not checked, so a failed load leaves the catalog
		// partly or entirely empty.
		loadEquipment();
		refreshShopList();
		refreshMoney();
	}

	private void refreshShopList()
	{
		int category = categoryBox.getSelectedIndex();
		// The model is rebuilt from scratch, and the description is cleared because the old
		// selection no longer points at the same entry.
		itemListModel.removeAllElements();
		descriptionArea.setText("");
		itemList.setSelectedIndex(-1);

		if (category == 0)
		{
			// category = misc
			for (int i = 0; i < miscItems.size(); i++)
			{
				InventoryItem item = (InventoryItem) miscItems.elementAt(i);
				itemListModel.addElement(item.getName());
			}
		}
		else if (category == 1)
		{
			// category = weapons
			for (int i = 0; i < weapons.size(); i++)
			{
				Weapon weapon = (Weapon) weapons.elementAt(i);
				// Weapons are listed by their sort key, which loadEquipment sets to the XML name.
				itemListModel.addElement(weapon.getSortKey());
			}

		}
		else
		{
			// category = armor
			for (int i = 0; i < armors.size(); i++)
			{
				Armor armor = (Armor) armors.elementAt(i);
				itemListModel.addElement(armor.getName());
			}
		}
	}

	/**
	 * Loads the items, weapons and armor from the equipment file
	 * 
	 * @return True if the file was read successfully.
	 */
	private boolean loadEquipment()
	{
		Document doc;

		try
		{

			// A null document ends the load with false before any vector is touched.
			if ((doc = XmlUtil.parseXmlFile(equipmentFile)) == null)
			{
				// Parsing the file failed
				return false;
			}
			try
			{

				// Start at the root of the tree

				DOMXPath xpath = new DOMXPath("/equipment/item");
				// Each matched item element becomes exactly one weapon, armor or misc entry.
				List items = (List) xpath.evaluate(doc);

				for (int i = 0; i < items.size(); i++)
				{
					Element element = (Element) items.get(i);
					// name
					String name = XmlUtil.getElementText("name", element);
					String category = XmlUtil.getElementText("category", element);
					String description = XmlUtil.getElementText("full_text", element);
					String type = XmlUtil.getElementText("family", element);
					double weight = NumberParser.parseDoubleOrZero(XmlUtil.getElementText("weight", element));
					int cost = NumberParser.parseIntOrZero(XmlUtil.getElementText("cost", element));

					// is it a weapon?
					if (type.toLowerCase().indexOf("weapon") != -1)
					{
						Weapon newWeapon = new Weapon();

						newWeapon.setSortKey(name);
						newWeapon.setInterval(cost);
						newWeapon.setSummary(description);

						newWeapon.setLocation(XmlUtil.getElementText("subcategory", element));
						// The XML category is what the weapon stores through setName, while the
						// displayed name lives in the sort key.
						newWeapon.setName(category);
						// Each dmg_* element is stored through the setter whose getter
						// splitDamageForSize reads for one creature size, from Colossal (dmg_c)
						// down to the fallback (dmg_f).
						newWeapon.setHost(XmlUtil.getElementText("dmg_c", element));
						newWeapon.setOwner(XmlUtil.getElementText("dmg_g", element));
						newWeapon.setLabel(XmlUtil.getElementText("dmg_h", element));
						newWeapon.setCategory(XmlUtil.getElementText("dmg_l", element));
						newWeapon.setPath((XmlUtil.getElementText("dmg_m", element)));
						newWeapon.setUrl(XmlUtil.getElementText("dmg_s", element));
						newWeapon.setTitle(XmlUtil.getElementText("dmg_t", element));
						newWeapon.setTextRecord(XmlUtil.getElementText("dmg_d", element));
						newWeapon.setDescription((XmlUtil.getElementText("dmg_f", element)));

						// This first split is outside the inner try, so an exception from it
						// reaches the outer catch and ends the load, including all later items.
						String damages[] = splitDamageForSize(character.getSize(), "/", newWeapon);
						try
						{
							// A two-part rating is parsed as two dice. For example, "1d6/1d4"
							// gives priority 1, minimum 3 (d6), order 1 and maximum 2 (d4).
							if (damages.length > 1)
							{
								String separated[] = damages[0].split("d");
								if (separated.length > 1)
								{
									newWeapon.priority = NumberParser.parseIntOrZero(separated[0]);
									newWeapon.minimum = PurchaseEquipmentPanel.critMultiplierIndex(NumberParser.parseIntOrZero(separated[1]));
								}
								separated = damages[1].split("d");
								if (separated.length > 1)
								{
									newWeapon.order = NumberParser.parseIntOrZero(separated[0]);
									newWeapon.maximum = PurchaseEquipmentPanel.critMultiplierIndex(NumberParser.parseIntOrZero(separated[1]));
								}
							}
							else
							{
								// A single rating is split on "d". For example, "2d4" gives
								// priority 2 and minimum 2.
								damages = splitDamageForSize(character.getSize(), "d", newWeapon);
								if (damages.length > 1)
								{
									newWeapon.priority = NumberParser.parseIntOrZero(damages[0]);
									newWeapon.minimum = PurchaseEquipmentPanel.critMultiplierIndex(NumberParser.parseIntOrZero(damages[1]));
								}
							}
						}
						catch (Exception csvFormatError)
						{
							csvFormatError.printStackTrace();
						}
						newWeapon.level = XmlUtil.getElementText("type", element);
						newWeapon.setCode(XmlUtil.getElementText("range_increment", element));
						newWeapon.weight = weight;
						newWeapon.setDomain(XmlUtil.getElementText("critical_multiplier", element));
						newWeapon.setServiceType(XmlUtil.getElementText("critical_range", element));
						weapons.addElement(newWeapon);

					}
					else
					{

						if (type.toLowerCase().indexOf("armor") != -1)
						{
							Armor newArmor = new Armor();

							newArmor.setName(name);
							// Armor cost is stored as text, which is why buy and showDetails parse
							// it back.
							newArmor.setCost(cost + "");
							newArmor.setCategory(category);
							newArmor.setSubcategory(XmlUtil.getElementText("subcategory", element));
							newArmor.setAcBonus(XmlUtil.getElementText("armor_shield_bonus", element));
							newArmor.setMaxDex(XmlUtil.getElementText("maximum_dex_bonus", element));
							newArmor.setCheckPenalty(XmlUtil.getElementText("armor_check_penalty", element));
							newArmor.setSpellFailure(XmlUtil.getElementText("arcane_spell_failure_chance", element));
							newArmor.setSpeed30(XmlUtil.getElementText("speed_30", element));
							newArmor.setSpeed20(XmlUtil.getElementText("speed_20", element));
							newArmor.setSlot(XmlUtil.getElementText("slots", element));
							newArmor.setWeight(weight);
							armors.addElement(newArmor);
						}
						else
						{
							InventoryItem newItem = new InventoryItem();
							newItem.setCost(cost);
							newItem.weight = weight;
							newItem.setName(name);
							newItem.category = category;
							newItem.family = type;
							newItem.setDescription(description);
							miscItems.addElement(newItem);
						}
					}
				}
				// Sorting happens only after the loop finishes, so a failed load leaves unsorted
				// partial vectors.
				Collections.sort(miscItems);
				Collections.sort(weapons);
				Collections.sort(armors);
				return true;
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// This is reached only after an exception; the equipment read before it stays in the
		// vectors.
		return false;
	}

	/**
	 * Splits the weapon's damage rating for the given size, e.g. to handle weapons
	 * that do multiple damages.
	 * 
	 * @param sizeName the size name
	 * @param token the token to use to split the string
	 * @param weapon the weapon
	 * @return the parts of the damage rating
	 */
	public static String[] splitDamageForSize(String sizeName, String token, Weapon weapon)
	{
		String[] damages = null;
		String dmgString = null;
		// Size names are compared ignoring case, and any name not listed falls back to the dmg_f
		// rating.
		if (sizeName.equalsIgnoreCase("Colossal"))
		{
			dmgString = weapon.getHost();
		}
		else if (sizeName.equalsIgnoreCase("Gargantuan"))
		{
			dmgString = weapon.getOwner();
		}
		else if (sizeName.equalsIgnoreCase("Huge"))
		{
			dmgString = weapon.getLabel();
		}
		else if (sizeName.equalsIgnoreCase("Large"))
		{
			dmgString = weapon.getCategory();
		}
		else if (sizeName.equalsIgnoreCase("Medium"))
		{
			dmgString = weapon.getPath();
		}
		else if (sizeName.equalsIgnoreCase("Small"))
		{
			dmgString = weapon.getUrl();
		}
		else if (sizeName.equalsIgnoreCase("Tiny"))
		{
			dmgString = weapon.getTitle();
		}
		else if (sizeName.equalsIgnoreCase("Diminutive"))
		{
			dmgString = weapon.getTextRecord();
		}
		else
		{
			dmgString = weapon.getDescription();
		}
		// String.split treats the token as a regular expression and drops trailing empty strings.
		// A rating without the token comes back as one element, which is how loadEquipment tells
		// single ratings from double ones.
		damages = dmgString.split(token);
		return damages;
	}

	final void onPercentChanged()
	{
		showDetails();
	}

	/**
	 * Rebuilds the purchased armor list
	 */
	private void refreshPurchasedArmors()
	{
		// The cart's list models are rebuilt from the vectors in order, so row i always shows
		// element i.
		purchasedArmorModel.removeAllElements();
		purchasedArmorList.setSelectedIndex(-1);

		for (int i = 0; i < purchasedArmors.size(); i++)
		{
			Armor purchasedArmor;
			String quantityLabel = new String();
			// A "(xN)" suffix appears only when more than one unit is held.
			if ((purchasedArmor = (Armor) purchasedArmors.elementAt(i)).getQuantity() > 1)
			{
				quantityLabel = " (x" + purchasedArmor.getQuantity() + ")";
			}
			purchasedArmorModel.addElement(purchasedArmor.getName() + quantityLabel);
		}
	}

	/**
	 * Rebuilds the purchased item list
	 */
	private void refreshPurchasedItems()
	{
		purchasedItemsModel.removeAllElements();
		purchasedItemsList.setSelectedIndex(-1);

		for (int i = 0; i < purchasedItems.size(); i++)
		{
			InventoryItem purchasedItem;
			String quantityLabel = new String();
			if ((purchasedItem = (InventoryItem) purchasedItems.elementAt(i)).quantity > 1)
			{
				quantityLabel = " (x" + purchasedItem.quantity + ")";
			}
			purchasedItemsModel.addElement(purchasedItem.getName() + quantityLabel);
		}
	}

	/**
	 * Rebuilds the purchased weapon list
	 */
	private void refreshPurchasedWeapons()
	{
		purchasedWeaponsModel.removeAllElements();
		purchasedWeaponsList.setSelectedIndex(-1);

		for (int i = 0; i < purchasedWeapons.size(); i++)
		{
			Weapon purchasedWeapon;
			String quantityLabel = new String();
			// For weapons, getRemaining serves as the unit count shown.
			if ((purchasedWeapon = (Weapon) purchasedWeapons.elementAt(i)).getRemaining() > 1)
			{
				quantityLabel = " (x" + purchasedWeapon.getRemaining() + ")";
			}
			purchasedWeaponsModel.addElement(purchasedWeapon.getSortKey() + quantityLabel);
		}
	}

	/**
	 * Sells off an armor from the "Purchased" list
	 */
	final void removeArmor()
	{
		Armor purchasedArmor;
		String quantityLabel;
		int selectedIndex;

		// Remove does nothing without a selected cart row.
		if ((selectedIndex = purchasedArmorList.getSelectedIndex()) < 0)
			return;
		purchasedArmor = (Armor) purchasedArmors.elementAt(selectedIndex);
		// Exactly one unit is taken off per click.
		purchasedArmor.removeQuantity(1);

		// if the purchase array is empty, erase the line from the list
		if (purchasedArmor.getQuantity() <= 0)
		{
			// The vector and the model drop the same index so they stay aligned.
			purchasedArmors.removeElementAt(selectedIndex);
			purchasedArmorModel.removeElementAt(selectedIndex);
			purchasedArmorList.setSelectedIndex(-1);
		}
		else
		{
			quantityLabel = new String();
			if (purchasedArmor.getQuantity() > 1)
				quantityLabel = " (x" + purchasedArmor.getQuantity() + ")";
			purchasedArmorModel.setElementAt(purchasedArmor.getName() + quantityLabel, selectedIndex);
		}

		// One unit's paidPrice is added to the total from getCoinCode() and stored through
		// setCoinCode. A paid price of 0 refunds nothing.
		character.setCoinCode(character.getCoinCode() + purchasedArmor.paidPrice);
		refreshMoney();
	}

	/**
	 * Sells off an item from the "Purchased" list
	 */
	final void removeItem()
	{
		int selectedIndex;
		if ((selectedIndex = purchasedItemsList.getSelectedIndex()) < 0)
			return;
		InventoryItem purchasedItem;
		String quantityLabel;

		purchasedItem = (InventoryItem) purchasedItems.elementAt(selectedIndex);
		// Unlike armor and weapons, cart items can hold more than one unit because buy merges them
		// by name.
		purchasedItem.removeQuantity(1);

		// if the purchase array is empty, erase the line from the list
		if (purchasedItem.quantity <= 0)
		{
			purchasedItems.removeElementAt(selectedIndex);
			purchasedItemsModel.removeElementAt(selectedIndex);
			purchasedItemsList.setSelectedIndex(-1);
		}
		else
		{
			quantityLabel = new String();
			if (purchasedItem.quantity > 1)
				quantityLabel = " (x" + purchasedItem.quantity + ")";
			purchasedItemsModel.setElementAt(purchasedItem.getName() + quantityLabel, selectedIndex);
		}
		// One unit's paidPrice goes back to the purse; items bought under Ignore Money refund 0.
		character.setCoinCode(character.getCoinCode() + purchasedItem.paidPrice);
		refreshMoney();
	}

	/**
	 * Sells off a weapon from the "Purchased" list
	 */
	final void removeWeapon()
	{
		int selectedIndex;
		if ((selectedIndex = purchasedWeaponsList.getSelectedIndex()) < 0)
			return;
		Weapon purchasedWeapon;
		String quantityLabel;

		purchasedWeapon = (Weapon) purchasedWeapons.elementAt(selectedIndex);
		purchasedWeapon.consumeRemaining(1);

		// if the purchase array is empty, erase the line from the list
		if (purchasedWeapon.getRemaining() <= 0)
		{
			purchasedWeapons.removeElementAt(selectedIndex);
			purchasedWeaponsModel.removeElementAt(selectedIndex);
			purchasedWeaponsList.setSelectedIndex(-1);
		}
		else
		{
			quantityLabel = new String();
			if (purchasedWeapon.getRemaining() > 1)
				quantityLabel = " (x" + purchasedWeapon.getRemaining() + ")";
			purchasedWeaponsModel.setElementAt(purchasedWeapon.getSortKey() + quantityLabel, selectedIndex);
		}

		// The refund is the price stored in height when the weapon was bought.
		character.setCoinCode(character.getCoinCode() + purchasedWeapon.height);
		refreshMoney();
	}

	/**
	 * Displays details when an item/weapon/armor is selected from the list in the "Shop" tab
	 */
	private void showDetails()
	{
		int category = categoryBox.getSelectedIndex();
		int index = itemList.getSelectedIndex();

		descriptionArea.setText("");
		// With nothing selected only the description is cleared, and the detail labels keep their
		// last text.
		if (index == -1)
		{
			descriptionArea.setText("");
		}
		else
		{
			if (category == 0)
			{
				// category = misc
				InventoryItem item = (InventoryItem) miscItems.elementAt(index);
				descriptionArea.setText(item.getDescription());
				descriptionArea.setCaretPosition(0);
				// The cost shown is the adjusted price, the same amount pay would charge.
				if (isIgnoringMoney())
					miscCostLabel.setText("Cost: -");
				else
					miscCostLabel.setText("Cost: " + formatPrice(adjustPrice(item.getCost())));

				if (item.weight > 0)
				{
					miscWeightLabel.setText("Weight: " + item.weight + " Lbs.");
				}
				else
				{
					miscWeightLabel.setText("Weight: --");
				}

			}
			else if (category == 1)
			{
				// category = weapons
				Weapon weapon = (Weapon) weapons.elementAt(index);
				descriptionArea.setText(weapon.getSummary());
				descriptionArea.setCaretPosition(0);
				typeLabel.setText("Type: " + weapon.level);
				criticalLabel.setText("Critical: " + weapon.getServiceType() + "/" + weapon.getDomain());
				rangeLabel.setText("Range: " + weapon.getCode());
				if (isIgnoringMoney())
					weaponCostLabel.setText("Cost: -");
				else
					weaponCostLabel.setText("Cost: " + formatPrice(adjustPrice(weapon.getInterval())));
				if (weapon.weight > 0)
					weaponWeightLabel.setText("Weight: " + weapon.weight + " Lbs.");
				else
					weaponWeightLabel.setText("Weight: --");
				// The damage line shows the Medium rating unless the character is small, when it
				// shows the Small rating, even though loadEquipment parsed the exact size.
				if (!character.isSmall())
				{
					damageLabel.setText("Damage: " + weapon.getPath());
				}
				else
				{
					damageLabel.setText("Damage: " + weapon.getUrl());
				}
			}
			else
			{

				// category = armor
				Armor armor = (Armor) armors.elementAt(index);
				descriptionArea.setText(armor.getDescription());
				descriptionArea.setCaretPosition(0);
				acBonusLabel.setText("AC Bonus: " + armor.getAcBonus());
				if (isIgnoringMoney())
					armorCostLabel.setText("Cost: -");
				else
					armorCostLabel.setText("Cost: " + formatPrice(adjustPrice(NumberParser.parseIntOrZero(armor.getCost()))));
				if (armor.getWeight() > 0)
				{
					armorWeightLabel.setText("Weight: " + armor.getWeight() + " Lbs.");
				}
				else
				{
					armorWeightLabel.setText("Weight: --");
				}
				maxDexBonusLabel.setText("Max Dex Bonus: " + armor.getMaxDex());
				armorCheckPenaltyLabel.setText("Check Penalty: " + armor.getCheckPenalty());
				spellFailureLabel.setText("Arcane Spell Failure: " + armor.getSpellFailure());
			}
		}
	}

	/**
	 * Label names do not follow the coin shown. By position, goldLabel sits beside the PP unit and
	 * shows platinum, and silverLabel beside GP shows getGold(). copperLabel beside SP shows
	 * getSilver(), and platinumLabel beside CP shows getCopper(). This matches the
	 * 1000/100/10/1 weights in pay().
	 */
	public final void refreshMoney()
	{
		goldLabel.setText(character.platinum + "");
		silverLabel.setText(character.getGold() + "");
		copperLabel.setText(character.getSilver() + "");
		platinumLabel.setText(character.getCopper() + "");
	}

	/**
	 * One handler serves all four lists, but showDetails reads only itemList, so clicking a cart
	 * row redraws the catalog selection's details.
	 */
	public final void valueChanged(ListSelectionEvent event)
	{
		event.getSource();
		showDetails();
	}

	// ////////////
	// Attributes

	NumericTextField percentField = new NumericTextField();
	ScrollPanel purchasedWeaponsPane = new ScrollPanel();
	HeaderLabel armorWeightLabel = new HeaderLabel();
	HeaderLabel armorCostLabel = new HeaderLabel();
	HeaderLabel criticalLabel = new HeaderLabel();
	HeaderLabel rangeLabel = new HeaderLabel();
	HeaderLabel weaponCostLabel = new HeaderLabel();
	HeaderLabel acBonusLabel = new HeaderLabel();
	HeaderLabel armorCheckPenaltyLabel = new HeaderLabel();
	PlatformLabel percentLabel = new PlatformLabel();
	/**
	 * Game-mode character whose coins are snapshotted; it stays null in creation mode.
	 */
	CharacterData savedCharacter;
	HeaderLabel spellFailureLabel = new HeaderLabel();
	/**
	 * Character every money and inventory operation works on, chosen in buildUi according to mode.
	 */
	CharacterData character;
	StyledButton backButton = new StyledButton();
	StyledButton finishButton = new StyledButton();
	FormattedTextArea descriptionArea = new FormattedTextArea();
	StyledButton buyButton = new StyledButton();
	DefaultListModel purchasedArmorModel = new DefaultListModel();
	JPanel armorPanel = new JPanel();
	StyledComboBox categoryBox = new StyledComboBox();
	StyledList purchasedWeaponsList = new StyledList();
	ScrollPanel purchasedItemsPane = new ScrollPanel();
	FocuslessSerifLabel currencyLabel = new FocuslessSerifLabel();
	StyledComboBox adjustDirectionBox = new StyledComboBox();
	PlatformCheckBox ignoreMoneyBox = new PlatformCheckBox();
	JPanel miscPanel = new JPanel();
	HeaderLabel miscWeightLabel = new HeaderLabel();
	HeaderLabel goldLabel = new HeaderLabel();
	/**
	 * Weapon catalog, indexed by the catalog list when the category is 1.
	 */
	Vector weapons = new Vector();
	HeaderLabel copperLabel = new HeaderLabel();
	HeaderLabel silverLabel = new HeaderLabel();
	StyledList itemList = new StyledList();
	HeaderLabel weaponWeightLabel = new HeaderLabel();
	FocuslessSerifLabel silverUnitLabel = new FocuslessSerifLabel();
	HeaderLabel purchasedWeaponsLabel = new HeaderLabel();
	StyledList purchasedArmorList = new StyledList();
	HeaderLabel typeLabel = new HeaderLabel();
	DefaultListModel itemListModel = new DefaultListModel();
	DefaultListModel purchasedItemsModel = new DefaultListModel();
	FocuslessSerifLabel titleLabel = new FocuslessSerifLabel();
	PlatformCheckBox adjustPricesBox = new PlatformCheckBox();
	DefaultListModel purchasedWeaponsModel = new DefaultListModel();
	/**
	 * Creation dialog, used only when mode is 0.
	 */
	CharacterCreationDialog shopDialog;
	JPanel weaponPanel = new JPanel();
	HeaderLabel miscCostLabel = new HeaderLabel();
	/**
	 * Cart of armor; the index of each element equals its row in purchasedArmorList.
	 */
	Vector purchasedArmors = new Vector();
	HeaderLabel platinumLabel = new HeaderLabel();
	StyledButton removeArmorButton = new StyledButton();
	HeaderLabel itemAttributesLabel = new HeaderLabel();
	FocuslessSerifLabel goldUnitLabel = new FocuslessSerifLabel();
	/**
	 * Game-mode dialog hidden by cancel and finish.
	 */
	JDialog ownerDialog;
	/**
	 * Cart of misc items, at most one row per name, ignoring case.
	 */
	Vector purchasedItems = new Vector();
	Vector purchasedWeapons = new Vector();
	ScrollPanel miscItemsPane = new ScrollPanel();
	HeaderLabel purchasedArmorLabel = new HeaderLabel();
	StyledButton removeWeaponButton = new StyledButton();
	HeaderLabel purchasedItemsLabel = new HeaderLabel();
	ScrollPanel descriptionPane = new ScrollPanel();
	HeaderLabel damageLabel = new HeaderLabel();
	StyledList purchasedItemsList = new StyledList();
	FocuslessSerifLabel copperUnitLabel = new FocuslessSerifLabel();
	/**
	 * Coin snapshots follow the constructor's one-off naming and are written back by cancel.
	 */
	int savedSilver;
	HeaderLabel maxDexBonusLabel = new HeaderLabel();
	StyledButton removeItemButton = new StyledButton();
	Vector armors = new Vector();
	int savedCopper;
	/**
	 * 0 for the character-creation flow, 1 for the in-game flow.
	 */
	int mode;
	ScrollPanel purchasedArmorPane = new ScrollPanel();
	int savedGold;
	FocuslessSerifLabel platinumUnitLabel = new FocuslessSerifLabel();
	HeaderLabel descriptionLabel = new HeaderLabel();
	int savedPlatinum;
	MainWindow gameFrame;
	/**
	 * Location passed to XmlUtil.parseXmlFile by loadEquipment.
	 */
	final static String equipmentFile = "zalrodex/resources/equipment.xml";
}
