/*
 * Record for a single skill: ranks, governing attribute, optional class, race and item bonuses,
 * flags, text fields and a random id in 0 to 999999. computeTotal turns these into a check total
 * against a CharacterData, and findCalculation looks up a skill's calculation string by name in a
 * Vector of skills. Ordering is by name alone.
 */
package zalrodex;

import java.util.Vector;

public final class Skill implements Cloneable, Comparable {
    private String calculation = new String("");
    private boolean classSkill = false;
    private boolean hidden = false;
    private boolean trained = false;
    private int id = -1;
    /**
     * Each bonus below is added by computeTotal only when its matching use flag is true.
     */
    public boolean useClassBonus = false;
    public boolean useItemBonus = false;
    public boolean useRaceBonus = false;
    public double ranks = 0;
    public int classBonus = 0;
    public int itemBonus = 0;
    public int raceBonus = 0;
    public String attribute = new String("Attribute");
    public String description = new String("Description");
    public String details = new String("Description");
    public String summary = new String("Description");
    public String name = new String("***New Skill***");
    public String prerequisite = new String("");

    public Skill() {
        randomizeId();
    }

    /**
     * The copy keeps the same id.
     */
    public final Object clone() {
        try {
            Skill s = (Skill) super.clone();

            return s;
        } catch (Exception e) {
            return new Skill();
        }
    }

    public final int compareTo(Object o) {
        Skill s = (Skill) o;

        // Case-sensitive, so capitalized names sort before lowercase ones.
        return name.compareTo((String) (s.name));
    }

    public final void randomizeId() {
        // Remainder before Math.abs keeps the id in 0 to 999999.
        id = Math.abs(DiceSounds.random.nextInt() % 1000000);
    }

    public final String getCalculation() {
        return calculation;
    }

    public final int computeTotal(CharacterData c) {
        int total = 0;
        // attrMod stays 0 unless attribute names one of six abilities; ranks then lose their
        // fraction, so 4.5 counts as 4, and each compound += narrows the sum to int.
        int attrMod = 0;

        // Attribute names match ignoring case; any other text, including the default "Attribute",
        // gives a modifier of 0.
        if (attribute.equalsIgnoreCase("Strength")) {
            attrMod = c.getStrMod();
        } else if (attribute.equalsIgnoreCase("Dexterity")) {
            attrMod = c.getDexMod();
        } else if (attribute.equalsIgnoreCase("Constitution")) {
            attrMod = c.getConMod();
        } else if (attribute.equalsIgnoreCase("Wisdom")) {
            attrMod = c.getWisMod();
        } else if (attribute.equalsIgnoreCase("Charisma")) {
            attrMod = c.getCharismaMod();
        } else if (attribute.equalsIgnoreCase("Intelligence")) {
            attrMod = c.getIntMod();
        }
        // Only whole ranks count.
        total += (ranks - (ranks % 1));
        total += attrMod;
        if (useClassBonus) {
            total += classBonus;
        }
        if (useRaceBonus) {
            total += raceBonus;
        }
        if (useItemBonus) {
            total += itemBonus;
        }
        // Armor penalty and the character's general skill bonus are applied whatever the flags.
        // Example: 4.5 ranks, Dexterity +2, class bonus 1 enabled, penalty -1 and general bonus 0
        // give 6.
        total += c.skillArmorPenalty(this);
        total += c.sumSkillBonus();
        return total;
    }

    public final int getId() {
        return id;
    }

    //--accessors--///////////////////////////////////////////////////////////
    public final boolean isTrained() {
        return trained;
    }

    public final boolean isClassSkill() {
        return classSkill;
    }

    public final boolean isHidden() {
        return hidden;
    }

    //--other methods--///////////////////////////////////////////////////
    public static String findCalculation(String skillName, Vector skillList) {
        for (int i = 0; i < skillList.size(); i++) {
            Skill s = (Skill) (skillList.elementAt(i));

            // Returns the first skill whose name matches ignoring case; with no match, or an empty
            // list, the result is "".
            if (skillName.equalsIgnoreCase(s.name)) {
                return s.getCalculation();
            }
        }

        return "";
    }

    //--mutators--/////////////////////////////////////////////////////////////
    public final void setTrained(boolean newTrained) {
        trained = newTrained;
    }

    public final void setCalculation(String newCalculation) {
        calculation = newCalculation;
    }

    public final void setClassSkill(boolean newClassSkill) {
        classSkill = newClassSkill;
    }

    public final void setId(int newId) {
        id = newId;
    }

    public final void setHidden(boolean newHidden) {
        hidden = newHidden;
    }
}
