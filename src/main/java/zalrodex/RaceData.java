/*
 * Maps a race name to fixed rules data: automatic and bonus languages as comma-separated strings,
 * level adjustment, bonus feats and whether the race is Small, plus a table of six adjustments per
 * race indexed by row. Each lookup compares the name case-insensitively against a fixed list and
 * falls back to a default for unrecognised names. A null name throws NullPointerException at the
 * first comparison. The methods are independent and keep no state.
 */
package zalrodex;

public final class RaceData {
    
    /**
     * Unrecognised names get "Common", the same as Human, so a misspelt race cannot be told apart
     * by the result; for example "dwarf" matches "Dwarf" and yields "Common, Dwarven".
     */
    public static String getAutomaticLanguages(String theRace) {
        if(theRace.equalsIgnoreCase("Dwarf"))
            return "Common, Dwarven";
        else if(theRace.equalsIgnoreCase("Dromite"))
            return "Common";
        else if(theRace.equalsIgnoreCase("Duergar"))
            return "Common, Dwarven, Undercommon";
        else if(theRace.equalsIgnoreCase("Elan"))
            return "Common";
        else if(theRace.equalsIgnoreCase("Elf"))
            return "Common, Elven";
        else if(theRace.equalsIgnoreCase("Gnome"))
            return "Common, Gnome";
        else if(theRace.equalsIgnoreCase("Half-Elf"))
            return "Common, Elven";
        else if(theRace.equalsIgnoreCase("Half-Giant"))
            return "Common";
        else if(theRace.equalsIgnoreCase("Half-Orc"))
            return "Common, Orc";
        else if(theRace.equalsIgnoreCase("Halfling"))
            return "Common, Halfling";
        else if(theRace.equalsIgnoreCase("Human"))
            return "Common";
        else if(theRace.equalsIgnoreCase("Maenad"))
            return "Common, Maenad";
        else if(theRace.equalsIgnoreCase("Xeph"))
            return "Common, Xeph";
        else
            return "Common";
    }

    /**
     * Unlike getAutomaticLanguages, an unrecognised name yields an empty string rather than a
     * default list, and splitting that on ", " gives one empty element, not none.
     */
    public static String getBonusLanguages(String theRace) {
        if(theRace.equalsIgnoreCase("Dwarf"))
            return "Giant, Gnome, Goblin, Orc, Terran, Undercommon";
        else if(theRace.equalsIgnoreCase("Dromite"))
            return "Dwarven, Gnome, Goblin, Terran";
        else if(theRace.equalsIgnoreCase("Duergar"))
            return "Draconic, Giant, Goblin, Orc, Terran";
        else if(theRace.equalsIgnoreCase("Elan"))
            return "Abyssal, Aquan, Auran, Celestial, Draconic, Dwarven, Elven, Giant, Gnome, Goblin, Gnoll, Halfling, Ignan, Infernal, Orc, Sylvan, Terran, Undercommon";
        else if(theRace.equalsIgnoreCase("Elf"))
            return "Draconic, Gnoll, Gnome, Goblin, Orc, Sylvan";
        else if(theRace.equalsIgnoreCase("Gnome"))
            return "Draconic, Dwarven, Elven, Giant, Goblin, Orc";
        else if(theRace.equalsIgnoreCase("Half-Elf"))
            return "Abyssal, Aquan, Auran, Celestial, Draconic, Dwarven, Elven, Giant, Gnome, Goblin, Gnoll, Halfling, Ignan, Infernal, Orc, Sylvan, Terran, Undercommon";
        else if(theRace.equalsIgnoreCase("Half-Giant"))
            return "Draconic, Giant, Gnoll, Ignan";
        else if(theRace.equalsIgnoreCase("Half-Orc"))
            return "Draconic, Giant, Gnoll, Goblin, Abyssal";
        else if(theRace.equalsIgnoreCase("Halfling"))
            return "Dwarven, Elven, Gnome, Goblin, Orc";
        else if(theRace.equalsIgnoreCase("Human"))
            return "Abyssal, Aquan, Auran, Celestial, Draconic, Dwarven, Elven, Giant, Gnome, Goblin, Gnoll, Halfling, Ignan, Infernal, Orc, Sylvan, Terran, Undercommon";
        else if(theRace.equalsIgnoreCase("Maenad"))
            return "Aquan, Draconic, Dwarven, Elven, Goblin";
        else if(theRace.equalsIgnoreCase("Xeph"))
            return "Draconic, Elven, Gnoll, Goblin, Halfling, Sylvan";
        else
            return "";
    }
    
    /**
     * Rows follow the same race order as the chains in getAutomaticLanguages, and no method here
     * maps a name to a row, so callers must supply the index: Half-Orc is row 8, a net change of 2
     * - 2 - 2 = -2. A new race needs a row inserted at the matching position; the reference is
     * final but the elements stay writable.
     */
    public static final int[][] abilityAdjustments = new int[][] {
        {0, 0, 2, 0, 0, -2},    //  Dwarf
        {-2, 0, 0, 0, -2, 2},   //  Dromite
        {0, 0, 2, 0, 0, -4},    //  Duergar
        {0, 0, 0, 0, 0, -2},    //  Elan
        {0, 2, -2, 0, 0, 0},    //  Elf
        {-2, 0, 2, 0, 0, 0},    //  Gnome
        {0, 0, 0, 0, 0, 0},     //  Half-Elf
        {2, -2, 2, 0, 0, 0},    //  Half-Giant
        {2, 0, 0, -2, 0, -2},   //  Half-Orc
        {-2, 2, 0, 0, 0, 0},    //  Halfling
        {0, 0, 0, 0, 0, 0},     //  Human
        {0, 0, 0, 0, 0, 0},     //  Maenad
        {-2, 2, 0, 0, 0, 0}     //  Xeph
    };
    
    /**
     * Only six races have a nonzero value, Duergar the largest at 3; every other name, recognised
     * or not, gives 0.
     */
    public static int getLevelAdjustment(String theRace) {
        if(theRace.equalsIgnoreCase("Dromite"))
            return 1;
        else if(theRace.equalsIgnoreCase("Duergar"))
            return 3;
        else if(theRace.equalsIgnoreCase("Elan"))
            return 2;
        else if(theRace.equalsIgnoreCase("Half-Giant"))
            return 2;
        else if(theRace.equalsIgnoreCase("Maenad"))
            return 2;
        else if(theRace.equalsIgnoreCase("Xeph"))
            return 1;
        else
            return 0;
    }
    
    /**
     * Builds a new array on each call, so callers may change it safely; races without bonus feats
     * and unknown names get a zero-length array, never null.
     */
    public static String[] getBonusFeats(String theRace) {
        if(theRace.equalsIgnoreCase("Dromite"))
            return new String[] {"Blind-Fight"};
        else if(theRace.equalsIgnoreCase("Elf"))
            return new String[] {"Martial Weapon Proficiency"};
        else
            return new String[] {};
    }
    
    /**
     * True only for Halfling, Gnome and Dromite; any other name, unknown ones included, counts as
     * not Small.
     */
    public static boolean isSmallRace(String theRace) {
        if(theRace.equalsIgnoreCase("Halfling") || theRace.equalsIgnoreCase("Gnome") || theRace.equalsIgnoreCase("Dromite"))
            return true;
        else
            return false;
    }
    
    
}
