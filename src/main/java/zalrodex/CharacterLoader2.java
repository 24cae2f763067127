package zalrodex;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.jaxen.dom.DOMXPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads whole lists from the bundled data files, one model object per entry, sorted. Each list is
 * parsed again on every call. A file that cannot be read gives null.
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
        Vector vector = new Vector();
        try
        {
            List list = loadElements("zalrodex/resources/skills.xml", "/skills/skill");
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
                skill.setClassSkill(XmlUtil.getElementText("psionic", element).equalsIgnoreCase("yes"));
                skill.setHidden(XmlUtil.getElementText("trained", element).equalsIgnoreCase("yes"));
                vector.addElement(skill);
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
     * Every feat, read the same way as the feat selection panel reads them.
     */
    public static Vector loadFeatList()
    {
        Vector vector = new Vector();
        try
        {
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
            List list = loadElements("zalrodex/resources/spells.xml", "/spells/spell");
            if (list == null)
            {
                return null;
            }
            for (int i = 0; i < list.size(); ++i)
            {
                Element element = (Element)list.get(i);
                Spell spell = new Spell();
                spell.setTitle(XmlUtil.getElementText("name", element));
                spell.notes = XmlUtil.getElementText("full_text", element);
                spell.shortName = XmlUtil.getElementText("school", element);
                spell.setCastingTime(XmlUtil.getElementText("components", element));
                spell.setDescription(XmlUtil.getElementText("casting_time", element));
                spell.setComponents(XmlUtil.getElementText("range", element));
                spell.setReference(XmlUtil.getElementText("target", element));
                spell.setRange(XmlUtil.getElementText("duration", element));
                spell.setDuration(XmlUtil.getElementText("saving_throw", element));
                spell.setEffect(XmlUtil.getElementText("spell_resistance", element));
                spell.setSchool(XmlUtil.getElementText("area", element));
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
            List list = loadElements("zalrodex/resources/psipowers.xml", "/powers/power");
            if (list == null)
            {
                return null;
            }
            for (int i = 0; i < list.size(); ++i)
            {
                Element element = (Element)list.get(i);
                Power power = new Power();
                power.setName(XmlUtil.getElementText("name", element));
                power.setDuration(XmlUtil.getElementText("full_text", element));
                power.setRange(XmlUtil.getElementText("discipline", element));
                power.setUses(NumberParser.parseIntOrZero(XmlUtil.getElementText("power_points", element)));
                power.setCastTime(XmlUtil.getElementText("display", element));
                power.setSchool(XmlUtil.getElementText("manifesting_time", element));
                power.setArea(XmlUtil.getElementText("range", element));
                power.setNotes(XmlUtil.getElementText("target", element));
                power.setComponents(XmlUtil.getElementText("duration", element));
                power.setDamage(XmlUtil.getElementText("short_description", element));
                power.setSource(XmlUtil.getElementText("area", element));
                power.setTarget(XmlUtil.getElementText("power_resistance", element));
                power.setSaveType(XmlUtil.getElementText("saving_throw", element));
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
                ability.setCategory(XmlUtil.getElementText("full_text", element));
                vector.addElement(ability);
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
     * Bonus spells gained at this one Dragon Disciple level; 0 outside levels 1 to 10.
     */
    public static int getDragonDiscipleBonusSpells(int level)
    {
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
        int total = 0;
        for (int i = 1; i <= level; ++i)
        {
            total += getDragonDiscipleBonusSpells(i);
        }
        return total;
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
        return (List)new DOMXPath(path).evaluate(document);
    }
}
