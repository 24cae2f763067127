/*
 * Turns XML into the program's model objects by two routes: the public list loaders read one
 * bundled reference file each into a sorted Vector, and loadCharacter parses a saved character and
 * passes the document through a fixed chain of private section readers, each appending to one
 * fresh CharacterData. All section readers share the helpers readInt, readFlag and selectElements,
 * so every number and yes/no flag is converted the same way and every path is anchored at the root
 * element. Several section readers call back into the list loaders to restore descriptions that
 * saved files leave out for entries that are not custom, so one character load can parse reference
 * files as well. Exceptions are caught in each public loader and turned into a null return, so
 * callers must test for null.
 */
package zalrodex;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jaxen.dom.DOMXPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a character file in the XML form that CharacterSaver writes, and whole lists from the
 * bundled data files, one model object per entry, sorted. Each list is parsed again on every call.
 * A file that cannot be read gives null.
 */
public final class CharacterLoader2
{
    /**
     * Bonus spells a Dragon Disciple gains at class levels 1 to 10; index 0 is unused.
     */
    private static final int[] DRAGON_DISCIPLE_BONUS_SPELLS = { 0, 1, 1, 1, 0, 1, 1, 1, 0, 1, 0 };

    /**
     * Every skill, read the same way as the skill table of the creation and level-up panels.
     */
    public static Vector loadSkillList()
    {
        // Created before the try so the loop can fill it; it is returned only after every entry
        // has been read and the list sorted, so a caller never gets a partly filled list.
        Vector vector = new Vector();
        try
        {
            // The XPath is absolute within skills.xml, so each skill element directly under the
            // skills root gives one entry, taken in document order before the sort.
            List list = loadElements("zalrodex/resources/skills.xml", "/skills/skill");
            // Null here means the reference file could not be parsed; the caller gets the same
            // null as for an exception below and cannot tell the two cases apart.
            if (list == null)
            {
                return null;
            }
            for (int i = 0; i < list.size(); ++i)
            {
                Element element = (Element)list.get(i);
                Skill skill = new Skill();
                skill.name = XmlUtil.getElementText("name", element);
                skill.setCalculation(XmlUtil.getElementText("full_text", element));
                skill.attribute = XmlUtil.getElementText("key_ability", element);
                // Both flags are yes/no text compared without regard to case, so Yes and YES set
                // the flag and any other text clears it.
                skill.setClassSkill(XmlUtil.getElementText("psionic", element).equalsIgnoreCase("yes"));
                skill.setHidden(XmlUtil.getElementText("trained", element).equalsIgnoreCase("yes"));
                vector.addElement(skill);
            }
            // Sorting uses the elements' natural ordering, so the returned order is that ordering
            // and not the order of the file.
            Collections.sort(vector);
            return vector;
        }
        catch (Exception e)
        {
            // Any exception while reading an entry, evaluating the path or sorting ends here: the
            // trace goes to standard error and the whole list is dropped, not only the entry that
            // failed.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Every feat, read the same way as the feat selection panel reads them.
     */
    public static Vector loadFeatList()
    {
        Vector vector = new Vector();
        try
        {
            // Each feat element directly under the feats root becomes one entry; loadFeats later
            // uses this list to fill in what a saved feat does not carry.
            List list = loadElements("zalrodex/resources/feats.xml", "/feats/feat");
            if (list == null)
            {
                return null;
            }
            for (int i = 0; i < list.size(); ++i)
            {
                Element element = (Element)list.get(i);
                Feat feat = new Feat();
                feat.name = XmlUtil.getElementText("name", element);
                // The pairing of elements and setters matters to loadFeats, which copies from
                // these entries into saved feats by name, so a change here changes what a loaded
                // character's feats contain.
                feat.setSummary(XmlUtil.getElementText("full_text", element));
                feat.setPrerequisite(XmlUtil.getElementText("prerequisites", element));
                feat.setReference(XmlUtil.getElementText("prerequisites_text", element));
                feat.setNotes(XmlUtil.getElementText("type", element));
                feat.setRepeatable(XmlUtil.getElementText("multiple", element));
                feat.setStackable(XmlUtil.getElementText("stack", element));
                vector.addElement(feat);
            }
            Collections.sort(vector);
            return vector;
        }
        catch (Exception e)
        {
            // As in the skill loader, a single bad entry makes the whole feat list null, and
            // loadFeats then keeps only what the character file holds.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Every spell, with the fields set as CharacterCreationDialog.loadSpells sets them. The level
     * is left unset; area keeps the whole "Class:level" list, e.g. "Cleric:1,Wizard:1", for the
     * callers to pick a class from.
     */
    public static Vector loadSpellList()
    {
        Vector vector = new Vector();
        try
        {
            // Each spell element under the spells root gives one entry; this list is also reloaded
            // by loadSpells for every spell section that is not empty.
            List list = loadElements("zalrodex/resources/spells.xml", "/spells/spell");
            if (list == null)
            {
                return null;
            }
            for (int i = 0; i < list.size(); ++i)
            {
                Element element = (Element)list.get(i);
                Spell spell = new Spell();
                // readSpellFields is shared with loadSpells, so reference entries and saved spells
                // fill the same Spell fields from the same element names.
                readSpellFields(spell, element);
                // loadSpells passes this list and a saved spell's title to
                // MainWindow.findValueByName to restore the description of a spell that is not
                // custom.
                spell.notes = XmlUtil.getElementText("full_text", element);
                // Because area keeps every class and level pair, one reference entry serves all
                // classes that have the spell.
                spell.area = XmlUtil.getElementText("level", element);
                vector.addElement(spell);
            }
            Collections.sort(vector);
            return vector;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Every psionic power, with the fields set as CharacterCreationDialog.loadPsionicPowers sets
     * them. The level is left unset.
     */
    public static Vector loadPsiPowerList()
    {
        Vector vector = new Vector();
        try
        {
            // Each power element under the powers root gives one entry; loadPsiPowers reloads this
            // list for every power section that is not empty.
            List list = loadElements("zalrodex/resources/psipowers.xml", "/powers/power");
            if (list == null)
            {
                return null;
            }
            for (int i = 0; i < list.size(); ++i)
            {
                Element element = (Element)list.get(i);
                Power power = new Power();
                // readPowerFields is shared with loadPsiPowers, so a reference power and a saved
                // power fill the same fields from the same element names.
                readPowerFields(power, element);
                // The description is held in the duration field; loadPsiPowers reads it back with
                // getDuration when it restores a saved power that is not custom.
                power.setDuration(XmlUtil.getElementText("full_text", element));
                vector.addElement(power);
            }
            Collections.sort(vector);
            return vector;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Every class or race ability: the sort key is the ability's name, the name is the class or
     * race that has it, and the category is its description.
     */
    public static Vector loadAbilityList()
    {
        Vector vector = new Vector();
        try
        {
            // Ability entries come from a fourth reference file with their own root element, read
            // through the same loadElements helper as the other lists.
            List list = loadElements("zalrodex/resources/class_abilities.xml", "/class_abilities/ability");
            if (list == null)
            {
                return null;
            }
            for (int i = 0; i < list.size(); ++i)
            {
                Element element = (Element)list.get(i);
                CharacterItem ability = new CharacterItem();
                ability.setSortKey(XmlUtil.getElementText("name", element));
                ability.setName(XmlUtil.getElementText("class", element));
                // The description goes into the category, the same field that loadClassAbilities
                // fills from a saved ability's description.
                ability.setCategory(XmlUtil.getElementText("full_text", element));
                vector.addElement(ability);
            }
            // Entries are sorted by the CharacterItem ordering, not kept in file order.
            Collections.sort(vector);
            return vector;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bonus spells gained at this one Dragon Disciple level; 0 outside levels 1 to 10.
     */
    public static int getDragonDiscipleBonusSpells(int level)
    {
        // The table has eleven entries, so only levels 1 to 10 are looked up; the lower check
        // keeps index 0 out and the length check stops at 11, e.g. level 11 returns 0 without
        // touching the array.
        if (level < 1 || level >= DRAGON_DISCIPLE_BONUS_SPELLS.length)
        {
            return 0;
        }
        return DRAGON_DISCIPLE_BONUS_SPELLS[level];
    }

    /**
     * Bonus spells gained over Dragon Disciple levels 1 to this level; 7 from level 9 on.
     */
    public static int getDragonDiscipleBonusSpellsUpTo(int level)
    {
        // The sum is built one level at a time, so level 4 gives 1+1+1+0 = 3 and level 10 adds its
        // 0 to the 7 of level 9.
        int total = 0;
        // A level below 1 skips the loop and returns 0; levels above 10 only add zeros from the
        // single-level lookup.
        for (int i = 1; i <= level; ++i)
        {
            total += getDragonDiscipleBonusSpells(i);
        }
        return total;
    }

    /**
     * Reads a character file in the XML form that CharacterSaver writes. Returns null when the
     * file is not in that form (it cannot be parsed, or its root is another element), so the
     * caller can try the older form; a failure while reading the sections also gives null.
     */
    public static CharacterData loadCharacter(File file)
    {
        Document document;
        try
        {
            // A new factory on each call, so the feature settings below apply only to this parse.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // setFeature throws when the parser does not support a feature; that, like an
            // unreadable or malformed file, ends in the catch below and gives null.
            DocumentBuilder builder = factory.newDocumentBuilder();
            document = builder.parse(file);
        }
        catch (Exception e)
        {
            // Nothing is printed for a parse failure, in contrast to the section failures below;
            // the null alone tells the caller the file is not in this form.
            return null;
        }
        // The root name must match exactly, case included, so a well-formed XML file with any
        // other root is handled like one that could not be parsed.
        if (!document.getDocumentElement().getTagName().equals("rpg_patsy_character"))
        {
            return null;
        }

        // A fresh object for each load, so readers that append never mix entries from two files.
        CharacterData c = new CharacterData();
        try
        {
            // In the order the saver writes the sections; the weapons must come before the
            // attacks, which find their weapons by key.
            loadAdditionalLevels(c, document);
            loadSummonedCreatures(c, document);
            loadSkills(c, document);
            loadFeats(c, document);
            loadInventory(c, document);
            loadContainers(c, document);
            loadWeapons(c, document);
            loadArmor(c, document);
            // One reader serves all six spell sections and another all four power sections; each
            // is told which vector to fill and which section element to read, and a section with
            // entries parses its reference file again.
            loadSpells(c.spells1, "class_1_spell_list", document);
            loadSpells(c.spells2, "class_2_spell_list", document);
            loadSpells(c.spells3, "class_3_spell_list", document);
            loadSpells(c.spells4, "class_4_spell_list", document);
            loadSpells(c.domainSpells1, "domain_1_spell_list", document);
            loadSpells(c.domainSpells2, "domain_2_spell_list", document);
            loadPsiPowers(c.powers1, "class_1_psi_powers", document);
            loadPsiPowers(c.powers2, "class_2_psi_powers", document);
            loadPsiPowers(c.powers3, "class_3_psi_powers", document);
            loadPsiPowers(c.powers4, "class_4_psi_powers", document);
            loadConditionalBonuses(c, document);
            loadModifiers(c, document);
            loadAttacks(c, document);
            loadCustomDice(c, document);
            loadClassAbilities(c, document);
            loadNotes(c, document);
            // Vitals is read last and takes its element with get(0), so a file with no vitals
            // element throws here and the whole load gives null even though every list section was
            // already read.
            loadVitals(c, document);
            return c;
        }
        catch (Exception e)
        {
            // Any failure in a section discards the partly filled object; the trace goes to
            // standard error and the caller gets the same null as for a file in the older form.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One Tally per level element, into c.pointEntries.
     */
    private static void loadAdditionalLevels(CharacterData c, Document document) throws Exception
    {
        // The path is anchored at the root, so only level elements under the top-level
        // additional_levels element are read; a file without that section gives an empty list and
        // adds nothing.
        List list = selectElements(document, "additional_levels/level");
        for (int i = 0; i < list.size(); ++i)
        {
            Element element = (Element)list.get(i);
            Tally entry = new Tally();
            entry.setLabel(XmlUtil.getElementText("prestige_class_name", element));
            // These three numbers use NumberParser.parseIntOrZero directly, the same conversion
            // readInt wraps for the other sections.
            entry.setBaseValue(NumberParser.parseIntOrZero(XmlUtil.getElementText("num_levels", element)));
            entry.setExtra(NumberParser.parseIntOrZero(XmlUtil.getElementText("which_class", element)));
            entry.setBonusValue(NumberParser.parseIntOrZero(XmlUtil.getElementText("prestige_class", element)));
            c.pointEntries.addElement(entry);
        }
    }

    /**
     * One CharacterData2 per creature element, into c.entries.
     */
    private static void loadSummonedCreatures(CharacterData c, Document document) throws Exception
    {
        List list = selectElements(document, "summoned_creatures/creature");
        for (int i = 0; i < list.size(); ++i)
        {
            Element element = (Element)list.get(i);
            // Each creature becomes its own CharacterData2 filled field by field; the element
            // names and the fields they fill do not share names, so follow this pairing and the
            // form CharacterSaver writes, not the names, when changing either side.
            CharacterData2 creature = new CharacterData2();
            creature.sortKey = XmlUtil.getElementText("name", element);
            creature.hitDice = readInt("attack_1_base", element);
            creature.setLevel(readInt("ac", element));
            creature.experience = readInt("attack_1_mod", element);
            creature.attack2Base = readInt("attack_2_base", element);
            creature.attack2Mod = readInt("attack_2_mod", element);
            creature.attack3Base = readInt("attack_3_base", element);
            creature.attack3Mod = readInt("attack_3_mod", element);
            creature.attack4Base = readInt("attack_4_base", element);
            creature.attack4Mod = readInt("attack_4_mod", element);
            creature.attack5Base = readInt("attack_5_base", element);
            creature.attack5Mod = readInt("attack_5_mod", element);
            creature.charisma = readInt("cha", element);
            creature.constitution = readInt("con", element);
            creature.damage1Bonus = readInt("damage_1_mod", element);
            creature.damage1Count = readInt("damage_1_numdice", element);
            creature.damage1Die = readInt("damage_1_typedice", element);
            creature.damage2Bonus = readInt("damage_2_mod", element);
            creature.damage2Count = readInt("damage_2_numdice", element);
            creature.damage2Die = readInt("damage_2_typedice", element);
            creature.damage3Bonus = readInt("damage_3_mod", element);
            creature.damage3Count = readInt("damage_3_numdice", element);
            creature.damage3Die = readInt("damage_3_typedice", element);
            creature.damage4Bonus = readInt("damage_4_mod", element);
            creature.damage4Count = readInt("damage_4_numdice", element);
            creature.damage4Die = readInt("damage_4_typedice", element);
            creature.damage5Bonus = readInt("damage_5_mod", element);
            creature.damage5Count = readInt("damage_5_numdice", element);
            creature.damage5Die = readInt("damage_5_typedice", element);
            creature.dexterity = readInt("dex", element);
            creature.fortitudeBase = readInt("fort_base", element);
            creature.fortitudeMisc = readInt("fort_mod", element);
            creature.currentHp = readInt("hp", element);
            creature.intelligence = readInt("int", element);
            creature.maxHp = readInt("max_hp", element);
            // notes is text, so it goes through getElementText rather than readInt.
            creature.notesText = XmlUtil.getElementText("notes", element);
            creature.reflexBase = readInt("reflex_base", element);
            creature.reflexMisc = readInt("reflex_mod", element);
            creature.skill1Base = readInt("skill_1_base", element);
            creature.skill1Field = XmlUtil.getElementText("skill_1_name", element);
            creature.skill2Base = readInt("skill_2_base", element);
            creature.skill2Field = XmlUtil.getElementText("skill_2_name", element);
            creature.skill3Base = readInt("skill_3_base", element);
            creature.skill3Field = XmlUtil.getElementText("skill_3_name", element);
            creature.skill4Base = readInt("skill_4_base", element);
            creature.skill4Field = XmlUtil.getElementText("skill_4_name", element);
            creature.skill5Base = readInt("skill_5_base", element);
            creature.skill5Field = XmlUtil.getElementText("skill_5_name", element);
            creature.strength = readInt("str", element);
            creature.willBase = readInt("will_base", element);
            creature.willMisc = readInt("will_mod", element);
            creature.wisdom = readInt("wis", element);
            // The attack_N, resistance, space, grapple, speed and damage reduction elements are
            // read as text and set through the creature's string setters.
            creature.setRace(XmlUtil.getElementText("attack_1", element));
            creature.setClassName(XmlUtil.getElementText("attack_2", element));
            creature.setAlignment(XmlUtil.getElementText("attack_3", element));
            creature.setDeity(XmlUtil.getElementText("attack_4", element));
            creature.setGender(XmlUtil.getElementText("attack_5", element));
            creature.setSkin(XmlUtil.getElementText("spell_resistance", element));
            creature.setName(XmlUtil.getElementText("acid_resistance", element));
            creature.setBackground(XmlUtil.getElementText("cold_resistance", element));
            creature.setPortrait(XmlUtil.getElementText("electricity_resistance", element));
            creature.setNotes(XmlUtil.getElementText("fire_resistance", element));
            creature.setHair(XmlUtil.getElementText("space_reach", element));
            creature.setTitle(XmlUtil.getElementText("grapple_bonus", element));
            creature.setEyes(XmlUtil.getElementText("speed", element));
            creature.setHomeland(XmlUtil.getElementText("damage_reduction", element));
            c.entries.addElement(creature);
        }
    }

    /**
     * One Skill per skill element, into c.skills. A skill that is not custom was saved without
     * its description, which is then taken from the skill list by name.
     */
    private static void loadSkills(CharacterData c, Document document) throws Exception
    {
        List list = selectElements(document, "skill_list/skill");
        // The reference list is parsed only when the file has at least one skill, and can still be
        // null if skills.xml cannot be read; the else-if below then leaves a skill that is not
        // custom without a calculation.
        Vector skillList = list.size() > 0 ? loadSkillList() : null;
        for (int i = 0; i < list.size(); ++i)
        {
            Element element = (Element)list.get(i);
            Skill skill = new Skill();
            skill.name = XmlUtil.getElementText("name", element);
            skill.attribute = XmlUtil.getElementText("attribute", element);
            skill.description = XmlUtil.getElementText("mod_1_description", element);
            skill.summary = XmlUtil.getElementText("mod_2_description", element);
            skill.details = XmlUtil.getElementText("mod_3_description", element);
            // is_custom picks where the calculation comes from: a custom skill carries its own
            // text in the description element, any other is looked up by name in the reference
            // list.
            skill.setTrained(readFlag("is_custom", element));
            if (skill.isTrained())
            {
                skill.setCalculation(XmlUtil.getElementText("description", element));
            }
            else if (skillList != null)
            {
                // Skill.findCalculation searches the list loaded above by the name just read from
                // the file.
                skill.setCalculation(Skill.findCalculation(skill.name, skillList));
            }
            skill.prerequisite = XmlUtil.getElementText("notes", element);
            skill.classBonus = readInt("miscMod1", element);
            skill.raceBonus = readInt("miscMod2", element);
            skill.itemBonus = readInt("miscMod3", element);
            // Ranks go through the double parser instead of readInt, so a fractional part in the
            // file is kept.
            skill.ranks = NumberParser.parseDoubleOrZero(XmlUtil.getElementText("ranks", element));
            skill.useClassBonus = readFlag("use_mod_1", element);
            skill.useRaceBonus = readFlag("use_mod_2", element);
            skill.useItemBonus = readFlag("use_mod_3", element);
            skill.setClassSkill(readFlag("is_psi", element));
            // The signature becomes the skill's id; the other sections keep their own signature in
            // the same way.
            skill.setId(readInt("signature", element));
            c.skills.addElement(skill);
        }
    }

    /**
     * One Feat per feat element, into c.domains. The feat list fills in what the file does not
     * hold (prerequisites, and the description of a feat that is not custom); the saved values
     * are then set over it.
     */
    private static void loadFeats(CharacterData c, Document document) throws Exception
    {
        List list = selectElements(document, "feats/feat");
        // Parsed only when the section has feats; if feats.xml cannot be read, each feat keeps
        // only what the file holds.
        Vector featList = list.size() > 0 ? loadFeatList() : null;
        for (int i = 0; i < list.size(); ++i)
        {
            Element element = (Element)list.get(i);
            Feat feat = new Feat();
            feat.name = XmlUtil.getElementText("name", element);
            if (featList != null)
            {
                // Placed ahead of the saved fields, so any field that both the reference entry and
                // the file set ends with the saved value.
                MainWindow.copyMatchingEntries(feat, featList);
            }
            // Only a custom feat reads full_description; for any other the summary stays as the
            // reference copy left it.
            feat.setMarked(readFlag("is_custom", element));
            if (feat.isMarked())
            {
                feat.setSummary(XmlUtil.getElementText("full_description", element));
            }
            feat.setStackable(XmlUtil.getElementText("stackable", element));
            feat.setRepeatable(XmlUtil.getElementText("allows_multiple", element));
            feat.setSource(XmlUtil.getElementText("multiple_note", element));
            feat.details = XmlUtil.getElementText("notes", element);
            // times_chosen is stored as the feat's level, so a feat taken twice reads back with 2
            // there.
            feat.setLevel(readInt("times_chosen", element));
            feat.setNotes(XmlUtil.getElementText("type", element));
            feat.setSerial(readInt("signature", element));
            c.domains.addElement(feat);
        }
    }

    /**
     * One InventoryItem per inventory element, into c.gear.
     */
    private static void loadInventory(CharacterData c, Document document) throws Exception
    {
        List list = selectElements(document, "inventory_list/inventory");
        for (int i = 0; i < list.size(); ++i)
        {
            Element element = (Element)list.get(i);
            InventoryItem item = new InventoryItem();
            item.setName(XmlUtil.getElementText("name", element));
            item.category = XmlUtil.getElementText("category", element);
            // Weight is parsed as a double, so fractional weights are kept; the other numbers go
            // through readInt.
            item.weight = NumberParser.parseDoubleOrZero(XmlUtil.getElementText("weight", element));
            item.counted = readFlag("apply_weight_to_total", element);
            item.setCost(readInt("cost", element));
            // The container is a number read with readInt; the container names themselves are read
            // into c.containers by loadContainers, which runs next.
            item.setContainerId(readInt("container", element));
            item.family = XmlUtil.getElementText("family", element);
            item.quantity = readInt("quantity", element);
            item.subcategory = XmlUtil.getElementText("subcategory", element);
            item.setNotes(XmlUtil.getElementText("notes", element));
            item.setId(readInt("signature", element));
            item.slot = XmlUtil.getElementText("slot", element);
            item.setModifierId(readInt("modifier", element));
            item.associated = readFlag("use_mod", element);
            c.gear.addElement(item);
        }
    }

    /**
     * Each container's name, as a String, into c.containers.
     */
    private static void loadContainers(CharacterData c, Document document) throws Exception
    {
        List list = selectElements(document, "containers/container");
        for (int i = 0; i < list.size(); ++i)
        {
            // Only the name text is kept, so the containers are plain strings in file order.
            c.containers.addElement(XmlUtil.getElementText("name", (Element)list.get(i)));
        }
    }

    /**
     * One Weapon per weapon element, into c.weapons.
     */
    private static void loadWeapons(CharacterData c, Document document) throws Exception
    {
        List list = selectElements(document, "weapons/weapon");
        for (int i = 0; i < list.size(); ++i)
        {
            Element element = (Element)list.get(i);
            Weapon entry = new Weapon();
            // Elements and setters do not share names here, e.g. name goes to setSortKey and
            // category to setName; follow this pairing rather than the names when changing it.
            entry.setSortKey(XmlUtil.getElementText("name", element));
            entry.setName(XmlUtil.getElementText("category", element));
            entry.setDomain(XmlUtil.getElementText("criticl_multiplier", element));
            entry.setServiceType(XmlUtil.getElementText("critical_range", element));
            entry.setHost(XmlUtil.getElementText("damage_c", element));
            entry.setOwner(XmlUtil.getElementText("damage_g", element));
            entry.setLabel(XmlUtil.getElementText("damage_h", element));
            entry.setCategory(XmlUtil.getElementText("damage_l", element));
            entry.setPath(XmlUtil.getElementText("damage_m", element));
            entry.setUrl(XmlUtil.getElementText("damage_s", element));
            entry.setTitle(XmlUtil.getElementText("damage_t", element));
            entry.setTextRecord(XmlUtil.getElementText("damage_d", element));
            entry.setDescription(XmlUtil.getElementText("damage_f", element));
            entry.setSummary(XmlUtil.getElementText("description", element));
            entry.charges = readInt("ammo", element);
            entry.setCode(XmlUtil.getElementText("range_increment", element));
            // The signature becomes the random key that findWeapon compares when loadAttacks links
            // each attack to its weapons.
            entry.setRandomKey(readInt("signature", element));
            entry.setLocation(XmlUtil.getElementText("subcategory", element));
            entry.level = XmlUtil.getElementText("type", element);
            // Weight is parsed as a double; every other number of the weapon goes through readInt.
            entry.weight = NumberParser.parseDoubleOrZero(XmlUtil.getElementText("weight", element));
            entry.count = readInt("enhancement1", element);
            entry.rank = readInt("enhancement2", element);
            entry.enabled = readFlag("is_2h", element);
            entry.visible = readFlag("is_tiny", element);
            entry.state = XmlUtil.getElementText("misc_damage_bonus", element);
            entry.priority = readInt("num_die_1", element);
            entry.order = readInt("num_die_2", element);
            entry.size = XmlUtil.getElementText("size", element);
            entry.minimum = readInt("type_die_1", element);
            entry.maximum = readInt("type_die_2", element);
            entry.setPort(readInt("attack_bonus", element));
            entry.flagged = readFlag("use_weight_in_total", element);
            entry.dirty = readFlag("use_str_for_damage", element);
            entry.score = readInt("max_str_damage", element);
            c.weapons.addElement(entry);
        }
    }

    /**
     * One Armor per armor element, into c.armorInventory.
     */
    private static void loadArmor(CharacterData c, Document document) throws Exception
    {
        List list = selectElements(document, "armor_list/armor");
        for (int i = 0; i < list.size(); ++i)
        {
            Element element = (Element)list.get(i);
            Armor entry = new Armor();
            entry.setName(XmlUtil.getElementText("name", element));
            // Spell failure, check penalty, AC bonus and max Dex are kept as the text the file
            // holds; only the signature and the weight are converted to numbers.
            entry.setSpellFailure(XmlUtil.getElementText("arcane_failure", element));
            entry.setCheckPenalty(XmlUtil.getElementText("check_penalty", element));
            entry.setAcBonus(XmlUtil.getElementText("ac_bonus", element));
            entry.setCategory(XmlUtil.getElementText("category", element));
            entry.setDescription(XmlUtil.getElementText("description", element));
            entry.family = XmlUtil.getElementText("family", element);
            entry.setMaxDex(XmlUtil.getElementText("max_dex", element));
            entry.setId(readInt("signature", element));
            entry.setSlot(XmlUtil.getElementText("slots", element));
            entry.setSpeed20(XmlUtil.getElementText("speed_20", element));
            entry.setSpeed30(XmlUtil.getElementText("speed_30", element));
            entry.setSubcategory(XmlUtil.getElementText("subcategory", element));
            entry.setWeight(NumberParser.parseDoubleOrZero(XmlUtil.getElementText("weight", element)));
            entry.setNotes(XmlUtil.getElementText("notes", element));
            c.armorInventory.addElement(entry);
        }
    }

    /**
     * One Spell per spell element of the named list. A spell that is not custom was saved
     * without its description, which is then taken from the spell list by name.
     */
    private static void loadSpells(Vector spells, String name, Document document) throws Exception
    {
        // The section name picks one of the spell list elements under the root, e.g.
        // class_2_spell_list/spell; a section not in the file gives an empty list and leaves the
        // vector as it was.
        List list = selectElements(document, name + "/spell");
        // Reloaded on each call: with spells in all six spell sections, spells.xml is parsed six
        // times during one character load.
        Vector spellList = list.size() > 0 ? loadSpellList() : null;
        for (int i = 0; i < list.size(); ++i)
        {
            Element element = (Element)list.get(i);
            Spell entry = new Spell();
            readSpellFields(entry, element);
            // Unlike a reference entry, a saved spell carries its level, set here over what
            // readSpellFields filled.
            entry.setLevel(readInt("level", element));
            entry.setSource(XmlUtil.getElementText("notes", element));
            // is_custom is stored with setMemorized and read back with isMemorized to choose where
            // the description comes from.
            entry.setMemorized(readFlag("is_custom", element));
            if (entry.isMemorized())
            {
                entry.notes = XmlUtil.getElementText("description", element);
            }
            else
            {
                // The title set by readSpellFields from the name element is the key for the lookup
                // in the reference list.
                entry.notes = MainWindow.findValueByName(entry.getTitle(), spellList);
            }
            // The signature becomes the spell's random key, as for weapons.
            entry.setRandomKey(readInt("signature", element));
            entry.setSavingThrow(XmlUtil.getElementText("short_description", element));
            spells.addElement(entry);
        }
    }

    /**
     * One Power per psi_power element of the named list. A power that is not custom was saved
     * without its description, which is then taken from the power list by name.
     */
    private static void loadPsiPowers(Vector powers, String name, Document document) throws Exception
    {
        List list = selectElements(document, name + "/psi_power");
        // Parsed only when the section has powers; a null result makes the else-if skip the
        // lookup, leaving a power that is not custom without a description.
        Vector powerList = list.size() > 0 ? loadPsiPowerList() : null;
        for (int i = 0; i < list.size(); ++i)
        {
            Element element = (Element)list.get(i);
            Power entry = new Power();
            readPowerFields(entry, element);
            // is_custom is stored with setEnabled and read back with isEnabled to choose where the
            // description comes from.
            entry.setEnabled(readFlag("is_custom", element));
            if (entry.isEnabled())
            {
                entry.setDuration(XmlUtil.getElementText("description", element));
            }
            else if (powerList != null)
            {
                // Names are compared without regard to case and the scan does not stop at a match,
                // so when two reference entries differ only in case the later one in sorted order
                // supplies the description.
                for (int j = 0; j < powerList.size(); ++j)
                {
                    Power listEntry = (Power)powerList.elementAt(j);
                    if (listEntry.getName().equalsIgnoreCase(entry.getName()))
                    {
                        // The description travels in the duration field, where loadPsiPowerList
                        // put full_text.
                        entry.setDuration(listEntry.getDuration());
                    }
                }
            }
            // Level, signature and notes come from the saved element only, so the reference entry
            // never supplies them.
            entry.setLevel(readInt("level", element));
            entry.setUniqueId(readInt("signature", element));
            entry.setPrerequisite(XmlUtil.getElementText("notes", element));
            powers.addElement(entry);
        }
    }

    /**
     * One RollRecord per conditional_bonus element, into c.conditions.
     */
    private static void loadConditionalBonuses(CharacterData c, Document document) throws Exception
    {
        List list = selectElements(document, "conditional_save_bonuses/conditional_bonus");
        for (int i = 0; i < list.size(); ++i)
        {
            Element element = (Element)list.get(i);
            RollRecord entry = new RollRecord();
            entry.setName(XmlUtil.getElementText("name", element));
            // The fortitude, reflex and will bonuses go into index, rolls and total in that order;
            // anything reading a conditional bonus back must use the same three fields.
            entry.setIndex(readInt("fort_bonus", element));
            entry.setRolls(readInt("reflex_bonus", element));
            entry.setTotal(readInt("will_bonus", element));
            c.conditions.addElement(entry);
        }
    }

    /**
     * One Modifier per modifier element, into c.modifiers.
     */
    private static void loadModifiers(CharacterData c, Document document) throws Exception
    {
        List list = selectElements(document, "modifiers/modifier");
        for (int i = 0; i < list.size(); ++i)
        {
            Element element = (Element)list.get(i);
            Modifier entry = new Modifier();
            entry.setName(XmlUtil.getElementText("name", element));
            // Every number of a modifier goes through readInt; only name and type are text and
            // active is the one flag.
            entry.setAc(readInt("ac_mod", element));
            entry.setSaves(readInt("all_saves_mod", element));
            entry.setSkills(readInt("all_skills_mod", element));
            entry.setAttack(readInt("attack_mod", element));
            entry.setCharisma(readInt("cha_mod", element));
            entry.setConstitution(readInt("con_mod", element));
            entry.setDamage(readInt("damage_mod", element));
            entry.setDexterity(readInt("dex_mod", element));
            entry.setFortitude(readInt("fort_mod", element));
            entry.setHitPoints(readInt("hp_mod", element));
            entry.setIntelligence(readInt("int_mod", element));
            entry.setMaximum(readInt("item_signature", element));
            entry.setLevel(readInt("associated_type", element));
            entry.setReflex(readInt("reflex_mod", element));
            entry.setRandomId(readInt("signature", element));
            entry.setStrength(readInt("str_mod", element));
            entry.setNote(XmlUtil.getElementText("type", element));
            entry.setWill(readInt("will_mod", element));
            entry.setWisdom(readInt("wis_mod", element));
            entry.setFlag(readFlag("active", element));
            // rounds sets the public ordinal field directly rather than through a setter.
            entry.ordinal = readInt("rounds", element);
            c.modifiers.addElement(entry);
        }
    }

    /**
     * One AttackData per attack element, into c.attacks. The three weapons are found in
     * c.weapons by the key saved for each; -1, or a key no weapon has, leaves it null.
     */
    private static void loadAttacks(CharacterData c, Document document) throws Exception
    {
        List list = selectElements(document, "attacks/attack");
        for (int i = 0; i < list.size(); ++i)
        {
            Element element = (Element)list.get(i);
            AttackData entry = new AttackData();
            entry.name = XmlUtil.getElementText("name", element);
            // Each flag and number fills one AttackData field by a fixed pairing whose names
            // differ, e.g. is_melee sets enabled and power_attack sets ranged; follow the pairing,
            // not the names, when changing it.
            entry.quantity = readInt("attack_type", element);
            entry.enabled = readFlag("is_melee", element);
            entry.useStrength = readFlag("light_offhand_weapon", element);
            entry.finesse = readFlag("two_weapon_fighting_feat", element);
            entry.baseAttackBonus = readInt("melee_combat_mod", element);
            entry.offHand = readFlag("flurry_of_blows", element);
            entry.twoHanded = readFlag("greater_2_wpn_fighting_feat", element);
            entry.masterwork = readFlag("improved_2_wpn_fighting_feat", element);
            entry.primary = readFlag("proficient_pri", element);
            entry.showDamage = readFlag("proficient_sec", element);
            entry.secondaryPenalty = readInt("off_hand_penalty", element);
            entry.ranged = readFlag("power_attack", element);
            entry.enhancement = readInt("power_attack_qty", element);
            entry.critRangeText = XmlUtil.getElementText("pri_critical", element);
            entry.miscBonus = readInt("melee_pri_mod", element);
            entry.criticalRange = XmlUtil.getElementText("sec_critical", element);
            entry.damageBonus = readInt("melee_sec_mod", element);
            entry.hasAttackBonus = readFlag("use_off_hand_penalty", element);
            entry.strengthDamage = readFlag("pri_use_str", element);
            entry.showCritical = readFlag("sec_use_str", element);
            entry.bonus = readInt("monk_level", element);
            entry.notes = XmlUtil.getElementText("notes", element);
            // pri_weapon holds a weapon signature; findWeapon returns the Weapon already in
            // c.weapons, so the attack refers to that same object and not to a copy.
            entry.secondaryDamage = findWeapon(c, readInt("pri_weapon", element));
            entry.extraDamage = readInt("ranged_combat_mod", element);
            entry.threatRange = XmlUtil.getElementText("ranged_critical", element);
            entry.hitPenalty = readInt("increment_penalty", element);
            entry.visible = readFlag("ranged_is_proficient", element);
            entry.weaponFinesse = readFlag("point_blank_shot_feat", element);
            entry.attackRolls = readInt("range_increment", element);
            entry.hidden = readFlag("rapid_shot_feat", element);
            entry.ammunition = readInt("target_distance", element);
            entry.hasDamage = readFlag("use_dd_rules", element);
            // The ranged and off-hand weapons are resolved the same way, so all three links depend
            // on loadWeapons having run first.
            entry.rangedWeapon = findWeapon(c, readInt("ranged_weapon", element));
            entry.offhandDamage = findWeapon(c, readInt("off_hand_weapon", element));
            entry.extraHits = readInt("rangedWeaponMod", element);
            c.attacks.addElement(entry);
        }
    }

    /**
     * One CustomDie per custom_die element, into c.feats. Each group of modifiers is read by its
     * count, e.g. num_d20 = 2 gives d20_mod_0 and d20_mod_1.
     */
    private static void loadCustomDice(CharacterData c, Document document) throws Exception
    {
        List list = selectElements(document, "custom_dice/custom_die");
        for (int i = 0; i < list.size(); ++i)
        {
            Element element = (Element)list.get(i);
            CustomDie entry = new CustomDie();
            entry.name = XmlUtil.getElementText("name", element);
            // The seven _sum flags go into seven booleans, one per die type and one for all, in
            // d20, d12, d10, d8, d6, d4, all order.
            entry.rolled = readFlag("d20_sum", element);
            entry.secret = readFlag("d12_sum", element);
            entry.locked = readFlag("d10_sum", element);
            entry.linked = readFlag("d8_sum", element);
            entry.fixed = readFlag("d6_sum", element);
            entry.active = readFlag("d4_sum", element);
            entry.hidden = readFlag("all_sum", element);
            // Each group appends its strings to its own vector of the new CustomDie, so the count
            // saved for a die decides how many strings that vector gets.
            readDieMods(entry.values, "num_d20", "d20_mod_", element);
            readDieMods(entry.faces, "num_d12", "d12_mod_", element);
            readDieMods(entry.sides, "num_d10", "d10_mod_", element);
            readDieMods(entry.groups, "num_d8", "d8_mod_", element);
            readDieMods(entry.colors, "num_d6", "d6_mod_", element);
            readDieMods(entry.labels, "num_d4", "d4_mod_", element);
            readDieMods(entry.notes, "num_percent", "percent_mod_", element);
            c.feats.addElement(entry);
        }
    }

    /**
     * One CharacterItem per ability element, into c.abilities.
     */
    private static void loadClassAbilities(CharacterData c, Document document) throws Exception
    {
        List list = selectElements(document, "class_abilities/ability");
        for (int i = 0; i < list.size(); ++i)
        {
            Element element = (Element)list.get(i);
            CharacterItem ability = new CharacterItem();
            ability.setSortKey(XmlUtil.getElementText("name", element));
            // The notes element goes into the search key, kept apart from the description, which
            // fills the category as in loadAbilityList.
            ability.setSearchKey(XmlUtil.getElementText("notes", element));
            ability.setName(XmlUtil.getElementText("class", element));
            ability.setNotes(XmlUtil.getElementText("type", element));
            ability.setCategory(XmlUtil.getElementText("description", element));
            ability.setId(readInt("signature", element));
            // The racial and is_custom flags are stored in the public modified and enabled fields.
            ability.modified = readFlag("racial", element);
            ability.enabled = readFlag("is_custom", element);
            c.abilities.addElement(ability);
        }
    }

    /**
     * The one top-level note is the root of c.notesTree; the notes nested in it become its
     * children, at the same depth.
     */
    private static void loadNotes(CharacterData c, Document document) throws Exception
    {
        List list = selectElements(document, "notes/note");
        // Only the first top-level note is read; further top-level notes are ignored, and with
        // none the tree is left untouched.
        if (list.size() > 0)
        {
            // The existing root node is filled in place, not replaced, so anything already holding
            // c.notesTree sees the loaded notes.
            loadNoteNode(c.notesTree, (Element)list.get(0));
        }
    }

    private static void loadNoteNode(DefaultMutableTreeNode node, Element element) throws Exception
    {
        // Each node's user object is a TextPair of name and text; the node passed in has its user
        // object replaced, not added to.
        TextPair section = new TextPair(XmlUtil.getElementText("name", element));
        section.setSecond(XmlUtil.getElementText("text", element));
        node.setUserObject(section);
        // The relative path selects only the direct child note elements of this note, in document
        // order; deeper notes are reached by the recursion.
        List list = (List)new DOMXPath("note").evaluate(element);
        for (int i = 0; i < list.size(); ++i)
        {
            DefaultMutableTreeNode child = new DefaultMutableTreeNode();
            // Each child is attached before it is filled, so siblings keep file order, and depth
            // follows the file, e.g. a note inside a note inside the root ends two levels below
            // the root.
            node.add(child);
            loadNoteNode(child, (Element)list.get(i));
        }
    }

    /**
     * Every single value of the character, and the grids of spell slots and spells known, from
     * the vitals element. totalWeight is not read: it is worked out from the gear.
     */
    private static void loadVitals(CharacterData c, Document document) throws Exception
    {
        // get(0) takes the first vitals element and throws if there is none, which loadCharacter
        // turns into null.
        Element vitals = (Element)selectElements(document, "vitals").get(0);
        c.characterName = XmlUtil.getElementText("name", vitals);
        c.armorBonus = readInt("armor_bonus", vitals);
        c.setSpecialNote(XmlUtil.getElementText("race", vitals));
        c.frame1X = readInt("attackLocX", vitals);
        c.frame1Y = readInt("attackLocY", vitals);
        c.casterAuto = readFlag("casterAuto", vitals);
        c.speed = XmlUtil.getElementText("CharacterSpeed", vitals);
        c.charisma = readInt("charisma", vitals);
        c.class1 = XmlUtil.getElementText("class_1", vitals);
        c.class2 = XmlUtil.getElementText("class_2", vitals);
        c.class3 = XmlUtil.getElementText("class_3", vitals);
        c.class4 = XmlUtil.getElementText("class_4", vitals);
        c.setDomain1(XmlUtil.getElementText("cleric_domain_1", vitals));
        c.setDomain2(XmlUtil.getElementText("cleric_domain_2", vitals));
        c.setChanged(readFlag("was_generated", vitals));
        // levelTable must have two rows of at least 14 entries: row 0 gets slot_i_type and row 1
        // slot_i_signature, for i from 0 to 13.
        for (int i = 0; i < 14; ++i)
        {
            c.levelTable[0][i] = readInt("slot_" + i + "_type", vitals);
            c.levelTable[1][i] = readInt("slot_" + i + "_signature", vitals);
        }
        c.constitution = readInt("constitution", vitals);
        c.armorClassMisc = XmlUtil.getElementText("defenseMisc", vitals);
        c.dexterity = readInt("dexterity", vitals);
        c.frame2X = readInt("diceLocX", vitals);
        c.frame2Y = readInt("diceLocY", vitals);
        c.experience = readInt("experience", vitals);
        c.setAttackBonus(readInt("epic_attack", vitals));
        c.setSaveBonus(readInt("epic_save", vitals));
        c.setPsionicDiscipline(XmlUtil.getElementText("psion_discipline", vitals));
        c.setGoodAxis(XmlUtil.getElementText("alignment_law", vitals));
        c.setLawAxis(XmlUtil.getElementText("alignment_good_evil", vitals));
        c.arcaneBonusLevels2 = readInt("arcane_level_bonus_2", vitals);
        c.arcaneBonusLevels3 = readInt("arcane_level_bonus_3", vitals);
        c.arcaneBonusLevels4 = readInt("arcane_level_bonus_4", vitals);
        c.divineBonusLevels2 = readInt("divine_level_bonus_2", vitals);
        c.divineBonusLevels3 = readInt("divine_level_bonus_3", vitals);
        c.divineBonusLevels4 = readInt("divine_level_bonus_4", vitals);
        c.psionicBonusLevels2 = readInt("psionic_level_bonus_2", vitals);
        c.psionicBonusLevels3 = readInt("psionic_level_bonus_3", vitals);
        c.psionicBonusLevels4 = readInt("psionic_level_bonus_4", vitals);
        c.baseFort = readInt("fortBase", vitals);
        c.setGold(readInt("gold", vitals));
        c.setSilver(readInt("silver", vitals));
        c.setCopper(readInt("copper", vitals));
        c.hitPoints = readInt("HP", vitals);
        c.maxHitPoints = readInt("HPMax", vitals);
        c.initiativeBonus = readInt("initBonus", vitals);
        c.intelligence = readInt("intelligence", vitals);
        c.frame1Visible = readFlag("isAttackWindowOpen", vitals);
        c.frame2Visible = readFlag("isDiceWindowOpen", vitals);
        c.frame5Visible = readFlag("isJumpWindowOpen", vitals);
        c.frame3Visible = readFlag("isModWindowOpen", vitals);
        c.frameDocked = readFlag("isModWindowExpanded", vitals);
        c.frame4Visible = readFlag("isSpellWindowOpen", vitals);
        c.frame5X = readInt("jumpLocX", vitals);
        c.frame5Y = readInt("jumpLocY", vitals);
        c.languages = XmlUtil.getElementText("languages", vitals);
        c.level1 = readInt("level1", vitals);
        c.level2 = readInt("level2", vitals);
        c.level3 = readInt("level3", vitals);
        c.level4 = readInt("level4", vitals);
        c.mainX = readInt("mainLocX", vitals);
        c.mainY = readInt("mainLocY", vitals);
        c.maxDexBonus = readInt("maxDexBonus", vitals);
        c.baseAttack = readInt("meleeBase", vitals);
        c.meleeMisc = XmlUtil.getElementText("meleeMisc", vitals);
        c.frame3X = readInt("modLocX", vitals);
        c.frame3Y = readInt("modLocY", vitals);
        c.frame3Width = readInt("modSizeX", vitals);
        c.frame3Height = readInt("modSizeY", vitals);
        c.nemesis = XmlUtil.getElementText("nemises", vitals);
        c.playerName = XmlUtil.getElementText("notes", vitals);
        c.platinum = readInt("Platinum", vitals);
        c.autoArmorCheck = readFlag("auto_figure_encumbrance", vitals);
        c.applyArmorPenalty = readFlag("apply_encumbrance_penalties", vitals);
        c.baseReflex = readInt("reflexBase", vitals);
        c.setSize(XmlUtil.getElementText("size", vitals));
        c.frame4X = readInt("spellLocX", vitals);
        c.frame4Y = readInt("spellLocY", vitals);
        c.strength = readInt("strength", vitals);
        c.nonlethalDamage = readInt("subdual", vitals);
        c.coinWeightMode = readInt("useCoinWeight", vitals);
        c.baseWill = readInt("willBase", vitals);
        c.wisdom = readInt("wisdom", vitals);
        c.description = XmlUtil.getElementText("casterNotes_1", vitals);
        c.background = XmlUtil.getElementText("casterNotes_2", vitals);
        c.appearance = XmlUtil.getElementText("casterNotes_3", vitals);
        c.personality = XmlUtil.getElementText("casterNotes_4", vitals);
        c.showLowerLevelSpells = readFlag("show_lower_level_spells", vitals);
        c.setTalentNote(XmlUtil.getElementText("wizard_school", vitals));
        c.setDeityText(XmlUtil.getElementText("excluded_school_1", vitals));
        c.setHomelandText(XmlUtil.getElementText("excluded_school_2", vitals));
        c.frame6Visible = readFlag("isSummonedWindowOpen", vitals);
        c.frame6X = readInt("summonedLocX", vitals);
        c.frame6Y = readInt("summonedLocY", vitals);
        c.frame7Visible = readFlag("isGrappleWindowOpen", vitals);
        c.frame7X = readInt("grappleLocX", vitals);
        c.frame7Y = readInt("grappleLocY", vitals);
        c.frame8Visible = readFlag("isNotesWindowOpen", vitals);
        c.frame8X = readInt("notesLocX", vitals);
        c.frame8Y = readInt("notesLocY", vitals);
        c.frame8Width = readInt("notesSizeX", vitals);
        c.frame8Height = readInt("notesSizeY", vitals);
        c.frame4Width = readInt("spellSizeX", vitals);
        c.frame4Height = readInt("spellSizeY", vitals);
        c.deity = XmlUtil.getElementText("deity", vitals);
        c.gender = XmlUtil.getElementText("gender", vitals);
        c.notesText = XmlUtil.getElementText("vitals_notes", vitals);
        c.useEquippedArmor = readFlag("apply_worn_armor_stats", vitals);
        c.lightSpeed = readInt("lightMove", vitals);
        c.mediumSpeed = readInt("medMove", vitals);
        c.heavySpeed = readInt("hvyMove", vitals);
        // Classes 1 to 4 are read, with the class number passed as the second argument.
        for (int i = 1; i < 5; ++i)
        {
            c.setHitDie(readInt("class_" + i + "_hd", vitals), i);
        }
        c.setPsiPoints(readInt("spell_resistance", vitals));
        c.setHpRoll(readInt("acid_resistance", vitals));
        c.setExtraLevel(readInt("cold_resistance", vitals));
        c.setWeightAdjust(readInt("electric_resistance", vitals));
        c.setFatigueLevel(readInt("fire_resistance", vitals));
        c.setCarryBonus(readInt("damage_reduction", vitals));
        c.setSkillNotes(XmlUtil.getElementText("damage_reduction_type", vitals));
        c.setClassSkills1(XmlUtil.getElementText("class_1_skills", vitals));
        c.setClassSkills2(XmlUtil.getElementText("class_2_skills", vitals));
        c.setClassSkills3(XmlUtil.getElementText("class_3_skills", vitals));
        c.setClassSkills4(XmlUtil.getElementText("class_4_skills", vitals));
        c.jumpRunFeat = readFlag("jumpRunFeat", vitals);
        c.longJump = readFlag("longJump", vitals);
        c.jumpRunningStart = readFlag("jumpRunningStart", vitals);
        c.setBonusSkillPoints(readInt("grapple_attack_bonus", vitals));
        c.setSpellFailure(readInt("grapple_str_bonus", vitals));
        c.setCritRange(readInt("grapple_misc_bonus", vitals));
        c.setCritMult(readInt("grapple_size_bonus", vitals));
        c.setStandard(readFlag("grapple_auto", vitals));
        c.castsSpells1 = readFlag("class_1_is_caster", vitals);
        c.castsSpells2 = readFlag("class_2_is_caster", vitals);
        c.castsSpells3 = readFlag("class_3_is_caster", vitals);
        c.castsSpells4 = readFlag("class_4_is_caster", vitals);
        c.spontaneous1 = readFlag("class_1_is_psi", vitals);
        c.spontaneous2 = readFlag("class_2_is_psi", vitals);
        c.spontaneous3 = readFlag("class_3_is_psi", vitals);
        c.spontaneous4 = readFlag("class_4_is_psi", vitals);
        // The same loops as the saver's: j is the class, i the spell level, k the slot.
        for (int j = 0; j < 4; ++j)
        {
            for (int i = 0; i < 10; ++i)
            {
                // spellGrids needs at least ten elements, one per spell level, each indexed
                // [class][0 for used, 1 for name][slot], so at least 4 by 2 by 10.
                String[][][] spells2 = (String[][][])c.spellGrids.elementAt(i);
                for (int k = 0; k < 10; ++k)
                {
                    // e.g. j = 0, i = 3, k = 2 reads class_1_level3_spell_2_used into
                    // spells2[0][0][2]; the class number in the name is j + 1.
                    spells2[j][0][k] = XmlUtil.getElementText("class_" + (j + 1) + "_level" + i + "_spell_" + k + "_used", vitals);
                    spells2[j][1][k] = XmlUtil.getElementText("class_" + (j + 1) + "_level" + i + "_spell_" + k + "_name", vitals);
                }
            }
        }
        // The length of the array, not the file, sets how many color preferences are read.
        for (int k = 0; k < c.colors.length; ++k)
        {
            c.colors[k] = readInt("color_pref_" + k, vitals);
        }
        c.setBonusSpellsAlt(readInt("psi_points_remaining", vitals));
        c.setBonusSpells(readInt("psi_points_max", vitals));
        c.conditionalIndex = readInt("conditional_index", vitals);
        // i runs over classes 1 to 4 and j over levels 0 to 9; powers known is not read at level
        // 0, so setSpellBonus is never called with j = 0.
        for (int i = 1; i < 5; ++i)
        {
            for (int j = 0; j < 10; ++j)
            {
                c.setPsiCost(i, j, readInt("class_" + i + "_spells_known_lvl_" + j, vitals));
                c.setSlotCount(i, j, readInt("class_" + i + "_num_spells_lvl_" + j, vitals));
                if (j > 0)
                {
                    c.setSpellBonus(i, j, readInt("class_" + i + "_powers_known_lvl_" + j, vitals));
                }
            }
        }
    }

    /**
     * The fields that spells.xml and a saved spell list both hold, under the same element names,
     * paired with the fields as CharacterCreationDialog.loadSpells pairs them (components into the
     * casting time, casting_time into the description, and so on).
     */
    private static void readSpellFields(Spell spell, Element element)
    {
        // Elements and setters differ in name, e.g. components goes to setCastingTime; this single
        // pairing serves both the reference list and saved spells, so a change here affects both.
        spell.setTitle(XmlUtil.getElementText("name", element));
        spell.shortName = XmlUtil.getElementText("school", element);
        spell.setCastingTime(XmlUtil.getElementText("components", element));
        spell.setDescription(XmlUtil.getElementText("casting_time", element));
        spell.setComponents(XmlUtil.getElementText("range", element));
        spell.setReference(XmlUtil.getElementText("target", element));
        spell.setRange(XmlUtil.getElementText("duration", element));
        spell.setDuration(XmlUtil.getElementText("saving_throw", element));
        spell.setEffect(XmlUtil.getElementText("spell_resistance", element));
        spell.setSchool(XmlUtil.getElementText("area", element));
    }

    /**
     * The fields that psipowers.xml and a saved power list both hold, under the same element
     * names, paired with the fields as CharacterCreationDialog.loadPsionicPowers pairs them.
     */
    private static void readPowerFields(Power power, Element element)
    {
        power.setName(XmlUtil.getElementText("name", element));
        power.setRange(XmlUtil.getElementText("discipline", element));
        // power_points is the one number among the shared power fields; all others stay text.
        power.setUses(readInt("power_points", element));
        power.setCastTime(XmlUtil.getElementText("display", element));
        power.setSchool(XmlUtil.getElementText("manifesting_time", element));
        power.setArea(XmlUtil.getElementText("range", element));
        power.setNotes(XmlUtil.getElementText("target", element));
        power.setComponents(XmlUtil.getElementText("duration", element));
        power.setDamage(XmlUtil.getElementText("short_description", element));
        power.setSource(XmlUtil.getElementText("area", element));
        power.setTarget(XmlUtil.getElementText("power_resistance", element));
        power.setSaveType(XmlUtil.getElementText("saving_throw", element));
    }

    /**
     * The weapon of c.weapons with this key, or null.
     */
    private static Weapon findWeapon(CharacterData c, int key)
    {
        // A linear scan in list order; if two weapons share a key, the first one is returned.
        for (int i = 0; i < c.weapons.size(); ++i)
        {
            Weapon weapon = (Weapon)c.weapons.elementAt(i);
            if (weapon.getRandomKey() == key)
            {
                return weapon;
            }
        }
        return null;
    }

    /**
     * Reads the count element and then that many numbered elements into the vector.
     */
    private static void readDieMods(Vector mods, String countName, String prefix, Element element)
    {
        // A count of 0 or less adds nothing; the strings are appended, so the vector keeps
        // whatever it already held.
        int count = readInt(countName, element);
        for (int j = 0; j < count; ++j)
        {
            mods.addElement(XmlUtil.getElementText(prefix + j, element));
        }
    }

    private static int readInt(String name, Element element)
    {
        // Every integer element of a saved character goes through this one conversion, so a change
        // here affects all section readers at once.
        return NumberParser.parseIntOrZero(XmlUtil.getElementText(name, element));
    }

    /**
     * The saver writes every flag as yes or no.
     */
    private static boolean readFlag(String name, Element element)
    {
        // Compared without regard to case, so Yes or YES count as set; any other text gives false.
        return XmlUtil.getElementText(name, element).equalsIgnoreCase("yes");
    }

    /**
     * The elements under the root of a character file that the path selects.
     */
    private static List selectElements(Document document, String path) throws Exception
    {
        // The prefix makes every section path absolute from the root that loadCharacter has
        // already checked, so only elements directly under that root and the named section are
        // selected.
        return (List)new DOMXPath("/rpg_patsy_character/" + path).evaluate(document);
    }

    /**
     * Parses the file and returns the elements the path selects, or null when the file cannot be
     * parsed (XmlUtil has already shown why).
     */
    private static List loadElements(String fileName, String path) throws Exception
    {
        Document document = XmlUtil.parseXmlFile(fileName);
        if (document == null)
        {
            return null;
        }
        // Unlike selectElements, the path here is used as given, e.g. /skills/skill, since each
        // reference file has its own root.
        return (List)new DOMXPath(path).evaluate(document);
    }
}
