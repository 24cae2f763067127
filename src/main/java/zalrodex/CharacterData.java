/*
 * Holds one role-playing character's whole sheet in mutable fields and works out the displayed
 * numbers from them on demand. Raw ability scores, four class slots, coins and lists of gear,
 * armor, weapons, skills, spells and modifiers are set directly or through accessors. The compute
 * and sum methods walk those lists on every call, so there is no cache to refresh. Flagged entries
 * in modifiers feed the ability, save, attack, armor class and skill totals. The add methods for
 * armor, gear and weapons keep ids unique within their own list. The constructor must allocate the
 * spell grids before resetSpellGrids fills them.
 */
package zalrodex;

import java.util.Collections;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

final public class CharacterData
{

    public String speed;
    public int lightSpeed;
    public int mediumSpeed;
    public int heavySpeed;
    /**
     * Copper, gold and silver are private with accessors, while platinum is a public field;
     * getCoinCode and setCoinCode pack and unpack all four together, and computeCarriedWeight
     * weighs them.
     */
    private int copper;
    private int gold;
    public int hitPoints;
    public int maxHitPoints;
    public int experience;
    public String grappleMisc;
    public String initiativeMisc;
    public int initiativeBonus;
    public String armorClassMisc;
    public String touchMisc;
    public int platinum;
    public String flatFootedMisc;
    public String spellResistance;
    public String damageReduction;
    private int silver;
    /**
     * Holds CharacterItem entries. addAbility keeps the list sorted and merges an entry whose
     * non-empty notes already match, while containsAbility and hasAbilityId search it in a
     * straight scan.
     */
    public Vector abilities;
    private int hpRoll;
    public Vector conditions;
    public int conditionalIndex;
    /**
     * Holds Tally entries keyed by class slot (getExtra) and level (getBonusValue);
     * getClassLevelTotal adds the base values of one slot's entries to that slot's level.
     */
    public Vector pointEntries;
    private String lawAxis;
    private String goodAxis;
    /**
     * When false, skillArmorPenalty returns 0 for every skill before it looks at any armor or
     * load.
     */
    public boolean applyArmorPenalty;
    /**
     * Chooses where armor figures come from. When true, computeArmorClass reads wornArmor. When
     * false, it uses the hand-entered armorBonus and maxDexBonus, and getArmorBonus,
     * getShieldBonus, getTotalArmorBonus and sumNonproficientPenalty all return 0.
     */
    public boolean useEquippedArmor;
    public int currentHp;
    public int tempHp;
    public int nonlethalDamage;
    /**
     * Armor class bonus typed in by hand; computeArmorClass and computeTouchArmorClass use it only
     * while useEquippedArmor is false.
     */
    public int armorBonus;
    /**
     * Every owned Armor, with ids kept unique by addArmor. Weight, penalties and AC count only the
     * pieces in wornArmor, which isArmorWorn matches by the same id.
     */
    public Vector armorInventory;
    public int frame1X;
    public int frame1Y;
    public Vector specialAbilities;
    public String meleeMisc;
    /**
     * When true, getArmorCheckPenalty derives the penalty from worn armor and load; when false it
     * returns armorCheckOverride unchanged.
     */
    public boolean autoArmorCheck;
    public boolean showDetails;
    public int casterLevelBonus1;
    public int casterLevelBonus2;
    public int casterLevelBonus3;
    public int casterLevelBonus4;
    public int arcaneBonusLevels2;
    public int arcaneBonusLevels3;
    public int arcaneBonusLevels4;
    public int divineBonusLevels2;
    public int divineBonusLevels3;
    public int divineBonusLevels4;
    public int psionicBonusLevels2;
    public int psionicBonusLevels3;
    public int psionicBonusLevels4;
    public int spellcasterBonusLevels2;
    public int spellcasterBonusLevels3;
    public int spellcasterBonusLevels4;
    public int classBonusFeats1;
    public int classBonusFeats2;
    public int classBonusFeats3;
    public int classBonusFeats4;
    public int epicBonusFeats1;
    public int epicBonusFeats2;
    public int epicBonusFeats3;
    public int epicBonusFeats4;
    public boolean showNotes;
    public String speedMisc;
    public String description;
    public String background;
    public String appearance;
    public String personality;
    public boolean modified;
    public int charisma;
    public String class1;
    private String classNotes1;
    private String classFeatures1;
    private int hitDie1;
    public boolean castsSpells1;
    public boolean spontaneous1;
    public Vector powers1;
    public int spellPoints1;
    private String classSkills1;
    public Vector spells1;
    public String class2;
    private String classNotes2;
    private String classFeatures2;
    private int hitDie2;
    public boolean castsSpells2;
    public boolean spontaneous2;
    public Vector powers2;
    public int spellPoints2;
    private String classSkills2;
    public Vector spells2;
    public String class3;
    private String classNotes3;
    private String classFeatures3;
    private int hitDie3;
    public boolean castsSpells3;
    public boolean spontaneous3;
    public Vector powers3;
    public int spellPoints3;
    private String classSkills3;
    public Vector spells3;
    public String class4;
    private String classNotes4;
    private String classFeatures4;
    private int hitDie4;
    public boolean castsSpells4;
    public boolean spontaneous4;
    public Vector powers4;
    public int spellPoints4;
    private String classSkills4;
    public Vector spells4;
    public Vector domainSpells1;
    public Vector domainSpells2;
    public String deity;
    public String gender;
    public String languages;
    public String nemesis;
    private String domain1;
    private String domain2;
    private int extraLevel;
    /**
     * Twelve entries, all set to one fixed value at the end of the constructor.
     */
    public int[] colors;
    public String challengeRating;
    public int portraitIndex;
    public Vector qualityList;
    public int constitution;
    public Vector treasures;
    public int selectedTab;
    public int selectedArmor;
    public int selectedWeapon;
    public int selectedGear;
    public int selectedFeat;
    public int selectedSkill;
    public int selectedSpell;
    public int selectedPower;
    public int selectedNote;
    public int selectedAbility;
    public int selectedDomain;
    public int selectedLanguage;
    public int selectedClass;
    public int selectedLevel;
    /**
     * getArmorCheckPenalty returns this in place of the derived value whenever autoArmorCheck is
     * false.
     */
    private int armorCheckOverride;
    public String rangedMisc;
    public String hitPointMisc;
    private int carryBonus;
    private String skillNotes;
    public int turnLevel;
    String notesText;
    public int dexterity;
    public int frame5X;
    public int frame5Y;
    public int jumpDistance;
    public int jumpDc;
    public String jumpResult;
    public boolean jumpRunFeat;
    public boolean longJump;
    public boolean jumpRunningStart;
    public Vector feats;
    public int encounterXp;
    public int sessionXp;
    public int totalXp;
    public Vector followers;
    public Vector familiars;
    private int weightAdjust;
    public boolean locked;
    private int attackBonus;
    public int spellDcBonus1;
    public int spellDcBonus2;
    public int spellDcBonus3;
    public int spellDcBonus4;
    private int saveBonus;
    private String deityText;
    private String homelandText;
    public int reach;
    public Vector domains;
    private int fatigueLevel;
    public boolean hasCompanion;
    public boolean isTemplate;
    public int baseFort;
    public String fortMisc;
    public boolean printNotes;
    String raceNote;
    private boolean changed;
    public int frame7X;
    public int frame7Y;
    private int bonusSkillPoints;
    private boolean standard;
    private int critRange;
    private int critMult;
    public int startingGold;
    public int goldSpent;
    private int spellFailure;
    public boolean printSpells;
    public boolean printFeats;
    public int alignmentIndex;
    public int sortOrder;
    public String levelAdjustment;
    public Vector initiativeItems;
    public int intelligence;
    public Vector gear;
    public Vector containers;
    public boolean printGear;
    /**
     * Visibility flags for the numbered frames, whose positions and sizes sit in the frameN
     * fields; the constructor starts every frame hidden and frameDocked true.
     */
    public boolean frame1Visible;
    public boolean frame5Visible;
    public boolean frame7Visible;
    public boolean frame2Visible;
    public boolean frameDocked;
    public boolean frame3Visible;
    public boolean frame8Visible;
    public boolean frame4Visible;
    public boolean frame6Visible;
    public int scrollX;
    public int scrollY;
    public int frame2X;
    public int frame2Y;
    public String lastSearch;
    public boolean compactView;
    public boolean showTooltips;
    public String groupName;
    public int level1;
    public int level2;
    public int level3;
    public int level4;
    /**
     * Each grid is String[4][2][10], indexed first 0 to 3, then 0 or 1, then 0 to 9.
     * resetSpellGrids puts an empty string in cell 0 and an arrow in cell 1 at every position.
     */
    public String[][][] spellGridA;
    public String[][][] spellGridB;
    public String[][][] spellGridC;
    public String[][][] spellGridD;
    public String[][][] spellGridE;
    public String[][][] spellGridF;
    public String[][][] spellGridG;
    public String[][][] spellGridH;
    public String[][][] spellGridI;
    public String[][][] spellGridJ;
    public int spellGridIndex;
    public boolean casterAuto;
    public boolean showLowerLevelSpells;
    public boolean confirmDelete;
    public int mainX;
    public int mainY;
    /**
     * Hand-entered cap on the Dexterity modifier, used by computeArmorClass while useEquippedArmor
     * is false; with the default of 30, any modifier below 30 is not reduced.
     */
    public int maxDexBonus;
    public int damageBonus;
    public int baseAttack;
    public int grappleBonus;
    public Vector attacks;
    public String primaryRollText;
    public String primaryDamageText;
    public String primarySingleText;
    public String offRollText;
    public String offDamageText;
    public String offSingleText;
    public String rangedDamageText;
    public int cover;
    public boolean flanking;
    public boolean invisible;
    public boolean higherGround;
    public boolean prone;
    public boolean sitting;
    public boolean frightened;
    public boolean blinded;
    public boolean grappling;
    public boolean pinned;
    public boolean stunned;
    public boolean flatFooted;
    public boolean entangled;
    public boolean charging;
    public int frame3X;
    public int frame3Y;
    public int frame3Width;
    public int frame3Height;
    /**
     * Modifier entries, each identified by getRandomId. Only those whose isFlag() is true are
     * summed into the ability, save, attack, AC and skill totals.
     */
    public Vector modifiers;
    public String characterName = new String("***New Character***");
    public String playerName;
    public String campaignName;
    public int frame8X;
    public int frame8Y;
    public int frame8Width;
    public int frame8Height;
    /**
     * Slot counts for class slot 1, one per spell level 0 to 9, sized 10 in the constructor.
     * getSlotCount and setSlotCount index the array directly, so a level outside 0 to 9 throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] slotCount1;
    private int[] slotCount2;
    private int[] slotCount3;
    private int[] slotCount4;
    public boolean printArmor;
    private int spellPenalty1;
    private int spellPenalty2;
    private int spellPenalty3;
    private int spellPenalty4;
    /**
     * Per-level values 0 to 9 for class slot 1; hasSpellBonus reports whether any entry is above
     * zero.
     */
    private int[] spellBonus1;
    private int[] spellBonus2;
    private int[] spellBonus3;
    private int[] spellBonus4;
    public boolean printPowers;
    private int bonusSpells;
    private int bonusSpellsAlt;
    /**
     * Starts as "NA", which matches none of the disciplines isPsionicSkill tests, so a Psion gains
     * no extra class skills until this is set.
     */
    private String psionicDiscipline;
    public int attackRoll;
    public int damageRoll;
    public int saveRoll;
    public int opposedRoll;
    public String abilityRoll;
    public String skillRoll;
    public String casterLevelRoll;
    public String concentrationRoll;
    public String lastDamageRollOne;
    public String lastDamageRollTwo;
    String specialNote = new String("");
    public int baseReflex;
    public String reflexMisc;
    public boolean showPortrait;
    public boolean printWeapons;
    /**
     * Size category name that sizeModifier, adjustForSize and isSmall compare without regard to
     * case. It starts as "Medium", for which both sizeModifier and adjustForSize leave values
     * unchanged, and they treat an unrecognised name the same way.
     */
    String size = new String("Medium");
    public String armorCheckMisc;
    public Vector skills;
    public int[][] levelTable;
    public int frame4X;
    public int frame4Y;
    public int frame4Width;
    public int frame4Height;
    public int strengthDamage;
    public int dexterityDamage;
    public int constitutionDamage;
    private int psiPoints;
    /**
     * Holds the ten spellGrid arrays themselves in order A to J, so an index into this vector
     * reaches the same array object as the matching field.
     */
    public Vector spellGrids;
    /**
     * Per-level values 0 to 9 for class slot 1, read and written through getPsiCost and
     * setPsiCost.
     */
    private int[] psiCost1;
    private int[] psiCost2;
    private int[] psiCost3;
    private int[] psiCost4;
    private int psiLevel;
    public int strength;
    public boolean printSkills;
    public int reputation;
    public int frame6X;
    public int frame6Y;
    public Vector entries;
    /**
     * Root node of the notes hierarchy; the constructor builds notesModel on this same root, so
     * views bound to notesModel show this node and its children.
     */
    public DefaultMutableTreeNode notesTree;
    public double dividerRatio;
    public DefaultTreeModel notesModel;
    /**
     * Only the value 1 makes computeCarriedWeight add coin weight; the constructor starts it at 1.
     */
    public int coinWeightMode;
    private String talentNote;
    public Vector weapons;
    public int baseWill;
    public String willMisc;
    public int wisdom;
    private String fileName;
    /**
     * Armor currently worn. The weight, spell failure, check penalty, AC and maximum Dexterity
     * calculations all walk this list rather than armorInventory.
     */
    public Vector wornArmor;

    /**
     * Gives a blank sheet its starting values: empty strings, numeric text of "0", ability scores
     * of 10, class levels and hit dice of 1, empty lists, and arrays sized for ten spell levels.
     * With these in place the compute methods can be called on a new sheet.
     */
    public CharacterData()
    {
        playerName = new String("");
        campaignName = new String("");
        talentNote = new String();
        groupName = new String("");
        notesText = new String();
        raceNote = new String();
        class1 = new String("");
        class2 = new String("");
        class3 = new String("");
        class4 = new String("");
        // Each slot's level starts at 1 even with no class in it. getTotalLevel and
        // computeMaxRanks skip slots 2 to 4 while their class name is empty, so those default
        // levels add nothing there.
        level1 = 1;
        level2 = 1;
        level3 = 1;
        level4 = 1;
        spellPoints1 = 0;
        spellPoints2 = 0;
        spellPoints3 = 0;
        spellPoints4 = 0;
        // Ten entries per slot cover spell levels 0 to 9; the per-level getters and setters rely
        // on this length.
        slotCount1 = new int[10];
        slotCount2 = new int[10];
        slotCount3 = new int[10];
        slotCount4 = new int[10];
        psiCost1 = new int[10];
        psiCost2 = new int[10];
        psiCost3 = new int[10];
        psiCost4 = new int[10];
        changed = false;
        spellBonus1 = new int[10];
        spellBonus2 = new int[10];
        spellBonus3 = new int[10];
        spellBonus4 = new int[10];
        spellPenalty1 = 0;
        spellPenalty2 = 0;
        spellPenalty3 = 0;
        spellPenalty4 = 0;
        hitDie1 = 1;
        hitDie2 = 1;
        hitDie3 = 1;
        hitDie4 = 1;
        classSkills1 = new String();
        classSkills2 = new String();
        classSkills3 = new String();
        classSkills4 = new String();
        classNotes1 = new String();
        classNotes2 = new String();
        classNotes3 = new String();
        classNotes4 = new String();
        classFeatures1 = new String();
        classFeatures2 = new String();
        classFeatures3 = new String();
        classFeatures4 = new String();
        casterLevelBonus1 = 0;
        casterLevelBonus2 = 0;
        casterLevelBonus3 = 0;
        casterLevelBonus4 = 0;
        spellDcBonus1 = 0;
        spellDcBonus2 = 0;
        spellDcBonus3 = 0;
        spellDcBonus4 = 0;
        castsSpells1 = false;
        castsSpells2 = false;
        castsSpells3 = false;
        castsSpells4 = false;
        spontaneous1 = false;
        spontaneous2 = false;
        spontaneous3 = false;
        spontaneous4 = false;
        psiPoints = 0;
        hpRoll = 0;
        extraLevel = 0;
        weightAdjust = 0;
        fatigueLevel = 0;
        carryBonus = 0;
        skillNotes = new String();
        currentHp = 0;
        tempHp = 0;
        nonlethalDamage = 0;
        encounterXp = 0;
        sessionXp = 0;
        totalXp = 0;
        attackRoll = 0;
        damageRoll = 0;
        saveRoll = 0;
        opposedRoll = 0;
        abilityRoll = new String("");
        skillRoll = new String("");
        casterLevelRoll = new String("");
        concentrationRoll = new String("");
        lastDamageRollOne = new String("");
        lastDamageRollTwo = new String("");
        strengthDamage = 0;
        dexterityDamage = 0;
        constitutionDamage = 0;
        goodAxis = new String("Neutral");
        lawAxis = new String("Neutral");
        colors = new int[12];
        charisma = 10;
        dexterity = 10;
        constitution = 10;
        intelligence = 10;
        wisdom = 10;
        strength = 10;
        maxDexBonus = 30;
        sortOrder = 0;
        coinWeightMode = 1;
        autoArmorCheck = true;
        applyArmorPenalty = true;
        armorCheckOverride = 0;
        psionicDiscipline = new String("NA");
        frame1Visible = false;
        frame1X = 0;
        frame1Y = 0;
        frame2Visible = false;
        frame2X = 0;
        frame2Y = 0;
        frame3Visible = false;
        frame3X = 0;
        frame3Y = 0;
        frame3Width = 540;
        frame3Height = 522;
        frameDocked = true;
        frame4Visible = false;
        frame4X = 0;
        frame4Y = 0;
        frame4Width = 684;
        frame4Height = 528;
        frame5Visible = false;
        frame5X = 0;
        frame5Y = 0;
        mainX = 0;
        mainY = 0;
        frame6Visible = false;
        frame6X = 0;
        frame6Y = 0;
        frame7Visible = false;
        frame7X = 0;
        frame7Y = 0;
        frame8Visible = false;
        frame8X = 0;
        frame8Y = 0;
        frame8Width = 0;
        frame8Height = 0;
        attackBonus = 0;
        saveBonus = 0;
        portraitIndex = 0;
        pointEntries = new Vector();
        entries = new Vector();
        skills = new Vector();
        domains = new Vector();
        gear = new Vector();
        containers = new Vector();
        treasures = new Vector();
        weapons = new Vector();
        attacks = new Vector();
        armorInventory = new Vector();
        spells1 = new Vector();
        spells2 = new Vector();
        spells3 = new Vector();
        spells4 = new Vector();
        domainSpells1 = new Vector();
        domainSpells2 = new Vector();
        powers1 = new Vector();
        powers2 = new Vector();
        powers3 = new Vector();
        powers4 = new Vector();
        modifiers = new Vector();
        followers = new Vector();
        familiars = new Vector();
        specialAbilities = new Vector();
        feats = new Vector();
        abilities = new Vector();
        initiativeItems = new Vector();
        qualityList = new Vector();
        domain1 = new String();
        domain2 = new String();
        levelTable = new int[2][14];
        // The ten grids must exist before resetSpellGrids runs below, because it writes into every
        // cell of each one.
        spellGridA = new String[4][2][10];
        spellGridB = new String[4][2][10];
        spellGridC = new String[4][2][10];
        spellGridD = new String[4][2][10];
        spellGridE = new String[4][2][10];
        spellGridF = new String[4][2][10];
        spellGridG = new String[4][2][10];
        spellGridH = new String[4][2][10];
        spellGridI = new String[4][2][10];
        spellGridJ = new String[4][2][10];
        spellGrids = new Vector();
        fileName = new String();
        deityText = new String();
        homelandText = new String();
        showPortrait = false;
        description = new String("");
        background = new String("");
        appearance = new String("");
        personality = new String("");
        showNotes = true;
        bonusSkillPoints = 0;
        spellFailure = 0;
        critRange = 0;
        critMult = 0;
        standard = true;
        bonusSpellsAlt = 0;
        bonusSpells = 0;
        // The root carries a TextPair labelled "Notes", and the model wraps that same root object.
        notesTree = new DefaultMutableTreeNode(new TextPair("Notes"));
        notesModel = new DefaultTreeModel(notesTree);
        useEquippedArmor = false;
        selectedClass = 0;
        // Most selection indexes start at -1, while selectedClass, selectedFeat and selectedTab
        // start at 0.
        selectedAbility = -1;
        selectedSkill = -1;
        selectedSpell = -1;
        selectedLevel = -1;
        selectedDomain = -1;
        selectedArmor = -1;
        selectedNote = -1;
        selectedGear = -1;
        selectedFeat = 0;
        selectedPower = -1;
        selectedLanguage = -1;
        selectedWeapon = -1;
        // Misc and rating values are kept as numeric text starting at "0"; the save methods pass
        // fortMisc, reflexMisc and willMisc through NumberParser.parseIntOrZero when they total.
        levelAdjustment = new String("0");
        fortMisc = new String("0");
        willMisc = new String("0");
        reflexMisc = new String("0");
        armorCheckMisc = new String("0");
        meleeMisc = new String("0");
        rangedMisc = new String("0");
        hitPointMisc = new String("0");
        new String("0");
        speedMisc = new String("0");
        challengeRating = new String("0");
        flatFootedMisc = new String("0");
        initiativeMisc = new String("0");
        spellResistance = new String("0");
        damageReduction = new String("0");
        grappleMisc = new String("0");
        primaryRollText = new String("");
        primaryDamageText = new String("");
        primarySingleText = new String("");
        offRollText = new String("");
        offDamageText = new String("");
        offSingleText = new String("");
        rangedDamageText = new String("");
        armorClassMisc = new String("0");
        touchMisc = new String("0");
        startingGold = 0;
        goldSpent = 0;
        wornArmor = new Vector();
        hasCompanion = false;
        printGear = false;
        printFeats = false;
        printNotes = false;
        showDetails = false;
        isTemplate = false;
        printSkills = false;
        printSpells = false;
        printPowers = false;
        printWeapons = false;
        printArmor = false;
        locked = false;
        modified = false;
        selectedTab = 0;
        deity = new String("");
        gender = new String("");
        languages = new String("");
        nemesis = new String("");
        new String("");
        conditions = new Vector();
        scrollY = 0;
        scrollX = 0;
        speed = new String("30");
        jumpResult = new String("");
        compactView = false;
        confirmDelete = true;
        showTooltips = true;
        lastSearch = new String("");
        psiLevel = 0;

        // Runs only after the grid arrays are allocated above; without it their cells would stay
        // null.
        resetSpellGrids();

        // Adds the same array objects rather than copies, so edits made through spellGrids and
        // through the fields stay in step.
        spellGrids.addElement(spellGridA);
        spellGrids.addElement(spellGridB);
        spellGrids.addElement(spellGridC);
        spellGrids.addElement(spellGridD);
        spellGrids.addElement(spellGridE);
        spellGrids.addElement(spellGridF);
        spellGrids.addElement(spellGridG);
        spellGrids.addElement(spellGridH);
        spellGrids.addElement(spellGridI);
        spellGrids.addElement(spellGridJ);

        for (int index = 0; index < 12; index++)
        {
            colors[index] = -8340737;
        }

    } // CharacterData

    /**
     * Reports whether abilities already holds an entry with the same sort key and the same name,
     * both compared without regard to case. Unlike findAbility, notes play no part here.
     */
    final boolean containsAbility(CharacterItem seat)
    {
        for (int index = 0; index < abilities.size(); index++)
        {
            CharacterItem other = (CharacterItem) abilities.elementAt(index);
            if (other.getSortKey().equalsIgnoreCase(seat.getSortKey()) && other.getName().equalsIgnoreCase(seat.getName()))
            {
                return true;
            }
        }
        return false;
    } // containsAbility

    /**
     * Returns the first ability whose notes equal the given text, ignoring case, or null. Empty
     * notes never match, so entries without notes are never found this way.
     */
    private CharacterItem findAbility(String notes)
    {
        for (int index = 0; index < abilities.size(); index++)
        {
            CharacterItem ability = (CharacterItem) abilities.elementAt(index);
            if (ability.getNotes().equalsIgnoreCase(notes) && notes.length() != 0)
            {
                return ability;
            }
        }
        return null;
    } // findAbility

    /**
     * Adds an ability unless another already has the same non-empty notes. In that case the stored
     * entry only takes over the new item's sort key and the new object is dropped. A new entry is
     * appended and the whole list re-sorted, so abilities stays in CharacterItem's natural order.
     */
    public final void addAbility(CharacterItem seat)
    {
        CharacterItem existing = findAbility(seat.getNotes());
        if (existing != null)
        {
            copyTraitName(existing, seat);
            return;
        }
        abilities.addElement(seat);
        Collections.sort(abilities);
    } // addAbility

    /**
     * Asks the armor for a new id until none in armorInventory clashes, then appends it, which
     * keeps findArmor and isArmorWorn from seeing two pieces with one id. The loop ends only once
     * nextId yields an id not already in the list.
     */
    public final void addArmor(Armor armor)
    {
        while (hasArmorId(armor.getId()))
        {
            armor.nextId();
        }
        armorInventory.addElement(armor);
    } // addArmor

    /**
     * Appends and re-sorts on every call, so entries stays in CharacterData2's natural order; no
     * duplicate check is made.
     */
    public final void addEntry(CharacterData2 entry)
    {
        entries.addElement(entry);
        Collections.sort(entries);
    } // addEntry

    /**
     * Same append-then-sort pattern as addEntry, ordering domains by Feat's natural order.
     * Duplicates are allowed, and hasDomain later matches by name.
     */
    public final void addDomain(Feat domain)
    {
        domains.addElement(domain);
        Collections.sort(domains);
    } // addDomain

    /**
     * Reassigns the item's serial until its id is unused in gear, then appends without sorting, so
     * findGearById finds at most one item per id.
     */
    public final void addGear(InventoryItem item)
    {
        while (hasGearId(item.getId()))
        {
            item.assignSerial();
        }
        gear.addElement(item);
    } // addGear

    /**
     * Reseeds the weapon's random key until no stored weapon holds it; findWeapon and hasWeaponId
     * rely on those keys being unique.
     */
    public final void addWeapon(Weapon weapon)
    {
        while (hasWeaponId(weapon.getRandomKey()))
        {
            weapon.seedRandomKey();
        }
        weapons.addElement(weapon);
    } // addWeapon

    /**
     * Scales a load figure by size category. Each step above Medium doubles it, Small takes three
     * quarters, and Tiny, Diminutive and Fine divide by 2, 4 and 8. A 100 lb limit becomes 200 for
     * Large, 75 for Small and 12.5 for Fine.
     */
    public final double adjustForSize(double tank)
    {
        if (size.equalsIgnoreCase("Colossal")) { return tank * 16.0; }
        if (size.equalsIgnoreCase("Gargantuan")) { return tank * 8.0; }
        if (size.equalsIgnoreCase("Huge")) { return tank * 4.0; }
        if (size.equalsIgnoreCase("Large")) { return tank * 2.0; }
        if (size.equalsIgnoreCase("Medium")) { return tank; }
        if (size.equalsIgnoreCase("Small")) { return tank * 0.75; }
        if (size.equalsIgnoreCase("Tiny")) { return tank / 2.0; }
        if (size.equalsIgnoreCase("Diminutive")) { return tank / 4.0; }
        if (size.equalsIgnoreCase("Fine")) { return tank / 8.0; }
        return tank;
    } // adjustForSize

    // total carried weight, rounded to two decimals
    public final double computeCarriedWeight()
    {
        double totalBurden = 0.0;
        for (int index = 0; index < gear.size(); index++)
        {
            InventoryItem item = (InventoryItem) gear.elementAt(index);
            // Only gear marked counted adds weight, as quantity times unit weight; 3 items of 2.5
            // lb add 7.5.
            if (item.counted)
            {
                totalBurden += item.quantity * item.weight;
            }
        }

        for (int index = 0; index < wornArmor.size(); index++)
        {
            // Every worn armor piece adds its full weight; armor has no counted flag here.
            totalBurden += ((Armor) wornArmor.elementAt(index)).getWeight();
        }

        for (int index = 0; index < weapons.size(); index++)
        {
            Weapon weapon = (Weapon) weapons.elementAt(index);
            // Weapons add weight only when flagged, and no quantity is applied to them.
            if (weapon.flagged)
            {
                totalBurden += weapon.weight;
            }
        }

        // coins weigh 50 to the pound
        if (coinWeightMode == 1)
        {
            // Each coin type is divided on its own, so 100 gold and 25 silver add 2.0 and 0.5 lb.
            totalBurden = totalBurden + this.platinum / 50.0 + gold / 50.0 + silver / 50.0 + copper / 50.0;
        }

        // Rounds half up to two decimals through a long: 7.125 becomes 712.5, adding 0.5 gives
        // 713, and truncating and dividing gives 7.13.
        return (long) (totalBurden * 100.0 + 0.5) / 100.0;
    } // computeCarriedWeight

    /**
     * Picks the class name by slot, reading class4 for any slot other than 1 to 3. It answers true
     * only for Cleric, Ranger, Paladin or Druid, ignoring case, using its own fixed list rather
     * than CharacterClasses.isDivineCaster.
     */
    public final boolean isDivineCaster(int slot)
    {
        String className = slot == 1 ? class1 : slot == 2 ? class2 : slot == 3 ? class3 : class4;
        if (!className.equalsIgnoreCase("Cleric") && !className.equalsIgnoreCase("Ranger")
                && !className.equalsIgnoreCase("Paladin") && !className.equalsIgnoreCase("Druid"))
        {
            return false;
        }
        return true;
    } // isDivineCaster

    /**
     * Searches the domains list by name, ignoring case; the domain1 and domain2 strings that
     * isClericDomainSkill reads are separate fields and are not consulted.
     */
    public final boolean hasDomain(String type)
    {
        for (int index = 0; index < domains.size(); index++)
        {
            Feat domain = (Feat) domains.elementAt(index);
            if (domain.name.equalsIgnoreCase(type))
            {
                return true;
            }
        }
        return false;
    } // hasDomain

    /**
     * Adds getAc of every flagged modifier. computeArmorClass adds this after capping Dexterity,
     * so the cap never reduces it.
     */
    public final int sumAcBonus()
    {
        int total = 0;
        for (int index = 0; index < modifiers.size(); index++)
        {
            Modifier mark = (Modifier) modifiers.elementAt(index);
            if (mark.isFlag())
            {
                total += mark.getAc();
            }
        }
        return total;
    } // sumAcBonus

    /**
     * Adds armor, the capped Dexterity modifier, flagged AC modifiers, the size modifier and 10. A
     * Dexterity total of 18 gives +4; with worn armor giving +5 and a maximum Dexterity of 3, that
     * is cut to 3, and a Medium character with no AC modifiers gets 5 + 3 + 0 + 0 + 10 = 18.
     */
    public final int computeArmorClass()
    {
        int best = useEquippedArmor ? getMaxDexBonus() : maxDexBonus;
        int dex = getDexMod();
        // Only a modifier above the cap is cut; one already below it, including a negative one, is
        // kept as it is.
        if (dex > best) { dex = best; }
        int armor = useEquippedArmor ? getTotalArmorBonus() : armorBonus;
        return armor + dex + sumAcBonus() + sizeModifier() + 10;
    } // computeArmorClass

    public final int computeTouchArmorClass()
    {
        // computeArmorClass without the armor part: the capped Dex modifier, active modifiers,
        // size and 10.
        return computeArmorClass() - (useEquippedArmor ? getTotalArmorBonus() : armorBonus);
    } // computeTouchArmorClass

    public final int getHpRoll()
    {
        return hpRoll;
    } // getHpRoll

    public final String getLawAxis()
    {
        return lawAxis;
    } // getLawAxis

    public final String getGoodAxis()
    {
        return goodAxis;
    } // getGoodAxis

    /**
     * Returns only the slots whose class CharacterClasses.isSpontaneousCaster accepts, in slot
     * order. countSpontaneousClasses applies the same four tests to size the array, so each name
     * lands in the next free cell. If only slots 2 and 4 qualify, the result is {class2, class4}.
     */
    public final String[] getClassNames()
    {
        String[] names = new String[countSpontaneousClasses()];
        int d = 0;
        if (CharacterClasses.isSpontaneousCaster(class1)) { names[0] = class1; d++; }
        if (CharacterClasses.isSpontaneousCaster(class2)) { names[d] = class2; d++; }
        if (CharacterClasses.isSpontaneousCaster(class3)) { names[d] = class3; d++; }
        if (CharacterClasses.isSpontaneousCaster(class4)) { names[d] = class4; }
        return names;
    } // getClassNames

    /**
     * Adds the spell failure text of every worn piece after NumberParser.parseIntOrZero, whether
     * or not useEquippedArmor is set.
     */
    public final int sumArmorSpellFailure()
    {
        int total = 0;
        for (int index = 0; index < wornArmor.size(); index++)
        {
            total += NumberParser.parseIntOrZero(((Armor) wornArmor.elementAt(index)).getSpellFailure());
        }
        return total;
    } // sumArmorSpellFailure

    /**
     * Adds the check penalty text of every worn piece, ignoring useEquippedArmor like
     * sumArmorSpellFailure; getArmorCheckPenalty weighs this sum against the load penalty.
     */
    public final int sumArmorCheckPenalty()
    {
        int total = 0;
        for (int index = 0; index < wornArmor.size(); index++)
        {
            total += NumberParser.parseIntOrZero(((Armor) wornArmor.elementAt(index)).getCheckPenalty());
        }
        return total;
    } // sumArmorCheckPenalty

    /**
     * Armor part of AC from worn pieces of every category except Shields, compared without regard
     * to case. This plus getShieldBonus equals getTotalArmorBonus, and all three return 0 when
     * useEquippedArmor is off.
     */
    public final int getArmorBonus()
    {
        if (!useEquippedArmor) { return 0; }
        int total = 0;
        for (int index = 0; index < wornArmor.size(); index++)
        {
            Armor armor = (Armor) wornArmor.elementAt(index);
            if (!armor.getCategory().equalsIgnoreCase("Shields"))
            {
                total += NumberParser.parseIntOrZero(armor.getAcBonus());
            }
        }
        return total;
    } // getArmorBonus

    /**
     * Looks in armorInventory, not wornArmor, and returns the first piece with the id, or null.
     */
    public final Armor findArmor(int id)
    {
        for (int index = 0; index < armorInventory.size(); index++)
        {
            Armor armor = (Armor) armorInventory.elementAt(index);
            if (armor.getId() == id)
            {
                return armor;
            }
        }
        return null;
    } // findArmor

    /**
     * Flagged modifiers' attack values plus the size modifier, so computeMeleeAttack and
     * computeRangedAttack both pick up size through this one call; a Small character with no
     * modifiers gets +1.
     */
    public final int sumAttackBonus()
    {
        int total = 0;
        for (int index = 0; index < modifiers.size(); index++)
        {
            Modifier mark = (Modifier) modifiers.elementAt(index);
            if (mark.isFlag()) { total += mark.getAttack(); }
        }
        return total + sizeModifier();
    } // sumAttackBonus

    /**
     * Maps a class name to its casting ability modifier: Intelligence for Wizard, Charisma for
     * Bard and Sorcerer, and Wisdom for Paladin, Druid, Cleric and Ranger. Any other name, an
     * empty one included, gives 0.
     */
    public final int casterModByClass(String className)
    {
        if (className.equalsIgnoreCase("Wizard"))
        {
            return getIntMod();
        }
        if (className.equalsIgnoreCase("Bard") || className.equalsIgnoreCase("Sorcerer"))
        {
            return getCharismaMod();
        }
        if (className.equalsIgnoreCase("Paladin") || className.equalsIgnoreCase("Druid") || className.equalsIgnoreCase("Cleric") || className.equalsIgnoreCase("Ranger"))
        {
            return getWisMod();
        }
        return 0;
    } // casterModByClass

    /**
     * Resolves the slot with getClassName and applies the same mapping as casterModByClass; a slot
     * outside 1 to 4 gives the empty name and so 0.
     */
    public final int casterModBySlot(int slot)
    {
        final String className = getClassName(slot);
        if (className.equalsIgnoreCase("Wizard"))
        {
            return getIntMod();
        }
        if (className.equalsIgnoreCase("Bard") || className.equalsIgnoreCase("Sorcerer"))
        {
            return getCharismaMod();
        }
        if (className.equalsIgnoreCase("Paladin") || className.equalsIgnoreCase("Druid") || className.equalsIgnoreCase("Cleric") || className.equalsIgnoreCase("Ranger"))
        {
            return getWisMod();
        }
        return 0;
    } // casterModBySlot

    /**
     * Turns a score into (score - 10) / 2 rounded down. From 10 up, integer division already
     * rounds down. Below 10 the floor is needed because Java division truncates toward zero: score
     * 9 gives floor(-0.5) = -1 where (9 - 10) / 2 would give 0. Score 15 gives 2 and score 3 gives
     * -4.
     */
    public static int abilityMod(int n)
    {
        if (n < 10)
        {
            return (int) Math.floor((n - 10) / 2.0);
        }
        return (n - 10) / 2;
    } // abilityMod

    /**
     * Takes full ability names only, ignoring case, so "Str" or any other text gives 0 rather than
     * an error. Uses totals that include flagged modifiers.
     */
    public final int abilityModByName(String name)
    {
        if (name.equalsIgnoreCase("Strength")) { return getStrMod(); }
        if (name.equalsIgnoreCase("Dexterity")) { return getDexMod(); }
        if (name.equalsIgnoreCase("Constitution")) { return getConMod(); }
        if (name.equalsIgnoreCase("Intelligence")) { return getIntMod(); }
        if (name.equalsIgnoreCase("Wisdom")) { return getWisMod(); }
        if (name.equalsIgnoreCase("Charisma")) { return getCharismaMod(); }
        return 0;
    } // abilityModByName

    /**
     * Same name matching as abilityModByName, but from the raw scores with every modifier ignored.
     */
    public final int baseAbilityModByName(String name)
    {
        if (name.equalsIgnoreCase("Strength")) { return getStrBaseMod(); }
        if (name.equalsIgnoreCase("Dexterity")) { return getDexBaseMod(); }
        if (name.equalsIgnoreCase("Constitution")) { return getConBaseMod(); }
        if (name.equalsIgnoreCase("Intelligence")) { return getIntBaseMod(); }
        if (name.equalsIgnoreCase("Wisdom")) { return getWisBaseMod(); }
        if (name.equalsIgnoreCase("Charisma")) { return getCharismaBaseMod(); }
        return 0;
    } // baseAbilityModByName

    /**
     * Attack and AC size modifier, doubling at each step away from Medium: -1, -2, -4, -8 going
     * larger and +1, +2, +4, +8 going smaller. An unknown size gives 0.
     */
    public final int sizeModifier()
    {
        if (getSize().equalsIgnoreCase("Colossal")) { return -8; }
        if (getSize().equalsIgnoreCase("Gargantuan")) { return -4; }
        if (getSize().equalsIgnoreCase("Huge")) { return -2; }
        if (getSize().equalsIgnoreCase("Large")) { return -1; }
        if (getSize().equalsIgnoreCase("Medium")) { return 0; }
        if (getSize().equalsIgnoreCase("Small")) { return 1; }
        if (getSize().equalsIgnoreCase("Tiny")) { return 2; }
        if (getSize().equalsIgnoreCase("Diminutive")) { return 4; }
        if (getSize().equalsIgnoreCase("Fine")) { return 8; }
        return 0;
    } // sizeModifier

    /**
     * Returns the first Tally whose getExtra equals the class slot and whose getBonusValue equals
     * the level, or null when none matches.
     */
    public final Tally findPointEntry(int classSlot, int level)
    {
        for (int index = 0; index < pointEntries.size(); index++)
        {
            Tally entry = (Tally) pointEntries.elementAt(index);
            if (entry.getExtra() == classSlot && entry.getBonusValue() == level)
            {
                return entry;
            }
        }
        return null;
    } // findPointEntry

    /**
     * Adds getBaseValue of every Tally for the slot across all levels; entries of 1 and 2 for slot
     * 3 give 3.
     */
    public final int sumPointsForClass(int classSlot)
    {
        int total = 0;
        for (int index = 0; index < pointEntries.size(); index++)
        {
            Tally entry = (Tally) pointEntries.elementAt(index);
            if (entry.getExtra() == classSlot)
            {
                total += entry.getBaseValue();
            }
        }
        return total;
    } // sumPointsForClass

    /**
     * Class level plus that slot's Tally sum, so slot 1 at level 5 with entries totalling 3 gives
     * 8. Any slot other than 1 to 3 uses level4, and unlike getTotalLevel an empty class name does
     * not drop the level.
     */
    public final int getClassLevelTotal(int slot)
    {
        if (slot == 1) { return level1 + sumPointsForClass(slot); }
        if (slot == 2) { return level2 + sumPointsForClass(slot); }
        if (slot == 3) { return level3 + sumPointsForClass(slot); }
        return level4 + sumPointsForClass(slot);
    } // getClassLevelTotal

    /**
     * Modifier from the Charisma total, flagged modifiers included. The other ability getters
     * ending in Mod follow the same total-then-abilityMod pattern, while those ending in BaseMod
     * use the raw score.
     */
    public final int getCharismaMod()
    {
        return abilityMod(getCharismaTotal());
    } // getCharismaMod

    public final int getCharismaBaseMod()
    {
        return abilityMod(charisma);
    } // getCharismaBaseMod

    public final int sumChaBonus()
    {
        int total = 0;
        for (int index = 0; index < modifiers.size(); index++)
        {
            Modifier mark = (Modifier) modifiers.elementAt(index);
            if (mark.isFlag()) { total += mark.getCharisma(); }
        }
        return total;
    } // sumChaBonus

    /**
     * Character level from the base class levels. Slot 1 always counts; slots 2 to 4 count only
     * when their class name is not empty. Levels 3 and 2 in slots 1 and 2, with slots 3 and 4
     * empty, give 5 even though the empty slots hold level 1. Tally entries are not included.
     */
    public final int getTotalLevel()
    {
        int total = this.level1;
        if (class2.length() > 0) { total += level2; }
        if (class3.length() > 0) { total += level3; }
        if (class4.length() > 0) { total += level4; }
        return total;
    } // getTotalLevel

    public final int getCharismaTotal()
    {
        return charisma + sumChaBonus();
    } // getCharismaTotal

    public final String getClassSkills1()
    {
        return classSkills1;
    } // getClassSkills1

    public final String getClassSkills2()
    {
        return classSkills2;
    } // getClassSkills2

    public final String getClassSkills3()
    {
        return classSkills3;
    } // getClassSkills3

    public final String getClassSkills4()
    {
        return classSkills4;
    } // getClassSkills4

    /**
     * First slot whose class name equals the argument, ignoring case, or 0. Because empty slots
     * hold "", an empty argument returns the first empty slot.
     */
    public final int slotForClass(String className)
    {
        if (className.equalsIgnoreCase(class1)) { return 1; }
        if (className.equalsIgnoreCase(class2)) { return 2; }
        if (className.equalsIgnoreCase(class3)) { return 3; }
        if (className.equalsIgnoreCase(class4)) { return 4; }
        return 0;
    } // slotForClass

    /**
     * Returns an empty string for any slot outside 1 to 4, which the casting helpers then treat as
     * no class.
     */
    public final String getClassName(int slot)
    {
        if (slot == 1) { return class1; }
        if (slot == 2) { return class2; }
        if (slot == 3) { return class3; }
        if (slot == 4) { return class4; }
        return "";
    } // getClassName

    public final String getClassNotes1()
    {
        return classNotes1;
    } // getClassNotes1

    public final String getClassFeatures1()
    {
        return classFeatures1;
    } // getClassFeatures1

    public final String getClassNotes2()
    {
        return classNotes2;
    } // getClassNotes2

    public final String getClassFeatures2()
    {
        return classFeatures2;
    } // getClassFeatures2

    public final String getClassNotes3()
    {
        return classNotes3;
    } // getClassNotes3

    public final String getClassFeatures3()
    {
        return classFeatures3;
    } // getClassFeatures3

    public final String getClassNotes4()
    {
        return classNotes4;
    } // getClassNotes4

    public final String getClassFeatures4()
    {
        return classFeatures4;
    } // getClassFeatures4

    public final String getDomain1()
    {
        return domain1;
    } // getDomain1

    public final String getDomain2()
    {
        return domain2;
    } // getDomain2

    public final int getExtraLevel()
    {
        return extraLevel;
    } // getExtraLevel

    public final int getConMod()
    {
        return abilityMod(getConTotal());
    } // getConMod

    public final int getConBaseMod()
    {
        return abilityMod(this.constitution);
    } // getConBaseMod

    public final int sumConBonus()
    {
        int total = 0;
        for (int index = 0; index < modifiers.size(); index++)
        {
            Modifier mark = (Modifier) modifiers.elementAt(index);
            if (mark.isFlag()) { total += mark.getConstitution(); }
        }
        return total;
    } // sumConBonus

    public final int getConTotal()
    {
        return constitution + sumConBonus();
    } // getConTotal

    public final int getCopper()
    {
        return copper;
    } // getCopper

    public final int getArmorCheckOverride()
    {
        return armorCheckOverride;
    } // getArmorCheckOverride

    public final int sumSpeedBonus()
    {
        int total = 0;
        for (int index = 0; index < modifiers.size(); index++)
        {
            Modifier mark = (Modifier) modifiers.elementAt(index);
            if (mark.isFlag()) { total += mark.getDamage(); }
        }
        return total;
    } // sumSpeedBonus

    public final int getCarryBonus()
    {
        return carryBonus;
    } // getCarryBonus

    public final String getSkillNotes()
    {
        return skillNotes;
    } // getSkillNotes

    public final int getDexMod()
    {
        return abilityMod(getDexTotal());
    } // getDexMod

    public final int getDexBaseMod()
    {
        return abilityMod(this.dexterity);
    } // getDexBaseMod

    public final int sumDexBonus()
    {
        int total = 0;
        for (int index = 0; index < modifiers.size(); index++)
        {
            Modifier mark = (Modifier) modifiers.elementAt(index);
            if (mark.isFlag()) { total += mark.getDexterity(); }
        }
        return total;
    } // sumDexBonus

    public final int getDexTotal()
    {
        return dexterity + sumDexBonus();
    } // getDexTotal

    /**
     * Same fill pattern as getClassNames, using CharacterClasses.isDivineCaster and an array sized
     * by countDivineClasses.
     */
    public final String[] getDivineCasterClasses()
    {
        String[] names = new String[countDivineClasses()];
        int d = 0;
        if (CharacterClasses.isDivineCaster(class1)) { names[0] = class1; d++; }
        if (CharacterClasses.isDivineCaster(class2)) { names[d] = class2; d++; }
        if (CharacterClasses.isDivineCaster(class3)) { names[d] = class3; d++; }
        if (CharacterClasses.isDivineCaster(class4)) { names[d] = class4; }
        return names;
    } // getDivineCasterClasses

    public final int getWeightAdjust()
    {
        return weightAdjust;
    } // getWeightAdjust

    public final int getAttackBonus()
    {
        return attackBonus;
    } // getAttackBonus

    public final int getSaveBonus()
    {
        return saveBonus;
    } // getSaveBonus

    public final String getDeityText()
    {
        return deityText;
    } // getDeityText

    public final String getHomelandText()
    {
        return homelandText;
    } // getHomelandText

    /**
     * First gear item whose name matches, ignoring case, or null; names need not be unique, unlike
     * ids.
     */
    public final InventoryItem findGear(String name)
    {
        for (int index = 0; index < gear.size(); index++)
        {
            InventoryItem item = (InventoryItem) gear.elementAt(index);
            if (item.getName().equalsIgnoreCase(name))
            {
                return item;
            }
        }
        return null;
    } // findGear

    public final int getFatigueLevel()
    {
        return fatigueLevel;
    } // getFatigueLevel

    /**
     * Lowest slot whose class qualifies, or -1 when none does; firstDivineSlot and
     * firstPsionicSlot follow the same pattern with their own tests.
     */
    public final int firstSpontaneousSlot()
    {
        if (CharacterClasses.isSpontaneousCaster(class1)) return 1;
        if (CharacterClasses.isSpontaneousCaster(class2)) return 2;
        if (CharacterClasses.isSpontaneousCaster(class3)) return 3;
        if (CharacterClasses.isSpontaneousCaster(class4)) return 4;
        return -1;
    } // firstSpontaneousSlot

    public final int firstDivineSlot()
    {
        if (CharacterClasses.isDivineCaster(class1)) return 1;
        if (CharacterClasses.isDivineCaster(class2)) return 2;
        if (CharacterClasses.isDivineCaster(class3)) return 3;
        if (CharacterClasses.isDivineCaster(class4)) return 4;
        return -1;
    } // firstDivineSlot

    public final int firstPsionicSlot()
    {
        if (CharacterClasses.isPsionicBaseClass(class1)) return 1;
        if (CharacterClasses.isPsionicBaseClass(class2)) return 2;
        if (CharacterClasses.isPsionicBaseClass(class3)) return 3;
        if (CharacterClasses.isPsionicBaseClass(class4)) return 4;
        return -1;
    } // firstPsionicSlot

    /**
     * Each flagged modifier contributes both its Fortitude value and its all-saves value, so +1
     * Fortitude with +2 saves adds 3. sumReflexBonus and sumWillBonus do the same for their saves.
     */
    public final int sumFortBonus()
    {
        int total = 0;
        for (int index = 0; index < modifiers.size(); index++)
        {
            Modifier mark = (Modifier) modifiers.elementAt(index);
            if (mark.isFlag())
            {
                total = total + mark.getFortitude() + mark.getSaves();
            }
        }
        return total;
    } // sumFortBonus

    /**
     * Base 4, a +1 flagged modifier, fortMisc "2", saveBonus 0 and Constitution 14 give 4 + 1 + 2
     * + 0 + 2 = 9.
     */
    public final int computeFortitude()
    {
        return baseFort + sumFortBonus() + NumberParser.parseIntOrZero(fortMisc) + getSaveBonus() + getConMod();
    } // computeFortitude

    public final int getGold()
    {
        return gold;
    } // getGold

    public final int getBonusSkillPoints()
    {
        return bonusSkillPoints;
    } // getBonusSkillPoints

    public final boolean isStandard()
    {
        return standard;
    } // isStandard

    public final int getCritRange()
    {
        return critRange;
    } // getCritRange

    public final int getCritMult()
    {
        return critMult;
    } // getCritMult

    public final int getSpellFailure()
    {
        return spellFailure;
    } // getSpellFailure

    // highest spell level with slots for the given class slot
    public final int maxSlotForType(int n)
    {
        int mSpell = 0;
        if (n == 1)
        {
            for (int a = 0; a < slotCount1.length; a++)
            {
                // Later levels overwrite earlier ones, so the result is the highest level with a
                // positive count; counts {3, 2, 1, 0, ...} give 2. No slots at all also gives 0,
                // the same as slots at level 0 only.
                if (slotCount1[a] > 0) { mSpell = a; }
            }
            return mSpell;
        }
        if (n == 2)
        {
            for (int a = 0; a < slotCount2.length; a++)
            {
                if (slotCount2[a] > 0) { mSpell = a; }
            }
            return mSpell;
        }
        if (n == 3)
        {
            for (int a = 0; a < slotCount3.length; a++)
            {
                if (slotCount3[a] > 0) { mSpell = a; }
            }
            return mSpell;
        }
        if (n == 4)
        {
            for (int a = 0; a < slotCount4.length; a++)
            {
                if (slotCount4[a] > 0) { mSpell = a; }
            }
            return mSpell;
        }
        // Slots outside 1 to 4 fall through to 0.
        return mSpell;
    } // maxSlotForType

    /**
     * Hit die stored per slot, 1 by default from the constructor; 0 for slots outside 1 to 4.
     */
    public final int getHitDie(int slot)
    {
        if (slot == 1) { return hitDie1; }
        if (slot == 2) { return hitDie2; }
        if (slot == 3) { return hitDie3; }
        if (slot == 4) { return hitDie4; }
        return 0;
    } // getHitDie

    public final int getIntMod()
    {
        return abilityMod(getIntTotal());
    } // getIntMod

    public final int getIntBaseMod()
    {
        return abilityMod(this.intelligence);
    } // getIntBaseMod

    public final int sumIntBonus()
    {
        int total = 0;
        for (int index = 0; index < modifiers.size(); index++)
        {
            Modifier mark = (Modifier) modifiers.elementAt(index);
            if (mark.isFlag()) { total += mark.getIntelligence(); }
        }
        return total;
    } // sumIntBonus

    public final int getIntTotal()
    {
        return intelligence + sumIntBonus();
    } // getIntTotal

    public final InventoryItem findGearById(int id)
    {
        for (int index = 0; index < gear.size(); index++)
        {
            InventoryItem item = (InventoryItem) gear.elementAt(index);
            if (item.getId() == id)
            {
                return item;
            }
        }
        return null;
    } // findGearById

    /**
     * Base level of the first slot whose class matches the name, without Tally points; 0 if no
     * slot matches.
     */
    public final int getLevelByClass(String name)
    {
        if (name.equalsIgnoreCase(class1)) { return level1; }
        if (name.equalsIgnoreCase(class2)) { return level2; }
        if (name.equalsIgnoreCase(class3)) { return level3; }
        if (name.equalsIgnoreCase(class4)) { return level4; }
        return 0;
    } // getLevelByClass

    /**
     * Compares carried weight with the light and medium loads for the Strength total, after
     * adjustForSize scales them. At or under light gives 0, at or under medium gives -3, and
     * anything heavier gives -6. A Large character's limits are doubled before the comparison.
     */
    public final int getEncumbrancePenalty()
    {
        double carried = computeCarriedWeight();
        double limit1 = adjustForSize(CarryingCapacity.lightLoad(getStrTotal()));
        double limit2 = adjustForSize(CarryingCapacity.mediumLoad(getStrTotal()));
        if (carried <= limit1) { return 0; }
        if (carried <= limit2) { return -3; }
        return -6;
    } // getEncumbrancePenalty

    /**
     * These are substring tests, not exact matches. A skill counts when its name appears anywhere
     * in the class skill text; when a Psion's discipline or a Cleric's domain grants it; when the
     * list holds "Knowledge (all)" and the name contains "Knowledge"; or when the list holds
     * "Craft" and the name contains "Craft (".
     */
    private boolean isClassSkill(String skillName, String className, String classSkills)
    {
        return classSkills.indexOf(skillName) != -1
                || (className.equalsIgnoreCase("Psion") && isPsionicSkill(skillName))
                || (className.equalsIgnoreCase("Cleric") && isClericDomainSkill(skillName))
                || (skillName.indexOf("Knowledge") != -1 && classSkills.indexOf("Knowledge (all)") != -1)
                || (skillName.indexOf("Craft (") != -1 && classSkills.indexOf("Craft") != -1);
    } // isClassSkill

    // maximum ranks: full level for class skills, half for cross-class, plus 3
    public final double computeMaxRanks(Skill skill)
    {
        final String skillName = skill.name;
        // Slot 1 is always counted, even with an empty class; the other slots only when named.
        // Slot 1 at level 4 with the skill as a class skill, plus slot 2 at level 3 without it,
        // gives 4 + 1.5 + 3 = 8.5.
        double total = isClassSkill(skillName, class1, classSkills1) ? level1 : level1 * 0.5;
        if (class2.length() > 0)
        {
            total += isClassSkill(skillName, class2, classSkills2) ? level2 : level2 * 0.5;
        }
        if (class3.length() > 0)
        {
            total += isClassSkill(skillName, class3, classSkills3) ? level3 : level3 * 0.5;
        }
        if (class4.length() > 0)
        {
            total += isClassSkill(skillName, class4, classSkills4) ? level4 : level4 * 0.5;
        }
        return total + 3.0;
    } // computeMaxRanks

    /**
     * Base attack, flagged attack modifiers and size through sumAttackBonus, the Strength modifier
     * and the attackBonus field.
     */
    public final int computeMeleeAttack()
    {
        return baseAttack + sumAttackBonus() + getStrMod() + getAttackBonus();
    } // computeMeleeAttack

    /**
     * Lists iterative attacks, one entry per started 5 points of base attack, each 5 lower than
     * the one before. Base attack 11 and melee total 14 run bab through 11, 6 and 1 and give
     * "14/9/4". Base attack 0 or less gives an empty string.
     */
    public final String formatMeleeAttacks()
    {
        int atkSum = computeMeleeAttack();
        String result = new String("");
        for (int bab = this.baseAttack; bab > 0; bab -= 5)
        {
            if (bab >= 0)
            {
                result = result + atkSum + "/";
                atkSum -= 5;
            }
        }
        // Drops the separator left after the last entry; with no entries there is nothing to drop.
        if (result.endsWith("/"))
        {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    } // formatMeleeAttacks

    /**
     * Position in modifiers of the first modifier with the id, or -1; findModifier makes the same
     * match but returns the object.
     */
    public final int indexOfModifier(int id)
    {
        for (int index = 0; index < modifiers.size(); index++)
        {
            Modifier mark = (Modifier) modifiers.elementAt(index);
            if (mark.getRandomId() == id)
            {
                return index;
            }
        }
        return -1;
    } // indexOfModifier

    public final Modifier findModifier(int id)
    {
        for (int index = 0; index < modifiers.size(); index++)
        {
            Modifier mark = (Modifier) modifiers.elementAt(index);
            if (mark.getRandomId() == id)
            {
                return mark;
            }
        }
        return null;
    } // findModifier

    /**
     * Adds the check penalty of each worn piece whose isProficient() is false, and returns 0 when
     * useEquippedArmor is off. skillArmorPenalty applies it only when the sum is negative.
     */
    public final int sumNonproficientPenalty()
    {
        if (!useEquippedArmor) { return 0; }
        int total = 0;
        for (int index = 0; index < wornArmor.size(); index++)
        {
            Armor armor = (Armor) wornArmor.elementAt(index);
            if (!armor.isProficient())
            {
                total += NumberParser.parseIntOrZero(armor.getCheckPenalty());
            }
        }
        return total;
    } // sumNonproficientPenalty

    /**
     * Sizes the arrays built by getClassNames; both apply the same test to each slot, so the array
     * is filled exactly.
     */
    public final int countSpontaneousClasses()
    {
        int total = 0;
        if (CharacterClasses.isSpontaneousCaster(class1)) { total++; }
        if (CharacterClasses.isSpontaneousCaster(class2)) { total++; }
        if (CharacterClasses.isSpontaneousCaster(class3)) { total++; }
        if (CharacterClasses.isSpontaneousCaster(class4)) { total++; }
        return total;
    } // countSpontaneousClasses

    /**
     * Counts slots with a non-empty class name, slot 1 included, so a new sheet with class1 empty
     * gives 0.
     */
    public final int countClasses()
    {
        int total = 0;
        if (class1.length() > 0) { total++; }
        if (class2.length() > 0) { total++; }
        if (class3.length() > 0) { total++; }
        if (class4.length() > 0) { total++; }
        return total;
    } // countClasses

    public final int countDivineClasses()
    {
        int total = 0;
        if (CharacterClasses.isDivineCaster(class1)) { total++; }
        if (CharacterClasses.isDivineCaster(class2)) { total++; }
        if (CharacterClasses.isDivineCaster(class3)) { total++; }
        if (CharacterClasses.isDivineCaster(class4)) { total++; }
        return total;
    } // countDivineClasses

    public final int countPsionicClasses()
    {
        int total = 0;
        if (CharacterClasses.isPsionicBaseClass(class1)) { total++; }
        if (CharacterClasses.isPsionicBaseClass(class2)) { total++; }
        if (CharacterClasses.isPsionicBaseClass(class3)) { total++; }
        if (CharacterClasses.isPsionicBaseClass(class4)) { total++; }
        return total;
    } // countPsionicClasses

    /**
     * The level must be 0 to 9 or the array access throws; a slot outside 1 to 4 gives 0 without
     * touching any array.
     */
    public final int getSlotCount(int slot, int level)
    {
        if (slot == 1) { return slotCount1[level]; }
        if (slot == 2) { return slotCount2[level]; }
        if (slot == 3) { return slotCount3[level]; }
        if (slot == 4) { return slotCount4[level]; }
        return 0;
    } // getSlotCount

    /**
     * Armor check penalty for one skill. Skills in the named list, with alternate spellings
     * accepted, take getArmorCheckPenalty, which already weighs armor against load. Any other
     * skill keyed to Strength or Dexterity takes the non-proficiency penalty when that is
     * negative, and the rest take 0.
     */
    public final int skillArmorPenalty(Skill skill)
    {
        if (!applyArmorPenalty) { return 0; }
        int b = 0;
        if (skill.name.equalsIgnoreCase("Balance") || skill.name.equalsIgnoreCase("Climb") ||
                skill.name.equalsIgnoreCase("Escape Artist") || skill.name.equalsIgnoreCase("Hide") ||
                skill.name.equalsIgnoreCase("Jump") || skill.name.equalsIgnoreCase("Move Silently") ||
                skill.name.equalsIgnoreCase("Move Silent") || skill.name.equalsIgnoreCase("Pick Pockets") ||
                skill.name.equalsIgnoreCase("Pick Pocket") || skill.name.equalsIgnoreCase("Slight of Hand") ||
                skill.name.equalsIgnoreCase("Sleight of Hand") || skill.name.equalsIgnoreCase("Swim") ||
                skill.name.equalsIgnoreCase("Tumble"))
        {
            b = getArmorCheckPenalty();
        }
        else if (sumNonproficientPenalty() < 0 && (skill.attribute.equalsIgnoreCase("Strength") || skill.attribute.equalsIgnoreCase("Dexterity")))
        {
            b = sumNonproficientPenalty();
        }

        // Swim doubles whichever penalty was chosen, so -3 becomes -6.
        if (skill.name.equalsIgnoreCase("Swim")) { b *= 2; }
        return b;
    } // skillArmorPenalty

    public final int getSpellPenalty(int slot)
    {
        if (slot == 1) { return spellPenalty1; }
        if (slot == 2) { return spellPenalty2; }
        if (slot == 3) { return spellPenalty3; }
        if (slot == 4) { return spellPenalty4; }
        return 0;
    } // getSpellPenalty

    /**
     * Same indexing rules as getSlotCount: levels 0 to 9, and 0 for an unknown slot.
     */
    public final int getSpellBonus(int slot, int level)
    {
        if (slot == 1) { return spellBonus1[level]; }
        if (slot == 2) { return spellBonus2[level]; }
        if (slot == 3) { return spellBonus3[level]; }
        if (slot == 4) { return spellBonus4[level]; }
        return 0;
    } // getSpellBonus

    public final int getBonusSpellsValue()
    {
        return bonusSpells;
    } // getBonusSpellsValue

    public final int getBonusSpellsAltValue()
    {
        return bonusSpellsAlt;
    } // getBonusSpellsAltValue

    public final String getPsionicDiscipline()
    {
        return psionicDiscipline;
    } // getPsionicDiscipline

    /**
     * Same fill pattern as getClassNames, using CharacterClasses.isPsionicBaseClass and
     * countPsionicClasses.
     */
    public final String[] getPsionicClasses()
    {
        String[] names = new String[countPsionicClasses()];
        int d = 0;
        if (CharacterClasses.isPsionicBaseClass(class1)) { names[0] = class1; d++; }
        if (CharacterClasses.isPsionicBaseClass(class2)) { names[d] = class2; d++; }
        if (CharacterClasses.isPsionicBaseClass(class3)) { names[d] = class3; d++; }
        if (CharacterClasses.isPsionicBaseClass(class4)) { names[d] = class4; }
        return names;
    } // getPsionicClasses

    public final String getSpecialNote()
    {
        return specialNote;
    } // getSpecialNote

    /**
     * Same as computeMeleeAttack, with the Dexterity modifier in place of Strength.
     */
    public final int computeRangedAttack()
    {
        return baseAttack + sumAttackBonus() + getDexMod() + getAttackBonus();
    } // computeRangedAttack

    /**
     * Steps down in fives like formatMeleeAttacks, starting from computeRangedAttack.
     */
    public final String formatRangedAttacks()
    {
        int atkSum = computeRangedAttack();
        String result = new String("");
        for (int bab = this.baseAttack; bab > 0; bab -= 5)
        {
            if (bab >= 0)
            {
                result = result + atkSum + "/";
                atkSum -= 5;
            }
        }
        if (result.endsWith("/"))
        {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    } // formatRangedAttacks

    public final int sumReflexBonus()
    {
        int total = 0;
        for (int index = 0; index < modifiers.size(); index++)
        {
            Modifier mark = (Modifier) modifiers.elementAt(index);
            if (mark.isFlag())
            {
                total = total + mark.getReflex() + mark.getSaves();
            }
        }
        return total;
    } // sumReflexBonus

    /**
     * Uses the Dexterity modifier, which is not capped by armor here as it is in
     * computeArmorClass.
     */
    public final int computeReflex()
    {
        return baseReflex + sumReflexBonus() + NumberParser.parseIntOrZero(reflexMisc) + getSaveBonus() + getDexMod();
    } // computeReflex

    /**
     * Shield counterpart of getArmorBonus, counting only pieces whose category is Shields,
     * ignoring case.
     */
    public final int getShieldBonus()
    {
        if (!useEquippedArmor) { return 0; }
        int total = 0;
        for (int index = 0; index < wornArmor.size(); index++)
        {
            Armor armor = (Armor) wornArmor.elementAt(index);
            if (armor.getCategory().equalsIgnoreCase("Shields"))
            {
                total += NumberParser.parseIntOrZero(armor.getAcBonus());
            }
        }
        return total;
    } // getShieldBonus

    public final int getSilver()
    {
        return silver;
    } // getSilver

    public final String getSize()
    {
        return size;
    } // getSize

    /**
     * Returns the first skill whose name matches, ignoring case, or null; hasSkill makes the same
     * test but returns a boolean.
     */
    public final Skill findSkill(String name)
    {
        for (int index = 0; index < skills.size(); index++)
        {
            Skill skill = (Skill) skills.elementAt(index);
            if (skill.name.equalsIgnoreCase(name))
            {
                return skill;
            }
        }
        return null;
    } // findSkill

    public final int sumSkillBonus()
    {
        int total = 0;
        for (int index = 0; index < modifiers.size(); index++)
        {
            Modifier mark = (Modifier) modifiers.elementAt(index);
            if (mark.isFlag())
            {
                total += mark.getSkills();
            }
        }
        return total;
    } // sumSkillBonus

    // 1 = class skill, 2 = cross-class skill
    public final int getSkillClassType(String name, int slot)
    {
        if (slot == 1)
        {
            // The checks run in the same order as isClassSkill, and the first hit returns 1.
            if (classSkills1.indexOf(name) != -1) { return 1; }
            if (class1.equalsIgnoreCase("Psion") && isPsionicSkill(name)) { return 1; }
            if (class1.equalsIgnoreCase("Cleric") && isClericDomainSkill(name)) { return 1; }
            if (name.indexOf("Knowledge") != -1 && classSkills1.indexOf("Knowledge (all)") != -1) { return 1; }
            if (name.indexOf("Craft (") != -1 && classSkills1.indexOf("Craft") != -1) { return 1; }
            return 2;
        }
        if (slot == 2)
        {
            if (classSkills2.indexOf(name) != -1) { return 1; }
            if (class2.equalsIgnoreCase("Psion") && isPsionicSkill(name)) { return 1; }
            if (class2.equalsIgnoreCase("Cleric") && isClericDomainSkill(name)) { return 1; }
            if (name.indexOf("Knowledge") != -1 && classSkills2.indexOf("Knowledge (all)") != -1) { return 1; }
            if (name.indexOf("Craft (") != -1 && classSkills2.indexOf("Craft") != -1) { return 1; }
            return 2;
        }
        if (slot == 3)
        {
            if (classSkills3.indexOf(name) != -1) { return 1; }
            if (class3.equalsIgnoreCase("Psion") && isPsionicSkill(name)) { return 1; }
            if (class3.equalsIgnoreCase("Cleric") && isClericDomainSkill(name)) { return 1; }
            if (name.indexOf("Knowledge") != -1 && classSkills3.indexOf("Knowledge (all)") != -1) { return 1; }
            if (name.indexOf("Craft (") != -1 && classSkills3.indexOf("Craft") != -1) { return 1; }
            return 2;
        }
        // Any slot other than 1 to 3 is judged against class4 and classSkills4.
        if (classSkills4.indexOf(name) != -1) { return 1; }
        if (class4.equalsIgnoreCase("Psion") && isPsionicSkill(name)) { return 1; }
        if (class4.equalsIgnoreCase("Cleric") && isClericDomainSkill(name)) { return 1; }
        if (name.indexOf("Knowledge") != -1 && classSkills4.indexOf("Knowledge (all)") != -1) { return 1; }
        if (name.indexOf("Craft (") != -1 && classSkills4.indexOf("Craft") != -1) { return 1; }
        return 2;
    } // getSkillClassType

    public final int getPsiPoints()
    {
        return psiPoints;
    } // getPsiPoints

    /**
     * Levels 0 to 9 per slot, and 0 for an unknown slot.
     */
    public final int getPsiCost(int slot, int level)
    {
        if (slot == 1) { return psiCost1[level]; }
        if (slot == 2) { return psiCost2[level]; }
        if (slot == 3) { return psiCost3[level]; }
        if (slot == 4) { return psiCost4[level]; }
        return 0;
    } // getPsiCost

    public final int getPsiLevel()
    {
        return psiLevel;
    } // getPsiLevel

    public final int getStrMod()
    {
        return abilityMod(getStrTotal());
    } // getStrMod

    public final int getStrBaseMod()
    {
        return abilityMod(this.strength);
    } // getStrBaseMod

    /**
     * Takes a share of Strength chosen by the weapon's flags. Dirty and neither enabled nor
     * visible gives the full modifier, dirty and enabled gives one and a half, dirty and visible
     * gives half, and not dirty gives 0. With a modifier of +3 these are 3, 3 + 1 = 4 and 1. The
     * half uses integer division, which truncates toward zero before Math.floor sees it.
     */
    public final int strengthDamageBonus(Weapon weapon)
    {
        int bonus = 0;
        if (weapon.dirty && !weapon.enabled && !weapon.visible)
        {
            bonus = getStrMod();
        }
        else if (weapon.dirty && weapon.enabled)
        {
            bonus = getStrMod() + (int) Math.floor(getStrMod() / 2);
        }
        else if (weapon.dirty && weapon.visible)
        {
            bonus = (int) Math.floor(getStrMod() / 2);
        }
        // a cap of 0 means no cap
        if (bonus > weapon.score && weapon.score != 0)
        {
            bonus = weapon.score;
        }
        return bonus;
    } // strengthDamageBonus

    public final int sumStrBonus()
    {
        int total = 0;
        for (int index = 0; index < modifiers.size(); index++)
        {
            Modifier mark = (Modifier) modifiers.elementAt(index);
            if (mark.isFlag())
            {
                total += mark.getStrength();
            }
        }
        return total;
    } // sumStrBonus

    public final int getStrTotal()
    {
        return strength + sumStrBonus();
    } // getStrTotal

    // coins packed as platinum*1000 + gold*100 + silver*10 + copper
    public final int getCoinCode()
    {
        // Round-trips through setCoinCode only while gold, silver and copper each lie in 0 to 9;
        // 12 gold packs as 1200 and unpacks as 1 platinum and 2 gold.
        return platinum * 1000 + getGold() * 100 + getSilver() * 10 + getCopper();
    } // getCoinCode

    /**
     * In automatic mode the more negative of the worn-armor penalty and the load penalty wins, and
     * the two are not added. Armor at -2 with a medium load of -3 gives -3; armor at -5 with a
     * light load gives -5.
     */
    public final int getArmorCheckPenalty()
    {
        int armorPenalty = sumArmorCheckPenalty();
        int loadPenalty = getEncumbrancePenalty();
        if (autoArmorCheck)
        {
            if (armorPenalty < loadPenalty)
            {
                return armorPenalty;
            }
            return loadPenalty;
        }
        return getArmorCheckOverride();
    } // getArmorCheckPenalty

    public final String getTalentNote()
    {
        return talentNote;
    } // getTalentNote

    /**
     * Matches the weapon's random key, the value addWeapon keeps unique.
     */
    public final Weapon findWeapon(int id)
    {
        for (int index = 0; index < weapons.size(); index++)
        {
            Weapon weapon = (Weapon) weapons.elementAt(index);
            if (weapon.getRandomKey() == id)
            {
                return weapon;
            }
        }
        return null;
    } // findWeapon

    public final int sumWillBonus()
    {
        int total = 0;
        for (int index = 0; index < modifiers.size(); index++)
        {
            Modifier mark = (Modifier) modifiers.elementAt(index);
            if (mark.isFlag())
            {
                total = total + mark.getWill() + mark.getSaves();
            }
        }
        return total;
    } // sumWillBonus

    /**
     * Base save, flagged Will and all-save modifiers, the parsed willMisc, saveBonus and the
     * Wisdom modifier.
     */
    public final int computeWill()
    {
        return baseWill + sumWillBonus() + NumberParser.parseIntOrZero(willMisc) + getSaveBonus() + getWisMod();
    } // computeWill

    public final int getWisMod()
    {
        return abilityMod(getWisTotal());
    } // getWisMod

    public final int getWisBaseMod()
    {
        return abilityMod(this.wisdom);
    } // getWisBaseMod

    public final int sumWisBonus()
    {
        int total = 0;
        for (int index = 0; index < modifiers.size(); index++)
        {
            Modifier mark = (Modifier) modifiers.elementAt(index);
            if (mark.isFlag())
            {
                total += mark.getWisdom();
            }
        }
        return total;
    } // sumWisBonus

    public final int getWisTotal()
    {
        return wisdom + sumWisBonus();
    } // getWisTotal

    final String getFileName()
    {
        return fileName;
    } // getFileName

    /**
     * Sum of every worn piece's AC bonus, shields included, or 0 when useEquippedArmor is off;
     * computeArmorClass adds it and computeTouchArmorClass subtracts it again.
     */
    public final int getTotalArmorBonus()
    {
        if (!useEquippedArmor) { return 0; }
        int total = 0;
        for (int index = 0; index < wornArmor.size(); index++)
        {
            total += NumberParser.parseIntOrZero(((Armor) wornArmor.elementAt(index)).getAcBonus());
        }
        return total;
    } // getTotalArmorBonus

    // lowest maximum dex bonus among worn armor, 30 when none limits it
    public final int getMaxDexBonus()
    {
        int acc = 30;
        for (int index = 0; index < wornArmor.size(); index++)
        {
            Armor armor = (Armor) wornArmor.elementAt(index);
            // Plus signs are stripped first so that text such as "+4" parses as 4.
            String maxDex = armor.getMaxDex().replaceAll("\\+", "");
            // Pieces marked NA, in any case, are skipped; the lowest remaining value wins, so
            // limits of 4 and 2 give 2.
            if (!maxDex.equalsIgnoreCase("NA"))
            {
                int value = NumberParser.parseIntOrZero(maxDex);
                if (value < acc)
                {
                    acc = value;
                }
            }
        }
        return acc;
    } // getMaxDexBonus

    /**
     * Only the first domain group found in domain1 or domain2 is consulted, in the order Animal or
     * Plant, Knowledge, Travel, Trickery. A cleric with Animal and Trickery gets only Knowledge
     * (nature) from this test.
     */
    private boolean isClericDomainSkill(String name)
    {
        if (domain1.equalsIgnoreCase("Animal") || domain2.equalsIgnoreCase("Animal") ||
                domain1.equalsIgnoreCase("Plant") || domain2.equalsIgnoreCase("Plant"))
        {
            // The skill name is searched for inside the fixed text, so any part of it matches:
            // both "Knowledge" and "nature" return true here.
            return "Knowledge (nature)".indexOf(name) != -1;
        }
        if (domain1.equalsIgnoreCase("Knowledge") || domain2.equalsIgnoreCase("Knowledge"))
        {
            return "Knowledge (all)".indexOf(name) != -1;
        }
        if (domain1.equalsIgnoreCase("Travel") || domain2.equalsIgnoreCase("Travel"))
        {
            return "Survival".indexOf(name) != -1;
        }
        if (domain1.equalsIgnoreCase("Trickery") || domain2.equalsIgnoreCase("Trickery"))
        {
            return "Bluff,Disguise,Hide".indexOf(name) != -1;
        }
        return false;
    } // isClericDomainSkill

    /**
     * Searches feats by name, ignoring case; each element is cast to CustomDie, so every entry in
     * feats must be of that type.
     */
    public final boolean hasFeatNamed(String name)
    {
        for (int index = 0; index < feats.size(); index++)
        {
            CustomDie feat = (CustomDie) feats.elementAt(index);
            if (feat.name.equalsIgnoreCase(name))
            {
                return true;
            }
        }
        return false;
    } // hasFeatNamed

    /**
     * Matches ids against wornArmor, so a piece taken from armorInventory is recognised as worn by
     * its shared id.
     */
    public final boolean isArmorWorn(int id)
    {
        for (int index = 0; index < wornArmor.size(); index++)
        {
            Armor armor = (Armor) wornArmor.elementAt(index);
            if (armor.getId() == id)
            {
                return true;
            }
        }
        return false;
    } // isArmorWorn

    /**
     * Grants extra Psion class skills by the discipline in psionicDiscipline. As in
     * isClericDomainSkill, the name is searched for inside the fixed list, so "Autohypnosis"
     * matches under both Psychokinesis and Psychometabolism. Unknown disciplines, including the
     * default "NA", give false.
     */
    private boolean isPsionicSkill(String name)
    {
        if (psionicDiscipline.equalsIgnoreCase("Clairsentience"))
        {
            return "Gather Information,Listen,Spot".indexOf(name) != -1;
        }
        if (psionicDiscipline.equalsIgnoreCase("Metacreativity"))
        {
            return "Bluff,Disguise,Use Psionic Device".indexOf(name) != -1;
        }
        if (psionicDiscipline.equalsIgnoreCase("Psychokinesis"))
        {
            return "Autohypnosis,Disable Device,Intimidate".indexOf(name) != -1;
        }
        if (psionicDiscipline.equalsIgnoreCase("Psychometabolism"))
        {
            return "Autohypnosis,Balance,Heal".indexOf(name) != -1;
        }
        if (psionicDiscipline.equalsIgnoreCase("Psychoportation"))
        {
            return "Climb,Jump,Ride,Survival,Swim".indexOf(name) != -1;
        }
        if (psionicDiscipline.equalsIgnoreCase("Telepathy"))
        {
            return "Bluff,Diplomacy,Gather Information,Sense Motive".indexOf(name) != -1;
        }
        return false;
    } // isPsionicSkill

    public final boolean isSmall()
    {
        return size.equalsIgnoreCase("Small");
    } // isSmall

    /**
     * True if any level of the slot has a bonus above zero; slots outside 1 to 4 give false.
     */
    public final boolean hasSpellBonus(int slot)
    {
        if (slot == 1)
        {
            for (int index = 0; index < spellBonus1.length; index++)
            {
                if (spellBonus1[index] > 0) return true;
            }
        }
        if (slot == 2)
        {
            for (int index = 0; index < spellBonus2.length; index++)
            {
                if (spellBonus2[index] > 0) return true;
            }
        }
        if (slot == 3)
        {
            for (int index = 0; index < spellBonus3.length; index++)
            {
                if (spellBonus3[index] > 0) return true;
            }
        }
        if (slot == 4)
        {
            for (int index = 0; index < spellBonus4.length; index++)
            {
                if (spellBonus4[index] > 0) return true;
            }
            return false;
        }
        return false;
    } // hasSpellBonus

    // divine casters always count as having slots
    public final boolean hasSpellSlots(int slot)
    {
        if (isDivineCaster(slot)) { return true; }
        if (slot == 1)
        {
            for (int index = 0; index < slotCount1.length; index++)
            {
                if (slotCount1[index] > 0) return true;
            }
        }
        if (slot == 2)
        {
            for (int index = 0; index < slotCount2.length; index++)
            {
                if (slotCount2[index] > 0) return true;
            }
        }
        if (slot == 3)
        {
            for (int index = 0; index < slotCount3.length; index++)
            {
                if (slotCount3[index] > 0) return true;
            }
        }
        if (slot == 4)
        {
            for (int index = 0; index < slotCount4.length; index++)
            {
                if (slotCount4[index] > 0) return true;
            }
            return false;
        }
        return false;
    } // hasSpellSlots

    /**
     * Moves every item in the given container to container id 0, and also clears the selected flag
     * on every gear item, matched or not.
     */
    public final void clearContainer(int containerId)
    {
        for (int index = 0; index < gear.size(); index++)
        {
            InventoryItem item = (InventoryItem) gear.elementAt(index);
            if (item.getContainerId() == containerId)
            {
                item.setContainerId(0);
            }
            item.selected = false;
        }
    } // clearContainer

    public final void clearModifier(int modifierId)
    {
        // Gear tied to the modifier loses the tie, so nothing switches a modifier that is gone.
        for (int index = 0; index < gear.size(); index++)
        {
            InventoryItem item = (InventoryItem) gear.elementAt(index);
            if (item.getModifierId() == modifierId)
            {
                // Only the flag is cleared; the item keeps its stored modifier id.
                item.associated = false;
            }
        }
    } // clearModifier

    /**
     * Puts an empty string in cell 0 and an arrow in cell 1 at every position of all ten grids,
     * replacing whatever was there; the grids must already be allocated.
     */
    public final void resetSpellGrids()
    {
        for (int a = 0; a < 10; a++)
        {
            for (int b = 0; b < 4; b++)
            {
                spellGridA[b][0][a] = new String("");
                spellGridA[b][1][a] = new String("\u2192");
                spellGridB[b][0][a] = new String("");
                spellGridB[b][1][a] = new String("\u2192");
                spellGridC[b][0][a] = new String("");
                spellGridC[b][1][a] = new String("\u2192");
                spellGridD[b][0][a] = new String("");
                spellGridD[b][1][a] = new String("\u2192");
                spellGridE[b][0][a] = new String("");
                spellGridE[b][1][a] = new String("\u2192");
                spellGridF[b][0][a] = new String("");
                spellGridF[b][1][a] = new String("\u2192");
                spellGridG[b][0][a] = new String("");
                spellGridG[b][1][a] = new String("\u2192");
                spellGridH[b][0][a] = new String("");
                spellGridH[b][1][a] = new String("\u2192");
                spellGridI[b][0][a] = new String("");
                spellGridI[b][1][a] = new String("\u2192");
                spellGridJ[b][0][a] = new String("");
                spellGridJ[b][1][a] = new String("\u2192");
            }
        }
    } // resetSpellGrids

    public final void setHpRoll(int a)
    {
        this.hpRoll = a;
    } // setHpRoll

    public final void setLawAxis(String a)
    {
        this.lawAxis = a;
    } // setLawAxis

    public final void setGoodAxis(String a)
    {
        this.goodAxis = a;
    } // setGoodAxis

    public final void setClassSkills1(String a)
    {
        this.classSkills1 = a;
    } // setClassSkills1

    public final void setClassSkills2(String a)
    {
        this.classSkills2 = a;
    } // setClassSkills2

    public final void setClassSkills3(String a)
    {
        this.classSkills3 = a;
    } // setClassSkills3

    public final void setClassSkills4(String a)
    {
        this.classSkills4 = a;
    } // setClassSkills4

    public final void setClassNotes1(String a)
    {
        this.classNotes1 = a;
    } // setClassNotes1

    public final void setClassFeatures1(String a)
    {
        this.classFeatures1 = a;
    } // setClassFeatures1

    public final void setClassNotes2(String a)
    {
        this.classNotes2 = a;
    } // setClassNotes2

    public final void setClassFeatures2(String a)
    {
        this.classFeatures2 = a;
    } // setClassFeatures2

    public final void setClassNotes3(String a)
    {
        this.classNotes3 = a;
    } // setClassNotes3

    public final void setClassFeatures3(String a)
    {
        this.classFeatures3 = a;
    } // setClassFeatures3

    public final void setClassNotes4(String a)
    {
        this.classNotes4 = a;
    } // setClassNotes4

    public final void setClassFeatures4(String a)
    {
        this.classFeatures4 = a;
    } // setClassFeatures4

    public final void setDomain1(String a)
    {
        this.domain1 = a;
    } // setDomain1

    public final void setDomain2(String a)
    {
        this.domain2 = a;
    } // setDomain2

    public final void setExtraLevel(int a)
    {
        this.extraLevel = a;
    } // setExtraLevel

    public final void setCopper(int a)
    {
        this.copper = a;
    } // setCopper

    public final void setArmorCheckOverride(int a)
    {
        this.armorCheckOverride = a;
    } // setArmorCheckOverride

    public final void setCarryBonus(int a)
    {
        this.carryBonus = a;
    } // setCarryBonus

    public final void setSkillNotes(String a)
    {
        this.skillNotes = a;
    } // setSkillNotes

    public final void setWeightAdjust(int a)
    {
        this.weightAdjust = a;
    } // setWeightAdjust

    public final void setAttackBonus(int a)
    {
        this.attackBonus = a;
    } // setAttackBonus

    public final void setSaveBonus(int a)
    {
        this.saveBonus = a;
    } // setSaveBonus

    public final void setDeityText(String a)
    {
        this.deityText = a;
    } // setDeityText

    public final void setHomelandText(String a)
    {
        this.homelandText = a;
    } // setHomelandText

    public final void setFatigueLevel(int a)
    {
        this.fatigueLevel = a;
    } // setFatigueLevel

    /**
     * Sets the private flag that isChanged reads; the public modified field is a separate flag
     * that this does not touch.
     */
    public final void setChanged(boolean value)
    {
        this.changed = value;
    } // setChanged

    public final void setGold(int a)
    {
        this.gold = a;
    } // setGold

    public final void setBonusSkillPoints(int influx)
    {
        this.bonusSkillPoints = influx;
    } // setBonusSkillPoints

    public final void setStandard(boolean value)
    {
        this.standard = value;
    } // setStandard

    public final void setCritRange(int p0)
    {
        this.critRange = p0;
    } // setCritRange

    public final void setCritMult(int p0)
    {
        this.critMult = p0;
    } // setCritMult

    public final void setSpellFailure(int p0)
    {
        this.spellFailure = p0;
    } // setSpellFailure

    /**
     * The value comes first, then the slot; an unknown slot leaves every hit die unchanged.
     */
    public final void setHitDie(int value, int slot)
    {
        if (slot == 1) { this.hitDie1 = value; return; }
        if (slot == 2) { this.hitDie2 = value; return; }
        if (slot == 3) { this.hitDie3 = value; return; }
        if (slot == 4) { this.hitDie4 = value; }
    } // setHitDie

    // unpacks platinum*1000 + gold*100 + silver*10 + copper
    public final void setCoinCode(int code)
    {
        // Peels off each decimal place in turn. For 12345, thousands is 12000, giving 12 platinum;
        // the rest, 345, gives 3 gold; what is left, 45, gives 4 silver and 5 copper. Platinum
        // takes every place above the hundreds.
        int thousands = code - code % 1000;
        this.platinum = thousands / 1000;
        int rest = code - thousands;
        int hundreds = rest - rest % 100;
        setGold(hundreds / 100);
        int rest2 = rest - hundreds;
        int tens = rest2 - rest2 % 10;
        setSilver(tens / 10);
        setCopper(rest2 - tens);
    } // setCoinCode

    /**
     * Writes one level of the slot's array; an unknown slot writes nothing, and a level outside 0
     * to 9 throws.
     */
    public final void setSlotCount(int slot, int level, int value)
    {
        if (slot == 1) { slotCount1[level] = value; }
        if (slot == 2) { slotCount2[level] = value; }
        if (slot == 3) { slotCount3[level] = value; }
        if (slot == 4) { slotCount4[level] = value; }
    } // setSlotCount

    public final void setSpellPenalty(int slot, int newVal)
    {
        if (slot == 1) { this.spellPenalty1 = newVal; }
        if (slot == 2) { spellPenalty2 = newVal; }
        if (slot == 3) { spellPenalty3 = newVal; }
        if (slot == 4) { spellPenalty4 = newVal; }
    } // setSpellPenalty

    /**
     * Same rules as setSlotCount, applied to the per-level spell bonus arrays.
     */
    public final void setSpellBonus(int slot, int level, int newVal)
    {
        if (slot == 1) { spellBonus1[level] = newVal; }
        if (slot == 2) { spellBonus2[level] = newVal; }
        if (slot == 3) { spellBonus3[level] = newVal; }
        if (slot == 4) { spellBonus4[level] = newVal; }
    } // setSpellBonus

    public final void setBonusSpells(int a)
    {
        this.bonusSpells = a;
    } // setBonusSpells

    public final void setBonusSpellsAlt(int a)
    {
        this.bonusSpellsAlt = a;
    } // setBonusSpellsAlt

    public final void setPsionicDiscipline(String a)
    {
        this.psionicDiscipline = a;
    } // setPsionicDiscipline

    public final void setSpecialNote(String activity)
    {
        this.specialNote = activity;
    } // setSpecialNote

    public final void setSilver(int a)
    {
        this.silver = a;
    } // setSilver

    public final void setSize(String a)
    {
        this.size = a;
    } // setSize

    public final void setPsiPoints(int a)
    {
        this.psiPoints = a;
    } // setPsiPoints

    /**
     * Same rules as setSlotCount, applied to the psiCost arrays.
     */
    public final void setPsiCost(int slot, int level, int value)
    {
        if (slot == 1) { psiCost1[level] = value; }
        if (slot == 2) { psiCost2[level] = value; }
        if (slot == 3) { psiCost3[level] = value; }
        if (slot == 4) { psiCost4[level] = value; }
    } // setPsiCost

    public final void setPsiLevel(int a)
    {
        this.psiLevel = a;
    } // setPsiLevel

    public final void setTalentNote(String a)
    {
        this.talentNote = a;
    } // setTalentNote

    final void setFileName(String a)
    {
        this.fileName = a;
    } // setFileName

    /**
     * Id search over abilities; addAbility matches by notes and does not consult it.
     */
    public final boolean hasAbilityId(int id)
    {
        for (int index = 0; index < abilities.size(); index++)
        {
            CharacterItem ability = (CharacterItem) abilities.elementAt(index);
            if (ability.getId() == id)
            {
                return true;
            }
        }
        return false;
    } // hasAbilityId

    /**
     * Checks armorInventory only; addArmor repeats this test to pick a free id.
     */
    public final boolean hasArmorId(int id)
    {
        for (int index = 0; index < armorInventory.size(); index++)
        {
            Armor armor = (Armor) armorInventory.elementAt(index);
            if (armor.getId() == id)
            {
                return true;
            }
        }
        return false;
    } // hasArmorId

    /**
     * Matches each domain's getSerial against the id.
     */
    public final boolean hasDomainId(int id)
    {
        for (int index = 0; index < domains.size(); index++)
        {
            Feat domain = (Feat) domains.elementAt(index);
            if (domain.getSerial() == id)
            {
                return true;
            }
        }
        return false;
    } // hasDomainId

    /**
     * Matches each InitiativeItem's tiebreaker value against the id.
     */
    public final boolean hasInitiativeItem(int id)
    {
        for (int index = 0; index < initiativeItems.size(); index++)
        {
            InitiativeItem item = (InitiativeItem) initiativeItems.elementAt(index);
            if (item.getTiebreaker() == id)
            {
                return true;
            }
        }
        return false;
    } // hasInitiativeItem

    /**
     * The uniqueness test that addGear repeats after each new serial.
     */
    public final boolean hasGearId(int id)
    {
        for (int index = 0; index < gear.size(); index++)
        {
            InventoryItem item = (InventoryItem) gear.elementAt(index);
            if (item.getId() == id)
            {
                return true;
            }
        }
        return false;
    } // hasGearId

    /**
     * True when any modifier's random id equals the argument, the same comparison indexOfModifier
     * and findModifier make.
     */
    public final boolean hasModifierId(int id)
    {
        for (int index = 0; index < modifiers.size(); index++)
        {
            Modifier mark = (Modifier) modifiers.elementAt(index);
            if (mark.getRandomId() == id)
            {
                return true;
            }
        }
        return false;
    } // hasModifierId

    /**
     * Picks powers1 to powers4 by slot and searches by unique id; an unknown slot returns false
     * without searching.
     */
    public final boolean hasPower(int slot, int id)
    {
        Vector list;
        if (slot == 1)
            list = powers1;
        else if (slot == 2)
            list = powers2;
        else if (slot == 3)
            list = powers3;
        else if (slot == 4)
            list = powers4;
        else
            return false;

        for (int index = 0; index < list.size(); index++)
        {
            Power power = (Power) list.elementAt(index);
            if (power.getUniqueId() == id)
            {
                return true;
            }
        }
        return false;
    } // hasPower

    public final boolean hasSkillId(int id)
    {
        for (int index = 0; index < skills.size(); index++)
        {
            Skill skill = (Skill) skills.elementAt(index);
            if (skill.getId() == id)
            {
                return true;
            }
        }
        return false;
    } // hasSkillId

    /**
     * Same shape as hasPower over spells1 to spells4, matching each spell's random key.
     */
    public final boolean hasSpell(int slot, int id)
    {
        Vector list;
        if (slot == 1)
            list = spells1;
        else if (slot == 2)
            list = spells2;
        else if (slot == 3)
            list = spells3;
        else if (slot == 4)
            list = spells4;
        else
            return false;

        for (int index = 0; index < list.size(); index++)
        {
            Spell spell = (Spell) list.elementAt(index);
            if (spell.getRandomKey() == id)
            {
                return true;
            }
        }
        return false;
    } // hasSpell

    /**
     * The test that addWeapon repeats after each reseed.
     */
    public final boolean hasWeaponId(int id)
    {
        for (int index = 0; index < weapons.size(); index++)
        {
            Weapon weapon = (Weapon) weapons.elementAt(index);
            if (weapon.getRandomKey() == id)
            {
                return true;
            }
        }
        return false;
    } // hasWeaponId

    public final boolean hasSkill(String name)
    {
        for (int index = 0; index < skills.size(); index++)
        {
            Skill skill = (Skill) skills.elementAt(index);
            if (skill.name.equalsIgnoreCase(name))
            {
                return true;
            }
        }
        return false;
    } // hasSkill

    /**
     * Used by addAbility when notes match; it copies only the sort key from the incoming item to
     * the one already stored.
     */
    private static void copyTraitName(CharacterItem old, CharacterItem seat)
    {
        old.setSortKey(seat.getSortKey());
    } // copyTraitName

    public final boolean isChanged()
    {
        return changed;
    } // isChanged

} // final public class CharacterData
