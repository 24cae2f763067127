/*
 * Runs the battle window for the current character held by mainWindow. It shows a list of attacks
 * whose rows stay index-aligned with character.attacks, a melee or ranged form for the selected
 * attack, a circumstance panel, and HP, non-lethal and AC read-outs. Selecting a row calls
 * refreshAttackView, which fills the form with updatingUi set and then runs updateMeleeBonuses and
 * updateRangedBonuses. Those two methods compute the single bonuses and the primaryBonuses,
 * offHandBonuses and rangedBonuses vectors that the roll methods read later. Control handlers
 * write one AttackData field or character flag and rerun the bonus or AC calculation it feeds, and
 * handlers that go through getSelectedAttack skip that write during a programmatic fill. HP and
 * non-lethal edits, made by dialog or by typing, change the character and mirror the numbers into
 * mainWindow.vitPanel.
 */
package zalrodex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.roydesign.mac.MRJAdapter;

/**
 * Battle window that edits the current character's attacks, kept in attacks in the same order
 * as the rows of attackListModel, so one selected index addresses both. Circumstance controls
 * write flags onto the character and recompute AC or attack bonuses.
 */
public final class BattleFrame extends BaseFrame implements ListSelectionListener, KeyListener
{
  private HeaderLabel acLabel;
  /**
   * Shows the melee AC computed by refreshArmorClass; a negative result is shown as 0 rather than
   * as a negative number.
   */
  CounterField meleeAcField;
  PlatformCheckBox blindedBox;
  /**
   * Once buildWindow adds the radios, each group keeps its radios exclusive. weaponCountGroup
   * holds one weapon, two weapons and flurry, the attribute groups hold Str or Dex per hand, the
   * proficiency groups hold Yes or No per hand, and attackTypeGroup holds melee or ranged.
   */
  private ButtonGroup weaponCountGroup;
  private ButtonGroup primaryAttributeGroup;
  private ButtonGroup offAttributeGroup;
  private ButtonGroup primaryProficiencyGroup;
  private ButtonGroup offProficiencyGroup;
  private ButtonGroup attackTypeGroup;
  PlatformCheckBox chargeBox;
  StyledButton chooseWeaponButton;
  private HeaderLabel combatModifiersLabel;
  /**
   * The selected index, 0 to 2, is stored as character.cover. buildWindow adds the items in that
   * order, and refreshArmorClass multiplies the index by 4.
   */
  StyledComboBox coverCombo;
  PlatformCheckBox entangledBox;
  PlatformCheckBox flankingBox;
  PlatformCheckBox flatFootedBox;
  PlatformCheckBox frightenedBox;
  PlatformCheckBox grapplingBox;
  PlatformCheckBox higherGroundBox;
  private HeaderLabel hpLabel;
  StyledButton subtractHpButton;
  StyledButton addHpButton;
  /**
   * Shows hitPoints plus tempHp. Typing a new total here is turned into a gain or a loss in
   * keyReleased.
   */
  NumericTextField hpField;
  PlatformCheckBox invisibleBox;
  /**
   * True while code is filling the form. getSelectedAttack returns null then, so combo events
   * fired by the fill do not write the values back into the attack being shown.
   */
  boolean updatingUi;
  private StyledButton addAttackButton;
  private StyledButton removeAttackButton;
  private StyledButton rollAllMeleeButton;
  private StyledButton rollAllRangedButton;
  private StyledButton rollOneAttackButton;
  private StyledButton rollPrimaryDamageButton;
  private StyledButton rollOneOffAttackButton;
  private StyledButton rollRangedDamageButton;
  private StyledButton rollOffHandDamageButton;
  private PlatformCheckBox twoWeaponFeatBox;
  private PlatformCheckBox improvedTwoWeaponBox;
  private PlatformCheckBox greaterTwoWeaponBox;
  private PlatformCheckBox offHandLightBox;
  private PlatformCheckBox pointBlankBox;
  private PlatformCheckBox powerAttackBox;
  private PlatformCheckBox proficientBox;
  private PlatformCheckBox rapidShotBox;
  /**
   * The melee Other combo, stored as attack.baseAttackBonus and added to every melee entry.
   */
  private StyledComboBox miscBonusCombo;
  /**
   * Per-increment range penalty from -1 to -10, stored as attack.hitPenalty and multiplied by the
   * number of increments in updateRangedBonuses.
   */
  private StyledComboBox penaltyPerIncrementCombo;
  /**
   * The index, 0 to 3, is stored as attack.bonus and decides the flurry penalty and how many extra
   * flurry attacks appear.
   */
  private StyledComboBox monkLevelCombo;
  /**
   * Power attack amount from 0 to 25, stored as attack.enhancement and subtracted from melee
   * attacks while the Power Attack box is checked.
   */
  private StyledComboBox powerAttackBonusCombo;
  /**
   * Primary Misc Bonus combo, stored as attack.miscBonus. Choosing a primary weapon overwrites it
   * with the weapon's getPort.
   */
  private StyledComboBox primaryWeaponModCombo;
  /**
   * Stored as attack.extraDamage and added to the ranged attack bonus.
   */
  private StyledComboBox rangedAttackMiscCombo;
  /**
   * Stored as attack.extraHits and added to the ranged attack bonus.
   */
  private StyledComboBox rangedDamageMiscCombo;
  /**
   * Off-hand Misc Bonus combo, stored as attack.damageBonus. Choosing an off-hand weapon
   * overwrites it with the weapon's getPort.
   */
  private StyledComboBox offWeaponModCombo;
  /**
   * Primary threat range text, stored as attack.critRangeText and turned into a number by
   * parseThreatRange only when rolling.
   */
  private StyledComboBox primaryCritRangeCombo;
  /**
   * Ranged threat range. The ranged roll methods read its index rather than its text, so the item
   * order 20, 19-20, 18-20 and so on must stay as buildWindow builds it.
   */
  private StyledComboBox critRangeCombo;
  /**
   * Off-hand threat range text, stored as attack.criticalRange and parsed when the off-hand
   * attacks are rolled.
   */
  private StyledComboBox offCritRangeCombo;
  private HeaderLabel baseAttackLabel;
  private PlatformLabel noLabel;
  private PlatformLabel yesLabel;
  private HeaderLabel rangeIncrementLabel;
  private HeaderLabel singleAttackResultLabel;
  private HeaderLabel multipleAttackModifiersLabel;
  private HeaderLabel critLabel;
  PlatformLabel sizeMultiplierLabel;
  PlatformLabel rangeHeaderLabel;
  private HeaderLabel primaryLabel;
  private HeaderLabel offHandLabel;
  private HeaderLabel proficientLabel;
  private HeaderLabel critHeaderLabel;
  private HeaderLabel miscWeaponModLabel;
  private HeaderLabel combatModLabel;
  private HeaderLabel penaltyPerIncrementLabel;
  private HeaderLabel targetDistanceLabel;
  private HeaderLabel rollResultLabel;
  private HeaderLabel otherLabel;
  private HeaderLabel attackMiscLabel;
  private HeaderLabel singleAttackBonusLabel;
  private HeaderLabel multipleAttackBonusesLabel;
  private PlatformLabel resultLabel2;
  private HeaderLabel offAttackLabel;
  private HeaderLabel primaryAttackLabel;
  private HeaderLabel primaryRollLabel;
  private HeaderLabel offRollLabel;
  private HeaderLabel multiAttackBonusesHeader;
  private HeaderLabel singleAttackBonusHeader;
  private HeaderLabel multipleRollResultsLabel;
  FocuslessSerifLabel circumstancesLabel;
  private HeaderLabel multipleAttackResultsLabel;
  private PlatformLabel rollLabel;
  PlatformLabel plusLabel;
  private HeaderLabel dexLabel;
  private HeaderLabel strLabel;
  private HeaderLabel notesLabel;
  private HeaderLabel damageMiscLabel;
  PlatformLabel modsLabel;
  PlatformLabel equalsLabel;
  PlatformLabel totalLabel;
  HeaderLabel acHeaderLabel;
  PlatformLabel resultLabel;
  HeaderLabel meleeHeaderLabel;
  private HeaderLabel attackNameLabel;
  HeaderLabel rangedHeaderLabel;
  PlatformLabel rangeLabel;
  PlatformLabel multiplierLabel;
  private HeaderLabel miscBonusLabel;
  private HeaderLabel attributeLabel;
  private PlatformLabel strRadioLabel;
  private PlatformLabel dexRadioLabel;
  private HeaderLabel footnotesLabel;
  private HeaderLabel rolledOneLabel;
  private HeaderLabel criticalThreatLabel;
  private HeaderLabel primaryDamageText;
  private HeaderLabel primaryRollText;
  private HeaderLabel offDamageText;
  private HeaderLabel offRollText;
  private HeaderLabel monkLevelLabel;
  /**
   * Although the name says off, it sits in the ranged single-attack panel and receives the single
   * ranged roll from rollOneOffAttack.
   */
  private HeaderLabel offSingleResultField;
  private HeaderLabel primaryBonusesField;
  private HeaderLabel rangedDamageText;
  /**
   * The ranged iterative bonuses as text, such as "+9 / +4", written by updateRangedBonuses.
   */
  private HeaderLabel rangedBonusesField;
  private HeaderLabel rangedMultiResultField;
  private HeaderLabel rangedSingleBonusField;
  private HeaderLabel primarySingleResultField;
  HeaderLabel totalField;
  /**
   * Shows the meleeAttackBonus that rollOnePrimaryAttack added to its roll; resultField shows the
   * raw d20 beside it.
   */
  HeaderLabel modsField;
  HeaderLabel resultField;
  private HeaderLabel offBonusesField;
  private HeaderLabel primaryBonusField;
  /**
   * Its rows come from attackListModel. Its selected index addresses character.attacks in nearly
   * every method here, and -1 means no attack is selected.
   */
  private StyledList attackList;

  JPanel statsPanel;
  JPanel attackTypePanel;
  JPanel hpPanel;
  JPanel circumstancesPanel;
  JPanel acPanel;
  public JPanel meleePanel;
  private JPanel damageRollPanel;
  private JPanel attackResultsPanel;
  private JPanel singleAttackPanel;
  private JPanel rangedPanel;
  private JPanel criticalResultPanel;
  private JPanel multiAttackResultsPanel;
  private JPanel singleAttackRollPanel;
  private SchoolRadioButton oneWeaponRadio;
  private SchoolRadioButton twoWeaponsRadio;
  private SchoolRadioButton primaryDexRadio;
  private SchoolRadioButton offDexRadio;
  private SchoolRadioButton meleeRadio;
  private SchoolRadioButton flurryRadio;
  private SchoolRadioButton proficientNoRadio;
  private SchoolRadioButton offProficientNoRadio;
  private SchoolRadioButton proficientYesRadio;
  private SchoolRadioButton offProficientYesRadio;
  private SchoolRadioButton rangedRadio;
  private SchoolRadioButton primaryStrRadio;
  private SchoolRadioButton offStrRadio;

  ScrollPanel notesScrollPane;

  private ScrollPanel attackListScroll = new ScrollPanel();
  private CounterField baseAttackField;
  private CounterField damageMiscField;
  private CounterField dexModField;
  /**
   * Read-only. It shows sumAttackBonus plus sumNonproficientPenalty, the same sum both bonus
   * calculations add to every attack.
   */
  private CounterField attackMiscField;
  private FocusSelectField attackNameField;
  /**
   * Range increment in feet. keyReleased stores the typed text as attack.attackRolls and reruns
   * updateRangedBonuses.
   */
  private NumericTextField rangedMiscField;
  private CounterField strModField;
  /**
   * Target distance in feet, stored as attack.ammunition in keyReleased. It drives the increment
   * penalty and the 30 ft point blank check.
   */
  private NumericTextField targetDistanceField;
  /**
   * Holds one name per attack, in the same order as character.attacks. addAttack, removeAttack and
   * keyReleased change both at the same index so row i always names attack i.
   */
  private DefaultListModel<String> attackListModel;
  /**
   * Every method fetches the current character from it on each call rather than keeping its own
   * reference.
   */
  private MainWindow mainWindow;

  /**
   * Shows the primary and off-hand weapon names, built by updateWeaponSummary.
   */
  HeaderLabel weaponSummaryLabel;
  FormattedTextArea notesArea;
  StyledButton chooseSecondaryButton;
  PlatformCheckBox pinnedBox;
  /**
   * Primary-hand attack bonuses, one Integer per attack. updateMeleeBonuses rebuilds it and
   * rollAllMeleeAttacks rolls it. It is null until the first update.
   */
  Vector primaryBonuses;
  StyledComboBox primaryCritMultCombo;
  StyledButton choosePrimaryButton;
  PlatformCheckBox proneBox;
  /**
   * Ranged attack bonuses, one Integer per attack and rapid shot entry included.
   * updateRangedBonuses rebuilds it and rollAllRangedAttacks rolls it.
   */
  Vector rangedBonuses;
  /**
   * Ranged AC from refreshArmorClass, shown as 0 when the result is negative.
   */
  CounterField rangedAcField;
  StyledComboBox rangedCritMultCombo;
  /**
   * Shows the selected attack's ranged weapon, built by updatePrimaryWeaponLabel.
   */
  HeaderLabel weaponNameLabel;
  /**
   * Off-hand attack bonuses. It stays empty unless two-weapon mode is active with a base attack
   * above 0.
   */
  Vector offHandBonuses;
  StyledComboBox offCritMultCombo;
  JSeparator separator;
  /**
   * Single melee attack bonus from the latest updateMeleeBonuses. rollOnePrimaryAttack adds it to
   * the d20 without recomputing it.
   */
  int meleeAttackBonus;
  /**
   * Single ranged attack bonus from the latest updateRangedBonuses, including point blank but not
   * rapid shot. rollOneOffAttack adds it to the d20.
   */
  int rangedAttackBonus;
  PlatformCheckBox sittingBox;
  PlatformCheckBox stunnedBox;
  HeaderLabel nonLethalLabel;
  StyledButton subtractModButton;
  StyledButton addModButton;
  /**
   * Shows character.nonlethalDamage. A value typed here replaces it in keyReleased.
   */
  NumericTextField subdualField;
  JPanel weaponPanel;
  
  /**
   * Creates every component first, so that buildWindow can configure, wire and add fields that are
   * all non-null.
   */
  public BattleFrame(MainWindow mainWindow)
  {
    attackList = new StyledList();
    addAttackButton = new StyledButton();
    removeAttackButton = new StyledButton();
    rangedRadio = new SchoolRadioButton();
    meleeRadio = new SchoolRadioButton();
    baseAttackField = new CounterField();
    baseAttackLabel = new HeaderLabel();
    meleePanel = new JPanel();
    rangedPanel = new JPanel();
    primaryDexRadio = new SchoolRadioButton();
    primaryStrRadio = new SchoolRadioButton();
    attackMiscLabel = new HeaderLabel();
    attackMiscField = new CounterField();
    twoWeaponsRadio = new SchoolRadioButton();
    oneWeaponRadio = new SchoolRadioButton();
    twoWeaponFeatBox = new PlatformCheckBox();
    improvedTwoWeaponBox = new PlatformCheckBox();
    powerAttackBox = new PlatformCheckBox();
    miscBonusLabel = new HeaderLabel();
    offDexRadio = new SchoolRadioButton();
    offStrRadio = new SchoolRadioButton();
    attributeLabel = new HeaderLabel();
    strRadioLabel = new PlatformLabel();
    dexRadioLabel = new PlatformLabel();
    proficientNoRadio = new SchoolRadioButton();
    offProficientNoRadio = new SchoolRadioButton();
    noLabel = new PlatformLabel();
    yesLabel = new PlatformLabel();
    proficientYesRadio = new SchoolRadioButton();
    proficientLabel = new HeaderLabel();
    offProficientYesRadio = new SchoolRadioButton();
    miscWeaponModLabel = new HeaderLabel();
    rangedMiscField = new NumericTextField();
    combatModLabel = new HeaderLabel();
    penaltyPerIncrementLabel = new HeaderLabel();
    targetDistanceField = new NumericTextField();
    targetDistanceLabel = new HeaderLabel();
    pointBlankBox = new PlatformCheckBox();
    rapidShotBox = new PlatformCheckBox();
    rollPrimaryDamageButton = new StyledButton();
    rollAllMeleeButton = new StyledButton();
    primaryBonusesField = new HeaderLabel();
    rollOneAttackButton = new StyledButton();
    singleAttackBonusLabel = new HeaderLabel();
    multipleAttackBonusesLabel = new HeaderLabel();
    primaryBonusField = new HeaderLabel();
    primaryRollLabel = new HeaderLabel();
    offRollLabel = new HeaderLabel();
    offBonusesField = new HeaderLabel();
    rollAllRangedButton = new StyledButton();
    rangedSingleBonusField = new HeaderLabel();
    rollRangedDamageButton = new StyledButton();
    rangedBonusesField = new HeaderLabel();
    multiAttackBonusesHeader = new HeaderLabel();
    singleAttackBonusHeader = new HeaderLabel();
    rollOneOffAttackButton = new StyledButton();
    primaryWeaponModCombo = new StyledComboBox();
    offWeaponModCombo = new StyledComboBox();
    otherLabel = new HeaderLabel();
    miscBonusCombo = new StyledComboBox();
    powerAttackBonusCombo = new StyledComboBox();
    rollOffHandDamageButton = new StyledButton();
    multipleRollResultsLabel = new HeaderLabel();
    primaryRollText = new HeaderLabel();
    offRollText = new HeaderLabel();
    rangedDamageMiscCombo = new StyledComboBox();
    penaltyPerIncrementCombo = new StyledComboBox();
    rangedAttackMiscCombo = new StyledComboBox();
    rangeIncrementLabel = new HeaderLabel();
    multipleAttackResultsLabel = new HeaderLabel();
    rangedMultiResultField = new HeaderLabel();
    rollResultLabel = new HeaderLabel();
    singleAttackResultLabel = new HeaderLabel();
    offDamageText = new HeaderLabel();
    primaryDamageText = new HeaderLabel();
    primarySingleResultField = new HeaderLabel();
    rollLabel = new PlatformLabel();
    resultLabel2 = new PlatformLabel();
    offSingleResultField = new HeaderLabel();
    rangedDamageText = new HeaderLabel();
    proficientBox = new PlatformCheckBox();
    attackNameLabel = new HeaderLabel();
    attackNameField = new FocusSelectField();
    attackListModel = new DefaultListModel<String>();
    updatingUi = false;
    critHeaderLabel = new HeaderLabel();
    primaryCritRangeCombo = new StyledComboBox();
    offCritRangeCombo = new StyledComboBox();
    primaryLabel = new HeaderLabel();
    acLabel = new HeaderLabel();
    offHandLabel = new HeaderLabel();
    hpLabel = new HeaderLabel();
    multipleAttackModifiersLabel = new HeaderLabel();
    combatModifiersLabel = new HeaderLabel();
    critLabel = new HeaderLabel();
    critRangeCombo = new StyledComboBox();
    dexModField = new CounterField();
    dexLabel = new HeaderLabel();
    strModField = new CounterField();
    strLabel = new HeaderLabel();
    offAttackLabel = new HeaderLabel();
    primaryAttackLabel = new HeaderLabel();
    flurryRadio = new SchoolRadioButton();
    attackTypeGroup = new ButtonGroup();
    primaryAttributeGroup = new ButtonGroup();
    offAttributeGroup = new ButtonGroup();
    primaryProficiencyGroup = new ButtonGroup();
    offProficiencyGroup = new ButtonGroup();
    weaponCountGroup = new ButtonGroup();
    new ButtonGroup();
    new ButtonGroup();
    attackResultsPanel = new JPanel();
    singleAttackPanel = new JPanel();
    damageRollPanel = new JPanel();
    singleAttackRollPanel = new JPanel();
    multiAttackResultsPanel = new JPanel();
    criticalResultPanel = new JPanel();
    notesLabel = new HeaderLabel();
    footnotesLabel = new HeaderLabel();
    rolledOneLabel = new HeaderLabel();
    criticalThreatLabel = new HeaderLabel();
    damageMiscField = new CounterField();
    damageMiscLabel = new HeaderLabel();
    greaterTwoWeaponBox = new PlatformCheckBox();
    offHandLightBox = new PlatformCheckBox();
    monkLevelCombo = new StyledComboBox();
    monkLevelLabel = new HeaderLabel();
    chargeBox = new PlatformCheckBox();
    primaryCritMultCombo = new StyledComboBox();
    offCritMultCombo = new StyledComboBox();
    meleeAcField = new CounterField();
    hpField = new NumericTextField();
    addHpButton = new StyledButton();
    subtractHpButton = new StyledButton();
    weaponPanel = new JPanel();
    choosePrimaryButton = new StyledButton();
    chooseSecondaryButton = new StyledButton();
    weaponSummaryLabel = new HeaderLabel();
    statsPanel = new JPanel();
    attackTypePanel = new JPanel();
    hpPanel = new JPanel();
    subtractModButton = new StyledButton();
    addModButton = new StyledButton();
    subdualField = new NumericTextField();
    nonLethalLabel = new HeaderLabel();
    plusLabel = new PlatformLabel();
    modsLabel = new PlatformLabel();
    equalsLabel = new PlatformLabel();
    totalLabel = new PlatformLabel();
    resultLabel = new PlatformLabel();
    totalField = new HeaderLabel();
    modsField = new HeaderLabel();
    resultField = new HeaderLabel();
    sizeMultiplierLabel = new PlatformLabel();
    rangeHeaderLabel = new PlatformLabel();
    notesScrollPane = new ScrollPanel();
    notesArea = new FormattedTextArea();
    circumstancesLabel = new FocuslessSerifLabel();
    flankingBox = new PlatformCheckBox();
    invisibleBox = new PlatformCheckBox();
    coverCombo = new StyledComboBox();
    higherGroundBox = new PlatformCheckBox();
    proneBox = new PlatformCheckBox();
    sittingBox = new PlatformCheckBox();
    frightenedBox = new PlatformCheckBox();
    blindedBox = new PlatformCheckBox();
    grapplingBox = new PlatformCheckBox();
    pinnedBox = new PlatformCheckBox();
    stunnedBox = new PlatformCheckBox();
    flatFootedBox = new PlatformCheckBox();
    rangedAcField = new CounterField();
    acHeaderLabel = new HeaderLabel();
    separator = new JSeparator();
    circumstancesPanel = new JPanel();
    meleeHeaderLabel = new HeaderLabel();
    rangedHeaderLabel = new HeaderLabel();
    entangledBox = new PlatformCheckBox();
    rangedCritMultCombo = new StyledComboBox();
    rangeLabel = new PlatformLabel();
    multiplierLabel = new PlatformLabel();
    weaponNameLabel = new HeaderLabel();
    chooseWeaponButton = new StyledButton();
    acPanel = new JPanel();
    // mainWindow must be set before buildWindow, which reads the current character and may
    // register a menu bar with mainWindow.
    this.mainWindow = mainWindow;
    // An exception from buildWindow is only printed, so the frame can open partly built while
    // refreshStats still runs.
    try
    {
      buildWindow();
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
    }
    // Fills the stat, HP and AC fields from the current character. Attack rows are loaded
    // separately by refreshAttackList.
    refreshStats();
  } // end constructor

  /**
   * Blinded is stored in blinded, which refreshArmorClass reads. It affects AC only.
   */
  final void onBlindedChanged()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    character.blinded = blindedBox.isSelected();
    refreshStats();
  }

  /**
   * Charge is stored in charging: -2 AC through refreshStats and +2 melee attack through
   * updateMeleeBonuses, so both run.
   */
  final void onChargeChanged()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    character.charging = chargeBox.isSelected();
    refreshStats();
    updateMeleeBonuses();
  }

  /**
   * Opens the weapon chooser for the selected attack's ranged weapon. A confirmed choice copies
   * the weapon's threat range, multiplier and range increment into the attack. The refresh and
   * combo updates after the dialog run even when it is cancelled; in that case they only redisplay
   * the stored values.
   */
  final void pickRangedWeapon()
  {
    int index = attackList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }
    CharacterData character = mainWindow.getCurrentCharacter();
    AttackData attack = (AttackData)character.attacks.elementAt(index);
    WeaponChooserDialog dialog = new WeaponChooserDialog();
    // Dialog rows are added in character.weapons order, so the dialog's selected index is also an
    // index into weapons at the confirm step.
    for(int i = 0; i < character.weapons.size(); i++)
    {
      Weapon currentWeapon = (Weapon)character.weapons.elementAt(i);
      dialog.weaponList.addItem(currentWeapon.getSortKey());
      dialog.weaponList.repaint();
    } // end for loop over weapons

    dialog.setVisible(true);
    if(dialog.confirmed)
    {
      attack.rangedWeapon = (Weapon)character.weapons.elementAt(dialog.weaponList.getSelectedIndex());
      attack.threatRange = attack.rangedWeapon.getServiceType();
      attack.multiplier = attack.rangedWeapon.getDomain();
      // The weapon's getCode text becomes the range increment, the value that the increment
      // penalty in updateRangedBonuses divides the distance by.
      attack.attackRolls = NumberParser.parseIntOrZero(attack.rangedWeapon.getCode());
    }
    updatePrimaryWeaponLabel();
    updateRangedBonuses();
    critRangeCombo.setSelectedItem(attack.threatRange);
    rangedCritMultCombo.setSelectedItem(attack.multiplier);
    rangedMiscField.setText(attack.attackRolls + "");
  }

  /**
   * Resets the form to the defaults of a new attack, and refreshAttackView calls it only when the
   * list is empty. Options that need two-weapon, flurry, power attack or point blank chosen first
   * are also disabled here.
   */
  private void clearAttackForm()
  {
    // Holding updatingUi makes the handlers behind the combos below skip their write-back, since
    // there is no selected attack to receive it.
    updatingUi = true;
    notesArea.setEnabled(false);
    notesArea.setText("");
    meleeRadio.setSelected(true);
    rangedRadio.setSelected(false);
    oneWeaponRadio.setSelected(true);
    twoWeaponsRadio.setSelected(false);
    flurryRadio.setSelected(false);
    twoWeaponFeatBox.setSelected(false);
    twoWeaponFeatBox.setEnabled(false);
    improvedTwoWeaponBox.setSelected(false);
    improvedTwoWeaponBox.setEnabled(false);
    greaterTwoWeaponBox.setSelected(false);
    greaterTwoWeaponBox.setEnabled(false);
    offHandLightBox.setSelected(true);
    offHandLightBox.setEnabled(false);
    monkLevelCombo.setSelectedItem("1");
    monkLevelCombo.setEnabled(false);
    monkLevelLabel.setEnabled(false);
    powerAttackBox.setSelected(false);
    chargeBox.setEnabled(false);
    powerAttackBonusCombo.setSelectedItem("0");
    powerAttackBonusCombo.setEnabled(false);
    primaryRollText.setText("");
    offRollText.setText("");
    primaryDexRadio.setSelected(false);
    primaryStrRadio.setSelected(true);
    offDexRadio.setSelected(false);
    offStrRadio.setSelected(true);
    proficientYesRadio.setSelected(true);
    proficientNoRadio.setSelected(false);
    offProficientNoRadio.setSelected(true);
    offProficientYesRadio.setSelected(false);
    miscBonusCombo.setSelectedItem("0");
    primaryWeaponModCombo.setSelectedItem("0");
    offWeaponModCombo.setSelectedItem("0");
    // Index 1 is "19-20" in the order buildWindow adds range items. The ranged combo is set to
    // index 0 below, which is "20".
    primaryCritRangeCombo.setSelectedIndex(1);
    offCritRangeCombo.setSelectedIndex(1);
    attackNameField.setText("");
    primaryRollText.setText("");
    primaryBonusField.setText("");
    rangedBonusesField.setText("");
    primaryBonusesField.setText("");
    offBonusesField.setText("");
    offRollText.setText("");
    rangedSingleBonusField.setText("");
    targetDistanceField.setText("0");
    penaltyPerIncrementCombo.setSelectedItem("-2");
    rangedAttackMiscCombo.setSelectedItem("0");
    rangedMiscField.setText("0");
    rangedDamageMiscCombo.setSelectedItem("0");
    pointBlankBox.setSelected(false);
    rapidShotBox.setSelected(false);
    rapidShotBox.setEnabled(false);
    proficientBox.setSelected(true);
    critRangeCombo.setSelectedIndex(0);
    offSingleResultField.setText("");
    rangedMultiResultField.setText("");
    weaponNameLabel.setText("");
    weaponSummaryLabel.setText("");
    updatingUi = false;
  }

  /**
   * Recomputes every melee bonus for the selected attack: the single bonus goes into
   * meleeAttackBonus and primaryBonusField, the iterative primary list into primaryBonuses and
   * primaryBonusesField, and the off-hand bonuses into offHandBonuses and offBonusesField. It
   * reads only stored values, so a handler must write its field onto the attack or the character
   * before calling it. With no selection it does nothing.
   */
  final void updateMeleeBonuses()
  {
    int index = attackList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }
    CharacterData character = mainWindow.getCurrentCharacter();
    AttackData attack = (AttackData)character.attacks.elementAt(index);
    // Base attack sets how many iterative attacks appear, one for each 5 points.
    int naturalAttack = character.baseAttack;
    int normalStrength = character.getDexMod();
    int doubleStrength = character.getStrMod();
    // The same Attack Misc sum that refreshStats displays.
    int classMiscA = character.sumAttackBonus() + character.sumNonproficientPenalty();
    // These are character-wide circumstance flags set by the check boxes: flanking (+2),
    // invisible (+2), higherGround (+1), frightened (-2), prone (-4) and charging (+2). Example:
    // flanking and charging while frightened gives 2 + 2 - 2 = +2.
    int modifierFlagBonus = 0;
    if(character.flanking)
    {
      modifierFlagBonus += 2;
    }
    if(character.invisible)
    {
      modifierFlagBonus += 2;
    }
    if(character.higherGround)
    {
      modifierFlagBonus++;
    }
    if(character.frightened)
    {
      modifierFlagBonus -= 2;
    }
    if(character.prone)
    {
      modifierFlagBonus -= 4;
    }
    if(character.charging)
    {
      modifierFlagBonus += 2;
    }
    // Enhancement taken from the chosen weapon's getPort; with no weapon it contributes 0.
    int primaryItemModifier =
    attack.secondaryDamage != null ? attack.secondaryDamage.getPort() : 0;
    int offHandItemModifier =
    attack.offhandDamage != null ? attack.offhandDamage.getPort() : 0;
    // Shared base for all melee entries: base attack, Attack Misc, the Other combo and the
    // circumstance total.
    int attackRoll = naturalAttack + classMiscA + attack.baseAttackBonus +
      modifierFlagBonus;
    // attack.ranged is the Power Attack box and enhancement is its amount, so a power attack of 3
    // lowers every melee entry by 3.
    if(attack.ranged)
    {
      attackRoll -= attack.enhancement;
    }
    String bonusText = new String();
    // Example: base 6, Attack Misc 1, Other 0, flanking, no weapon, weapon mod 0 and Str 3 with
    // the Str radio give 6 + 1 + 0 + 2 + 0 + 0 + 3 = 12, shown as "+12".
    meleeAttackBonus = attackRoll + primaryItemModifier;
    meleeAttackBonus += attack.miscBonus;
    // strengthDamage is true when the primary Str radio is chosen. getStrMod is the value
    // refreshStats shows as Str, and getDexMod the value it shows as Dex.
    meleeAttackBonus += attack.strengthDamage ? doubleStrength : normalStrength;
    if(meleeAttackBonus >= 0)
    {
      bonusText = "+";
    }
    primaryBonusField.setText(
      bonusText + meleeAttackBonus + "");
    // Two-weapon penalties start at 6 for the primary hand and 10 for the off hand. The light
    // off-hand box (useStrength) gives 4 and 8, the feat box (finesse) gives 4 and 4, and both
    // together give 2 and 2. One weapon or flurry removes the penalties entirely.
    int primaryPenaltyLessened = 6;
    int offHandPenaltyLessened = 10;
    if(attack.useStrength)
    {
      primaryPenaltyLessened = 4;
      offHandPenaltyLessened = 8;
    }
    if(attack.finesse)
    {
      primaryPenaltyLessened = 4;
      offHandPenaltyLessened = 4;
      if(attack.useStrength)
      {
        primaryPenaltyLessened = 2;
        offHandPenaltyLessened = 2;
      }
    }
    if(attack.quantity == 1 || attack.quantity == 3)
    { // one weapon or flurry of blows
      primaryPenaltyLessened = 0;
      offHandPenaltyLessened = 0;
    }
    // Rebuilt on each call, so a roll never sees entries left over from an earlier attack.
    primaryBonuses = new Vector();
    // With a negative base attack the list stays empty and primaryBonusesField keeps its previous
    // text.
    if(naturalAttack >= 0)
    {
      // The first entry starts from the shared base plus the chosen attribute, the primary misc
      // bonus and the weapon's enhancement, less the two-weapon penalty.
      int offset = attackRoll + (attack.strengthDamage ? doubleStrength :
          normalStrength);
      offset += attack.miscBonus;
      offset -= primaryPenaltyLessened;
      offset += primaryItemModifier;
      // attack.primary is the primary Proficient Yes radio, so attackPenalty is added only when
      // the primary weapon is not proficient.
      if(!attack.primary)
      {
        offset += attack.attackPenalty;
      }
      // attack.bonus is the monk level index. Index 0 takes -2, index 1 takes -1, and index 2 or 3
      // takes no flurry penalty.
      if(attack.quantity == 3)
      { // Flurry of Blows
        if(attack.bonus != 2 && attack.bonus != 3)
        {
          if(attack.bonus == 1)
          { // monk level 5-8
            offset-= 1;
          }
          else
          { // monk level 1-4
            offset-= 2;
          }
        }
      } // end if flurry penalties set
      bonusText = "";
      // Adds one entry for each 5 points of base attack, each 5 lower than the one before.
      // Example: base 11 with offset +9 gives +9 / +4 / -1; base 0 gives no entry and empty text.
      for(int i = naturalAttack; i > 0; i -= 5)
      {
        if(i >= 0)
        {
          // Flurry inserts one extra entry at the full bonus before the first normal one, or two
          // at monk index 3. Example: base 6, offset +8 and index 3 give +8 / +8 / +8 / +3.
          if(i == naturalAttack && attack.quantity == 3)
          { // add extra attack with flurry of blows
            if(offset >= 0)
            {
              bonusText += "+";
            }
            bonusText += offset + " / ";
            primaryBonuses.addElement(new Integer(offset));
            if(attack.bonus == 3)
            { // second extra flurry attack
              bonusText += (offset >= 0 ? "+" : "") + offset + " / ";
              primaryBonuses.addElement(new Integer(offset));
            }
          }
          if(offset >= 0)
          {
            bonusText += "+";
          }
          bonusText += offset + " / ";
          primaryBonuses.addElement(new Integer(offset));
          offset -= 5;
        }
      } // end for loop over natural attack
      if(bonusText.length() > 0)
      { // drop the trailing separator
        // Removes the final " / ", which is three characters long.
        bonusText = bonusText.substring(0, bonusText.length() -3);
      }
      primaryBonusesField.setText(bonusText);
    }
    offHandBonuses = new Vector();
    // Off-hand bonuses need two-weapon mode and a base attack above 0.
    if(naturalAttack > 0 && attack.quantity == 2)
    { // off-hand bonuses for two weapon fighting
      // showCritical is the off-hand Str radio and chooses getStrMod over getDexMod. damageBonus
      // is the off-hand misc combo.
      int offset = attackRoll + (attack.showCritical ? doubleStrength :
        normalStrength);
      offset += attack.damageBonus;
      offset -= offHandPenaltyLessened;
      offset += offHandItemModifier;
      // showDamage is the off-hand Proficient Yes radio, so attackPenalty applies only when that
      // radio is off.
      if(!attack.showDamage)
      {
        offset += attack.attackPenalty;
      }
      // A sign is worked out for each entry separately, because the entries 5 and 10 lower can
      // fall below zero while the first does not.
      String primaryStartSign = "";
      if(offset >= 0)
      {
        primaryStartSign = "+";
      }
      String secondaryStartSign = new String();
      if(offset - 5 >= 0)
      {
        secondaryStartSign = "+";
      }
      String tertiaryStartSign = new String();
      if(offset - 10 >= 0)
      {
        tertiaryStartSign = "+";
      }
      offHandBonuses.addElement(new Integer(offset));
      // twoHanded is the greater feat box and gives three off-hand entries. masterwork, the
      // improved box, gives two, and otherwise there is one. Example: offset +4 with improved
      // shows "+4 / -1".
      if(attack.twoHanded)
      { // greater two weapon fighting: three off-hand attacks
        offBonusesField.setText(primaryStartSign + offset + " / " +
                                secondaryStartSign + (offset-5) + " / " +
                                tertiaryStartSign + (offset-10));
        offHandBonuses.addElement(new Integer(offset-5));
        offHandBonuses.addElement(new Integer(offset-10));
      }
      else
      {
        if(!attack.masterwork)
        { // single off-hand attack
          offBonusesField.setText(primaryStartSign + offset);
        }
        else
        { // improved two weapon fighting: two off-hand attacks
          offBonusesField.setText(primaryStartSign + offset + " / " +
                                  secondaryStartSign + (offset-5));
          offHandBonuses.addElement(new Integer((offset-5)));
        }
      }
    } // end if two weapon fighting
    else
    {
      // offHandBonuses stays empty here, so rollAllMeleeAttacks rolls no off-hand dice.
      offBonusesField.setText("");
    }
  } // end updateMeleeBonuses

  /**
   * Recomputes, for the selected attack, the ranged single bonus into rangedAttackBonus and
   * rangedSingleBonusField and the iterative list into rangedBonuses and rangedBonusesField. With
   * no selection it does nothing.
   */
  final void updateRangedBonuses()
  {
    int index = attackList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }
    CharacterData character = mainWindow.getCurrentCharacter();
    AttackData attack = (AttackData)character.attacks.elementAt(index);
    int naturalAttack = character.baseAttack;
    int normalStrength = character.getDexMod();
    int classMiscA = character.sumAttackBonus() + character.sumNonproficientPenalty();
    int modifierFlagBonus = 0;
    // extraHits comes from rangedDamageMiscCombo and extraDamage from rangedAttackMiscCombo, and
    // both are added to the attack roll.
    int extraAttacks = attack.extraHits;
    int bonusDamage = attack.extraDamage;
    // Only Invisible (+2, invisible) and Frightened (-2, frightened) touch ranged attacks. Flanking,
    // higher ground, prone and charge are melee only.
    if(character.invisible)
    {
      modifierFlagBonus += 2;
    }
    if(character.frightened)
    {
      modifierFlagBonus -= 2;
    }
    // The ranged weapon's getPort counts as enhancement; with no ranged weapon it is 0.
    int itemAttackModifier =
    attack.rangedWeapon != null ? attack.rangedWeapon.getPort() : 0;
    // normalStrength is getDexMod, the value refreshStats shows as Dex. Example: Dex 3, base 6,
    // combos at 0, invisible: 3 + 6 + 2 = 11.
    int attackRoll = normalStrength + classMiscA + naturalAttack + extraAttacks
      + bonusDamage + modifierFlagBonus + itemAttackModifier;
    // attack.visible is the ranged Proficient box, so sizePenalty is added only when that box is
    // cleared.
    if(!attack.visible)
    {
      attackRoll += attack.sizePenalty;
    }
    // range penalty for each full increment beyond the first
    int rangedPenalty = 0;
    // ammunition is the target distance and attackRolls the range increment, and a zero increment
    // skips the division. Example: with increment 30 and penalty -2, 30 ft gives 0, 60 ft gives -2
    // (60/30 = 2, exact, so 1 increment) and 70 ft gives -4 (70/30 = 2).
    if(attack.attackRolls > 0 && attack.attackRolls != 0 &&
         attack.ammunition > attack.attackRolls)
    {
      int increments = attack.ammunition / attack.attackRolls;
      if(attack.ammunition % attack.attackRolls == 0)
      {
        increments--;
      }
      rangedPenalty = attack.hitPenalty * increments;
    }
    attackRoll += rangedPenalty;
    this.rangedAttackBonus = attackRoll;
    // weaponFinesse is the Point Blank box. At 30 ft or closer, and with hasDamage set, it adds 1
    // to the single bonus and to every list entry.
    if(attack.hasDamage && attack.weaponFinesse && attack.ammunition <= 30)
    {
      attackRoll++;
    }
    String bonusText = new String();
    if(attackRoll >= 0)
    {
      bonusText = "+";
    }
    rangedSingleBonusField.setText(
      bonusText + attackRoll + "");
    // The single bonus kept for rollOneOffAttack includes point blank. The rapid shot penalty
    // below lowers only the list.
    this.rangedAttackBonus = attackRoll;
    // attack.hidden is the Rapid Shot box.
    if(attack.hidden)
    {
      attackRoll -= 2; // rapid shot
    }
    rangedBonuses = new Vector();
    if(naturalAttack >= 0)
    {
      bonusText = "";
      // Steps down by 5 in the same way as the melee list, and rapid shot adds one extra entry at
      // the first bonus. Example: base 6 and single bonus +9 with rapid shot give +7 / +7 / +2.
      for(int i = naturalAttack; i > 0; i -= 5)
      {
        if(i >= 0)
        {
          if(attack.hidden && i == naturalAttack)
          { // extra attack from rapid shot
            if(attackRoll >= 0)
            {
              bonusText += "+";
            }
            bonusText += attackRoll + " / ";
            rangedBonuses.addElement(new Integer(attackRoll));
          }
          if(attackRoll >= 0)
          {
            bonusText += "+";
          }
          bonusText += attackRoll + " / ";
          rangedBonuses.addElement(new Integer(attackRoll));
          attackRoll -= 5;
        }
      } // end for loop over natural attack
      if(bonusText.length() > 0)
      { // drop the trailing separator
        bonusText = bonusText.substring(0, bonusText.length() -3);
        rangedBonusesField.setText(bonusText);
      }
      else
      {
        rangedBonusesField.setText("");
      }
    }
  } // end updateRangedBonuses

  /**
   * Enables the controls every attack can use once an attack exists. Options that depend on
   * another choice, namely the two-weapon boxes, light off-hand, monk level, power attack amount
   * and rapid shot, keep the enable state the form fill gave them.
   */
  private void enableAllControls()
  {
    attackNameField.setEnabled(true);
    notesArea.setEnabled(true);
    chooseSecondaryButton.setEnabled(true);
    choosePrimaryButton.setEnabled(true);
    oneWeaponRadio.setEnabled(true);
    twoWeaponsRadio.setEnabled(true);
    flurryRadio.setEnabled(true);
    powerAttackBox.setEnabled(true);
    chargeBox.setEnabled(true);
    primaryDexRadio.setEnabled(true);
    primaryStrRadio.setEnabled(true);
    offStrRadio.setEnabled(true);
    offDexRadio.setEnabled(true);
    proficientYesRadio.setEnabled(true);
    proficientNoRadio.setEnabled(true);
    offProficientNoRadio.setEnabled(true);
    offProficientYesRadio.setEnabled(true);
    miscBonusCombo.setEnabled(true);
    primaryWeaponModCombo.setEnabled(true);
    offWeaponModCombo.setEnabled(true);
    rollPrimaryDamageButton.setEnabled(true);
    rollOffHandDamageButton.setEnabled(true);
    rollOneAttackButton.setEnabled(true);
    rollAllMeleeButton.setEnabled(true);
    primaryCritRangeCombo.setEnabled(true);
    offCritRangeCombo.setEnabled(true);
    primaryCritMultCombo.setEnabled(true);
    offCritMultCombo.setEnabled(true);
    targetDistanceField.setEnabled(true);
    penaltyPerIncrementCombo.setEnabled(true);
    rangedAttackMiscCombo.setEnabled(true);
    rangedMiscField.setEnabled(true);
    rangedDamageMiscCombo.setEnabled(true);
    pointBlankBox.setEnabled(true);
    rollOneOffAttackButton.setEnabled(true);
    rollAllRangedButton.setEnabled(true);
    rollRangedDamageButton.setEnabled(true);
    critRangeCombo.setEnabled(true);
    rangedCritMultCombo.setEnabled(true);
    proficientBox.setEnabled(true);
  }

  /**
   * The index 0-2 is stored as cover, and refreshArmorClass multiplies it by 4.
   */
  final void onCoverChanged ()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    character.cover = coverCombo.getSelectedIndex();
    refreshStats();
  }

  /**
   * Entangled is stored in entangled and affects AC only.
   */
  final void onEntangledChanged()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    character.entangled = entangledBox.isSelected();
    refreshStats();
  }

  /**
   * Flanking is stored in flanking and changes only the melee attack (+2), so AC is not refreshed.
   */
  final void onFlankingChanged()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    character.flanking = flankingBox.isSelected();
    updateMeleeBonuses();
    updateRangedBonuses();
  }

  /**
   * Flat-footed is stored in flatFooted and affects AC only.
   */
  final void onFlatFootedChanged()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    character.flatFooted = flatFootedBox.isSelected();
    refreshStats();
  }

  /**
   * Frightened is stored in frightened: -2 to melee and ranged attacks.
   */
  final void onFrightenedChanged()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    character.frightened = frightenedBox.isSelected();
    updateMeleeBonuses();
    updateRangedBonuses();
  }

  /**
   * Turns threat range text into the lowest natural d20 that threatens; "19-20" gives 19, so a
   * roll of 19 or 20 is a threat. Matching ignores case, and any other text, including "20", gives
   * 20. A null argument throws NullPointerException.
   */
  private static int parseThreatRange(String critRangeString)
  {
    if(critRangeString.equalsIgnoreCase("20"))
    {
      return 20;
    }
    else if(critRangeString.equalsIgnoreCase("19-20"))
      {
        return 19;
      }
      else if(critRangeString.equalsIgnoreCase("18-20"))
        {
          return 18;
        }
        else if(critRangeString.equalsIgnoreCase("17-20"))
          {
            return 17;
          }
          else if(critRangeString.equalsIgnoreCase("16-20"))
            {
              return 16;
            }
            else if(critRangeString.equalsIgnoreCase("15-20"))
              {
                return 15;
              }
              else if(critRangeString.equalsIgnoreCase("14-20"))
                {
                  return 14;
                }
                else if(critRangeString.equalsIgnoreCase("13-20"))
                  {
                    return 13;
                  }
                  else if(critRangeString.equalsIgnoreCase("12-20"))
                    {
                      return 12;
                    }
                    else if(critRangeString.equalsIgnoreCase("11-20"))
                      {
                        return 11;
                      }
                      else if(critRangeString.equalsIgnoreCase("10-20"))
                        {
                          return 10;
                        } // if all above result in false, default to 20
    return 20;
  } // end parseThreatRange

  /**
   * Returns -1 when no attack is selected.
   */
  public final int getSelectedAttackIndex ()
  {
    return attackList.getSelectedIndex();
  }

  /**
   * Shared lookup for handlers that write one attack field. It returns null during a programmatic
   * fill and when nothing is selected, and its callers return on null.
   */
  private AttackData getSelectedAttack()
  {
    if (updatingUi)
    {
      // Skip everything while the form is being filled in programmatically
      return null;
    }
    int index = attackList.getSelectedIndex();
    if (index < 0)
    {
      return null;
    }
    CharacterData character = mainWindow.getCurrentCharacter();
    return (AttackData)character.attacks.elementAt(index);
  }

  /**
   * These getters return the label texts as last set by a roll, by the reset at the end of
   * refreshAttackView, or by the matching setters further down.
   */
  public final String getPrimaryRollText()
  {
    return primaryRollText.getText();
  }
  public final String getOffDamageText()
  {
    return offDamageText.getText();
  }
  public final String getOffRollText()
  {
    return offRollText.getText();
  }
  public final String getOffSingleText()
  {
    return offSingleResultField.getText();
  }
  public final String getPrimaryDamageText()
  {
    return primaryDamageText.getText();
  }
  public final String getRangedDamageText()
  {
    return rangedDamageText.getText();
  }
  public final String getPrimarySingleText()
  {
    return primarySingleResultField.getText();
  }

  /**
   * Grappling is stored in grappling and affects AC only.
   */
  final void onGrapplingChanged()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    character.grappling = grapplingBox.isSelected();
    refreshStats();
  }

  /**
   * Higher ground is stored in higherGround: +1 to melee attacks.
   */
  final void onHigherGroundChanged()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    character.higherGround = higherGroundBox.isSelected();
    updateMeleeBonuses();
    updateRangedBonuses();
  }

  /**
   * Asks for damage, takes it from temporary and then permanent hit points, and redisplays both
   * here and in mainWindow.vitPanel. Cancel leaves everything alone. Text that Integer.parseInt
   * rejects shows an error before anything has changed.
   */
  final void subtractHp()
  {
   try
   {
    String result = JOptionPane.showInputDialog(
      null,
      "How many HP to subtract?",
      "Ouch!",
       JOptionPane.WARNING_MESSAGE);
    if(result != null)
    {
      CharacterData character = mainWindow.getCurrentCharacter();
      int tempHitPoints = character.tempHp;
      // Parsing comes before every write, so a bad number leaves the character untouched. A
      // negative number is accepted and acts as healing.
      int delta = Integer.parseInt(result);
      // Temporary points in character.tempHp absorb damage first, and the rest comes off
      // character.hitPoints. Example: tempHp 5 and damage 8 leave tempHp 0 and hitPoints down 3;
      // damage 3 leaves tempHp 2.
      if(tempHitPoints > 0)
      {
        if(delta <= tempHitPoints)
        { // temporary hit points absorb the damage
          character.tempHp -= delta;
        }
        else
        { // spills over to permanent hit points
          int permanentChange = delta - tempHitPoints;
          character.tempHp = 0;
          character.hitPoints -= permanentChange;
        }
      }
      else
      {
        character.hitPoints -= delta;
      }
      // Keeps mainWindow.vitPanel in step; this frame's own field shows hitPoints plus tempHp.
      mainWindow.vitPanel.hpField.setText(character.hitPoints + "");
      mainWindow.vitPanel.tempField.setText(character.tempHp + "");
      hpField.setText(character.hitPoints + character.tempHp + "");
    } // end if Ok not Cancel chosen
   } // end try
    catch(Exception exception)
    {
      // Any exception raised inside the try, not only a parse failure, ends here with the same
      // message.
      JOptionPane.showMessageDialog(null,
                       "Sorry, there was something wrong with your input.  Cancelling.",
                       "D'oh!", JOptionPane.ERROR_MESSAGE);
      return;
    } // end used to protect Integer.parseInt
  }

  /**
   * Asks for healing and adds it to the character. Cancel changes nothing, and bad text shows the
   * same error dialog as subtractHp.
   */
  final void addHp()
  {
   try
   { // used to protect Integer.parseInt
    String result = JOptionPane.showInputDialog(
      null,
      "How many HP to add?",
      "Heal",
       JOptionPane.WARNING_MESSAGE);
    if(result != null)
    {
      CharacterData character = mainWindow.getCurrentCharacter();
      int tempHitPoints = character.tempHp;
      int delta = Integer.parseInt(result);
      // While tempHp is positive, an amount up to tempHp is added to tempHp and a larger amount to
      // hitPoints. Example: tempHp 5 healed by 3 gives tempHp 8; healed by 7, hitPoints rise by 7
      // and tempHp stays 5. With no temporary points, all healing goes to hitPoints.
      if(tempHitPoints > 0)
      {
        if(delta <= tempHitPoints)
        {
          character.tempHp += delta;
        }
        else
        {
          character.hitPoints += delta;
        }
      }
      else
      {
        character.hitPoints += delta;
      }
      mainWindow.vitPanel.hpField.setText(character.hitPoints + "");
      mainWindow.vitPanel.tempField.setText(character.tempHp + "");
      hpField.setText(character.hitPoints + character.tempHp + "");
    } // end if Ok not Cancel chosen
   } // end try
    catch(Exception exception)
    {
      JOptionPane.showMessageDialog(null,
                       "Sorry, there was something wrong with your input.  Cancelling.",
                       "D'oh!", JOptionPane.ERROR_MESSAGE);
      return;
    }
  }

  /**
   * Invisible is stored in invisible: +2 to melee and ranged attacks.
   */
  final void onInvisibleChanged()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    character.invisible = invisibleBox.isSelected();
    updateMeleeBonuses();
    updateRangedBonuses();
  }

  /**
   * The new attack is appended to attacks and its name to the list model at the same position.
   * Row i of the list and element i of attacks must always describe the same attack. Its type
   * follows the melee radio as it stands now.
   */
  final void addAttack()
  {
    AttackData attack = new AttackData();
    // enabled true marks a melee attack, the same flag refreshAttackView uses to pick the panel.
    attack.enabled = meleeRadio.isSelected();
    CharacterData pChar = mainWindow.getCurrentCharacter();
    pChar.attacks.addElement(attack);
    attackListModel.addElement(attack.name);
    // Selecting the new row changes the selection, which fires valueChanged and loads the attack
    // into the form.
    attackList.setSelectedIndex(attackListModel.size() - 1);
    if(attackList.getSelectedIndex() == 0)
    { // that is, if this is the first attack
      // Controls start disabled in buildWindow and are switched on only when the first attack
      // exists.
      enableAllControls();
    }
    // Loads the form again now that the controls have been enabled.
    refreshAttackView();
    // Focus and select-all let the first keystrokes replace the new attack's name.
    attackNameField.requestFocus();
    attackNameField.selectAll();
  }

  /**
   * Asks first. Any answer but Yes, closing the dialog included, keeps the attack. It then removes
   * the attack from attacks and the list at the same index. The selection moves to the item
   * that slid into the slot, else the one before, else to nothing, which clears the form.
   */
  final void removeAttack()
  {
    int index = attackList.getSelectedIndex();
    if(index >= 0)
    {
      int confirmation = JOptionPane.showConfirmDialog(null,
                                                       "Really remove attack?",
                                                       "Remove Attack",
                                                       JOptionPane.YES_NO_CANCEL_OPTION);
      if(confirmation != JOptionPane.YES_OPTION)
      { // user does not wish to remove the attack
        return;
      }
      CharacterData character = mainWindow.getCurrentCharacter();
      // Both collections are trimmed at the same index before any reselection, because
      // setSelectedIndex leads to refreshAttackView, which reads attacks at the new index.
      character.attacks.removeElementAt(index);
      attackListModel.removeElementAt(index);
      if(index < attackListModel.getSize())
      {
        attackList.setSelectedIndex(index);
        refreshAttackView();
      }
      else
      { // removed the last element in the list
        if(index - 1 >= 0)
        {
          attackList.setSelectedIndex(index -1);
          refreshAttackView();
        }
        else
        {
          // -1 clears the selection; with the model now empty, refreshAttackView clears the form.
          attackList.setSelectedIndex(-1);
          refreshAttackView();
        }
      } // end else picking up the one right before it
    } // end if valid attack list index chosen
  }

  /**
   * Rolls one d20 for each entry of primaryBonuses and offHandBonuses as built by the last
   * updateMeleeBonuses, shows each total with its mark, and stores both texts on the character.
   * Marks are applied in order and a later one wins: a 1 gets superscript one, a threat gets *,
   * and a 20 gets superscript two even when it is also a threat. Example: bonuses +8 and +3 with
   * "19-20" and rolls of 12 and 19 show "20  22*".
   */
  final void rollAllMeleeAttacks()
  {
    int index = attackList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }
    CharacterData character = mainWindow.getCurrentCharacter();
    AttackData attack = (AttackData)character.attacks.elementAt(index);
    int d20, bonus = 0;
    boolean threat = false, autoMiss = false;
    String allAttacks = new String();
    for(int i = 0; i < primaryBonuses.size(); i++)
    {
      // Each entry gets its own d20, and the total is that roll plus the entry's bonus.
      d20 = DiceSounds.rollD20(0);
      String critField = new String();
      if(d20 == 1)
      {
        critField = "\u00B9";
        autoMiss = true;
      }
      // Primary threats use attack.critRangeText, while the off-hand loop below uses
      // attack.criticalRange.
      if(d20 >= parseThreatRange(attack.critRangeText))
      {
        critField = "*";
        threat = true;
      }
      if(d20 == 20)
      {
        critField = "\u00B2";
      }
      bonus = d20 + ((Integer)primaryBonuses.elementAt(i)).intValue();
      allAttacks += bonus + critField + "  ";
    } // end for loop over primary bonuses
    // Trimming drops the two spaces left after the last result.
    allAttacks = allAttacks.trim();
    primaryRollText.setText(allAttacks + "");
    // The primary text is also kept on character.primaryRollText, and the off-hand text on
    // character.offRollText below.
    character.primaryRollText = allAttacks + "";
    allAttacks = "";
    // Off-hand entries are rolled the same way into a separate text; an empty offHandBonuses
    // leaves offRollText empty.
    for(int i = 0; i < offHandBonuses.size(); i++)
    {
      d20 = DiceSounds.rollD20(0);
      String critField2 = new String();
      if(d20 == 1)
      {
        critField2 = "\u00B9";
        autoMiss = true;
      }
      if(d20 >= parseThreatRange(attack.criticalRange))
      {
        critField2 = "*";
        threat = true;
      }
      if(d20 == 20)
      {
        critField2 = "\u00B2";
      }
      bonus = d20 + ((Integer)offHandBonuses.elementAt(i)).intValue();
      allAttacks += bonus + critField2 + "  ";
    } // end for loop over off-hand bonuses
    allAttacks = allAttacks.trim();
    offRollText.setText(allAttacks + "");
    character.offRollText = allAttacks + "";
    // autoMiss and threat are gathered over both hands, and a rolled 1 takes the sound over a
    // threat.
    if(autoMiss)
    { // a 1 was rolled
      DiceSounds.playOne();
    }
    else if(threat)
         { // a critical threat was rolled
          DiceSounds.playTwenty();
         }
         else
         {
          DiceSounds.playRollResult(5);
         }
  } // end rollAllMeleeAttacks

  /**
   * Rolls every entry of rangedBonuses and shows the totals only in rangedMultiResultField. No
   * selection is checked and nothing is stored on the character.
   */
  final void rollAllRangedAttacks()
  {
    int d20, bonus;
    boolean threat = false, autoMiss = false;
    String allAttacks = new String();
    // The list is the one built by the last updateRangedBonuses, rapid shot entry included.
    for(int i = 0; i < rangedBonuses.size(); i++)
    {
      d20 = DiceSounds.rollD20(0);
      String critField = new String();
      if(d20 == 1)
      {
        autoMiss = true;
        critField = "\u00B9";
      }
      // critRangeCombo index i holds the range starting at 20 - i, so index 0 gives 20 and index 1
      // gives 19.
      int criticalRangeIndex = 20 - critRangeCombo.getSelectedIndex();
      if(d20 >= criticalRangeIndex)
      {
        critField = "*";
      }
      if(d20 >= criticalRangeIndex)
      {
        threat = true;
      }
      if(d20 == 20)
      {
        critField = "\u00B2";
      }
      bonus = d20 + ((Integer)rangedBonuses.elementAt(i)).intValue();
      allAttacks += bonus + critField + "  ";
    } // end for loop over ranged bonuses
    allAttacks = allAttacks.trim();
    rangedMultiResultField.setText(allAttacks + "");
    if(autoMiss)
    { // a 1 was rolled
      DiceSounds.playOne();
    }
    else if(threat)
         { // a critical threat was rolled
          DiceSounds.playTwenty();
         }
         else
         {
          DiceSounds.playRollResult(5);
         }
  } // end rollAllRangedAttacks

  /**
   * Rolls one primary attack using the stored meleeAttackBonus. resultField gets the raw roll,
   * modsField the bonus, and primarySingleResultField the total with its mark. Example: a roll of
   * 17 with bonus 12 and "17-20" shows 29* followed by two spaces.
   */
  final void rollOnePrimaryAttack()
  {
    int index = attackList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }
    CharacterData character = mainWindow.getCurrentCharacter();
    AttackData attack = (AttackData)character.attacks.elementAt(index);
    int bonus = DiceSounds.rollD20(0);
    resultField.setText(bonus + "");
    String critField = new String();
    int criticalRangeIndex = parseThreatRange(attack.critRangeText);
    if(bonus == 1)
    {
      critField = "\u00B9";
    }
    if(bonus >= criticalRangeIndex)
    {
      critField = "*";
    }
    if(bonus == 20)
    {
      critField = "\u00B2";
    }
    // Receives the raw roll and the threat start before the bonus is added.
    DiceSounds.playRollSound(bonus, criticalRangeIndex);
    bonus += this.meleeAttackBonus;
    modsField.setText(this.meleeAttackBonus + "");
    primarySingleResultField.setText(bonus + critField + "  ");
  } // end rollOnePrimaryAttack

  /**
   * This is the ranged panel's single roll; its button sits in singleAttackRollPanel. It uses the
   * ranged threat combo and rangedAttackBonus, writes offSingleResultField and keeps the text on
   * character.offSingleText. No selected attack is needed.
   */
  final void rollOneOffAttack()
  {
    int bonus = DiceSounds.rollD20(0);
    String critField = new String();
    int criticalRangeIndex = 20 - critRangeCombo.getSelectedIndex();
    if(bonus == 1)
    {
      critField = "\u00B9";
    }
    if(bonus >= criticalRangeIndex)
    {
      critField = "*";
    }
    if(bonus == 20)
    {
      critField = "\u00B2";
    }
    DiceSounds.playRollSound(bonus, criticalRangeIndex);
    // rangedAttackBonus is whatever the last updateRangedBonuses stored. Example: a roll of 15
    // with bonus 9 shows 24, and a roll of 20 shows 29 with the superscript two mark.
    bonus += this.rangedAttackBonus;
    offSingleResultField.setText(bonus + critField + "");
    CharacterData character = mainWindow.getCurrentCharacter();
    character.offSingleText =bonus + critField + "";
    return;
  }

  /**
   * Rolls primary damage with the stored secondaryDamage weapon, or opens the chooser when no
   * weapon is stored. It runs from mouseClicked, so the MouseEvent decides whether the weapon is
   * cleared first.
   */
  final void rollPrimaryDamage(MouseEvent mevent)
  {
    int index = attackList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }
    CharacterData character = mainWindow.getCurrentCharacter();
    AttackData attack = (AttackData)character.attacks.elementAt(index);
    // A right-click, or a click whose modifiers are exactly Alt or exactly the menu shortcut key,
    // drops the weapon. The null check below then opens the chooser, so these clicks pick a new
    // weapon instead of rolling.
    if(SwingUtilities.isRightMouseButton(mevent) ||
       mevent.getModifiers() == InputEvent.ALT_MASK ||
       mevent.getModifiers() == Toolkit.getDefaultToolkit().getMenuShortcutKeyMask())
    { // right click clears the saved weapon
      attack.secondaryDamage = null;
    }
    Weapon secondaryDamage = attack.secondaryDamage;
    if(secondaryDamage != null)
    { // roll damage for the existing weapon
      // Two dice groups come from the weapon record, each rolled by rollDamageDice, the first plus
      // count and the second plus rank. A group with zero dice adds nothing, its bonus included.
      int damage = 0;
      if(secondaryDamage.priority > 0)
      {
        damage = 0 + (rollDamageDice(1, secondaryDamage) + secondaryDamage.count);
      }
      if(secondaryDamage.order > 0)
      {
        damage += rollDamageDice(2, secondaryDamage) + secondaryDamage.rank;
      }
      DiceSounds.playRoll();
      int miscWeaponMod = character.sumSpeedBonus();
      // Strength damage starts from getStrMod. For a non-negative value, the weapon's enabled flag
      // multiplies it by one and a half with integer halving, and visible halves it; a positive
      // score smaller than the result caps it. Example: Str 5 with enabled gives 5 + 2 = 7, and a
      // score of 4 then caps it at 4.
      int strengthHalved = character.getStrMod();
      if(secondaryDamage.enabled && strengthHalved >= 0)
      {
        strengthHalved += (strengthHalved / 2);
      }
      if(secondaryDamage.visible && strengthHalved >= 0)
      {
        strengthHalved = (strengthHalved / 2);
      }
      if(secondaryDamage.score < strengthHalved && secondaryDamage.score > 0)
      { // weapon caps the strength bonus
        strengthHalved = secondaryDamage.score;
      }
      // Strength damage counts only when the weapon's dirty flag is set.
      if(secondaryDamage.dirty)
      {
        damage += strengthHalved;
      }
      // attack.ranged is the Power Attack box, so its amount is added once, and a second time when
      // the weapon's enabled flag is set. Example: power attack 2 with enabled adds 4.
      if(attack.ranged)
      {
        damage += attack.enhancement;
      }
      if(secondaryDamage.enabled)
      {
        damage += attack.enhancement;
      }
      // sumSpeedBonus is the Dmg Misc value refreshStats shows, and it is added to every damage
      // roll.
      primaryDamageText.setText(damage + miscWeaponMod + "");
    } // end if existing weapon
    else
    {
      // On the chooser path no damage is rolled, so primaryDamageText keeps its last value.
      WeaponChooserDialog dialog = new WeaponChooserDialog();
      for(int i = 0; i < character.weapons.size(); i++)
      {
        Weapon currentWeapon = (Weapon)character.weapons.elementAt(i);
        dialog.weaponList.addItem(currentWeapon.getSortKey());
        dialog.weaponList.repaint();
      } // end for loop over weapons
      dialog.setVisible(true);
      if(dialog.confirmed)
      { // if user made viable dialog choice
        if(dialog.confirmed)
        {
          // Copies the weapon's threat range, multiplier and getPort enhancement into the attack,
          // so the primary combos and the bonus math follow the weapon.
          attack.secondaryDamage = (Weapon)character.weapons.elementAt(
            dialog.weaponList.getSelectedIndex());
          attack.critRangeText = attack.secondaryDamage.getServiceType();
          attack.critMultiplier = attack.secondaryDamage.getDomain();
          attack.miscBonus = attack.secondaryDamage.getPort();
        }
        updateWeaponSummary();
        updateMeleeBonuses();
        primaryCritRangeCombo.setSelectedItem(attack.critRangeText);
        primaryCritMultCombo.setSelectedItem(attack.critMultiplier);
      } // end if user made viable dialog choice
    }
  } // end rollPrimaryDamage

  final void rollRangedDamage(MouseEvent mevent)
  {
    int index = attackList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }
    CharacterData character = mainWindow.getCurrentCharacter();
    AttackData attack = (AttackData)character.attacks.elementAt(index);
    // Follows the same modifier rule as rollPrimaryDamage: these clicks clear rangedWeapon and
    // fall into the chooser.
    if(SwingUtilities.isRightMouseButton(mevent) ||
       mevent.getModifiers() == InputEvent.ALT_MASK ||
       mevent.getModifiers() == Toolkit.getDefaultToolkit().getMenuShortcutKeyMask())
    { // right click clears the saved weapon
      attack.rangedWeapon = null;
    }
    Weapon rangedWeapon = attack.rangedWeapon;
    if(rangedWeapon != null)
    { // roll damage for the existing weapon
      int damage = 0;
      if(rangedWeapon.priority > 0)
      {
        damage = 0 + (rollDamageDice(1, rangedWeapon) + rangedWeapon.count);
      }
      if(rangedWeapon.order > 0)
      {
        // The second dice group adds rank, not count.
        damage += rollDamageDice(2, rangedWeapon) + rangedWeapon.rank;
      }
      DiceSounds.playRoll();
      int miscWeaponMod = character.sumSpeedBonus();
      int strengthHalved = character.getStrMod();
      // The full getStrMod is added only with dirty. There is no 1.5×, halving or cap here.
      if(rangedWeapon.dirty)
      {
        damage += strengthHalved;
      }
      // weaponFinesse is the Point Blank box and ammunition the target distance, so point blank
      // adds 1 damage at 30 ft or closer.
      if(attack.weaponFinesse)
      {
        if(attack.ammunition <= 30)
        { // point blank shot within 30 ft
          damage += 1;
        }
      }
      // sumSpeedBonus, the Dmg Misc value, is added to this total too.
      rangedDamageText.setText(damage + miscWeaponMod + "");
    } // end if existing weapon
    else
    {
      WeaponChooserDialog dialog = new WeaponChooserDialog();
      for(int i = 0; i < character.weapons.size(); i++)
      {
        Weapon currentWeapon = (Weapon)character.weapons.elementAt(i);
        dialog.weaponList.addItem(currentWeapon.getSortKey());
        dialog.weaponList.repaint();
      } // end for loop over weapons
      dialog.setVisible(true);
      if(dialog.confirmed)
      { // if user made viable dialog choice
        attack.rangedWeapon = (Weapon)character.weapons.elementAt(
          dialog.weaponList.getSelectedIndex());
        attack.threatRange = attack.rangedWeapon.getServiceType();
        attack.multiplier = attack.rangedWeapon.getDomain();
        attack.attackRolls = NumberParser.parseIntOrZero(attack.rangedWeapon.getCode());
      }
      // These refreshes run whether or not the chooser was confirmed.
      updatePrimaryWeaponLabel();
      updateRangedBonuses();
      critRangeCombo.setSelectedItem(attack.threatRange);
      rangedCritMultCombo.setSelectedItem(attack.multiplier);
      rangedMiscField.setText(attack.attackRolls + "");
    }
  } // end rollRangedDamage

  /**
   * Off-hand counterpart of rollPrimaryDamage, for attack.offhandDamage. Its second dice group
   * adds rank, and the result is also stored on character.offDamageText.
   */
  final void rollOffHandDamage(MouseEvent mevent)
  {
    int index = attackList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }
    CharacterData character = mainWindow.getCurrentCharacter();
    AttackData attack = (AttackData)character.attacks.elementAt(index);
    if(SwingUtilities.isRightMouseButton(mevent) ||
     mevent.getModifiers() == InputEvent.ALT_MASK ||
     mevent.getModifiers() == Toolkit.getDefaultToolkit().getMenuShortcutKeyMask())
    {
      attack.offhandDamage = null;
    } // clear offhand weapon
    Weapon offhandDamage = attack.offhandDamage;
    if(offhandDamage != null)
    { // roll damage for the existing weapon
      int damage = 0;
      if(offhandDamage.priority > 0)
      {
        damage = 0 + (rollDamageDice(1, offhandDamage) + offhandDamage.count);
      }
      if(offhandDamage.order > 0)
      {
        damage += rollDamageDice(2, offhandDamage) + offhandDamage.rank;
      }
      DiceSounds.playRoll();
      int miscWeaponMod = character.sumSpeedBonus();
      int strengthHalved = character.getStrMod();
      // Uses the same strength steps as the primary hand, but enhancement is added only once, for
      // attack.ranged, with nothing extra for the weapon's enabled flag.
      if(offhandDamage.enabled && strengthHalved >= 0)
      {
        strengthHalved += (strengthHalved / 2);
      }
      if(offhandDamage.visible && strengthHalved >= 0)
      {
        strengthHalved = (strengthHalved / 2);
      }
      if(offhandDamage.score < strengthHalved && offhandDamage.score > 0)
      { // weapon caps the strength bonus
        strengthHalved = offhandDamage.score;
      }
      if(offhandDamage.dirty)
      {
        damage += strengthHalved;
      }
      if(attack.ranged)
      {
        damage += attack.enhancement;
      }
      offDamageText.setText(damage + miscWeaponMod + "");
      // Of the three damage texts, only the off-hand one is also kept on the character.
      character.offDamageText = damage + miscWeaponMod + "";
    } // end if existing weapon
    else
    {
      WeaponChooserDialog dialog = new WeaponChooserDialog();
      for(int i = 0; i < character.weapons.size(); i++)
      {
        Weapon currentWeapon = (Weapon)character.weapons.elementAt(i);
        dialog.weaponList.addItem(currentWeapon.getSortKey());
        dialog.weaponList.repaint();
      } // end for loop over weapons
      dialog.setVisible(true);
      if(dialog.confirmed)
      { // if user made viable dialog choice
        attack.offhandDamage = (Weapon)character.weapons.elementAt(
          dialog.weaponList.getSelectedIndex());
        attack.criticalRange = attack.offhandDamage.getServiceType();
        attack.secondaryCritMultiplier = attack.offhandDamage.getDomain();
        // damageBonus is the off-hand misc bonus, so choosing a weapon replaces any value set in
        // offWeaponModCombo with the weapon's getPort.
        attack.damageBonus = attack.offhandDamage.getPort();
      }
      updateWeaponSummary();
      updateMeleeBonuses();
      offCritRangeCombo.setSelectedItem(attack.criticalRange);
      offCritMultCombo.setSelectedItem(attack.secondaryCritMultiplier);
      offWeaponModCombo.setSelectedItem(attack.damageBonus + "");
    } // end else not a defined offhand weapon
  }

  /**
   * Enable states are updated before the attack lookup, so the feat chain stays consistent even
   * when no attack is written. Clearing the base feat also clears improved and greater, and each
   * box is enabled only while the one before it is checked.
   */
  final void onTwoWeaponFeatChanged()
  {
    if(!twoWeaponFeatBox.isSelected())
    { // base feat unselected, so greater and improved are both off
      improvedTwoWeaponBox.setSelected(false);
      greaterTwoWeaponBox.setSelected(false);
    }
    improvedTwoWeaponBox.setEnabled(twoWeaponFeatBox.isSelected());
    greaterTwoWeaponBox.setEnabled(improvedTwoWeaponBox.isSelected());
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // All three flags are written because unchecking the base feat may just have cleared the other
    // two boxes.
    attack.finesse = twoWeaponFeatBox.isSelected();
    attack.masterwork = improvedTwoWeaponBox.isSelected();
    attack.twoHanded = greaterTwoWeaponBox.isSelected();
    updateMeleeBonuses();
  }

  final void onImprovedTwoWeaponChanged()
  {
    greaterTwoWeaponBox.setEnabled(improvedTwoWeaponBox.isSelected());
    if(!improvedTwoWeaponBox.isSelected())
    { // improved feat unselected, so greater is off
      greaterTwoWeaponBox.setSelected(false);
    }
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    attack.masterwork = improvedTwoWeaponBox.isSelected();
    attack.twoHanded = greaterTwoWeaponBox.isSelected();
    updateMeleeBonuses();
  }

  final void onGreaterTwoWeaponChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    attack.twoHanded = greaterTwoWeaponBox.isSelected();
    updateMeleeBonuses();
  }

  final void onOffHandLightChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // useStrength is the light off-hand box; it lowers the two-weapon penalties in
    // updateMeleeBonuses.
    attack.useStrength = offHandLightBox.isSelected();
    updateMeleeBonuses();
  }

  final void onPointBlankChanged()
  {
    // Rapid shot is available only with point blank. Clearing point blank also clears rapid shot,
    // and both flags are then written.
    rapidShotBox.setEnabled(pointBlankBox.isSelected());
    if(!pointBlankBox.isSelected())
    { // point blank shot unselected, so rapid shot is off
      rapidShotBox.setSelected(false);
    }
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    attack.weaponFinesse = pointBlankBox.isSelected();
    attack.hidden = rapidShotBox.isSelected();
    updateRangedBonuses();
  }

  final void onPowerAttackChanged()
  {
    // The amount combo follows the box even when no attack is selected.
    powerAttackBonusCombo.setEnabled(powerAttackBox.isSelected());
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // attack.ranged holds the Power Attack flag, and updateMeleeBonuses subtracts enhancement
    // while it is set.
    attack.ranged = powerAttackBox.isSelected();
    updateMeleeBonuses();
  }

  final void onProficientChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // attack.visible is the ranged Proficient box; when it is cleared, updateRangedBonuses adds
    // sizePenalty.
    attack.visible = proficientBox.isSelected();
    updateRangedBonuses();
  }

  final void onRapidShotChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    attack.hidden = rapidShotBox.isSelected();
    updateRangedBonuses();
  }

  final void onMiscBonusChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // The combo items are integer strings built in buildWindow, so parseInt accepts every choice.
    attack.baseAttackBonus = Integer.parseInt((String)miscBonusCombo.getSelectedItem());
    updateMeleeBonuses();
  }

  final void onPenaltyIncrementChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // The negative per-increment penalty that updateRangedBonuses multiplies by the number of
    // increments.
    attack.hitPenalty = Integer.parseInt((String)penaltyPerIncrementCombo.getSelectedItem());
    updateRangedBonuses();
  }

  final void onMonkLevelChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // The index, 0 to 3, is stored rather than the text, and updateMeleeBonuses maps it to the
    // flurry penalty and the extra attacks.
    attack.bonus = monkLevelCombo.getSelectedIndex();
    updateMeleeBonuses();
  }

  final void onPowerAttackBonusChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // Takes effect only while attack.ranged, the Power Attack flag, is set.
    attack.enhancement = Integer.parseInt((String)powerAttackBonusCombo.getSelectedItem());
    updateMeleeBonuses();
  }

  final void onPrimaryWeaponModChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // miscBonus is also overwritten with a weapon's getPort whenever a primary weapon is chosen.
    attack.miscBonus = Integer.parseInt((String)primaryWeaponModCombo.getSelectedItem());
    updateMeleeBonuses();
  }

  final void onRangedAttackMiscChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // Stored as extraDamage and added to the ranged attack bonus.
    attack.extraDamage = Integer.parseInt((String)rangedAttackMiscCombo.getSelectedItem());
    updateRangedBonuses();
  }

  final void onRangedDamageMiscChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // Stored as extraHits and added to the ranged attack bonus.
    attack.extraHits = Integer.parseInt((String)rangedDamageMiscCombo.getSelectedItem());
    updateRangedBonuses();
  }

  final void onOffWeaponModChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    attack.damageBonus = Integer.parseInt((String)offWeaponModCombo.getSelectedItem());
    updateMeleeBonuses();
  }

  final void onPrimaryCritRangeChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // Only the rolls read this text, through parseThreatRange, so no bonus refresh follows.
    attack.critRangeText = (String)primaryCritRangeCombo.getSelectedItem();
  }

  final void onCritRangeChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // The ranged rolls read critRangeCombo's index directly; this stored text restores the combo
    // when the attack is shown again.
    attack.threatRange = (String)critRangeCombo.getSelectedItem();
  }

  final void onOffCritRangeChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    attack.criticalRange = (String)offCritRangeCombo.getSelectedItem();
  }

  /**
   * Disables the two-weapon and monk controls before anything else, so they follow the radio even
   * during a form fill or with no selection. The stored quantity is read from the radios: 1 for
   * one weapon, 2 for two weapons, otherwise 3 for flurry.
   */
  final void onMeleeModeMeleeSelected()
  {
    offHandLightBox.setEnabled(false); // disable two weapon options
    twoWeaponFeatBox.setEnabled(false);
    improvedTwoWeaponBox.setEnabled(false);
    greaterTwoWeaponBox.setEnabled(false);
    monkLevelCombo.setEnabled(false);
    monkLevelLabel.setEnabled(false);
    if(updatingUi)
    {
      return;
    }
    int index = attackList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }
    CharacterData character = mainWindow.getCurrentCharacter();
    AttackData attack = (AttackData)character.attacks.elementAt(index);
    attack.quantity = oneWeaponRadio.isSelected() ? 1 :
                      (twoWeaponsRadio.isSelected() ? 2 : 3);
    updateMeleeBonuses();
  }

  /**
   * Two-weapon mode enables the light box and the base feat, while improved and greater are
   * enabled only along the chain of checked feats.
   */
  final void onTwoWeaponsSelected()
  {
    offHandLightBox.setEnabled(true); // enable two weapon options
    twoWeaponFeatBox.setEnabled(true);
    improvedTwoWeaponBox.setEnabled(twoWeaponFeatBox.isSelected());
    greaterTwoWeaponBox.setEnabled(improvedTwoWeaponBox.isSelected());
    monkLevelCombo.setEnabled(false);
    monkLevelLabel.setEnabled(false);
    if(updatingUi)
    {
      return;
    }
    int index = attackList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }
    CharacterData character = mainWindow.getCurrentCharacter();
    AttackData attack = (AttackData)character.attacks.elementAt(index);
    attack.quantity = oneWeaponRadio.isSelected() ? 1 :
                      (twoWeaponsRadio.isSelected() ? 2 : 3);
    updateMeleeBonuses();
  }

  final void onPrimaryAttributeChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // Registered on the Dex radio. strengthDamage stores whether Str is now the chosen radio.
    attack.strengthDamage = primaryStrRadio.isSelected();
    updateMeleeBonuses();
  }

  final void onOffAttributeChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // Registered on the off-hand Dex radio. showCritical stores whether the off-hand Str radio is
    // chosen.
    attack.showCritical = offStrRadio.isSelected();
    updateMeleeBonuses();
  }

  final void onMeleeSelected()
  {
    if(updatingUi) { return; }
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // enabled true means melee. The two panels share one position, so exactly one of them is
    // shown.
    attack.enabled = meleeRadio.isSelected();
    rangedPanel.setVisible(!attack.enabled);
    meleePanel.setVisible(attack.enabled);
  }

  /**
   * Flurry enables the monk level and disables every two-weapon option; the checked feat flags
   * stay on the attack unchanged.
   */
  final void onFlurrySelected()
  {
    monkLevelCombo.setEnabled(true);
    monkLevelLabel.setEnabled(true);
    greaterTwoWeaponBox.setEnabled(false);
    offHandLightBox.setEnabled(false);
    improvedTwoWeaponBox.setEnabled(false);
    twoWeaponFeatBox.setEnabled(false);
    if(updatingUi)
    {
      return;
    }
    int index = attackList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }
    CharacterData character = mainWindow.getCurrentCharacter();
    AttackData attack = (AttackData)character.attacks.elementAt(index);
    attack.quantity = oneWeaponRadio.isSelected() ? 1 :
                      (twoWeaponsRadio.isSelected() ? 2 : 3);
    updateMeleeBonuses();
  }

  final void onPrimaryProficientToggled()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // Registered on the primary No radio, while onPrimaryProficientChanged does the same for the
    // Yes radio. Either way, primary stores whether Yes is chosen.
    attack.primary = proficientYesRadio.isSelected();
    updateMeleeBonuses();
  }

  final void onOffProficientToggled()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // Off-hand counterpart: showDamage stores whether the off-hand Yes radio is chosen.
    attack.showDamage = offProficientYesRadio.isSelected();
    updateMeleeBonuses();
  }

  final void onPrimaryProficientChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    attack.primary = proficientYesRadio.isSelected();
    updateMeleeBonuses();
  }

  final void onOffProficientChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    attack.showDamage = offProficientYesRadio.isSelected();
    updateMeleeBonuses();
  }

  final void onRangedSelected()
  {
    if(updatingUi) { return; }
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    // Mirror of onMeleeSelected: a chosen Ranged radio stores enabled as false.
    attack.enabled = !rangedRadio.isSelected();
    meleePanel.setVisible(attack.enabled);
    rangedPanel.setVisible(!attack.enabled);
  }

  final void onPrimaryStrSelected()
  {
    // Keeps the Dex radio opposite to Str, whether or not an attack is selected.
    primaryDexRadio.setSelected(!primaryStrRadio.isSelected());
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    attack.strengthDamage = primaryStrRadio.isSelected();
    updateMeleeBonuses();
  }

  final void onOffStrSelected()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    attack.showCritical = offStrRadio.isSelected();
    updateMeleeBonuses();
  }

  /**
   * Appends every attack name of the current character without clearing the model. The model must
   * be empty beforehand, or rows stop matching attacks. When there is at least one attack, it
   * selects the first and enables the controls.
   */
  public final void refreshAttackList()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    for(int i = 0; i < character.attacks.size(); i++)
    {
      attackListModel.addElement(((AttackData)character.attacks.elementAt(i)).name);
    }
    if(attackListModel.size() > 0)
    { // and there is at least 1 attack
      attackList.setSelectedIndex(0);
      enableAllControls();
      refreshAttackView();
    }
  }

  /**
   * Copies the attack's melee fields into the melee controls. It sets updatingUi itself and clears
   * it on exit, so combo events raised by the fill change nothing and the caller finds the flag
   * false afterwards.
   */
  private void showMeleeAttack(AttackData attack)
  {
    updatingUi = true;
    meleeRadio.setSelected(attack.enabled);
    oneWeaponRadio.setSelected(attack.quantity == 1);
    twoWeaponsRadio.setSelected(attack.quantity == 2);
    flurryRadio.setSelected(attack.quantity == 3);
    twoWeaponFeatBox.setSelected(attack.finesse);
    // Enable states follow the restored values: the feat box needs two-weapon mode, improved needs
    // the feat, and greater needs improved.
    twoWeaponFeatBox.setEnabled(twoWeaponsRadio.isSelected());
    improvedTwoWeaponBox.setSelected(attack.masterwork);
    improvedTwoWeaponBox.setEnabled(twoWeaponFeatBox.isSelected());
    greaterTwoWeaponBox.setSelected(attack.twoHanded);
    greaterTwoWeaponBox.setEnabled(improvedTwoWeaponBox.isSelected());
    offHandLightBox.setSelected(attack.useStrength);
    offHandLightBox.setEnabled(twoWeaponsRadio.isSelected());
    // attack.bonus is used as an index here, so it must be 0 to 3, one of the four monk items.
    monkLevelCombo.setSelectedIndex(attack.bonus);
    monkLevelCombo.setEnabled(flurryRadio.isSelected());
    monkLevelLabel.setEnabled(flurryRadio.isSelected());
    powerAttackBox.setSelected(attack.ranged);
    powerAttackBonusCombo.setSelectedItem(attack.enhancement + "");
    powerAttackBonusCombo.setEnabled(powerAttackBox.isSelected());
    // Clears roll results left from a previously shown attack.
    primaryRollText.setText("");
    offRollText.setText("");
    // strengthDamage and showCritical choose Str for the primary and off hand, and the Dex radios
    // show the opposite.
    primaryDexRadio.setSelected(!attack.strengthDamage);
    primaryStrRadio.setSelected(attack.strengthDamage);
    offDexRadio.setSelected(!attack.showCritical);
    offStrRadio.setSelected(attack.showCritical);
    proficientYesRadio.setSelected(attack.primary);
    proficientNoRadio.setSelected(!attack.primary);
    offProficientNoRadio.setSelected(!attack.showDamage);
    offProficientYesRadio.setSelected(attack.showDamage);
    miscBonusCombo.setSelectedItem(attack.baseAttackBonus + "");
    primaryWeaponModCombo.setSelectedItem(attack.miscBonus + "");
    offWeaponModCombo.setSelectedItem(attack.damageBonus + "");
    primaryCritRangeCombo.setSelectedItem(attack.critRangeText + "");
    offCritRangeCombo.setSelectedItem(attack.criticalRange + "");
    primaryCritMultCombo.setSelectedItem(attack.critMultiplier);
    offCritMultCombo.setSelectedItem(attack.secondaryCritMultiplier);
    notesArea.setText(attack.notes);
    // Fills weaponSummaryLabel from the attack's chosen weapons.
    updateWeaponSummary();
    attackNameField.setText(attack.name);
    updatingUi = false;
  }

  /**
   * Copies the attack's ranged fields into the ranged controls under the same updatingUi guard,
   * and clears the ranged roll results.
   */
  private void showRangedAttack(AttackData attack)
  {
    updatingUi = true;
    rangedRadio.setSelected(!attack.enabled);
    // ammunition holds the target distance and attackRolls the range increment.
    targetDistanceField.setText(attack.ammunition + "");
    penaltyPerIncrementCombo.setSelectedItem(attack.hitPenalty + "");
    rangedAttackMiscCombo.setSelectedItem(attack.extraDamage+ "");
    rangedMiscField.setText(attack.attackRolls + "");
    rangedDamageMiscCombo.setSelectedItem(attack.extraHits+ "");
    pointBlankBox.setSelected(attack.weaponFinesse);
    rapidShotBox.setSelected(attack.hidden);
    rapidShotBox.setEnabled(pointBlankBox.isSelected());
    proficientBox.setSelected(attack.visible);
    critRangeCombo.setSelectedItem(attack.threatRange);
    rangedCritMultCombo.setSelectedItem(attack.multiplier);
    offSingleResultField.setText("");
    rangedMultiResultField.setText("");
    attackNameField.setText(attack.name);
    notesArea.setText(attack.notes);
    updatePrimaryWeaponLabel();
    updatingUi = false;
  }

  /**
   * Shows the selected attack's ranged weapon, with a signed getPort in parentheses when it is not
   * 0. Example: sort key Bow with port 2 shows "Bow (+2)", port -1 shows "Bow (-1)", and port 0
   * shows just "Bow". With no ranged weapon the label is cleared.
   */
  final void updatePrimaryWeaponLabel()
  {
    int index  = attackList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }
    CharacterData character = mainWindow.getCurrentCharacter();
    AttackData attack = (AttackData)character.attacks.elementAt(index);
    if(attack.rangedWeapon != null)
    {
      String primaryBonus = new String();
      if(attack.rangedWeapon.getPort() > 0)
      {
        primaryBonus = " (+" + attack.rangedWeapon.getPort() + ")";
      }
      else if(attack.rangedWeapon.getPort() < 0)
      {
        primaryBonus = " (" + attack.rangedWeapon.getPort() + ")";
      }
      weaponNameLabel.setText(attack.rangedWeapon.getSortKey() +
                              primaryBonus);
      return;
    }
    weaponNameLabel.setText("");
  }

  /**
   * Builds "primary (+n)/off-hand(+n)" from the chosen melee weapons, with no space before the
   * off-hand bonus. The off-hand weapon appears only when a primary weapon is set, and with
   * neither the label is emptied.
   */
  final void updateWeaponSummary()
  {
    int index  = attackList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }
    CharacterData character = mainWindow.getCurrentCharacter();
    AttackData attack = (AttackData)character.attacks.elementAt(index);
    String summary = new String();
    String primaryBonus = new String();
    if(attack.secondaryDamage != null)
    {
      if(attack.secondaryDamage.getPort() > 0)
      {
        primaryBonus = " (+" + attack.secondaryDamage.getPort() + ")";
      }
      else if(attack.secondaryDamage.getPort() < 0)
      {
        primaryBonus = " (" + attack.secondaryDamage.getPort() + ")";
      }
      summary = summary + attack.secondaryDamage.getSortKey() + primaryBonus;
      if(attack.offhandDamage != null)
      {
        String offHandBonus = "";
        if(attack.offhandDamage.getPort() > 0)
        {
          offHandBonus = "(+" + attack.offhandDamage.getPort() + ")";
        }
        else if(attack.offhandDamage.getPort() < 0)
        {
          offHandBonus = "(" + attack.offhandDamage.getPort() + ")";
        }
        summary += "/" + attack.offhandDamage.getSortKey() + offHandBonus;
      }
    }
    weaponSummaryLabel.setText(summary);
  }

  /**
   * Chooses the off-hand weapon for the selected attack and copies its threat range, multiplier
   * and getPort into criticalRange, secondaryCritMultiplier and damageBonus. The summary, bonuses
   * and combos are refreshed even after a cancel, which simply redisplays the stored values.
   */
  final void pickOffHandWeapon()
  {
    int index = attackList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }
    CharacterData character = mainWindow.getCurrentCharacter();
    AttackData attack = (AttackData)character.attacks.elementAt(index);
    WeaponChooserDialog dialog = new WeaponChooserDialog();
    for(int i = 0; i < character.weapons.size(); i++)
    {
      Weapon currentWeapon = (Weapon)character.weapons.elementAt(i);
      dialog.weaponList.addItem(currentWeapon.getSortKey());
      dialog.weaponList.repaint();
    } // end for loop over weapons
    dialog.setVisible(true);
    if(dialog.confirmed)
    { // if user made viable dialog choice
      attack.offhandDamage = (Weapon)character.weapons.elementAt(
        dialog.weaponList.getSelectedIndex());
      attack.criticalRange = attack.offhandDamage.getServiceType();
      attack.secondaryCritMultiplier = attack.offhandDamage.getDomain();
      attack.damageBonus = attack.offhandDamage.getPort();
    }
    updateWeaponSummary();
    updateMeleeBonuses();
    offCritRangeCombo.setSelectedItem(attack.criticalRange);
    offCritMultCombo.setSelectedItem(attack.secondaryCritMultiplier);
    offWeaponModCombo.setSelectedItem(attack.damageBonus + "");
  }

  /**
   * Pinned is stored in pinned and affects AC only.
   */
  final void onPinnedChanged()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    character.pinned = pinnedBox.isSelected();
    refreshStats();
  }

  /**
   * Reads the selected index directly instead of through getSelectedAttack, so it also writes
   * during a form fill; there it stores the value that was just shown.
   */
  final void onPrimaryCritMultChanged()
  {
    int index = attackList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }
    CharacterData character = mainWindow.getCurrentCharacter();
    AttackData attack = (AttackData)character.attacks.elementAt(index);
    attack.critMultiplier = (String)primaryCritMultCombo.getSelectedItem();
  }

  /**
   * Primary counterpart of pickOffHandWeapon, writing critRangeText, critMultiplier and miscBonus,
   * then refreshing the summary, melee bonuses and primary combos even after a cancel.
   */
  final void pickPrimaryWeapon()
  {
    int index = attackList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }
    CharacterData character = mainWindow.getCurrentCharacter();
    AttackData attack = (AttackData)character.attacks.elementAt(index);
    WeaponChooserDialog dialog = new WeaponChooserDialog();
    for(int i = 0; i < character.weapons.size(); i++)
    {
      Weapon currentWeapon = (Weapon)character.weapons.elementAt(i);
      dialog.weaponList.addItem(currentWeapon.getSortKey());
      dialog.weaponList.repaint();
    } // end for loop over weapons
    dialog.setVisible(true);
    if(dialog.confirmed)
    { // if user made viable dialog choice
      attack.secondaryDamage = (Weapon)character.weapons.elementAt(
        dialog.weaponList.getSelectedIndex());
      attack.critRangeText = attack.secondaryDamage.getServiceType();
      attack.critMultiplier = attack.secondaryDamage.getDomain();
      attack.miscBonus = attack.secondaryDamage.getPort();
    }
    updateWeaponSummary();
    updateMeleeBonuses();
    primaryCritRangeCombo.setSelectedItem(attack.critRangeText);
    primaryCritMultCombo.setSelectedItem(attack.critMultiplier);
  }

  /**
   * Prone is stored in prone, which changes both AC and melee attack, hence all three
   * refreshes.
   */
  final void onProneChanged()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    character.prone = proneBox.isSelected();
    refreshStats();
    updateMeleeBonuses();
    updateRangedBonuses();
  }

  final void onRangedCritMultChanged()
  {
    AttackData attack = getSelectedAttack();
    if (attack == null)
    {
      return;
    }
    attack.multiplier = (String)rangedCritMultCombo.getSelectedItem();
  }

  /**
   * Uses the same direct index lookup as onPrimaryCritMultChanged, so it also writes during a
   * fill.
   */
  final void onOffCritMultChanged()
  {
    int index = attackList.getSelectedIndex();
    if(index < 0)
    {
      return;
    }
    CharacterData character = mainWindow.getCurrentCharacter();
    AttackData attack = (AttackData)character.attacks.elementAt(index);
    attack.secondaryCritMultiplier = (String)offCritMultCombo.getSelectedItem();
  }

  /**
   * Rolls one of the weapon's two dice groups and returns the sum. Group 1 rolls priority dice
   * whose size code is minimum, and any other group rolls order dice whose size code is maximum.
   * Codes 0 to 7 stand for d2, d3, d4, d6, d8, d10, d12 and d20, and any other code adds nothing.
   * Example: priority 2 with minimum 3 rolls 2d6; zero dice return 0.
   */
  private static int rollDamageDice(int diceType, Weapon weapon)
  {
    int die = 0, diceRolled = 0, dieSize = 0, sum = 0;
    diceRolled = diceType == 1 ? weapon.priority : weapon.order;
    dieSize = diceType == 1 ? weapon.minimum : weapon.maximum;
    die = dieSize;
    for(int i = 0; i < diceRolled; i++)
    {
      switch(die)
      {
        case 0:
          sum += DiceSounds.rollD2();
          break;
        case 1:
          sum += DiceSounds.rollD3();
          break;
        case 2:
          sum += DiceSounds.rollD4();
          break;
        case 3:
          sum += DiceSounds.rollD6();
          break;
        case 4:
          sum += DiceSounds.rollD8();
          break;
        case 5:
          sum += DiceSounds.rollD10();
          break;
        case 6:
          sum += DiceSounds.rollD12();
          break;
        case 7:
          sum += DiceSounds.rollD20(0);
          break;
      } // end switch dice type
    } // end for loop over # dice to roll
    return sum;
  }

  /**
   * Melee and ranged AC come from computeArmorClass plus the circumstance flags. refreshStats calls
   * this, so every AC-only circumstance box refreshes through it.
   */
  public final void refreshArmorClass()
  {
    int meleeMod = 0;
    int rangedMod = 0;
    // dexLoss removes the positive Dex bonus once, and extraDexLoss is a further loss from pinned
    // (5) or from entangled.
    int dexLoss = 0;
    int extraDexLoss = 0;
    CharacterData character = mainWindow.getCurrentCharacter();
    // cover is the coverCombo index, so 0, 4 or 8, matching the "+4" and "+8" labels.
    int commonMod = 0 + character.cover * 4; // cover
    if(character.blinded)
    { // blinded
      commonMod -= 2;
      // Losing the Dex bonus removes only a positive getDexMod, the value shown as Dex; a penalty
      // is kept. Several such conditions remove it once, because each later check runs only while
      // dexLoss is still 0.
      dexLoss = character.getDexMod() > 0 ? character.getDexMod() : 0;
    }
    // Flat-footed and grappling remove the positive Dex bonus only if no earlier condition has
    // removed it already.
    if(character.flatFooted && dexLoss == 0)
    { // flat-footed
      dexLoss = character.getDexMod() > 0 ? character.getDexMod() : 0;
    }
    if(character.grappling && dexLoss == 0)
    { // grappling
      dexLoss = character.getDexMod() > 0 ? character.getDexMod() : 0;
    }
    if(character.stunned)
    { // stunned
      commonMod -= 2;
      if(dexLoss == 0)
      {
        dexLoss = character.getDexMod() > 0 ? character.getDexMod() : 0;
      }
    }
    // prone is the Prone flag and sitting the Sitting flag. Both lower AC against melee and
    // raise it against ranged. Example: AC 15 while prone is 11 melee and 19 ranged.
    if(character.prone)
    { // prone
      meleeMod -= 4;
      rangedMod += 4;
    }
    if(character.sitting)
    { // sitting
      meleeMod -= 2;
      rangedMod += 2;
    }
    if(character.pinned)
    { // pinned
      meleeMod -= 4;
      if(dexLoss == 0)
      {
        dexLoss = character.getDexMod() > 0 ? character.getDexMod() : 0;
      }
      // Pinned takes a further 5 on top of the lost Dex bonus, and it blocks the entangled
      // adjustment below.
      extraDexLoss = 5;
    }
    if(character.entangled)
    { // entangled: -4 to the dexterity score
      // entangledMod is the modifier of a score 4 lower. Example: score 16 gives floor(2 / 2) = 1,
      // and with getDexMod 3 modLoss is 2. Unless pinned, extraDexLoss becomes 2; if the Dex bonus
      // was already lost, dexLoss drops to 1, so the total loss stays 3.
      int dexScore = character.getDexTotal();
      int entangledMod = (int)Math.floor((dexScore - 10 - 4) / 2.0);
      int modLoss = character.getDexMod() - entangledMod;
      if(extraDexLoss == 0)
      {
        extraDexLoss = modLoss > 0 ? modLoss : 0;
        if(dexLoss != 0)
        {
          dexLoss = entangledMod > 0 ? entangledMod : 0;
        }
      }
    }
    // Charging costs 2 AC against both melee and ranged attacks.
    if(character.charging)
    { // charge
      commonMod -= 2;
    }
    // Both ACs share computeArmorClass and commonMod and differ only by meleeMod and rangedMod.
    // Example: base 15, some cover (+4) and blinded with Dex mod 2 give 15 + 4 - 2 - 2 = 15. A
    // negative result is shown as 0.
    int meleeAc = character.computeArmorClass() + meleeMod + commonMod - dexLoss - extraDexLoss;
    meleeAcField.setText(meleeAc >= 0 ? meleeAc + "" : "0");
    int rangedAc = character.computeArmorClass() + rangedMod + commonMod - dexLoss - extraDexLoss;
    rangedAcField.setText(rangedAc >= 0 ? rangedAc + "" : "0");
  }

  /**
   * When the selection changes, valueChanged reloads the form for this index.
   */
  public final void selectAttack(int index)
  {
    attackList.setSelectedIndex(index);
  }

  /**
   * The Str field shows getStrMod and the Dex field getDexMod, the same values the bonus
   * calculations use for those attributes. Attack Misc is the sum added to every attack roll.
   * Attack bonuses are not recomputed here.
   */
  public final void refreshStats()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    baseAttackField.setText(character.baseAttack + "");
    attackMiscField.setText((character.sumAttackBonus() + character.sumNonproficientPenalty()) + "");
    strModField.setText(character.getStrMod() + "");
    dexModField.setText(character.getDexMod() + "");
    damageMiscField.setText(character.sumSpeedBonus() + "");
    refreshHp();
    refreshArmorClass();
  }

  /**
   * The HP field shows hitPoints plus tempHp, and the non-lethal field shows nonlethalDamage.
   */
  public final void refreshHp()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    hpField.setText((character.hitPoints + character.tempHp) + "");
    subdualField.setText("" + character.nonlethalDamage);
    return;
  }

  /**
   * These setters restore result texts without touching the character or recomputing anything.
   */
  public final void setPrimaryRollText(String rollText)
  {
    primaryRollText.setText(rollText);
  }
  public final void setOffDamageText(String offDamage)
  {
    offDamageText.setText(offDamage);
  }
  public final void setOffRollText(String rollText)
  {
    offRollText.setText(rollText);
  }
  public final void setOffSingleText(String offSingleField)
  {
    offSingleResultField.setText(offSingleField);
  }
  public final void setPrimaryDamageText(String primaryDamage)
  {
    primaryDamageText.setText(primaryDamage);
  }
  public final void setRangedDamageText(String rangedDamage)
  {
    rangedDamageText.setText(rangedDamage);
  }
  public final void setPrimarySingleText(String primSingleField)
  {
    primarySingleResultField.setText(primSingleField);
  }

  /**
   * meleePanel and rangedPanel sit at the same position, so one is hidden whenever the other is
   * shown.
   */
  private void showMeleeMode()
  {
    rangedPanel.setVisible(false);
    meleePanel.setVisible(true);
  }

  private void showRangedMode()
  {
    meleePanel.setVisible(false);
    rangedPanel.setVisible(true);
  }

  /**
   * Sitting is stored in sitting and affects AC only.
   */
  final void onSittingChanged()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    character.sitting = sittingBox.isSelected();
    refreshStats();
  }

  /**
   * Stunned is stored in stunned and affects AC only.
   */
  final void onStunnedChanged()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    character.stunned = stunnedBox.isSelected();
    refreshStats();
  }

  /**
   * Subdual is changed on nonlethalDamage directly, with no floor, and mirrored to vitPanel.tempHpField.
   * Parsing comes first, so bad text changes nothing.
   */
  final void subtractSubdual()
  {
    try
    { // trap illegal formats
     String result = JOptionPane.showInputDialog(
       null,
       "How many subdual points to subtract?",
       "Heal",
        JOptionPane.WARNING_MESSAGE);
     if(result != null)
     {
       int value = Integer.parseInt(result);
       CharacterData character = mainWindow.getCurrentCharacter();
       character.nonlethalDamage -= value;
       subdualField.setText(character.nonlethalDamage + "");
       mainWindow.vitPanel.tempHpField.setText(character.nonlethalDamage + "");
     } // end if Ok not Cancel chosen
    } // end try
     catch(Exception exception)
     {
       JOptionPane.showMessageDialog(null,
                        "Sorry, there was something wrong with your input.  Cancelling.",
                        "D'oh!", JOptionPane.ERROR_MESSAGE);
       return;
     } // end used to protect Integer.parseInt
  }

  /**
   * Adds to nonlethalDamage the same way subtractSubdual subtracts. Parsing comes first, so bad
   * text changes nothing.
   */
  final void addSubdual()
  {
    try
    { // trap illegal formats
     String result = JOptionPane.showInputDialog(
       null,
       "How many subdual points to add?",
       "Ouch!",
        JOptionPane.WARNING_MESSAGE);
     if(result != null)
     {
       int value = Integer.parseInt(result);
       CharacterData character = mainWindow.getCurrentCharacter();
       character.nonlethalDamage += value;
       subdualField.setText(character.nonlethalDamage + "");
       mainWindow.vitPanel.tempHpField.setText(character.nonlethalDamage + "");
     } // end if Ok not Cancel chosen
    } // end try
     catch(Exception exception)
     {
       JOptionPane.showMessageDialog(null,
                        "Sorry, there was something wrong with your input.  Cancelling.",
                        "D'oh!", JOptionPane.ERROR_MESSAGE);
       return;
     } // end used to protect Integer.parseInt
  }

  /**
   * Writes only character.frame1Visible; setAutoRoll below sets it back to true.
   */
  final void clearAutoRoll()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    character.frame1Visible = false;
  }

  /**
   * Stores the frame's x in frame1X and y in frame1Y.
   */
  final void saveWindowPosition()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    character.frame1X = getX();
    character.frame1Y = getY();
  }

  final void setAutoRoll()
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    character.frame1Visible = true;
  }

  /**
   * Reloads the form for the selected row: it chooses the melee or ranged panel, fills both
   * panels' controls and recomputes both bonus lists. With no selection but rows left, the form
   * keeps its contents, and only an empty list clears it. Every branch ends by resetting the
   * damage and roll result labels.
   */
  private void refreshAttackView()
  {
    int index  = attackList.getSelectedIndex();
    if(index >= 0)
    {
      // The outer flag covers panel switching. showRangedAttack and showMeleeAttack each set and
      // clear it again, which leaves it false for the bonus updates; those do not check it.
      updatingUi = true;
      CharacterData character = mainWindow.getCurrentCharacter();
      AttackData attack = (AttackData)character.attacks.elementAt(index);
      if(attack.enabled)
      {
        showMeleeMode();
      }
      else
      {
        showRangedMode();
      }
      // Both panels are filled whatever the attack type, so switching the type later shows current
      // values.
      showRangedAttack(attack);
      showMeleeAttack(attack);
      updateMeleeBonuses();
      updateRangedBonuses();
      updatingUi = false;
    }
    else if(attackListModel.getSize() == 0)
    {
      clearAttackForm();
    }
    // Damage labels go back to "0" and roll results to empty on any selection change.
    this.primaryDamageText.setText("0");
    this.offDamageText.setText("0");
    this.rangedDamageText.setText("0");
    this.primarySingleResultField.setText("");
    this.primaryRollText.setText("");
    this.offRollText.setText("");
    this.offSingleResultField.setText("");
  }

  /**
   * Reloads on every selection event, adjusting ones included, and also when a row is deselected.
   */
  public final void valueChanged(ListSelectionEvent e)
  {
    refreshAttackView();
  }

  /**
   * Builds the whole window with null layouts and fixed pixel bounds, fills the combo items,
   * connects each control to its handler, and sets the circumstance boxes from the current
   * character. Most attack controls start disabled until enableAllControls runs for the first
   * attack.
   */
  private void buildWindow() throws Exception
  {
    // The menu bar is attached and registered in mainWindow.attachedPanels only when
    // MRJAdapter.mrjVersion is not -1.
    if(MRJAdapter.mrjVersion != -1.0F)
    {
      MainMenuBar2 menuBar = new MainMenuBar2(mainWindow, this);
      setJMenuBar(menuBar);
      mainWindow.attachedPanels.addElement(menuBar);
    }
    separator.setBounds(new Rectangle(6, 22, 0, 2));
    // Item order is significant, because the index is stored as cover and multiplied by 4.
    coverCombo.addItem("No Cover");
    coverCombo.addItem("Some Cover: +4 AC");
    coverCombo.addItem("Greater Cover: +8 AC");
    // The window has a fixed size; with null layouts, the absolute bounds below would not adapt to
    // resizing.
    setResizable(false);
    setSize(new Dimension(797, 570));
    setLocation(0, 0);
    addComponentListener(new ComponentVisibilityAdapter2(this));
    setTitle("Battle Tool");
    // With a null layout, each component is placed only by its setBounds call.
    getContentPane().setLayout(null);
    setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
    // The melee panel is shown first, matching the melee radio's default selection.
    rangedPanel.setVisible(false);
    meleePanel.setVisible(true);
    DefaultListCellRenderer renderer = new DefaultListCellRenderer();
    renderer.setHorizontalAlignment(DefaultListCellRenderer.CENTER);
    // Each bonus combo lists 0 to 10 and then -1 to -10. The handlers parse the chosen string with
    // Integer.parseInt, so every item must stay an integer string.
    for(int i = 0; i < 11; i++)
    {
      rangedAttackMiscCombo.addItem(i + "");
      rangedDamageMiscCombo.addItem(i + "");
      miscBonusCombo.addItem(i + "");
      offWeaponModCombo.addItem(i + "");
      primaryWeaponModCombo.addItem(i + "");
    }
    // Power attack amounts run from 0 to 25.
    for(int i = 0; i <= 25; i++)
    {
      powerAttackBonusCombo.addItem(i + "");
    }
    // The order fixes the index stored as attack.bonus, from 0 for 1-4 to 3 for 11+.
    monkLevelCombo.addItem("1-4");
    monkLevelCombo.addItem("5-8");
    monkLevelCombo.addItem("9-10");
    monkLevelCombo.addItem("11+");
    // The per-increment combo gets only -1 to -10, which includes the "-2" default chosen below.
    for(int i = -1; i > -11; i--)
    {
      penaltyPerIncrementCombo.addItem(i + "");
      rangedAttackMiscCombo.addItem(i + "");
      rangedDamageMiscCombo.addItem(i + "");
      miscBonusCombo.addItem(i + "");
      offWeaponModCombo.addItem(i + "");
      primaryWeaponModCombo.addItem(i + "");
    }
    // Item i is the range starting at 20 - i in all three combos, and the ranged roll methods
    // depend on this order in critRangeCombo.
    critRangeCombo.addItem("20");
    primaryCritRangeCombo.addItem("20");
    offCritRangeCombo.addItem("20");
    critRangeCombo.addItem("19-20");
    primaryCritRangeCombo.addItem("19-20");
    offCritRangeCombo.addItem("19-20");
    critRangeCombo.addItem("18-20");
    primaryCritRangeCombo.addItem("18-20");
    offCritRangeCombo.addItem("18-20");
    critRangeCombo.addItem("17-20");
    primaryCritRangeCombo.addItem("17-20");
    offCritRangeCombo.addItem("17-20");
    critRangeCombo.addItem("16-20");
    primaryCritRangeCombo.addItem("16-20");
    offCritRangeCombo.addItem("16-20");
    critRangeCombo.addItem("15-20");
    primaryCritRangeCombo.addItem("15-20");
    offCritRangeCombo.addItem("15-20");
    critRangeCombo.addItem("14-20");
    primaryCritRangeCombo.addItem("14-20");
    offCritRangeCombo.addItem("14-20");
    critRangeCombo.addItem("13-20");
    primaryCritRangeCombo.addItem("13-20");
    offCritRangeCombo.addItem("13-20");
    critRangeCombo.addItem("12-20");
    primaryCritRangeCombo.addItem("12-20");
    offCritRangeCombo.addItem("12-20");
    critRangeCombo.addItem("11-20");
    primaryCritRangeCombo.addItem("11-20");
    offCritRangeCombo.addItem("11-20");
    critRangeCombo.addItem("10-20");
    primaryCritRangeCombo.addItem("10-20");
    offCritRangeCombo.addItem("10-20");
    // Multiplier texts are stored on the attack exactly as chosen.
    primaryCritMultCombo.addItem("NA");
    primaryCritMultCombo.addItem("x2");
    primaryCritMultCombo.addItem("x3");
    primaryCritMultCombo.addItem("x4");
    primaryCritMultCombo.addItem("x5");
    offCritMultCombo.addItem("NA");
    offCritMultCombo.addItem("x2");
    offCritMultCombo.addItem("x3");
    offCritMultCombo.addItem("x4");
    offCritMultCombo.addItem("x5");
    rangedCritMultCombo.addItem("NA");
    rangedCritMultCombo.addItem("x2");
    rangedCritMultCombo.addItem("x3");
    rangedCritMultCombo.addItem("x4");
    rangedCritMultCombo.addItem("x5");
    rangedAttackMiscCombo.setSelectedItem("0");
    rangedDamageMiscCombo.setSelectedItem("0");
    miscBonusCombo.setSelectedItem("0");
    penaltyPerIncrementCombo.setSelectedItem("-2");
    powerAttackBonusCombo.setSelectedItem("0");
    critRangeCombo.setSelectedItem("20");
    offCritRangeCombo.setSelectedItem("19-20");
    attackListScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    attackListScroll.setBounds(new Rectangle(5, 98, 127, 419));
    addAttackButton.setBounds(new Rectangle(105, 520, 26, 15));
    addAttackButton.setText("+");
    addAttackButton.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        addAttack();
      }
    });
    removeAttackButton.setBounds(new Rectangle(5, 520, 26, 15));
    removeAttackButton.setText("\u2013");
    removeAttackButton.addActionListener(new RemoveAttackListener(this));
    removeAttackButton.setMargin(new Insets(0, 0, 0, 0));
    rangedRadio.setOpaque(false);
    rangedRadio.setText("Ranged");
    rangedRadio.setBounds(new Rectangle(26, 27, 79, 22));
    rangedRadio.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onRangedSelected();
      }
    });
    meleeRadio.setOpaque(false);
    meleeRadio.setSelected(true);
    meleeRadio.setText("Melee");
    meleeRadio.setBounds(new Rectangle(26, 3, 80, 22));
    meleeRadio.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onMeleeSelected();
      }
    });
    baseAttackField.setText("0");
    baseAttackField.setHorizontalAlignment(0);
    baseAttackField.setBounds(new Rectangle(79, 6, 42, 20));
    baseAttackLabel.setHorizontalAlignment(SwingConstants.CENTER);
    baseAttackLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    baseAttackLabel.setText("Base Attack");
    baseAttackLabel.setBounds(new Rectangle(5, 7, 75, 19));
    meleePanel.setBounds(new Rectangle(133, 2, 419, 458));
    meleePanel.setLayout(null);
    rangedPanel.setBounds(new Rectangle(133, 2, 417, 455));
    rangedPanel.setLayout(null);
    primaryDexRadio.setEnabled(false);
    primaryDexRadio.setOpaque(false);
    primaryDexRadio.setHorizontalAlignment(SwingConstants.CENTER);
    primaryDexRadio.setHorizontalTextPosition(SwingConstants.CENTER);
    primaryDexRadio.setBounds(new Rectangle(96, 33, 21, 21));
    primaryDexRadio.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onPrimaryAttributeChanged();
      }
    });
    primaryStrRadio.setEnabled(false);
    primaryStrRadio.setOpaque(false);
    primaryStrRadio.setHorizontalAlignment(SwingConstants.CENTER);
    primaryStrRadio.setHorizontalTextPosition(SwingConstants.CENTER);
    primaryStrRadio.setSelected(true);
    primaryStrRadio.setBounds(new Rectangle(72, 33, 21, 21));
    primaryStrRadio.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onPrimaryStrSelected();
      }
    });
    attackMiscLabel.setBounds(new Rectangle(10, 31, 65, 19));
    attackMiscLabel.setText("Attack Misc");
    attackMiscLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    attackMiscLabel.setHorizontalAlignment(SwingConstants.CENTER);
    // Display only; refreshStats writes the Attack Misc sum here.
    attackMiscField.setEditable(false);
    attackMiscField.setText("0");
    attackMiscField.setHorizontalAlignment(0);
    attackMiscField.setBounds(new Rectangle(79, 30, 42, 20));
    twoWeaponsRadio.setBounds(new Rectangle(13, 50, 106, 21));
    twoWeaponsRadio.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onTwoWeaponsSelected();
      }
    });
    twoWeaponsRadio.setText("Two Weapons");
    twoWeaponsRadio.setEnabled(false);
    twoWeaponsRadio.setOpaque(false);
    offHandLightBox.setBounds(new Rectangle(224, 42, 177, 17));
    offHandLightBox.setText("Off-Hand Weapon is Light");
    offHandLightBox.setEnabled(false);
    offHandLightBox.setSelected(true);
    offHandLightBox.setFocusPainted(false);
    offHandLightBox.setOpaque(false);
    offHandLightBox.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onOffHandLightChanged();
      }
    });
    oneWeaponRadio.setBounds(new Rectangle(13, 27, 106, 21));
    oneWeaponRadio.addActionListener(new OneWeaponListener(this));
    oneWeaponRadio.addActionListener(new OneWeaponListener(this));
    oneWeaponRadio.setText("One Weapon");
    oneWeaponRadio.setSelected(true);
    oneWeaponRadio.setEnabled(false);
    oneWeaponRadio.setOpaque(false);
    twoWeaponFeatBox.setBounds(new Rectangle(223, 62, 176, 17));
    twoWeaponFeatBox.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onTwoWeaponFeatChanged();
      }
    });
    twoWeaponFeatBox.setText("2 Weapon Fighting Feat");
    twoWeaponFeatBox.setEnabled(false);
    twoWeaponFeatBox.setOpaque(false);
    twoWeaponFeatBox.setFocusPainted(false);
    improvedTwoWeaponBox.setBounds(new Rectangle(235, 81, 171, 17));
    improvedTwoWeaponBox.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onImprovedTwoWeaponChanged();
      }
    });
    improvedTwoWeaponBox.setText("Improved 2 Weapon Feat");
    improvedTwoWeaponBox.setEnabled(false);
    improvedTwoWeaponBox.setFocusPainted(false);
    improvedTwoWeaponBox.setOpaque(false);
    improvedTwoWeaponBox.setToolTipText("");
    greaterTwoWeaponBox.setBounds(new Rectangle(251, 102, 171, 17));
    greaterTwoWeaponBox.setText("Greater 2 Weapon Feat");
    greaterTwoWeaponBox.setOpaque(false);
    greaterTwoWeaponBox.setFocusPainted(false);
    greaterTwoWeaponBox.setEnabled(false);
    greaterTwoWeaponBox.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onGreaterTwoWeaponChanged();
      }
    });
    powerAttackBox.setBounds(new Rectangle(3, 246, 106, 16));
    powerAttackBox.setFocusPainted(false);
    powerAttackBox.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onPowerAttackChanged();
      }
    });
    powerAttackBox.setText("Power Attack");
    powerAttackBox.setEnabled(false);
    powerAttackBox.setOpaque(false);
    powerAttackBox.setToolTipText("");
    miscBonusLabel.setToolTipText("");
    miscBonusLabel.setHorizontalAlignment(SwingConstants.CENTER);
    miscBonusLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    miscBonusLabel.setText("Misc Bonus");
    miscBonusLabel.setBounds(new Rectangle(323, 1, 84, 19));
    offDexRadio.setBounds(new Rectangle(96, 59, 21, 21));
    offDexRadio.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onOffAttributeChanged();
      }
    });
    offDexRadio.setOpaque(false);
    offDexRadio.setHorizontalAlignment(SwingConstants.CENTER);
    offDexRadio.setHorizontalTextPosition(SwingConstants.CENTER);
    offDexRadio.setEnabled(false);
    offStrRadio.setBounds(new Rectangle(72, 59, 21, 21));
    offStrRadio.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onOffStrSelected();
      }
    });
    offStrRadio.setSelected(true);
    offStrRadio.setOpaque(false);
    offStrRadio.setHorizontalAlignment(SwingConstants.CENTER);
    offStrRadio.setHorizontalTextPosition(SwingConstants.CENTER);
    offStrRadio.setEnabled(false);
    attributeLabel.setToolTipText("");
    attributeLabel.setHorizontalAlignment(SwingConstants.CENTER);
    attributeLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    attributeLabel.setText("Attribute:");
    attributeLabel.setBounds(new Rectangle(66, 1, 60, 19));
    strRadioLabel.setBounds(new Rectangle(71, 18, 21, 19));
    strRadioLabel.setText("Str");
    strRadioLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    strRadioLabel.setHorizontalAlignment(SwingConstants.CENTER);
    strRadioLabel.setToolTipText("");
    dexRadioLabel.setBounds(new Rectangle(96, 18, 21, 19));
    dexRadioLabel.setText("Dex");
    dexRadioLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    dexRadioLabel.setHorizontalAlignment(SwingConstants.CENTER);
    dexRadioLabel.setToolTipText("");
    proficientNoRadio.setBounds(new Rectangle(164, 33, 21, 21));
    proficientNoRadio.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onPrimaryProficientToggled();
      }
    });
    proficientNoRadio.setHorizontalTextPosition(SwingConstants.CENTER);
    proficientNoRadio.setHorizontalAlignment(SwingConstants.CENTER);
    proficientNoRadio.setOpaque(false);
    proficientNoRadio.setEnabled(false);
    offProficientNoRadio.setEnabled(false);
    offProficientNoRadio.setHorizontalTextPosition(SwingConstants.CENTER);
    offProficientNoRadio.setHorizontalAlignment(SwingConstants.CENTER);
    offProficientNoRadio.setOpaque(false);
    offProficientNoRadio.setBounds(new Rectangle(164, 59, 21, 21));
    offProficientNoRadio.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onOffProficientToggled();
      }
    });
    noLabel.setToolTipText("");
    noLabel.setHorizontalAlignment(SwingConstants.CENTER);
    noLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    noLabel.setText("No");
    noLabel.setBounds(new Rectangle(164, 20, 21, 19));
    yesLabel.setToolTipText("");
    yesLabel.setHorizontalAlignment(SwingConstants.CENTER);
    yesLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    yesLabel.setText("Yes");
    yesLabel.setBounds(new Rectangle(140, 20, 21, 19));
    proficientYesRadio.setBounds(new Rectangle(140, 33, 21, 21));
    proficientYesRadio.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onPrimaryProficientChanged();
      }
    });
    proficientYesRadio.setSelected(true);
    proficientYesRadio.setHorizontalTextPosition(SwingConstants.CENTER);
    proficientYesRadio.setHorizontalAlignment(SwingConstants.CENTER);
    proficientYesRadio.setOpaque(false);
    proficientYesRadio.setEnabled(false);
    proficientLabel.setBounds(new Rectangle(136, 1, 60, 19));
    proficientLabel.setText("Proficient?");
    proficientLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    proficientLabel.setHorizontalAlignment(SwingConstants.CENTER);
    proficientLabel.setToolTipText("");
    offProficientYesRadio.setEnabled(false);
    offProficientYesRadio.setHorizontalTextPosition(SwingConstants.CENTER);
    offProficientYesRadio.setHorizontalAlignment(SwingConstants.CENTER);
    offProficientYesRadio.setOpaque(false);
    offProficientYesRadio.setSelected(true);
    offProficientYesRadio.setBounds(new Rectangle(140, 59, 21, 21));
    offProficientYesRadio.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onOffProficientChanged();
      }
    });
    miscWeaponModLabel.setToolTipText("");
    miscWeaponModLabel.setHorizontalAlignment(SwingConstants.LEFT);
    miscWeaponModLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    miscWeaponModLabel.setText("Misc Weapon Mod");
    miscWeaponModLabel.setBounds(new Rectangle(64, 37, 110, 19));
    rangedMiscField.setBounds(new Rectangle(10, 94, 44, 20));
    rangedMiscField.setHorizontalAlignment(SwingConstants.CENTER);
    rangedMiscField.setText("0");
    rangedMiscField.setEnabled(false);
    rangedMiscField.addKeyListener(this);
    combatModLabel.setBounds(new Rectangle(64, 66, 144, 19));
    combatModLabel.setText("Combat Mod");
    combatModLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    combatModLabel.setHorizontalAlignment(SwingConstants.LEFT);
    combatModLabel.setToolTipText("");
    penaltyPerIncrementLabel.setToolTipText("");
    penaltyPerIncrementLabel.setHorizontalAlignment(SwingConstants.LEFT);
    penaltyPerIncrementLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    penaltyPerIncrementLabel.setText("Penalty Per Increment");
    penaltyPerIncrementLabel.setBounds(new Rectangle(64, 125, 142, 19));
    targetDistanceField.setEnabled(false);
    targetDistanceField.setText("0");
    targetDistanceField.setHorizontalAlignment(SwingConstants.CENTER);
    targetDistanceField.setBounds(new Rectangle(10, 155, 44, 20));
    targetDistanceField.addKeyListener(this);
    targetDistanceLabel.setToolTipText("");
    targetDistanceLabel.setHorizontalAlignment(SwingConstants.LEFT);
    targetDistanceLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    targetDistanceLabel.setText("Target Distance (ft)");
    targetDistanceLabel.setBounds(new Rectangle(64, 155, 108, 19));
    pointBlankBox.setEnabled(false);
    pointBlankBox.setText("Point Blank Shot Feat");
    pointBlankBox.setFocusPainted(false);
    pointBlankBox.setBounds(new Rectangle(245, 38, 149, 17));
    pointBlankBox.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onPointBlankChanged();
      }
    });
    rapidShotBox.setBounds(new Rectangle(245, 65, 149, 17));
    rapidShotBox.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onRapidShotChanged();
      }
    });
    rapidShotBox.setText("Use Rapid Shot Feat");
    rapidShotBox.setEnabled(false);
    rapidShotBox.setFocusPainted(false);
    rollPrimaryDamageButton.setBounds(new Rectangle(9, 33, 142, 20));
    rollPrimaryDamageButton.setEnabled(false);
    rollPrimaryDamageButton.setRequestFocusEnabled(false);
    rollPrimaryDamageButton.setText("Roll Primary Damage");
    rollPrimaryDamageButton.addActionListener(new NoOpActionListener(this));
    // Damage is rolled on mouseClicked, so the handler can see which button and modifiers were
    // used. Activating the button from the keyboard fires no mouse click.
    rollPrimaryDamageButton.addMouseListener(new MouseAdapter()
    {
      public final void mouseClicked(MouseEvent e)
      {
        rollPrimaryDamage(e);
      }
    });
    rollPrimaryDamageButton.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
      }
    });
    rollAllMeleeButton.setBounds(new Rectangle(63, 120, 125, 20));
    rollAllMeleeButton.setEnabled(false);
    rollAllMeleeButton.setRequestFocusEnabled(false);
    rollAllMeleeButton.setText("Roll All Attacks");
    rollAllMeleeButton.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        rollAllMeleeAttacks();
      }
    });
    primaryBonusesField.setToolTipText("");
    primaryBonusesField.setHorizontalAlignment(SwingConstants.CENTER);
    primaryBonusesField.setHorizontalTextPosition(SwingConstants.CENTER);
    primaryBonusesField.setText("");
    primaryBonusesField.setBounds(new Rectangle(38, 23, 196, 19));
    rollOneAttackButton.setText("Roll 1 Attack");
    rollOneAttackButton.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        rollOnePrimaryAttack();
      }
    });
    rollOneAttackButton.setRequestFocusEnabled(false);
    rollOneAttackButton.setBounds(new Rectangle(9, 33, 91, 20));
    rollOneAttackButton.setEnabled(false);
    singleAttackBonusLabel.setToolTipText("");
    singleAttackBonusLabel.setHorizontalAlignment(SwingConstants.LEFT);
    singleAttackBonusLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    singleAttackBonusLabel.setText("Single Attack Bonus:");
    singleAttackBonusLabel.setBounds(new Rectangle(50, 5, 116, 19));
    multipleAttackBonusesLabel.setToolTipText("");
    multipleAttackBonusesLabel.setHorizontalAlignment(SwingConstants.CENTER);
    multipleAttackBonusesLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    multipleAttackBonusesLabel.setText("Multiple Attack Bonuses:");
    multipleAttackBonusesLabel.setBounds(new Rectangle(45, 4, 182, 19));
    primaryBonusField.setBounds(new Rectangle(155, 8, 40, 19));
    primaryBonusField.setHorizontalTextPosition(SwingConstants.CENTER);
    primaryBonusField.setHorizontalAlignment(SwingConstants.CENTER);
    primaryBonusField.setToolTipText("");
    primaryRollLabel.setToolTipText("");
    primaryRollLabel.setHorizontalAlignment(SwingConstants.LEFT);
    primaryRollLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    primaryRollLabel.setText("Pri:");
    primaryRollLabel.setBounds(new Rectangle(15, 23, 28, 19));
    offRollLabel.setToolTipText("");
    offRollLabel.setHorizontalAlignment(SwingConstants.LEFT);
    offRollLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    offRollLabel.setText("Off:");
    offRollLabel.setBounds(new Rectangle(13, 42, 32, 19));
    offBonusesField.setBounds(new Rectangle(38, 42, 196, 19));
    offBonusesField.setText("");
    offBonusesField.setHorizontalTextPosition(SwingConstants.CENTER);
    offBonusesField.setHorizontalAlignment(SwingConstants.CENTER);
    offBonusesField.setToolTipText("");
    rollAllRangedButton.setText("Roll All Attacks");
    rollAllRangedButton.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        rollAllRangedAttacks();
      }
    });
    rollAllRangedButton.setRequestFocusEnabled(false);
    rollAllRangedButton.setBounds(new Rectangle(179, 52, 123, 21));
    rollAllRangedButton.setEnabled(false);
    rangedSingleBonusField.setToolTipText("");
    rangedSingleBonusField.setHorizontalAlignment(SwingConstants.CENTER);
    rangedSingleBonusField.setHorizontalTextPosition(SwingConstants.CENTER);
    rangedSingleBonusField.setBounds(new Rectangle(35, 25, 71, 19));
    rollRangedDamageButton.setText("Roll Damage");
    rollRangedDamageButton.addMouseListener(new MouseAdapter()
    {
      public final void mouseClicked(MouseEvent e)
      {
        rollRangedDamage(e);
      }
    });
    rollRangedDamageButton.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
      }
    });
    rollRangedDamageButton.setRequestFocusEnabled(false);
    rollRangedDamageButton.setBounds(new Rectangle(11, 10, 99, 20));
    rollRangedDamageButton.setEnabled(false);
    rangedBonusesField.setBounds(new Rectangle(3, 28, 155, 19));
    rangedBonusesField.setHorizontalTextPosition(SwingConstants.CENTER);
    rangedBonusesField.setHorizontalAlignment(SwingConstants.CENTER);
    rangedBonusesField.setToolTipText("");
    multiAttackBonusesHeader.setBounds(new Rectangle(8, 8, 144, 19));
    multiAttackBonusesHeader.setText("Multiple Attack Bonuses:");
    multiAttackBonusesHeader.setHorizontalTextPosition(SwingConstants.CENTER);
    multiAttackBonusesHeader.setHorizontalAlignment(SwingConstants.CENTER);
    multiAttackBonusesHeader.setToolTipText("");
    singleAttackBonusHeader.setBounds(new Rectangle(11, 5, 119, 19));
    singleAttackBonusHeader.setText("Single Attack Bonus:");
    singleAttackBonusHeader.setHorizontalTextPosition(SwingConstants.CENTER);
    singleAttackBonusHeader.setHorizontalAlignment(SwingConstants.LEFT);
    singleAttackBonusHeader.setToolTipText("");
    rollOneOffAttackButton.setBounds(new Rectangle(164, 50, 110, 19));
    rollOneOffAttackButton.setEnabled(false);
    rollOneOffAttackButton.setRequestFocusEnabled(false);
    rollOneOffAttackButton.setText("Roll 1 Attack");
    rollOneOffAttackButton.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        rollOneOffAttack();
      }
    });
    monkLevelLabel.setBounds(new Rectangle(39, 98, 68, 17));
    monkLevelLabel.setText("Monk Level");
    monkLevelLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    monkLevelLabel.setHorizontalAlignment(SwingConstants.LEFT);
    monkLevelLabel.setEnabled(false);
    monkLevelCombo.setBounds(new Rectangle(103, 95, 70, 22));
    monkLevelCombo.setEnabled(false);
    monkLevelCombo.setRenderer(renderer);
    monkLevelCombo.addActionListener(new java.awt.event.ActionListener()
    {
          public final void actionPerformed(ActionEvent e)
          {
            onMonkLevelChanged();
          }
        });
    primaryWeaponModCombo.setEnabled(false);
    primaryWeaponModCombo.setBounds(new Rectangle(332, 32, 66, 23));
    primaryWeaponModCombo.addActionListener(new PrimaryWeaponModListener(this));
    primaryWeaponModCombo.setRenderer(renderer);
    primaryWeaponModCombo.addActionListener(new java.awt.event.ActionListener()
    {
          public final void actionPerformed(ActionEvent e)
          {
            onPrimaryWeaponModChanged();
          }
        });
    offWeaponModCombo.setEnabled(false);
    offWeaponModCombo.setBounds(new Rectangle(332, 58, 66, 23));
    offWeaponModCombo.setRenderer(renderer);
    offWeaponModCombo.addActionListener(new java.awt.event.ActionListener()
    {
          public final void actionPerformed(ActionEvent e)
          {
            onOffWeaponModChanged();
          }
        });
    otherLabel.setBounds(new Rectangle(58, 292, 41, 19));
    otherLabel.setText("Other:");
    otherLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    otherLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    otherLabel.setToolTipText("");
    miscBonusCombo.setBounds(new Rectangle(101, 291, 55, 23));
    miscBonusCombo.addActionListener(new java.awt.event.ActionListener()
    {
          public final void actionPerformed(ActionEvent e)
          {
            onMiscBonusChanged();
          }
        });
    miscBonusCombo.setEnabled(false);
    miscBonusCombo.setRenderer(renderer);
    powerAttackBonusCombo.setBounds(new Rectangle(101, 245, 54, 23));
    powerAttackBonusCombo.addActionListener(new java.awt.event.ActionListener()
    {
          public final void actionPerformed(ActionEvent e)
          {
            onPowerAttackBonusChanged();
          }
        });
    powerAttackBonusCombo.setEnabled(false);
    powerAttackBonusCombo.setRenderer(renderer);
    rollOffHandDamageButton.setText("Roll Off-Hand Damage");
    rollOffHandDamageButton.addMouseListener(new MouseAdapter()
    {
      public final void mouseClicked(MouseEvent e)
      {
        rollOffHandDamage(e);
      }
    });
    rollOffHandDamageButton.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
      }
    });
    rollOffHandDamageButton.setRequestFocusEnabled(false);
    rollOffHandDamageButton.setToolTipText("");
    rollOffHandDamageButton.setBounds(new Rectangle(11, 91, 142, 20));
    rollOffHandDamageButton.setEnabled(false);
    multipleRollResultsLabel.setBounds(new Rectangle(45, 61, 182, 19));
    multipleRollResultsLabel.setText("Multiple Attack Roll Results:");
    multipleRollResultsLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    multipleRollResultsLabel.setHorizontalAlignment(SwingConstants.CENTER);
    multipleRollResultsLabel.setToolTipText("");
    primaryRollText.setBounds(new Rectangle(38, 79, 196, 19));
    // Result labels show "0" until the first roll, or until refreshAttackView resets them.
    primaryRollText.setText("0");
    primaryRollText.setHorizontalTextPosition(SwingConstants.CENTER);
    primaryRollText.setHorizontalAlignment(SwingConstants.CENTER);
    primaryRollText.setForeground(Color.blue);
    primaryRollText.setToolTipText("");
    offRollText.setToolTipText("");
    offRollText.setForeground(Color.blue);
    offRollText.setHorizontalAlignment(SwingConstants.CENTER);
    offRollText.setHorizontalTextPosition(SwingConstants.CENTER);
    offRollText.setText("0");
    offRollText.setBounds(new Rectangle(38, 100, 196, 19));
    rangedDamageMiscCombo.setEnabled(false);
    rangedDamageMiscCombo.setBounds(new Rectangle(5, 35, 55, 22));
    rangedDamageMiscCombo.setRenderer(renderer);
    rangedDamageMiscCombo.addActionListener(new java.awt.event.ActionListener()
    {
          public final void actionPerformed(ActionEvent e)
          {
            onRangedDamageMiscChanged();
          }
        });
    penaltyPerIncrementCombo.setBounds(new Rectangle(5, 123, 55, 22));
    penaltyPerIncrementCombo.addActionListener(new java.awt.event.ActionListener()
    {
          public final void actionPerformed(ActionEvent e)
          {
            onPenaltyIncrementChanged();
          }
        });
    penaltyPerIncrementCombo.setEnabled(false);
    penaltyPerIncrementCombo.setRenderer(renderer);
    rangedAttackMiscCombo.setBounds(new Rectangle(5, 64, 55, 22));
    rangedAttackMiscCombo.addActionListener(new java.awt.event.ActionListener()
    {
          public final void actionPerformed(ActionEvent e)
          {
            onRangedAttackMiscChanged();
          }
        });
    rangedAttackMiscCombo.setEnabled(false);
    rangedAttackMiscCombo.setRenderer(renderer);
    rangeIncrementLabel.setBounds(new Rectangle(64, 95, 130, 19));
    rangeIncrementLabel.setText("Range Increment (ft)");
    rangeIncrementLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    rangeIncrementLabel.setHorizontalAlignment(SwingConstants.LEFT);
    rangeIncrementLabel.setToolTipText("");
    multipleAttackResultsLabel.setToolTipText("");
    multipleAttackResultsLabel.setHorizontalAlignment(SwingConstants.CENTER);
    multipleAttackResultsLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    multipleAttackResultsLabel.setText("Multiple Attack Results:");
    multipleAttackResultsLabel.setBounds(new Rectangle(166, 8, 148, 19));
    rangedMultiResultField.setToolTipText("");
    rangedMultiResultField.setForeground(Color.blue);
    rangedMultiResultField.setHorizontalAlignment(SwingConstants.CENTER);
    rangedMultiResultField.setHorizontalTextPosition(SwingConstants.CENTER);
    rangedMultiResultField.setText("0");
    rangedMultiResultField.setBounds(new Rectangle(165, 28, 150, 19));
    rollResultLabel.setToolTipText("");
    rollResultLabel.setHorizontalAlignment(SwingConstants.CENTER);
    rollResultLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    rollResultLabel.setText("Result");
    rollResultLabel.setVerticalAlignment(SwingConstants.TOP);
    rollResultLabel.setBounds(new Rectangle(106, 25, 48, 19));
    singleAttackResultLabel.setBounds(new Rectangle(148, 5, 142, 19));
    singleAttackResultLabel.setText("Single Attack Result:");
    singleAttackResultLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    singleAttackResultLabel.setHorizontalAlignment(SwingConstants.CENTER);
    singleAttackResultLabel.setToolTipText("");
    offDamageText.setToolTipText("");
    offDamageText.setForeground(Color.blue);
    offDamageText.setHorizontalAlignment(SwingConstants.CENTER);
    offDamageText.setHorizontalTextPosition(SwingConstants.CENTER);
    offDamageText.setText("0");
    offDamageText.setBounds(new Rectangle(82, 73, 35, 19));
    primaryDamageText.setToolTipText("");
    primaryDamageText.setForeground(Color.blue);
    primaryDamageText.setHorizontalAlignment(SwingConstants.CENTER);
    primaryDamageText.setHorizontalTextPosition(SwingConstants.CENTER);
    primaryDamageText.setText("0");
    primaryDamageText.setBounds(new Rectangle(82, 14, 35, 19));
    primarySingleResultField.setToolTipText("");
    primarySingleResultField.setForeground(Color.blue);
    primarySingleResultField.setHorizontalAlignment(SwingConstants.CENTER);
    primarySingleResultField.setHorizontalTextPosition(SwingConstants.CENTER);
    primarySingleResultField.setText("0");
    primarySingleResultField.setBounds(new Rectangle(188, 34, 42, 19));
    rollLabel.setBounds(new Rectangle(106, 52, 29, 19));
    rollLabel.setVerticalAlignment(SwingConstants.TOP);
    rollLabel.setText("Roll");
    rollLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    rollLabel.setHorizontalAlignment(SwingConstants.CENTER);
    rollLabel.setToolTipText("");
    resultLabel2.setBounds(new Rectangle(45, 73, 40, 19));
    resultLabel2.setText("Result");
    resultLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
    resultLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    resultLabel2.setToolTipText("");
    offSingleResultField.setToolTipText("");
    offSingleResultField.setForeground(Color.blue);
    offSingleResultField.setHorizontalAlignment(SwingConstants.CENTER);
    offSingleResultField.setHorizontalTextPosition(SwingConstants.CENTER);
    offSingleResultField.setText("0");
    offSingleResultField.setBounds(new Rectangle(184, 25, 71, 19));
    rangedDamageText.setToolTipText("");
    rangedDamageText.setForeground(Color.blue);
    rangedDamageText.setHorizontalAlignment(SwingConstants.CENTER);
    rangedDamageText.setHorizontalTextPosition(SwingConstants.CENTER);
    rangedDamageText.setText("0");
    rangedDamageText.setBounds(new Rectangle(110, 9, 41, 19));
    proficientBox.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onProficientChanged();
      }
    });
    proficientBox.setBounds(new Rectangle(245, 94, 94, 17));
    proficientBox.setText("Proficient?");
    proficientBox.setEnabled(false);
    proficientBox.setFocusPainted(false);
    proficientBox.setOpaque(false);
    proficientBox.setSelected(true);
    attackNameLabel.setBounds(new Rectangle(15, 3, 106, 15));
    attackNameLabel.setText("Attack Name");
    attackNameLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    attackNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
    attackNameField.setEnabled(false);
    attackNameField.setHorizontalAlignment(0);
    attackNameField.setBounds(new Rectangle(5, 18, 127, 20));
    attackNameField.addKeyListener(this);
    // Twelve-pixel rows. The model is attackListModel, which every add, remove and rename keeps in
    // step with character.attacks.
    attackList.setFixedCellHeight(12);
    attackList.setModel(attackListModel);
    // Selection changes reach valueChanged, which calls refreshAttackView.
    attackList.addListSelectionListener(this);
    critHeaderLabel.setBounds(new Rectangle(237, 1, 59, 19));
    critHeaderLabel.setText("Critical:");
    critHeaderLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    critHeaderLabel.setHorizontalAlignment(SwingConstants.CENTER);
    critHeaderLabel.setToolTipText("");
    primaryCritRangeCombo.setBounds(new Rectangle(194, 31, 73, 23));
    primaryCritRangeCombo.setRenderer(renderer);
    primaryCritRangeCombo.setEnabled(false);
    primaryCritRangeCombo.addActionListener(new PrimaryCritRangeListener(this));
    offCritRangeCombo.setBounds(new Rectangle(194, 57, 73, 23));
    offCritRangeCombo.setRenderer(renderer);
    offCritRangeCombo.setEnabled(false);
    offCritRangeCombo.addActionListener(new OffCritRangeListener(this));
    primaryLabel.setBounds(new Rectangle(4, 35, 52, 16));
    primaryLabel.setText("Primary");
    primaryLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    primaryLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    primaryLabel.setToolTipText("");
    acLabel.setToolTipText("");
    acLabel.setHorizontalAlignment(SwingConstants.CENTER);
    acLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    acLabel.setText("AC");
    acLabel.setBounds(new Rectangle(38, 26, 42, 13));
    offHandLabel.setToolTipText("");
    offHandLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    offHandLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    offHandLabel.setText("Off-hand");
    offHandLabel.setBounds(new Rectangle(-1, 61, 57, 16));
    hpLabel.setToolTipText("");
    hpLabel.setHorizontalAlignment(SwingConstants.CENTER);
    hpLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    hpLabel.setText("HP");
    hpLabel.setBounds(new Rectangle(45, 3, 27, 16));
    multipleAttackModifiersLabel.setBounds(new Rectangle(240, 26, 167, 16));
    multipleAttackModifiersLabel.setText("Multiple Attack Modifiers");
    multipleAttackModifiersLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    multipleAttackModifiersLabel.setHorizontalAlignment(SwingConstants.CENTER);
    multipleAttackModifiersLabel.setToolTipText("");
    combatModifiersLabel.setBounds(new Rectangle(17, 225, 160, 16));
    combatModifiersLabel.setText("Combat Modifiers");
    combatModifiersLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    combatModifiersLabel.setHorizontalAlignment(SwingConstants.CENTER);
    combatModifiersLabel.setToolTipText("");
    critLabel.setToolTipText("");
    critLabel.setHorizontalAlignment(SwingConstants.CENTER);
    critLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    critLabel.setText("Critical");
    critLabel.setBounds(new Rectangle(280, 119, 62, 19));
    critRangeCombo.setBounds(new Rectangle(232, 154, 83, 22));
    critRangeCombo.setEnabled(false);
    critRangeCombo.setRenderer(renderer);
    critRangeCombo.addActionListener(new RangedCritRangeListener(this));
    dexModField.setBounds(new Rectangle(179, 6, 42, 20));
    dexModField.setHorizontalAlignment(0);
    dexModField.setText("0");
    dexModField.setEditable(false);
    dexLabel.setHorizontalAlignment(SwingConstants.CENTER);
    dexLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    dexLabel.setText("Dex");
    dexLabel.setBounds(new Rectangle(140, 6, 38, 19));
    strModField.setEditable(false);
    strModField.setText("0");
    strModField.setHorizontalAlignment(0);
    strModField.setBounds(new Rectangle(179, 30, 42, 20));
    strLabel.setBounds(new Rectangle(140, 30, 38, 19));
    strLabel.setText("Str");
    strLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    strLabel.setHorizontalAlignment(SwingConstants.CENTER);
    offAttackLabel.setBounds(new Rectangle(13, 100, 32, 19));
    offAttackLabel.setText("Off:");
    offAttackLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    offAttackLabel.setHorizontalAlignment(SwingConstants.LEFT);
    offAttackLabel.setToolTipText("");
    primaryAttackLabel.setBounds(new Rectangle(13, 79, 28, 19));
    primaryAttackLabel.setText("Pri:");
    primaryAttackLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    primaryAttackLabel.setHorizontalAlignment(SwingConstants.LEFT);
    primaryAttackLabel.setToolTipText("");
    flurryRadio.setEnabled(false);
    flurryRadio.setText("Flurry of Blows (Monk)");
    flurryRadio.setBounds(new Rectangle(13, 74, 158, 21));
    flurryRadio.addActionListener(new java.awt.event.ActionListener()
    {
      public final void actionPerformed(ActionEvent e)
      {
        onFlurrySelected();
      }
    });
    flurryRadio.addActionListener(new FlurryListener(this));
    attackResultsPanel.setBorder(BorderFactory.createEtchedBorder());
    attackResultsPanel.setBounds(new Rectangle(178, 297, 240, 160));
    attackResultsPanel.setLayout(null);
    singleAttackPanel.setBorder(BorderFactory.createEtchedBorder());
    singleAttackPanel.setBounds(new Rectangle(178, 220, 240, 74));
    singleAttackPanel.setLayout(null);
    damageRollPanel.setBorder(BorderFactory.createEtchedBorder());
    damageRollPanel.setBounds(new Rectangle(6, 326, 161, 131));
    damageRollPanel.setLayout(null);
    singleAttackRollPanel.setBorder(BorderFactory.createEtchedBorder());
    singleAttackRollPanel.setBounds(new Rectangle(59, 188, 319, 78));
    singleAttackRollPanel.setLayout(null);
    multiAttackResultsPanel.setBorder(BorderFactory.createEtchedBorder());
    multiAttackResultsPanel.setBounds(new Rectangle(59, 285, 319, 90));
    multiAttackResultsPanel.setLayout(null);
    criticalResultPanel.setBorder(BorderFactory.createEtchedBorder());
    criticalResultPanel.setBounds(new Rectangle(139, 393, 158, 44));
    criticalResultPanel.setLayout(null);
    notesLabel.setHorizontalAlignment(SwingConstants.LEFT);
    notesLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    notesLabel.setText("Notes");
    notesLabel.setBounds(new Rectangle(139, 464, 36, 19));
    footnotesLabel.setHorizontalAlignment(0);
    footnotesLabel.setHorizontalTextPosition(0);
    footnotesLabel.setText("\u00B9 Rolled 1, \u00B2 Rolled 20, *Critical Threat");
    footnotesLabel.setBounds(new Rectangle(2, 143, 235, 13));
    rolledOneLabel.setBounds(new Rectangle(79, 74, 139, 13));
    rolledOneLabel.setText("\u00B9 Rolled 1     \u00B2 Rolled 20");
    rolledOneLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    rolledOneLabel.setHorizontalAlignment(SwingConstants.CENTER);
    criticalThreatLabel.setBounds(new Rectangle(211, 74, 104, 13));
    criticalThreatLabel.setText("*Critical Threat");
    criticalThreatLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    criticalThreatLabel.setHorizontalAlignment(SwingConstants.CENTER);
    criticalThreatLabel.setToolTipText("");
    damageMiscField.setText("0");
    damageMiscField.setHorizontalAlignment(0);
    damageMiscField.setBounds(new Rectangle(79, 54, 42, 20));
    damageMiscLabel.setHorizontalAlignment(0);
    damageMiscLabel.setHorizontalTextPosition(0);
    damageMiscLabel.setText("Dmg Misc");
    damageMiscLabel.setBounds(new Rectangle(10, 55, 65, 19));
    chargeBox.setEnabled(false);
    chargeBox.setText("Charge (+2 to hit, -2 AC)");
    chargeBox.setBounds(new Rectangle(3, 267, 169, 18));
    chargeBox.addActionListener(new ChargeListener(this));
    primaryCritMultCombo.setEnabled(false);
    primaryCritMultCombo.setBounds(new Rectangle(269, 30, 57, 22));
    primaryCritMultCombo.addActionListener(new BrowserScanListener(this));
    offCritMultCombo.setEnabled(false);
    offCritMultCombo.setBounds(new Rectangle(269, 56, 57, 22));
    offCritMultCombo.addActionListener(new OffCritMultListener(this));
    // meleeAcField and rangedAcField are filled by refreshArmorClass.
    meleeAcField.setText("");
    meleeAcField.setBounds(new Rectangle(78, 13, 42, 20));
    hpField.setBounds(new Rectangle(37, 19, 42, 20));
    addHpButton.setBounds(new Rectangle(81, 19, 26, 18));
    addHpButton.setText("+");
    addHpButton.addActionListener(new AddHpListener(this));
    subtractHpButton.setBounds(new Rectangle(9, 19, 26, 18));
    subtractHpButton.setToolTipText("");
    subtractHpButton.setText("\u2013");
    subtractHpButton.addActionListener(new BrowserStopListener(this));
    weaponPanel.setBorder(BorderFactory.createEtchedBorder());
    weaponPanel.setBounds(new Rectangle(11, 125, 407, 92));
    weaponPanel.setLayout(null);
    choosePrimaryButton.setBounds(new Rectangle(121, 30, 89, 18));
    choosePrimaryButton.setEnabled(false);
    choosePrimaryButton.setText("Choose Pri");
    choosePrimaryButton.addActionListener(new OwnerActionListener10(this));
    chooseSecondaryButton.setBounds(new Rectangle(121, 52, 89, 18));
    chooseSecondaryButton.setEnabled(false);
    chooseSecondaryButton.setText("Choose Sec");
    chooseSecondaryButton.addActionListener(new ChooseSecondaryListener(this));
    weaponSummaryLabel.setBorder(BorderFactory.createEtchedBorder());
    weaponSummaryLabel.setHorizontalAlignment(0);
    weaponSummaryLabel.setText("");
    weaponSummaryLabel.setBounds(new Rectangle(15, 4, 402, 19));
    statsPanel.setBorder(BorderFactory.createEtchedBorder());
    statsPanel.setBounds(new Rectangle(553, 279, 235, 80));
    statsPanel.setLayout(null);
    attackTypePanel.setBorder(BorderFactory.createEtchedBorder());
    attackTypePanel.setBounds(new Rectangle(5, 41, 127, 54));
    attackTypePanel.setLayout(null);
    hpPanel.setBorder(BorderFactory.createEtchedBorder());
    hpPanel.setBounds(new Rectangle(553, 410, 235, 49));
    hpPanel.setLayout(null);
    subtractModButton.setBounds(new Rectangle(118, 19, 26, 18));
    subtractModButton.addActionListener(new OwnerCheckListener(this));
    subtractModButton.setText("jButton3");
    addModButton.setBounds(new Rectangle(190, 19, 26, 18));
    addModButton.addActionListener(new AddSubdualListener(this));
    subdualField.setBounds(new Rectangle(146, 19, 42, 20));
    nonLethalLabel.setHorizontalAlignment(SwingConstants.CENTER);
    nonLethalLabel.setText("Non-lethal");
    nonLethalLabel.setBounds(new Rectangle(133, 3, 68, 16));
    plusLabel.setHorizontalAlignment(SwingConstants.CENTER);
    plusLabel.setText("+");
    plusLabel.setVerticalAlignment(SwingConstants.TOP);
    plusLabel.setBounds(new Rectangle(131, 52, 19, 19));
    modsLabel.setHorizontalAlignment(SwingConstants.CENTER);
    modsLabel.setText("Mods");
    modsLabel.setVerticalAlignment(SwingConstants.TOP);
    modsLabel.setBounds(new Rectangle(146, 52, 35, 19));
    equalsLabel.setHorizontalAlignment(SwingConstants.CENTER);
    equalsLabel.setText("=");
    equalsLabel.setVerticalAlignment(SwingConstants.TOP);
    equalsLabel.setBounds(new Rectangle(177, 52, 19, 19));
    totalLabel.setHorizontalAlignment(SwingConstants.CENTER);
    totalLabel.setText("Total");
    totalLabel.setVerticalAlignment(SwingConstants.TOP);
    totalLabel.setBounds(new Rectangle(192, 52, 34, 19));
    resultLabel.setBounds(new Rectangle(45, 14, 40, 19));
    resultLabel.setText("Result");
    resultLabel.setVerticalAlignment(SwingConstants.CENTER);
    resultLabel.setHorizontalAlignment(SwingConstants.CENTER);
    totalField.setBounds(new Rectangle(188, 34, 42, 19));
    totalField.setText("0");
    totalField.setHorizontalTextPosition(SwingConstants.CENTER);
    totalField.setHorizontalAlignment(SwingConstants.CENTER);
    totalField.setForeground(Color.blue);
    totalField.setToolTipText("");
    modsField.setBounds(new Rectangle(144, 34, 38, 19));
    modsField.setHorizontalTextPosition(SwingConstants.CENTER);
    modsField.setText("");
    modsField.setHorizontalAlignment(SwingConstants.CENTER);
    modsField.setForeground(Color.blue);
    modsField.setToolTipText("");
    resultField.setBounds(new Rectangle(99, 34, 42, 19));
    resultField.setHorizontalTextPosition(SwingConstants.CENTER);
    resultField.setText("");
    resultField.setHorizontalAlignment(SwingConstants.CENTER);
    resultField.setForeground(Color.blue);
    resultField.setToolTipText("");
    sizeMultiplierLabel.setBounds(new Rectangle(269, 16, 56, 15));
    sizeMultiplierLabel.setText("Muliplier");
    sizeMultiplierLabel.setVerticalAlignment(SwingConstants.BOTTOM);
    sizeMultiplierLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    sizeMultiplierLabel.setHorizontalAlignment(SwingConstants.CENTER);
    sizeMultiplierLabel.setToolTipText("");
    rangeHeaderLabel.setBounds(new Rectangle(205, 16, 47, 15));
    rangeHeaderLabel.setText("Range");
    rangeHeaderLabel.setVerticalAlignment(SwingConstants.BOTTOM);
    rangeHeaderLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    rangeHeaderLabel.setHorizontalAlignment(SwingConstants.CENTER);
    rangeHeaderLabel.setToolTipText("");
    notesScrollPane.setBounds(new Rectangle(173, 461, 614, 74));
    circumstancesLabel.setHorizontalAlignment(SwingConstants.CENTER);
    circumstancesLabel.setText("Circumstances");
    circumstancesLabel.setBounds(new Rectangle(14, 1, 199, 24));
    flankingBox.setText("Flanking (+2 attack)");
    flankingBox.setBounds(new Rectangle(7, 44, 140, 15));
    flankingBox.addActionListener(new FlankingListener(this));
    invisibleBox.setText("Invisible (+2, Opp. loses Dex bonus)");
    invisibleBox.setBounds(new Rectangle(7, 62, 228, 15));
    invisibleBox.addActionListener(new CloseActionListener(this));
    coverCombo.setBounds(new Rectangle(3, 241, 222, 22));
    coverCombo.addActionListener(new OwnerActionListener8(this));
    higherGroundBox.setText("Higher ground: +1 melee");
    higherGroundBox.setBounds(new Rectangle(7, 80, 216, 15));
    higherGroundBox.addActionListener(new TextActionListener(this));
    proneBox.setText("Prone: -4 AC, attack (m), +4 AC (r)");
    proneBox.setBounds(new Rectangle(7, 186, 233, 15));
    proneBox.addActionListener(new OwnerEditListener(this));
    sittingBox.setText("Sitting: -2 AC melee, +2 AC ranged");
    sittingBox.setBounds(new Rectangle(7, 204, 218, 15));
    sittingBox.addActionListener(new ApplyActionListener3(this));
    frightenedBox.setText("Frightened/Shaken: -2 to attacks");
    frightenedBox.setBounds(new Rectangle(7, 97, 222, 15));
    frightenedBox.addActionListener(new FrightenedListener(this));
    blindedBox.setText("Blinded: -2 AC, -Dex Bonus");
    blindedBox.setBounds(new Rectangle(7, 115, 226, 15));
    blindedBox.addActionListener(new OwnerActionListener3(this));
    grapplingBox.setText("Grappling: -Dex Bonus");
    grapplingBox.setBounds(new Rectangle(7, 169, 211, 15));
    grapplingBox.addActionListener(new GrapplingListener(this));
    pinnedBox.setText("Pinned/Helpless: -4 AC melee, 0 Dex");
    pinnedBox.setBounds(new Rectangle(7, 222, 215, 15));
    pinnedBox.addActionListener(new OwnerActionListener12(this));
    stunnedBox.setText("Stunned/Cowering: -2 AC, -Dex bonus");
    stunnedBox.setBounds(new Rectangle(7, 151, 235, 15));
    stunnedBox.addActionListener(new SelectActionListener(this));
    flatFootedBox.setText("Flat-footed/Surprised: -Dex bonus");
    flatFootedBox.setBounds(new Rectangle(7, 133, 227, 15));
    flatFootedBox.addActionListener(new FlatFootedListener(this));
    rangedAcField.setText("");
    rangedAcField.setBounds(new Rectangle(178, 13, 42, 20));
    acHeaderLabel.setHorizontalAlignment(0);
    acHeaderLabel.setText("AC");
    acHeaderLabel.setBounds(new Rectangle(137, 26, 38, 13));
    circumstancesPanel.setBorder(BorderFactory.createEtchedBorder());
    circumstancesPanel.setBounds(new Rectangle(553, 6, 235, 270));
    circumstancesPanel.setLayout(null);
    meleeHeaderLabel.setHorizontalAlignment(SwingConstants.CENTER);
    meleeHeaderLabel.setText("Melee");
    meleeHeaderLabel.setBounds(new Rectangle(40, 11, 39, 14));
    rangedHeaderLabel.setHorizontalAlignment(SwingConstants.CENTER);
    rangedHeaderLabel.setText("Ranged");
    rangedHeaderLabel.setBounds(new Rectangle(133, 11, 47, 14));
    entangledBox.setText("Entangled: -4 Dex");
    entangledBox.setBounds(new Rectangle(7, 26, 210, 15));
    entangledBox.addActionListener(new EntangledListener(this));
    rangedCritMultCombo.setEnabled(false);
    rangedCritMultCombo.setBounds(new Rectangle(315, 154, 73, 22));
    rangedCritMultCombo.addActionListener(new RangedCritMultListener(this));
    rangeLabel.setHorizontalAlignment(SwingConstants.CENTER);
    rangeLabel.setText("Range");
    rangeLabel.setBounds(new Rectangle(252, 138, 49, 13));
    multiplierLabel.setHorizontalAlignment(SwingConstants.CENTER);
    multiplierLabel.setText("Multiplier");
    multiplierLabel.setBounds(new Rectangle(316, 137, 71, 15));
    weaponNameLabel.setBounds(new Rectangle(123, 4, 293, 19));
    weaponNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
    weaponNameLabel.setText("");
    weaponNameLabel.setBorder(BorderFactory.createEtchedBorder());
    chooseWeaponButton.setBounds(new Rectangle(7, 5, 111, 18));
    chooseWeaponButton.setText("Choose Weapon");
    chooseWeaponButton.addActionListener(new ChooseWeaponListener(this));
    acPanel.setBorder(BorderFactory.createEtchedBorder());
    acPanel.setBounds(new Rectangle(553, 361, 235, 47));
    acPanel.setLayout(null);
    // begin addition of controls and panels
    getContentPane().add(meleePanel, null);
    // Both mode panels are added at the same bounds, and only their visibility decides which one
    // shows.
    getContentPane().add(rangedPanel, null);
    attackResultsPanel.add(primaryBonusesField, null);
    attackResultsPanel.add(offBonusesField, null);
    attackResultsPanel.add(primaryRollLabel, null);
    attackResultsPanel.add(offRollLabel, null);
    attackResultsPanel.add(multipleRollResultsLabel, null);
    attackResultsPanel.add(primaryAttackLabel, null);
    attackResultsPanel.add(primaryRollText, null);
    attackResultsPanel.add(offAttackLabel, null);
    attackResultsPanel.add(offRollText, null);
    attackResultsPanel.add(multipleAttackBonusesLabel, null);
    attackResultsPanel.add(rollAllMeleeButton, null);
    attackResultsPanel.add(footnotesLabel, null);
    meleePanel.add(singleAttackPanel, null);
    hpPanel.add(subdualField, null);
    hpPanel.add(hpLabel, null);
    hpPanel.add(hpField, null);
    hpPanel.add(addHpButton, null);
    hpPanel.add(subtractHpButton, null);
    hpPanel.add(nonLethalLabel, null);
    hpPanel.add(subtractModButton, null);
    hpPanel.add(addModButton, null);
    getContentPane().add(acPanel, null);
    acPanel.add(rangedAcField, null);
    acPanel.add(rangedHeaderLabel, null);
    acPanel.add(meleeAcField, null);
    acPanel.add(meleeHeaderLabel, null);
    acPanel.add(acLabel, null);
    acPanel.add(acHeaderLabel, null);
    getContentPane().add(circumstancesPanel, null);
    getContentPane().add(notesScrollPane, null);
    notesScrollPane.getViewport().add(notesArea, null);
    getContentPane().add(notesLabel, null);
    attackTypePanel.add(meleeRadio, null);
    attackTypePanel.add(rangedRadio, null);
    getContentPane().add(addAttackButton, null);
    getContentPane().add(removeAttackButton, null);
    getContentPane().add(attackTypePanel, null);
    getContentPane().add(hpPanel, null);
    getContentPane().add(statsPanel, null);
    getContentPane().add(attackListScroll, null);
    getContentPane().add(attackNameField, null);
    getContentPane().add(attackNameLabel, null);
    attackListScroll.getViewport().add(attackList, null);
    statsPanel.add(baseAttackField, null);
    statsPanel.add(baseAttackLabel, null);
    statsPanel.add(attackMiscLabel, null);
    statsPanel.add(attackMiscField, null);
    statsPanel.add(dexModField, null);
    statsPanel.add(strModField, null);
    statsPanel.add(damageMiscField, null);
    statsPanel.add(damageMiscLabel, null);
    statsPanel.add(dexLabel, null);
    statsPanel.add(strLabel, null);
    circumstancesPanel.add(circumstancesLabel, null);
    circumstancesPanel.add(separator, null);
    circumstancesPanel.add(coverCombo, null);
    circumstancesPanel.add(entangledBox, null);
    circumstancesPanel.add(invisibleBox, null);
    circumstancesPanel.add(blindedBox, null);
    circumstancesPanel.add(grapplingBox, null);
    circumstancesPanel.add(stunnedBox, null);
    circumstancesPanel.add(sittingBox, null);
    circumstancesPanel.add(pinnedBox, null);
    circumstancesPanel.add(flatFootedBox, null);
    circumstancesPanel.add(proneBox, null);
    circumstancesPanel.add(higherGroundBox, null);
    circumstancesPanel.add(flankingBox, null);
    circumstancesPanel.add(frightenedBox, null);
    singleAttackRollPanel.add(singleAttackBonusHeader, null);
    singleAttackRollPanel.add(rangedSingleBonusField, null);
    singleAttackRollPanel.add(singleAttackResultLabel, null);
    singleAttackRollPanel.add(offSingleResultField, null);
    singleAttackRollPanel.add(rollOneOffAttackButton, null);
    rangedPanel.add(criticalResultPanel, null);
    multiAttackResultsPanel.add(multiAttackBonusesHeader, null);
    multiAttackResultsPanel.add(multipleAttackResultsLabel, null);
    multiAttackResultsPanel.add(rangedMultiResultField, null);
    multiAttackResultsPanel.add(rollAllRangedButton, null);
    multiAttackResultsPanel.add(rangedBonusesField, null);
    multiAttackResultsPanel.add(criticalThreatLabel, null);
    multiAttackResultsPanel.add(rolledOneLabel, null);
    rangedPanel.add(weaponNameLabel, null);
    rangedPanel.add(chooseWeaponButton, null);
    rangedPanel.add(pointBlankBox, null);
    rangedPanel.add(rapidShotBox, null);
    rangedPanel.add(proficientBox, null);
    rangedPanel.add(singleAttackRollPanel, null);
    // Each ButtonGroup keeps its radios exclusive, and the handlers above read the selected radio
    // of each pair or trio.
    primaryAttributeGroup.add(primaryDexRadio);
    primaryAttributeGroup.add(primaryStrRadio);
    offAttributeGroup.add(offDexRadio);
    offAttributeGroup.add(offStrRadio);
    primaryProficiencyGroup.add(proficientYesRadio);
    primaryProficiencyGroup.add(proficientNoRadio);
    offProficiencyGroup.add(offProficientYesRadio);
    offProficiencyGroup.add(offProficientNoRadio);
    weaponCountGroup.add(oneWeaponRadio);
    weaponCountGroup.add(twoWeaponsRadio);
    weaponCountGroup.add(flurryRadio);
    attackTypeGroup.add(rangedRadio);
    attackTypeGroup.add(meleeRadio);
    singleAttackPanel.add(primaryBonusField, null);
    singleAttackPanel.add(singleAttackBonusLabel, null);
    singleAttackPanel.add(rollOneAttackButton, null);
    singleAttackPanel.add(totalLabel, null);
    singleAttackPanel.add(modsLabel, null);
    singleAttackPanel.add(equalsLabel, null);
    singleAttackPanel.add(rollLabel, null);
    singleAttackPanel.add(plusLabel, null);
    singleAttackPanel.add(resultField, null);
    singleAttackPanel.add(primarySingleResultField, null);
    singleAttackPanel.add(modsField, null);
    meleePanel.add(combatModifiersLabel, null);
    meleePanel.add(powerAttackBonusCombo, null);
    meleePanel.add(powerAttackBox, null);
    meleePanel.add(otherLabel, null);
    meleePanel.add(miscBonusCombo, null);
    meleePanel.add(chargeBox, null);
    meleePanel.add(attackResultsPanel, null);
    meleePanel.add(damageRollPanel, null);
    meleePanel.add(weaponPanel, null);
    meleePanel.add(chooseSecondaryButton, null);
    meleePanel.add(flurryRadio, null);
    meleePanel.add(oneWeaponRadio, null);
    meleePanel.add(choosePrimaryButton, null);
    meleePanel.add(twoWeaponsRadio, null);
    meleePanel.add(monkLevelLabel, null);
    meleePanel.add(monkLevelCombo, null);
    meleePanel.add(weaponSummaryLabel, null);
    meleePanel.add(choosePrimaryButton, null);
    damageRollPanel.add(rollPrimaryDamageButton, null);
    damageRollPanel.add(rollOffHandDamageButton, null);
    damageRollPanel.add(resultLabel, null);
    damageRollPanel.add(primaryDamageText, null);
    damageRollPanel.add(resultLabel2, null);
    damageRollPanel.add(offDamageText, null);
    weaponPanel.add(primaryLabel, null);
    weaponPanel.add(offHandLabel, null);
    weaponPanel.add(proficientLabel, null);
    weaponPanel.add(yesLabel, null);
    weaponPanel.add(noLabel, null);
    weaponPanel.add(proficientYesRadio, null);
    weaponPanel.add(proficientNoRadio, null);
    weaponPanel.add(offProficientYesRadio, null);
    weaponPanel.add(offProficientNoRadio, null);
    weaponPanel.add(attributeLabel, null);
    weaponPanel.add(strRadioLabel, null);
    weaponPanel.add(dexRadioLabel, null);
    weaponPanel.add(primaryStrRadio, null);
    weaponPanel.add(primaryDexRadio, null);
    weaponPanel.add(offStrRadio, null);
    weaponPanel.add(offDexRadio, null);
    weaponPanel.add(miscBonusLabel, null);
    weaponPanel.add(primaryWeaponModCombo, null);
    weaponPanel.add(offWeaponModCombo, null);
    weaponPanel.add(primaryCritMultCombo, null);
    weaponPanel.add(primaryCritRangeCombo, null);
    weaponPanel.add(offCritRangeCombo, null);
    weaponPanel.add(offCritMultCombo, null);
    weaponPanel.add(sizeMultiplierLabel, null);
    weaponPanel.add(rangeHeaderLabel, null);
    weaponPanel.add(critHeaderLabel, null);
    meleePanel.add(multipleAttackModifiersLabel, null);
    meleePanel.add(offHandLightBox, null);
    meleePanel.add(twoWeaponFeatBox, null);
    meleePanel.add(improvedTwoWeaponBox, null);
    meleePanel.add(greaterTwoWeaponBox);
    criticalResultPanel.add(rollRangedDamageButton, null);
    criticalResultPanel.add(rangedDamageText, null);
    criticalResultPanel.add(rollResultLabel, null);
    rangedPanel.add(penaltyPerIncrementCombo, null);
    rangedPanel.add(penaltyPerIncrementLabel, null);
    rangedPanel.add(targetDistanceLabel, null);
    rangedPanel.add(targetDistanceField, null);
    rangedPanel.add(critLabel, null);
    rangedPanel.add(rangeLabel, null);
    rangedPanel.add(critRangeCombo, null);
    rangedPanel.add(multiplierLabel, null);
    rangedPanel.add(rangedCritMultCombo, null);
    rangedPanel.add(rangedDamageMiscCombo, null);
    rangedPanel.add(miscWeaponModLabel, null);
    rangedPanel.add(combatModLabel, null);
    rangedPanel.add(rangedAttackMiscCombo, null);
    rangedPanel.add(rangeIncrementLabel, null);
    rangedPanel.add(rangedMiscField, null);
    rangedPanel.add(multiAttackResultsPanel, null);
    subtractModButton.setText("\u2013");
    addModButton.setText("+");
    // keyReleased routes by event source, so a field whose typed text must be stored has to be
    // registered here.
    hpField.addKeyListener(this);
    subdualField.addKeyListener(this);
    notesArea.addKeyListener(this);
    attackNameField.addKeyListener(this);
    rangedMiscField.addKeyListener(this);
    targetDistanceField.addKeyListener(this);
    // The check boxes receive the character's stored flags. setSelected on a check box fires no
    // ActionEvent, so their handlers do not run.
    CharacterData character = mainWindow.getCurrentCharacter();
    if(character != null)
    {
      flankingBox.setSelected(character.flanking);
      invisibleBox.setSelected(character.invisible);
      coverCombo.setSelectedIndex(character.cover);
      higherGroundBox.setSelected(character.higherGround);
      proneBox.setSelected(character.prone);
      sittingBox.setSelected(character.sitting);
      frightenedBox.setSelected(character.frightened);
      blindedBox.setSelected(character.blinded);
      grapplingBox.setSelected(character.grappling);
      pinnedBox.setSelected(character.pinned);
      stunnedBox.setSelected(character.stunned);
      flatFootedBox.setSelected(character.flatFooted);
      entangledBox.setSelected(character.entangled);
    }
  } // end buildWindow

  /**
   * Empty; KeyListener requires it, and the work is done on key release.
   */
  public final void keyPressed(KeyEvent e)
  {
  }

  /**
   * Handles typed text by source. The HP and non-lethal fields change the character directly,
   * while notes, name, range increment and distance need a selected attack. It runs on every key
   * release, so each keystroke stores the current text.
   */
  public final void keyReleased(KeyEvent e)
  {
    CharacterData character = mainWindow.getCurrentCharacter();
    // hpField takes a new total. Both branches below set diff to the typed total minus hitPoints
    // plus tempHp, and an unchanged total returns early.
    if(e.getSource() == hpField)
    {
        int current = character.hitPoints;
        int temp = character.tempHp;
        int hit = NumberParser.parseIntOrZero(
          hpField.getText()), diff = 0;
        if(hit > (current + temp))
        {
          diff = hit - (current + temp);
        }
        else if(hit == (current + temp))
             { // no change
              return;
             }
             else
             {
              // Example: hitPoints 15 and tempHp 5 with 18 typed gives diff -2.
              diff = (current + temp - hit) * -1;
             }
       int damage = diff;
       // A loss while tempHp is positive comes out of tempHp first and the rest from hitPoints;
       // gains always go to hitPoints. Example: hitPoints 15 and tempHp 5 with 12 typed give diff
       // -8, tempHp 0 and hitPoints 12, while 25 typed adds 5 to hitPoints.
       if(temp > 0 && damage < 0)
       {
         if(-damage <= temp)
         {
           character.tempHp += damage;
         }
         else
         {
           int permanentChange = damage + temp;
           character.tempHp = 0;
           character.hitPoints += permanentChange;
         }
       }
       else
       {
         character.hitPoints += damage;
       }
       mainWindow.vitPanel.hpField.setText(character.hitPoints + "");
       mainWindow.vitPanel.tempField.setText(character.tempHp + "");
      // The field is rewritten with the resulting total.
      hpField.setText("" + (character.hitPoints + character.tempHp));
      return;
    }
    else if(e.getSource() == subdualField)
         {
          // The typed value replaces nonlethalDamage outright rather than adding to it.
          character.nonlethalDamage = NumberParser.parseIntOrZero(subdualField.getText());
          mainWindow.vitPanel.tempHpField.setText(character.nonlethalDamage + "");
          return;
         }
    // Any other source needs a selected attack; without one the key release is ignored.
    int index = attackList.getSelectedIndex();
    if(index >= 0)
    {
    AttackData attack = (AttackData)character.attacks.elementAt(index);
    if(e.getSource() == notesArea)
    {
      attack.notes = notesArea.getText();
    }
    else if(e.getSource() == attackNameField)
    {
      attack.name = attackNameField.getText();
      // The list row at the same index is updated so the list keeps matching attacks.
      attackListModel.setElementAt(attack.name, index);
    }
    else if(e.getSource() == rangedMiscField)
    {
      // The range increment that updateRangedBonuses divides the target distance by.
      attack.attackRolls = NumberParser.parseIntOrZero(rangedMiscField.getText());
      updateRangedBonuses();
    }
    else if(e.getSource() == targetDistanceField)
    {
      // ammunition stores the target distance, which the increment penalty and the point blank
      // checks read.
      attack.ammunition = NumberParser.parseIntOrZero(targetDistanceField.getText());
      updateRangedBonuses();
    }
    else
    {
      return;
    }
    } // end if selected list item points at a valid list index

  } // end keyReleased

  /**
   * Empty; KeyListener requires it.
   */
  public final void keyTyped(KeyEvent e)
  {
  }
} // end final BattleFrame
