/*
 * Runs one class level gain for the main window's current character as a series of panels, shown
 * one at a time in this window. The three-argument constructor prepares the first level of a new
 * class in a slot through loadDraft. The other prepares the next level of the class already in a
 * slot through loadCurrentLevel, working from the difference between the class tables at the
 * current and next level. Both store the gains in fields, seed draftCharacter and open the summary
 * panel. From there the flow calls back into the open methods, advance and beginChoice. Of the
 * methods here, only applyLevelUp, run from finishLevelUp, writes the gains and the collected
 * choices into the character.
 */
package zalrodex;

import java.awt.HeadlessException;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.LayoutFocusTraversalPolicy;

import org.jaxen.XPath;
import org.jaxen.dom.DOMXPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Interactive level-up screen: walks through stat changes, ability selection,
 * skill/feat choices, and HP rolling for each class level gained.
 */
public final class LevelUpDialog2 extends BaseFrame
{
	/**
	 * Added to character.baseAttack by applyLevelUp.
	 */
	int baseGain;
	/**
	 * Added to the character's attack bonus by applyLevelUp.
	 */
	int primaryStatGain;
	/**
	 * bonusGain and bonusGainStat are added to baseFort and baseReflex by applyLevelUp; the Will
	 * gain is held in featSlots.
	 */
	int bonusGain;
	int bonusGainStat;
	/**
	 * Added to the character's save bonus by applyLevelUp.
	 */
	int secondaryStatGain;
	/**
	 * Added to maxHitPoints by applyLevelUp.
	 */
	int classGain;
	/**
	 * Replaces the slot's spell penalty in applyLevelUp; it holds the value at the gained level,
	 * not a difference.
	 */
	int spellGainTotal;
	/**
	 * Per spell level 0 to 9, the slot count gained, added to the spell class's slot counts when
	 * positive.
	 */
	int[] statDeltas;
	/**
	 * Per level 0 to 9, the psi cost gained; any positive entry makes hasSlotBonus true and leads
	 * advance to the spell chooser.
	 */
	int[] slotDeltas;
	/**
	 * Per level, the spell bonus gained, filled for levels 1 to 9 only; hasStatBonus reads it for
	 * psionic manifesters.
	 */
	int[] bonusSlots;
	/**
	 * Added to the character's bonus spells value by applyLevelUp.
	 */
	int abilityGain;
	/**
	 * Abilities that the level grants; commitFeats adds them to the character.
	 */
	Vector pendingFeats;
	PowerSelectionPanel featPanelTwo;
	/**
	 * Class slot 1 to 4 being levelled; most list selections treat any value other than 1 to 3 as
	 * slot 4.
	 */
	int classId;
	/**
	 * Ability score raised at every fourth total level: 0 to 5 map to strength through charisma,
	 * and 3 (intelligence) also raises the score openHitPointPanel uses.
	 */
	int classIndex;
	/**
	 * levelUpBonus, extraStat and casterGain are the gains in the spellcaster, arcane and psionic
	 * bonus levels read from slot 2, set only for classes that isAnyCasterPrestige accepts.
	 */
	int levelUpBonus;
	int extraStat;
	int casterGain;
	/**
	 * Source of the character and the window refreshed when the level-up finishes.
	 */
	MainWindow parentWindow;
	/**
	 * Working copy for the levelled class, kept in its slot-1 fields; skills, domains, powers1 and
	 * spells1 from it are merged into the character when the level-up finishes.
	 */
	CharacterData draftCharacter;
	/**
	 * Holds the point entries and slot-1 gains for primaryChoice, and the spells picked for it;
	 * tempCharacterB does the same for secondaryChoice.
	 */
	CharacterData tempCharacterA;
	FeatSelectionDialog spellPanel;
	SpellChooser skillChoice;
	SpellChooser bonusChoice;
	PowerSelectionPanel featChoice;
	DomainChooserDialog abilityPanel;
	SpellChooser spellChoice;
	PowerSelectionPanel featPanel;
	/**
	 * Each choice's getExtra names the class slot it advances; null means no such choice, and
	 * addSelectedChoices records the set ones as point entries.
	 */
	public Tally secondaryChoice;
	public Tally primaryChoice;
	CharacterData tempCharacterB;
	/**
	 * Set to 1 at the first extra-class choice and to 2 once beginChoice shows a panel for the
	 * second; showPanel puts it back to 1 when a first-choice panel returns.
	 */
	public int stage;
	/**
	 * Powers the levelled slot already has, used by openFeatPanel to filter the offered powers.
	 */
	Vector levelFeats;
	/**
	 * lowTierFlag and highTierFlag become 1 when the next total level is a multiple of 3, at 20 or
	 * below and above 20 respectively; both go to FeatSelectionDialog.
	 */
	int lowTierFlag;
	int highTierFlag;
	/**
	 * Skill points handed to SkillSelectionPanel: the table value, plus one for Human, plus the
	 * clamped Intelligence modifier.
	 */
	int hitPoints;
	LevelUpPanel summaryPanel;
	SkillSelectionPanel hitPointPanel;
	String className;
	/**
	 * 0 for a level in an existing class and 1 for the first level of a new class; applyLevelUp
	 * and openSkillPanel branch on it.
	 */
	int mode;
	/**
	 * Spells the levelled slot already holds, used by openSkillPanel to filter the offered spells.
	 */
	Vector currentItems;
	CharacterData character;
	/**
	 * Holds the Will save gain, added to baseWill by applyLevelUp.
	 */
	int featSlots;

	/**
	 * Constructor for taking the first level of a new class.
	 * 
	 * @param mainWindow
	 *            Reference to the MainWindow
	 * @param chosenClassId
	 *            Class slot receiving the new class: 1 = Class 1, 2 = Class 2, 3 = Class 3, 4 = Class 4
	 * @param newClassName
	 *            Name of the new class
	 */
	public LevelUpDialog2(final MainWindow mainWindow, final int chosenClassId, final String newClassName)
			throws HeadlessException
	{
		baseGain = 0;
		primaryStatGain = 0;
		bonusGain = 0;
		featSlots = 0;
		bonusGainStat = 0;
		secondaryStatGain = 0;
		classGain = 0;
		spellGainTotal = 0;
		statDeltas = new int[10];
		slotDeltas = new int[10];
		bonusSlots = new int[10];
		abilityGain = 0;
		pendingFeats = new Vector();
		classId = 0;
		classIndex = 0;
		levelUpBonus = 0;
		extraStat = 0;
		casterGain = 0;
		primaryChoice = null;
		secondaryChoice = null;
		stage = 1;
		currentItems = new Vector();
		levelFeats = new Vector();
		lowTierFlag = 0;
		highTierFlag = 0;
		hitPoints = 0;
		draftCharacter = new CharacterData();
		tempCharacterA = new CharacterData();
		tempCharacterB = new CharacterData();
		summaryPanel = null;
		spellPanel = null;
		hitPointPanel = null;
		spellChoice = null;
		skillChoice = null;
		bonusChoice = null;
		featChoice = null;
		featPanel = null;
		featPanelTwo = null;
		abilityPanel = null;
		mode = 0;
		// These follow the defaults above, so loadDraft sees the chosen slot and new-class mode.
		classId = chosenClassId;
		parentWindow = mainWindow;
		className = newClassName;
		mode = 1;
		character = parentWindow.getCurrentCharacter();
		// A failure in configureWindow is only printed; the draft is still loaded and the summary
		// panel shown.
		try
		{
			configureWindow();
		}
		catch (final Exception ex)
		{
			ex.printStackTrace();
		}
		loadDraft();
	}

	/**
	 * Prepares the next level of the class already in slot level, which becomes classId; mode
	 * stays 0, so applyLevelUp raises that slot's level counter.
	 */
	public LevelUpDialog2(final MainWindow mainWindow, final int level) throws HeadlessException
	{
		baseGain = 0;
		primaryStatGain = 0;
		bonusGain = 0;
		featSlots = 0;
		bonusGainStat = 0;
		secondaryStatGain = 0;
		classGain = 0;
		spellGainTotal = 0;
		statDeltas = new int[10];
		slotDeltas = new int[10];
		bonusSlots = new int[10];
		abilityGain = 0;
		pendingFeats = new Vector();
		classId = 0;
		classIndex = 0;
		levelUpBonus = 0;
		extraStat = 0;
		casterGain = 0;
		primaryChoice = null;
		secondaryChoice = null;
		stage = 1;
		currentItems = new Vector();
		levelFeats = new Vector();
		lowTierFlag = 0;
		highTierFlag = 0;
		hitPoints = 0;
		draftCharacter = new CharacterData();
		tempCharacterA = new CharacterData();
		tempCharacterB = new CharacterData();
		summaryPanel = null;
		spellPanel = null;
		hitPointPanel = null;
		spellChoice = null;
		skillChoice = null;
		bonusChoice = null;
		featChoice = null;
		featPanel = null;
		featPanelTwo = null;
		abilityPanel = null;
		mode = 0;
		classId = level;
		parentWindow = mainWindow;
		character = parentWindow.getCurrentCharacter();
		try
		{
			configureWindow();
		}
		catch (final Exception ex)
		{
			ex.printStackTrace();
		}
		loadCurrentLevel();
	}

	/**
	 * True when list holds an item whose sort key and name both equal the ability's, ignoring
	 * case; setPendingFeats uses it to drop abilities the previous level already had.
	 */
	private static boolean containsEntry(final Vector list, final CharacterItem ability)
	{
		for (int i = 0; i < list.size(); ++i)
		{
			final CharacterItem entry = (CharacterItem) list.elementAt(i);
			if (entry.getSortKey().equalsIgnoreCase(ability.getSortKey())
					&& entry.getName().equalsIgnoreCase(ability.getName()))
			{
				return true;
			}
		}
		return false;
	}

	final void showPanel(final AntialiasedPanel panel)
	{
		// Back from the second bonus choice shows the first one's panel, and the flow is at that
		// choice again.
		if (panel == featPanel || panel == skillChoice)
		{
			stage = 1;
		}
		getContentPane().removeAll();
		repaint();
		// Shrinking first lets pack fit the window to the new panel alone; the window is placed on
		// the screen for the panel's size before the panel is added.
		setSize(0, 0);
		LayoutHelper.center(this, panel);
		getContentPane().add(panel);
		pack();
		repaint();
		panel.repaint();
	}

	/**
	 * A point entry with the same extra and bonus value has its base value raised by one, so a
	 * repeat choice turns an existing base of 1 into 2 instead of adding a second entry; otherwise
	 * the choice object itself is appended.
	 */
	private void addChoice(final Tally choice)
	{
		final Tally existing = character.findPointEntry(choice.getExtra(), choice.getBonusValue());
		if (existing != null)
		{
			existing.setBaseValue(existing.getBaseValue() + 1);
		}
		else
		{
			character.pointEntries.addElement(choice);
		}
	}

	private void addSelectedChoices()
	{
		if (primaryChoice != null)
		{
			addChoice(primaryChoice);
		}
		if (secondaryChoice != null)
		{
			addChoice(secondaryChoice);
		}
	}

	/**
	 * The pending objects themselves are added, not copies, each with an id regenerated until no
	 * owned ability uses it; the list is sorted afterwards.
	 */
	private void commitFeats()
	{
		for (int i = 0; i < pendingFeats.size(); ++i)
		{
			final CharacterItem ability = (CharacterItem) pendingFeats.elementAt(i);
			while (character.hasAbilityId(ability.getId()))
			{
				ability.regenerateId();
			}
			character.abilities.addElement((Object) ability);
		}
		Collections.sort(character.abilities);
	}

	/**
	 * Draft domains whose name the character lacks are cloned in after the draft entry gets a
	 * serial not yet in use, so the clone carries it; an empty draft returns before the sort.
	 */
	private void commitSkills()
	{
		if (draftCharacter.domains.size() <= 0)
		{
			return;
		}
		for (int i = 0; i < draftCharacter.domains.size(); ++i)
		{
			final Feat entry = (Feat) draftCharacter.domains.elementAt(i);
			if (!character.hasDomain(entry.name))
			{
				while (character.hasDomainId(entry.getSerial()))
				{
					entry.assignSerial();
				}
				character.domains.addElement((Object) entry.clone());
			}
		}
		Collections.sort(character.domains);
	}

	/**
	 * Appends the draft's powers1, the powers picked for this level, to the powers list of slot
	 * classId without cloning them, then sorts that list.
	 */
	private void commitAbilities()
	{
		new Vector();
		final Vector target = (this.classId == 1) ? this.character.powers1
				: ((this.classId == 2) ? this.character.powers2
						: ((this.classId == 3) ? this.character.powers3 : this.character.powers4));
		if (draftCharacter.powers1.size() <= 0)
		{
			return;
		}
		for (int i = 0; i < draftCharacter.powers1.size(); ++i)
		{
			target.addElement((Object) (Power) draftCharacter.powers1.elementAt(i));
		}
		Collections.sort(target);
		if (this.classId == 1)
		{
			this.character.powers1 = target;
		}
		else if (this.classId == 2)
		{
			this.character.powers2 = target;
		}
		else if (this.classId == 3)
		{
			this.character.powers3 = target;
		}
		else
		{
			this.character.powers4 = target;
		}
	}

	/**
	 * draftCharacter.skills began as clones of the character's, so a name not found is a new
	 * skill, added as a clone with an unused id; a known skill only ever rises, e.g. 3 owned and 5
	 * drafted gives 5, while 3 owned and 2 drafted stays 3.
	 */
	private void commitBonuses()
	{
		if (draftCharacter.skills.size() <= 0)
		{
			return;
		}
		for (int i = 0; i < draftCharacter.skills.size(); ++i)
		{
			final Skill bonus = (Skill) draftCharacter.skills.elementAt(i);
			final Skill match = character.findSkill(bonus.name);
			if (match == null)
			{
				while (character.hasSkillId(bonus.getId()))
				{
					bonus.randomizeId();
				}
				character.skills.addElement((Object) bonus.clone());
			}
			else if (bonus.ranks > match.ranks)
			{
				match.ranks = bonus.ranks;
			}
		}
		Collections.sort(character.skills);
	}

	/**
	 * Draft spells go to the levelled slot, tempCharacterA's to the slot named by primaryChoice
	 * and tempCharacterB's to secondaryChoice's. When a choice is null, its list is a fresh Vector
	 * held nowhere else.
	 */
	private void commitSpellLists()
	{
		Vector primaryModList = new Vector();
		Vector secondaryModList = new Vector();
		// Slots 1 to 4 map to spells1, spells2, spells3 and spells4. The same mapping is
		// used in applyClassSpells and beginChoice.
		final Vector classSpellList = (classId == 1) ? character.spells1
				: ((classId == 2) ? character.spells2 : ((classId == 3) ? character.spells3 : character.spells4));
		if (primaryChoice != null)
		{
			primaryModList = (primaryChoice.getExtra() == 1) ? character.spells1
					: ((primaryChoice.getExtra() == 2) ? character.spells2 : ((primaryChoice.getExtra() == 3) ? character.spells3 : character.spells4));
		}
		if (secondaryChoice != null)
		{
			secondaryModList = (secondaryChoice.getExtra() == 1) ? character.spells1
					: ((secondaryChoice.getExtra() == 2) ? character.spells2 : ((secondaryChoice.getExtra() == 3) ? character.spells3 : character.spells4));
		}
		for (int i = 0; i < draftCharacter.spells1.size(); ++i)
		{
			classSpellList.addElement((Object) ((Spell) draftCharacter.spells1.elementAt(i)).clone());
		}
		for (int i = 0; i < tempCharacterA.spells1.size(); ++i)
		{
			primaryModList.addElement((Object) ((Spell) tempCharacterA.spells1.elementAt(i)).clone());
		}
		for (int i = 0; i < tempCharacterB.spells1.size(); ++i)
		{
			secondaryModList.addElement((Object) ((Spell) tempCharacterB.spells1.elementAt(i)).clone());
		}
		Collections.sort(classSpellList);
		// Each chosen slot's counts for levels 0 to 9 grow by the differences beginChoice stored
		// in slot 1 of its temp character; e.g. a stored 1 at level 2 turns 3 slots into 4.
		for (int i = 0; i < 10; ++i)
		{
			if (primaryChoice != null)
			{
				character.setSlotCount(primaryChoice.getExtra(), i,
						character.getSlotCount(primaryChoice.getExtra(), i) + tempCharacterA.getSlotCount(1, i));
			}
			if (secondaryChoice != null)
			{
				character.setSlotCount(secondaryChoice.getExtra(), i,
						character.getSlotCount(secondaryChoice.getExtra(), i) + tempCharacterB.getSlotCount(1, i));
			}
		}
		if (classId == 1)
		{
			character.spells1 = classSpellList;
		}
		else if (classId == 2)
		{
			character.spells2 = classSpellList;
		}
		else if (classId == 3)
		{
			character.spells3 = classSpellList;
		}
		else
		{
			character.spells4 = classSpellList;
		}
	}

	private void applyLevelUp()
	{
		character.baseAttack += baseGain;
		character.baseFort += bonusGain;
		character.baseReflex += bonusGainStat;
		character.baseWill += featSlots;
		character.setAttackBonus(character.getAttackBonus() + primaryStatGain);
		character.setSaveBonus(character.getSaveBonus() + secondaryStatGain);
		character.setBonusSpells(character.getBonusSpellsValue() + abilityGain);
		// spellGainTotal is the value at the gained level, so it replaces the slot's penalty
		// rather than adding to it.
		character.setSpellPenalty(classId, spellGainTotal);
		character.maxHitPoints += classGain;
		// For an existing class (mode 0), the counter for the slot is incremented.
		// loadCurrentLevel reads level1, level2, level3 or level4 as the level of slots 1 to
		// 4.
		if (mode == 0)
		{
			if (classId == 1)
			{
				++character.level1;
			}
			else if (classId == 2)
			{
				++character.level2;
			}
			else if (classId == 3)
			{
				++character.level3;
			}
			else if (classId == 4)
			{
				++character.level4;
			}
		}
		else
		{
			if (classId == 2)
			{
				character.class2 = className;
				// The draft keeps the new class's skills and features in its slot 1, whichever
				// slot receives the class.
				character.setClassSkills2(draftCharacter.getClassSkills1());
				character.setClassFeatures2(draftCharacter.getClassFeatures1());
				// Spontaneous and divine casters get castsSpells set; otherwise psionic classes
				// get spontaneous set.
				if (CharacterClasses.isSpontaneousCaster(className) || CharacterClasses.isDivineCaster(className))
				{
					character.castsSpells2 = true;
				}
				else if (CharacterClasses.isPsionicClass(className))
				{
					character.spontaneous2 = true;
				}
			}
			else if (classId == 3)
			{
				character.class3 = className;
				character.setClassSkills3(draftCharacter.getClassSkills1());
				character.setClassFeatures3(draftCharacter.getClassFeatures1());
				if (CharacterClasses.isSpontaneousCaster(className) || CharacterClasses.isDivineCaster(className))
				{
					character.castsSpells3 = true;
				}
				else if (CharacterClasses.isPsionicClass(className))
				{
					character.spontaneous3 = true;
				}
			}
			else if (classId == 4)
			{
				character.class4 = className;
				character.setClassSkills4(draftCharacter.getClassSkills1());
				character.setClassFeatures4(draftCharacter.getClassFeatures1());
				if (CharacterClasses.isSpontaneousCaster(className) || CharacterClasses.isDivineCaster(className))
				{
					character.castsSpells4 = true;
				}
				else if (CharacterClasses.isPsionicClass(className))
				{
					character.spontaneous4 = true;
				}
			}
			// The new class's hit die and its class skills and feats (above) stay with its slot for
			// its later levels.
			character.setHitDie(summaryPanel.dieSides, classId);
			// Cleric domains come from the draft, which loadDraft seeded from the character.
			if (className.equalsIgnoreCase("Cleric"))
			{
				character.setDomain1(draftCharacter.getDomain1());
				character.setDomain2(draftCharacter.getDomain2());
			}
		}
		// This runs when getTotalLevel is a multiple of 4, for an existing or a new class, as the
		// summary panel offers. classIndex 0 to 5 picks which field is incremented; any other
		// value changes nothing.
		if (character.getTotalLevel() % 4 == 0)
		{
			if (classIndex == 0)
			{
				++character.strength;
			}
			else if (classIndex == 1)
			{
				++character.dexterity;
			}
			else if (classIndex == 2)
			{
				++character.constitution;
			}
			else if (classIndex == 3)
			{
				++character.intelligence;
			}
			else if (classIndex == 4)
			{
				++character.wisdom;
			}
			else if (classIndex == 5)
			{
				++character.charisma;
			}
		}
		// For a Dragon Disciple, the slot gains go to the slot of the class picked in the summary
		// panel's bonusSpellChoice rather than to its own slot.
		int spellClass = classId;
		if (character.getClassName(classId).equalsIgnoreCase("Dragon Disciple"))
		{
			final String bonusSpell = (String) summaryPanel.bonusSpellChoice.getSelectedItem();
			spellClass = character.slotForClass(bonusSpell);
		}
		for (int level = 0; level < 10; ++level)
		{
			// Only positive gains are added; a level whose table shows fewer slots leaves the
			// count unchanged.
			if (statDeltas[level] > 0)
			{
				character.setSlotCount(spellClass, level, statDeltas[level] + character.getSlotCount(spellClass, level));
			}
		}
		// applyClassSpells runs after commitSpellLists, so titles picked this level are already in
		// the slot's list and are not added twice.
		commitFeats();
		commitSkills();
		commitBonuses();
		commitSpellLists();
		commitAbilities();
		applyClassSpells();
		addSelectedChoices();
	}

	private void applyClassSpells()
	{
		final String className = character.getClassName(classId);
		if (character.isDivineCaster(classId))
		{
			// The class level becomes a spell level by halving and rounding up: class level 5
			// becomes 6 and then 3, and class level 4 becomes 2.
			int level = character.getLevelByClass(className);
			if (level % 2 != 0)
			{
				++level;
			}
			level /= 2;
			final Vector classSpells = CharacterCreationDialog.loadSpells(className, level);
			final Vector target = (classId == 1) ? character.spells1
					: ((classId == 2) ? character.spells2 : ((classId == 3) ? character.spells3 : character.spells4));
			for (int i = 0; i < classSpells.size(); ++i)
			{
				final Spell spell = (Spell) classSpells.elementAt(i);
				// A spell whose title is already in the list is skipped; otherwise its random key
				// is regenerated until no spell in that list shares it, and a clone is added.
				if (!containsSkill(target, spell))
				{
					while (containsLevel(target, spell.getRandomKey()))
					{
						spell.regenerateRandomKey();
					}
					target.addElement((Object) spell.clone());
				}
			}
			Collections.sort(target);
			if (classId == 1)
			{
				character.spells1 = target;
			}
			else if (classId == 2)
			{
				character.spells2 = target;
			}
			else if (classId == 3)
			{
				character.spells3 = target;
			}
			else
			{
				character.spells4 = target;
			}
			// Clerics also receive spells from the lists named by the two domain values,
			// merged into domainSpells1 and domainSpells2 with the same title and key rules.
			if (className.equalsIgnoreCase("Cleric"))
			{
				final Vector domainSpells = CharacterCreationDialog.loadSpells(character.getDomain1(), level);
				for (int i = 0; i < domainSpells.size(); ++i)
				{
					final Spell spell = (Spell) domainSpells.elementAt(i);
					if (!containsSkill(character.domainSpells1, spell))
					{
						while (containsLevel(character.domainSpells1, spell.getRandomKey()))
						{
							spell.regenerateRandomKey();
						}
						character.domainSpells1.addElement((Object) spell.clone());
					}
				}
				Collections.sort(character.domainSpells1);
				final Vector clericSpells = CharacterCreationDialog.loadSpells(character.getDomain2(), level);
				for (int i = 0; i < clericSpells.size(); ++i)
				{
					final Spell spell = (Spell) clericSpells.elementAt(i);
					if (!containsSkill(character.domainSpells2, spell))
					{
						while (containsLevel(character.domainSpells2, spell.getRandomKey()))
						{
							spell.regenerateRandomKey();
						}
						character.domainSpells2.addElement((Object) spell.clone());
					}
				}
				Collections.sort(character.domainSpells2);
			}
		}
	}

	/**
	 * Called after the shared panels. An extra-class choice comes first; divine casters then
	 * finish at once, since applyClassSpells adds their spells. Psionic manifesters gaining any
	 * spell bonus pick powers, other classes gaining any psi cost entry pick spells, and anything
	 * else finishes.
	 */
	final void advance()
	{
		if (primaryChoice != null)
		{
			beginChoice(1);
		}
		else if (character.isDivineCaster(classId))
		{
			finishLevelUp();
		}
		else if (CharacterClasses.isPsionicManifester(character.getClassName(classId)))
		{
			if (hasStatBonus())
			{
				openFeatPanel();
			}
			else
			{
				finishLevelUp();
			}
		}
		else if (hasSlotBonus())
		{
			openSkillPanel();
		}
		else
		{
			finishLevelUp();
		}
	}

	/**
	 * Keeps only abilities present at the new level and not at the previous one, removing them
	 * from bonusFeats in place. The index steps back after each removal so the element shifted
	 * into its place is still checked.
	 */
	private void setPendingFeats(final Vector prevFeats, final Vector bonusFeats)
	{
		for (int i = 0; i < bonusFeats.size(); ++i)
		{
			if (containsEntry(prevFeats, (CharacterItem) bonusFeats.elementAt(i)))
			{
				bonusFeats.removeElementAt(i);
				--i;
			}
		}
		pendingFeats = bonusFeats;
	}

	final void finishLevelUp()
	{
		applyLevelUp();
		// The same redraw as selecting the character's tab, which also shows the new save totals.
		parentWindow.refreshAfterSelection();
		JOptionPane.showMessageDialog(null, "Level-up complete.");
		// Hiding ends the flow; the window is not disposed here.
		setVisible(false);
	}

	/**
	 * Sets up the first level of className in slot classId. Each loader takes the class name, the
	 * data to fill, a level and a slot; the fields read afterwards belong to that slot.
	 */
	private void loadDraft()
	{
		int nextAbilityBase = 0;
		final CharacterData classProg = new CharacterData();
		final CharacterClassLoader prog = new CharacterClassLoader(className, classProg, 1, classId);
		final int hitDie = classProg.getHitDie(classId);
		// The slot lists here come from the fresh class table, not from the character, because the
		// character has nothing of this class yet.
		if (classId == 1)
		{
			draftCharacter.setClassSkills1(classProg.getClassSkills1());
			draftCharacter.setClassFeatures1(classProg.getClassFeatures1());
			currentItems = classProg.spells1;
			levelFeats = classProg.powers1;
		}
		else if (classId == 2)
		{
			draftCharacter.setClassSkills1(classProg.getClassSkills2());
			draftCharacter.setClassFeatures1(classProg.getClassFeatures2());
			currentItems = classProg.spells2;
			levelFeats = classProg.powers2;
		}
		else if (classId == 3)
		{
			draftCharacter.setClassSkills1(classProg.getClassSkills3());
			draftCharacter.setClassFeatures1(classProg.getClassFeatures3());
			currentItems = classProg.spells3;
			levelFeats = classProg.powers3;
		}
		else
		{
			draftCharacter.setClassSkills1(classProg.getClassSkills4());
			draftCharacter.setClassFeatures1(classProg.getClassFeatures4());
			currentItems = classProg.spells4;
			levelFeats = classProg.powers4;
		}
		draftCharacter.class1 = className;
		draftCharacter.setDomain1(character.getDomain1());
		draftCharacter.setDomain2(character.getDomain2());
		for (int i = 0; i < character.skills.size(); ++i)
		{
			draftCharacter.skills.addElement((Object) ((Skill) character.skills.elementAt(i)).clone());
		}
		// A level1 of 1 makes applyClassBonuses use the class's level-1 entry.
		draftCharacter.level1 = 1;
		applyClassBonuses(draftCharacter);
		final CharacterData levelData = new CharacterData();
		final CharacterClassLoader levelProg = new CharacterClassLoader(className, levelData, 1, 1);
		// With no earlier level to subtract, the level-1 table values are the gains themselves.
		baseGain = levelData.baseAttack;
		bonusGain = levelData.baseFort;
		bonusGainStat = levelData.baseReflex;
		featSlots = levelData.baseWill;
		primaryStatGain = levelData.getAttackBonus();
		secondaryStatGain = levelData.getSaveBonus();
		abilityGain = levelData.getBonusSpellsValue();
		spellGainTotal = levelData.getSpellPenalty(1);
		// Prestige caster gains are read from a table loaded into slot 2.
		if (CharacterClasses.isAnyCasterPrestige(className))
		{
			final CharacterData casterDataBefore = new CharacterData();
			final CharacterClassLoader casterProgBefore = new CharacterClassLoader(className, casterDataBefore, 1, 2);
			levelUpBonus = casterDataBefore.spellcasterBonusLevels2;
			extraStat = casterDataBefore.arcaneBonusLevels2;
			casterGain = casterDataBefore.psionicBonusLevels2;
		}
		for (int level = 0; level < 10; ++level)
		{
			slotDeltas[level] = levelData.getPsiCost(1, level);
			statDeltas[level] = levelData.getSlotCount(1, level);
			if (level > 0)
			{
				bonusSlots[level] = levelData.getSpellBonus(1, level);
			}
			draftCharacter.setPsiCost(1, level, slotDeltas[level]);
			draftCharacter.setSpellBonus(1, level, bonusSlots[level]);
		}
		// All level-1 abilities are pending; with no previous level, nothing is filtered.
		pendingFeats = classProg.abilities;
		hitPoints = levelData.spellPoints1;
		// Table skill points, plus one when the character's specialNote is Human.
		if (character.specialNote.equalsIgnoreCase("Human"))
		{
			++hitPoints;
		}
		// Same every-third-level rule as in loadCurrentLevel.
		final int nextSkillPoints = character.getTotalLevel() + 1;
		if (nextSkillPoints % 3 == 0)
		{
			if (nextSkillPoints > 20)
			{
				highTierFlag = 1;
			}
			else
			{
				lowTierFlag = 1;
			}
		}
		summaryPanel = new LevelUpPanel(this, className, 1, hitDie);
		showPanel(summaryPanel);
	}

	/**
	 * which is 1 for primaryChoice with tempCharacterA, and anything else for secondaryChoice with
	 * tempCharacterB. The per-level gains for the chosen class are stored in slot 1 of that temp
	 * character. If there is neither a bonus gain nor a slot gain, no panel is shown and the
	 * level-up goes on to the second choice or to the end.
	 */
	final void beginChoice(final int which)
	{
		Tally selected;
		CharacterData target;
		if (which == 1)
		{
			selected = primaryChoice;
			target = tempCharacterA;
		}
		else
		{
			selected = secondaryChoice;
			target = tempCharacterB;
		}
		final CharacterData before = new CharacterData();
		final CharacterData after = new CharacterData();
		// selected must not be null, as getExtra is read without a check; it names the slot 1 to 4
		// whose class this choice advances.
		final String selectedClass = character.getClassName(selected.getExtra());
		target.class1 = selectedClass;
		target.setTalentNote(character.getTalentNote());
		target.setDeityText(character.getDeityText());
		target.setHomelandText(character.getHomelandText());
		target.setPsionicDiscipline(character.getPsionicDiscipline());
		// Cloned point entries give the temp character the same choices without adding to the
		// character's list.
		for (int i = 0; i < character.pointEntries.size(); ++i)
		{
			final Tally entry = (Tally) character.pointEntries.elementAt(i);
			target.pointEntries.addElement((Object) entry.clone());
		}
		// The chosen slot's current level, or 1 when extra lies outside 1 to 4.
		int tempStat1 = 1;
		if (selected.getExtra() == 1)
		{
			tempStat1 = character.getClassLevelTotal(1);
		}
		else if (selected.getExtra() == 2)
		{
			tempStat1 = character.getClassLevelTotal(2);
		}
		else if (selected.getExtra() == 3)
		{
			tempStat1 = character.getClassLevelTotal(3);
		}
		else if (selected.getExtra() == 4)
		{
			tempStat1 = character.getClassLevelTotal(4);
		}
		// Tables at the current and next level, both in slot 1; their per-level differences are
		// stored in the target's slot 1, from which commitSpellLists later adds them to the chosen
		// slot.
		final CharacterClassLoader progBefore = new CharacterClassLoader(selectedClass, before, tempStat1, 1);
		final CharacterClassLoader progAfter = new CharacterClassLoader(selectedClass, after, tempStat1 + 1, 1);
		final int[] slotDiffs = new int[10];
		final int[] spellBonusDiffs = new int[10];
		final int[] spellPenaltyDiffs = new int[10];
		int slotGainCount = 0;
		int bonusSlotGainCount = 0;
		// Level 0 has no spell bonus difference, so spellBonusDiffs[0] stays 0; each count tallies
		// the levels with a positive gain.
		for (int level = 0; level < 10; ++level)
		{
			slotDiffs[level] = after.getPsiCost(1, level) - before.getPsiCost(1, level);
			spellPenaltyDiffs[level] = after.getSlotCount(1, level) - before.getSlotCount(1, level);
			if (slotDiffs[level] > 0)
			{
				++slotGainCount;
			}
			if (level > 0)
			{
				spellBonusDiffs[level] = after.getSpellBonus(1, level) - before.getSpellBonus(1, level);
				if (spellBonusDiffs[level] > 0)
				{
					++bonusSlotGainCount;
				}
			}
			target.setPsiCost(1, level, slotDiffs[level]);
			target.setSlotCount(1, level, spellPenaltyDiffs[level]);
			target.setSpellBonus(1, level, spellBonusDiffs[level]);
		}
		final int extra = selected.getExtra();
		final String className = character.getClassName(extra);
		final Vector spellList = CharacterCreationDialog.loadSpells(className, -1);
		Vector existingFeats = new Vector();
		final Vector featList = CharacterCreationDialog.loadPsionicPowers(className, -1, target.getPsionicDiscipline());
		Vector existingPowers = new Vector();
		if (extra == 1)
		{
			existingFeats = character.spells1;
			existingPowers = character.powers1;
		}
		else if (extra == 2)
		{
			existingFeats = character.spells2;
			existingPowers = character.powers2;
		}
		else if (extra == 3)
		{
			existingFeats = character.spells3;
			existingPowers = character.powers3;
		}
		else if (extra == 4)
		{
			existingFeats = character.spells4;
			existingPowers = character.powers4;
		}
		// A spell bonus gain opens the power chooser even when psi costs grew too. Powers the slot
		// already owns, matched by name and range, are removed first.
		if (bonusSlotGainCount > 0)
		{
			for (int i = 0; i < featList.size(); ++i)
			{
				final Power bonusFeat = (Power) featList.elementAt(i);
				for (int j = 0; j < existingPowers.size(); ++j)
				{
					final Power owned = (Power) existingPowers.elementAt(j);
					if (owned.getName().equalsIgnoreCase(bonusFeat.getName())
							&& owned.getRange().equalsIgnoreCase(bonusFeat.getRange()))
					{
						featList.removeElementAt(i);
						--i;
						break;
					}
				}
			}
			if (which != 1)
			{
				stage = 2;
			}
			// The first choice's panel is kept for Back from the second one.
			final PowerSelectionPanel panel = new PowerSelectionPanel(target, this, featList);
			if (which == 1)
			{
				featPanel = panel;
			}
			showPanel(panel);
		}
		else if (slotGainCount > 0)
		{
			// Spells the slot already owns, matched by title and short name, are removed; the
			// index steps back after a removal so the next element is not skipped.
			for (int i = 0; i < spellList.size(); ++i)
			{
				final Spell spellEntry = (Spell) spellList.elementAt(i);
				for (int j = 0; j < existingFeats.size(); ++j)
				{
					final Spell owned = (Spell) existingFeats.elementAt(j);
					if (owned.getTitle().equalsIgnoreCase(spellEntry.getTitle())
							&& owned.shortName.equalsIgnoreCase(spellEntry.shortName))
					{
						spellList.removeElementAt(i);
						--i;
						break;
					}
				}
			}
			if (which != 1)
			{
				stage = 2;
			}
			final SpellChooser panel = new SpellChooser(target, this, spellList);
			if (which == 1)
			{
				skillChoice = panel;
			}
			showPanel(panel);
		}
		// With nothing to choose, the flow goes on as the panels' Next would: to the second
		// choice, or to the end.
		else if (which == 1 && secondaryChoice != null)
		{
			beginChoice(2);
		}
		else
		{
			finishLevelUp();
		}
	}

	private void configureWindow() throws Exception
	{
		// 2 is DISPOSE_ON_CLOSE, which processWindowEvent lets happen only after the user confirms
		// the abort.
		setDefaultCloseOperation(2);
		setResizable(false);
		setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
	}

	/**
	 * True when any spell level 1 to 9 gains a spell bonus; index 0 is never filled.
	 */
	private boolean hasStatBonus()
	{
		for (int i = 1; i < 10; ++i)
		{
			if (bonusSlots[i] > 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * True when any level 0 to 9 has a positive psi cost difference.
	 */
	private boolean hasSlotBonus()
	{
		for (int i = 0; i < 10; ++i)
		{
			if (slotDeltas[i] > 0)
			{
				return true;
			}
		}
		return false;
	}

	public final void processWindowEvent(final WindowEvent e)
	{
		// 201 is WINDOW_CLOSING and 0 is YES_OPTION; any other answer returns without passing the
		// event on, so the window stays open.
		if (e.getID() == 201)
		{
			if (JOptionPane.showConfirmDialog(null, "Abort level-up process?") != 0)
			{
				return;

			}
			super.processWindowEvent(e);
		}
		else
		{
			super.processWindowEvent(e);
		}
	}

	private static void applyClassBonuses(final CharacterData data)
	{
		try
		{
			final Document doc = XmlUtil.parseXmlFile("zalrodex/resources/classes.xml");
			if (doc == null)
			{
				return;
			}
			try
			{
				// Every ddclass element under the classes root is checked, so if several match the
				// name and level, the last one decides the flags.
				final XPath xpath = new DOMXPath("/classes/ddclass");
				final List nodes = (List) xpath.evaluate(doc);
				for (int i = 0; i < nodes.size(); ++i)
				{
					final Element item = (Element) nodes.get(i);
					final String name = XmlUtil.getElementText("name", item);
					final int level = NumberParser.parseIntOrZero(XmlUtil.getElementText("level", item));
					// Only the entry for this class at this level applies. A "Bonus" special sets
					// epicBonusFeats1 from level 20 upward and classBonusFeats1 below it. Any other
					// special clears both. A missing or unparsable file leaves data unchanged.
					if (name.equalsIgnoreCase(data.class1) && level == data.level1)
					{
						final String special = XmlUtil.getElementText("special", item);
						if (special.indexOf("Bonus") != -1)
						{
							if (data.level1 >= 20)
							{
								data.epicBonusFeats1 = 1;
							}
							else
							{
								data.classBonusFeats1 = 1;
							}
						}
						else
						{
							data.epicBonusFeats1 = 0;
							data.classBonusFeats1 = 0;
						}
					}
				}
			}
			catch (Exception ex)
			{
			}
		}
		catch (Exception ex2)
		{
		}
	}

	final void openAbilityPanel()
	{
		// Built once on draftCharacter and reused, so a later visit shows the same panel with its
		// state.
		if (abilityPanel == null)
		{
			abilityPanel = new DomainChooserDialog(draftCharacter, this);
		}
		showPanel(abilityPanel);
	}

	final void openSpellPanel()
	{
		if (spellPanel == null)
		{
			spellPanel = new FeatSelectionDialog(this, lowTierFlag, highTierFlag);
		}
		// With every feat counter at zero there is nothing to pick. The panel is dropped so it is
		// rebuilt next time, and the flow moves on to the first extra-class choice or to advance.
		if (spellPanel._charactersLeft == 0 && spellPanel._classFeatsLeftOne == 0 && spellPanel._classFeatsLeftTwo == 0
				&& spellPanel._classFeatsLeftThree == 0 && spellPanel._classFeatsLeftFour == 0
				&& spellPanel._num_epic_charfeats == 0 && spellPanel._epicFeatLeftOne == 0
				&& spellPanel._epicFeatLeftTwo == 0 && spellPanel._epicFeatLeftThree == 0
				&& spellPanel._epicFeatLeftFour == 0)
		{
			spellPanel = null;
			if (primaryChoice != null)
			{
				beginChoice(1);
			}
			else
			{
				advance();
			}
		}
		else
		{
			showPanel(spellPanel);
		}
	}

	private void openFeatPanel()
	{
		// Offers the class's psionic powers for the character's discipline, without those the slot
		// owns by name and range. The panel gets draftCharacter, whose powers1 commitAbilities
		// later adds to the slot.
		final String className = character.getClassName(classId);
		final Vector psiList = CharacterCreationDialog.loadPsionicPowers(className, -1, character.getPsionicDiscipline());
		for (int i = 0; i < psiList.size(); ++i)
		{
			final Power bonusFeat = (Power) psiList.elementAt(i);
			for (int j = 0; j < levelFeats.size(); ++j)
			{
				final Power owned = (Power) levelFeats.elementAt(j);
				if (owned.getName().equalsIgnoreCase(bonusFeat.getName())
						&& owned.getRange().equalsIgnoreCase(bonusFeat.getRange()))
				{
					psiList.removeElementAt(i);
					--i;
					break;
				}
			}
		}
		// Built only once, so the list filtered on the first call is the one it keeps.
		if (featChoice == null)
		{
			featChoice = new PowerSelectionPanel(draftCharacter, this, psiList);
		}
		showPanel(featChoice);
	}

	final void openHitPointPanel()
	{
		// hitPoints holds the skill points of the level. The Intelligence score is raised by one
		// when classIndex is 3, before the modifier is taken. A negative modifier is clamped to 0,
		// so Intelligence never lowers the skill points gained.
		int conScore = character.getIntTotal();
		if (classIndex == 3)
		{
			++conScore;
		}
		int conMod = CharacterData.abilityMod(conScore);
		if (conMod < 0)
		{
			conMod = 0;
		}
		hitPoints += conMod;
		// The panel is created once, so the skill point total given to it is the value from the
		// first call.
		if (hitPointPanel == null)
		{
			hitPointPanel = new SkillSelectionPanel(this, hitPoints, draftCharacter);
		}
		showPanel(hitPointPanel);
	}

	private void openSkillPanel()
	{
		// In mode 1 the slot is not named until applyLevelUp, so the new class's name is used. The
		// panel gets draftCharacter, whose spells1 commitSpellLists later adds to the slot.
		final String className = (mode == 0) ? character.getClassName(classId) : this.className;
		final Vector allItems = CharacterCreationDialog.loadSpells(className, -1);
		for (int i = 0; i < allItems.size(); ++i)
		{
			final Spell item = (Spell) allItems.elementAt(i);
			for (int j = 0; j < currentItems.size(); ++j)
			{
				final Spell existing = (Spell) currentItems.elementAt(j);
				if (existing.getTitle().equalsIgnoreCase(item.getTitle())
						&& existing.shortName.equalsIgnoreCase(item.shortName))
				{
					allItems.removeElementAt(i);
					--i;
					break;
				}
			}
		}
		if (spellChoice == null)
		{
			spellChoice = new SpellChooser(draftCharacter, this, allItems);
		}
		showPanel(spellChoice);
	}

	/**
	 * Compares level against each spell's random key; applyClassSpells uses it to keep keys unique
	 * within a list.
	 */
	private static boolean containsLevel(final Vector list, final int level)
	{
		for (int i = 0; i < list.size(); ++i)
		{
			final Spell entry = (Spell) list.elementAt(i);
			if (entry.getRandomKey() == level)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches by title alone, ignoring case, even when the spells' other fields differ.
	 */
	private static boolean containsSkill(final Vector list, final Spell spell)
	{
		for (int i = 0; i < list.size(); ++i)
		{
			final Spell entry = (Spell) list.elementAt(i);
			if (entry.getTitle().equalsIgnoreCase(spell.getTitle()))
			{
				return true;
			}
		}
		return false;
	}

	private void loadCurrentLevel()
	{
		// nextAbilityBase is the slot's current level; the level being gained is one higher.
		int nextAbilityBase = 0;
		int hitDie = 0;
		String className;
		if (classId == 1)
		{
			className = character.class1;
			nextAbilityBase = character.level1;
			hitDie = character.getHitDie(1);
			draftCharacter.setClassSkills1(character.getClassSkills1());
			draftCharacter.setClassFeatures1(character.getClassFeatures1());
			currentItems = character.spells1;
			levelFeats = character.powers1;
		}
		else if (classId == 2)
		{
			className = character.class2;
			nextAbilityBase = character.level2;
			hitDie = character.getHitDie(2);
			draftCharacter.setClassSkills1(character.getClassSkills2());
			draftCharacter.setClassFeatures1(character.getClassFeatures2());
			currentItems = character.spells2;
			levelFeats = character.powers2;
		}
		else if (classId == 3)
		{
			className = character.class3;
			nextAbilityBase = character.level3;
			hitDie = character.getHitDie(3);
			draftCharacter.setClassSkills1(character.getClassSkills3());
			draftCharacter.setClassFeatures1(character.getClassFeatures3());
			currentItems = character.spells3;
			levelFeats = character.powers3;
		}
		else
		{
			className = character.class4;
			nextAbilityBase = character.level4;
			hitDie = character.getHitDie(4);
			draftCharacter.setClassSkills1(character.getClassSkills4());
			draftCharacter.setClassFeatures1(character.getClassFeatures4());
			currentItems = character.spells4;
			levelFeats = character.powers4;
		}
		draftCharacter.class1 = className;
		draftCharacter.setDomain1(character.getDomain1());
		draftCharacter.setDomain2(character.getDomain2());
		draftCharacter.setTalentNote(character.getTalentNote());
		draftCharacter.setDeityText(character.getDeityText());
		draftCharacter.setHomelandText(character.getHomelandText());
		for (int i = 0; i < character.skills.size(); ++i)
		{
			draftCharacter.skills.addElement((Object) ((Skill) character.skills.elementAt(i)).clone());
		}
		// The draft's level1 carries the level being gained, because applyClassBonuses matches
		// each class entry's level against it.
		draftCharacter.level1 = nextAbilityBase + 1;
		applyClassBonuses(draftCharacter);
		final CharacterData beforeData = new CharacterData();
		final CharacterData afterData = new CharacterData();
		// Both tables are loaded into slot 1, so each gain is the difference between them; e.g.
		// base attack 3 at the current level and 4 at the next gives baseGain 1.
		final CharacterClassLoader beforeProg = new CharacterClassLoader(className, beforeData, nextAbilityBase, 1);
		final CharacterClassLoader afterProg = new CharacterClassLoader(className, afterData, nextAbilityBase + 1, 1);
		baseGain = afterData.baseAttack - beforeData.baseAttack;
		bonusGain = afterData.baseFort - beforeData.baseFort;
		bonusGainStat = afterData.baseReflex - beforeData.baseReflex;
		featSlots = afterData.baseWill - beforeData.baseWill;
		primaryStatGain = afterData.getAttackBonus() - beforeData.getAttackBonus();
		secondaryStatGain = afterData.getSaveBonus() - beforeData.getSaveBonus();
		abilityGain = afterData.getBonusSpellsValue() - beforeData.getBonusSpellsValue();
		// Unlike the gains around it, this is the next level's value itself.
		spellGainTotal = afterData.getSpellPenalty(1);
		if (CharacterClasses.isAnyCasterPrestige(className))
		{
			final CharacterData casterBefore = new CharacterData();
			final CharacterData casterAfter = new CharacterData();
			// Prestige caster gains are the differences of tables loaded into slot 2.
			final CharacterClassLoader casterProgBefore = new CharacterClassLoader(className, casterBefore, nextAbilityBase, 2);
			final CharacterClassLoader casterProgAfter = new CharacterClassLoader(className, casterAfter, nextAbilityBase + 1, 2);
			levelUpBonus = casterAfter.spellcasterBonusLevels2 - casterBefore.spellcasterBonusLevels2;
			extraStat = casterAfter.arcaneBonusLevels2 - casterBefore.arcaneBonusLevels2;
			casterGain = casterAfter.psionicBonusLevels2 - casterBefore.psionicBonusLevels2;
		}
		for (int level = 0; level < 10; ++level)
		{
			slotDeltas[level] = afterData.getPsiCost(1, level) - beforeData.getPsiCost(1, level);
			statDeltas[level] = afterData.getSlotCount(1, level) - beforeData.getSlotCount(1, level);
			if (level > 0)
			{
				bonusSlots[level] = afterData.getSpellBonus(1, level) - beforeData.getSpellBonus(1, level);
			}
			draftCharacter.setPsiCost(1, level, slotDeltas[level]);
			draftCharacter.setSpellBonus(1, level, bonusSlots[level]);
		}
		// Only abilities new at this level stay pending.
		setPendingFeats(beforeData.abilities, afterData.abilities);
		// The next level's table value, not a difference.
		hitPoints = afterData.spellPoints1;
		if (character.specialNote.equalsIgnoreCase("Human"))
		{
			++hitPoints;
		}
		final int nextSkillPoints = character.getTotalLevel() + 1;
		// This flags every third level. A total level of 8 gives 9, which sets lowTierFlag.
		// A level of 23 gives 24, which is above 20 and sets highTierFlag instead.
		if (nextSkillPoints % 3 == 0)
		{
			if (nextSkillPoints > 20)
			{
				highTierFlag = 1;
			}
			else
			{
				lowTierFlag = 1;
			}
		}
		// The summary shows the level being gained and the slot's stored hit die.
		summaryPanel = new LevelUpPanel(this, className, nextAbilityBase + 1, hitDie);
		showPanel(summaryPanel);
	}
}
