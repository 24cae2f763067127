/*
 * Classifies character class names given as plain strings. Two name tables hold the selectable
 * class and NPC class names in alphabetical order behind an empty slot 0, and indexOfClass and
 * indexOfNpcClass turn a name into a position in them. Every other method tests a name
 * case-insensitively against a fixed set of names. getSpellcasterIndex and isAnyCasterPrestige are
 * built from the smaller predicates, while getClassSuffix and the broader psionic and epic
 * predicates keep their own lists. The two arrays are the only state, so the methods can be called
 * in any order.
 */
package zalrodex;

public final class CharacterClasses {

    /**
     * Positions in this array are the values indexOfClass returns, so inserting a name shifts
     * every later index. With 47 names after the empty slot 0, "Wizard" sits at 47. Slot 0 stands
     * for no class, and the lookup never matches it.
     */
    public static final String[] CLASS_NAMES
        = new String[] { "", "Agent Retriever", "Arcane Archer",
                         "Arcane Trickster", "Archmage", "Assassin",
                         "Barbarian", "Bard", "Blackguard", "Cerebremancer",                                        "Cleric", "Cosmic Descryer",
                         "Divine Emissary", "Dragon Disciple", "Druid",
                         "Duelist", "Dwarven Defender", "Eldritch Knight",
                         "Elocater", "Fighter", "Guardian Paramount",
                         "Hierophant", "High Proselytizer",
                         "Horizon Walker", "Legendary Dreadnought", "Loremaster",
                         "Metamind", "Monk", "Mystic Theurge", "Paladin",
                         "Perfect Wight", "Psion", "Psion Uncarnate",
                         "Psionic Fist", "Psychic Warrior", "Pyrokineticist",
                         "Ranger", "Rogue", "Shadowdancer", "Slayer", "Sorcerer",
                         "Soulknife", "Thaumaturgist", "Thrallherd",
                         "Union Sentinel", "War Mind", "Wilder", "Wizard" };
    /**
     * Follows the same scheme as CLASS_NAMES: 20 names after the empty slot 0, so "Adept" is 1 and
     * "Wizard" is 20. Shared names sit at different positions in the two arrays; "Barbarian" is 3
     * here but 6 in CLASS_NAMES.
     */
    public static final String[] NPC_CLASS_NAMES
        = new String[] { "", "Adept", "Aristocrat", "Barbarian", "Bard",
                         "Cleric", "Commoner", "Druid", "Expert", "Fighter", "Monk", "Paladin", "Psion",
                         "Psychic Warrior", "Ranger", "Rogue", "Sorcerer",
                         "Soulknife", "Warrior", "Wilder", "Wizard" };

    /**
     * Returns a tag with a leading space so it can be appended straight onto the name. The groups
     * are tested top to bottom and the first match returns. A name in no group, such as "Fighter",
     * gets "", and a null name throws NullPointerException. These lists are kept apart from the
     * predicates below, so a change here does not carry over to them. For example, "Psionic Fist"
     * is tagged " [Psionic Prestige]" here, while isPsionicBaseClass returns true for it.
     */
    public static String getClassSuffix(String s) {
        if (s.equalsIgnoreCase("Psion")
            || s.equalsIgnoreCase("Psychic Warrior")
            || s.equalsIgnoreCase("Soulknife")
            || s.equalsIgnoreCase("Wilder")) {
            return " [Psionic]";
        } else if (s.equalsIgnoreCase("Cerebremancer")
                   || s.equalsIgnoreCase("Elocater")
                   || s.equalsIgnoreCase("Psionic Fist")
                   || s.equalsIgnoreCase("Slayer")
                   || s.equalsIgnoreCase("Metamind")
                   || s.equalsIgnoreCase("Psion Uncarnate")
                   || s.equalsIgnoreCase("Pyrokineticist")
                   || s.equalsIgnoreCase("Thrallherd")
                   || s.equalsIgnoreCase("War Mind")) {
            return " [Psionic Prestige]";
        } else if (s.equalsIgnoreCase("Adept")
                   || s.equalsIgnoreCase("Aristocrat")
                   || s.equalsIgnoreCase("Commoner")
                   || s.equalsIgnoreCase("Expert")
                   || s.equalsIgnoreCase("Warrior")) {
            return " [NPC]";
        } else if (s.equalsIgnoreCase("Arcane Archer")
                   || s.equalsIgnoreCase("Arcane Trickster")
                   || s.equalsIgnoreCase("Archmage")
                   || s.equalsIgnoreCase("Assassin")
                   || s.equalsIgnoreCase("Blackguard")
                   || s.equalsIgnoreCase("Dragon Disciple")
                   || s.equalsIgnoreCase("Duelist")
                   || s.equalsIgnoreCase("Dwarven Defender")
                   || s.equalsIgnoreCase("Eldritch Knight")
                   || s.equalsIgnoreCase("Hierophant")
                   || s.equalsIgnoreCase("Horizon Walker")
                   || s.equalsIgnoreCase("Loremaster")
                   || s.equalsIgnoreCase("Mystic Theurge")
                   || s.equalsIgnoreCase("Shadowdancer")
                   || s.equalsIgnoreCase("Thaumaturgist")) {
            return " [Prestige]";
        } else if (s.equalsIgnoreCase("Agent Retriever")
                   || s.equalsIgnoreCase("Cosmic Descryer")
                   || s.equalsIgnoreCase("Divine Emissary")
                   || s.equalsIgnoreCase("Guardian Paramount")
                   || s.equalsIgnoreCase("High Proselytizer")
                   || s.equalsIgnoreCase("Legendary Dreadnought")
                   || s.equalsIgnoreCase("Perfect Wight")
                   || s.equalsIgnoreCase("Union Sentinel")) {
            return " [Epic Prestige]";
        } else return "";
    } // end of getClassSuffix

    public static boolean isMysticTheurge(String s) {
        if (s.equalsIgnoreCase("Mystic Theurge")) {
            return true;
        }
        return false;
    } // end of isMysticTheurge()

    public static boolean isArcaneCaster(String s) {
        if (s.equalsIgnoreCase("Arcane Trickster")
            || s.equalsIgnoreCase("Archmage")
            || s.equalsIgnoreCase("Eldritch Knight")) {
            return true;
        }
        return false;
    } // end of isArcaneCaster()

    public static boolean isKnowledgeCaster(String s) {
        if (s.equalsIgnoreCase("Loremaster")
            || s.equalsIgnoreCase("Thaumaturgist")) {
            return true;
        }
        return false;
    } // end of isKnowledgeCaster()

    public static boolean isDragonDisciple(String s) {
        if (s.equalsIgnoreCase("Dragon Disciple")) {
            return true;
        }
        return false;
    } // end of isDragonDisciple()

    public static boolean isCerebremancer(String s) {
        if (s.equalsIgnoreCase("Cerebremancer")) {
            return true;
        }
        return false;
    } // end of isCerebremancer()

    /**
     * Covers five of the nine names that getClassSuffix tags " [Psionic Prestige]". Cerebremancer
     * has its own predicate and gets code 2 rather than 3 in getSpellcasterIndex.
     */
    public static boolean isPsionicPrestige(String s) {
        if (s.equalsIgnoreCase("Elocater")
            || s.equalsIgnoreCase("Slayer")
            || s.equalsIgnoreCase("Metamind")
            || s.equalsIgnoreCase("Psion Uncarnate")
            || s.equalsIgnoreCase("Thrallherd")) {
            return true;
        }
        return false;
    } // end of isPsionicPrestige()

    /**
     * True when any of the five caster predicates matches. Dragon Disciple is not among them, so
     * it returns false here although getSpellcasterIndex gives it code 5.
     */
    public static boolean isAnyCasterPrestige(String s) {
        if (isArcaneCaster(s)
            || isCerebremancer(s)
            || isMysticTheurge(s)
            || isKnowledgeCaster(s)
            || isPsionicPrestige(s)) return true;
        return false;
    } // end of isAnyCasterPrestige()

    /**
     * Cleric gets a fixed three-item comma-separated string, and Druid and Wizard get one item
     * each, compared case-insensitively. Every other name yields "".
     */
    public static String getDomains(String className) {
        if (className.equalsIgnoreCase("Cleric")) return "Celestial, Abyssal, Infernal";
        if (className.equalsIgnoreCase("Druid")) return "Sylvan";
        if (className.equalsIgnoreCase("Wizard")) return "Draconic";
        return "";
    } // end of getDomains

    /**
     * Maps a name to a code: 0 arcane, 1 Mystic Theurge, 2 Cerebremancer, 3 the other psionic
     * prestige classes, 4 knowledge, 5 Dragon Disciple, -1 anything else. The predicate sets do
     * not overlap, so the order of the checks does not change the result. For example,
     * "Loremaster" fails the first three tests and returns 4.
     */
    public static int getSpellcasterIndex(String className) {
        if (isArcaneCaster(className)) return 0;
        else if (isCerebremancer(className)) return 2;
        else if (isMysticTheurge(className)) return 1;
        else if (isKnowledgeCaster(className)) return 4;
        else if (isPsionicPrestige(className)) return 3;
        else if (isDragonDisciple(className)) return 5;
        return -1;
    } // end of getSpellcasterIndex()

    /**
     * Scanning starts at 1 so the empty slot 0 is never compared, and 0 doubles as the not-found
     * result. A null argument also gives 0, since equalsIgnoreCase returns false for null.
     * Example: "expert" matches "Expert" and returns 8.
     */
    public static int indexOfNpcClass(String s) {
        for (int i = 1; i < CharacterClasses.NPC_CLASS_NAMES.length; i++) {
            if (CharacterClasses.NPC_CLASS_NAMES[i].equalsIgnoreCase(s)) {
                return i;
            }
        }
        return 0;
    } // end of indexOfNpcClass()

    /**
     * Uses the same search over CLASS_NAMES: "archmage" returns 4, and an NPC-only name such as
     * "Commoner" returns 0.
     */
    public static int indexOfClass(String s) {
        for (int i = 1; i < CharacterClasses.CLASS_NAMES.length; i++) {
            if (CharacterClasses.CLASS_NAMES[i].equalsIgnoreCase(s)) {
                return i;
            }
        }
        return 0;
    } // end of indexOfClass()

    /**
     * True only for Assassin, Bard, Sorcerer and Wizard, in any letter case.
     */
    public static boolean isSpontaneousCaster(String className) {
        if (className.equalsIgnoreCase("Assassin")
            || className.equalsIgnoreCase("Bard")
            || className.equalsIgnoreCase("Sorcerer")
            || className.equalsIgnoreCase("Wizard")) {
            return true;
        }
        return false;
    } // end of isSpontaneousCaster()

    /**
     * True only for Cleric, Blackguard, Druid, Paladin and Ranger, in any letter case.
     */
    public static boolean isDivineCaster(String className) {
        if (className.equalsIgnoreCase("Cleric")
            || className.equalsIgnoreCase("Blackguard")
            || className.equalsIgnoreCase("Druid")
            || className.equalsIgnoreCase("Paladin")
            || className.equalsIgnoreCase("Ranger")) {
            return true;
        }
        return false;
    } // end of isDivineCaster()

    /**
     * Differs from isPsionicBaseClass only by leaving out Soulknife.
     */
    public static boolean isPsionicClass(String s) {
        if (s.equalsIgnoreCase("Psion")
            || s.equalsIgnoreCase("Psychic Warrior")
            || s.equalsIgnoreCase("Wilder")
            || s.equalsIgnoreCase("Psionic Fist")
            || s.equalsIgnoreCase("War Mind")) {
            return true;
        }
        return false;
    } // end of isPsionicClass()

    /**
     * Unlike the other predicates, returns false for null or an empty string instead of throwing.
     * Its thirteen names are exactly those that getClassSuffix tags " [Psionic]" or " [Psionic
     * Prestige]", so the two lists have to change together to stay aligned.
     */
    public static boolean isPsionicManifester(String s) {
        if (s == null) return false;
        if (s.length() <= 0) return false;
        if (s.equalsIgnoreCase("Psion")
            || s.equalsIgnoreCase("Psychic Warrior")
            || s.equalsIgnoreCase("Soulknife")
            || s.equalsIgnoreCase("Wilder")
            || s.equalsIgnoreCase("Cerebremancer")
            || s.equalsIgnoreCase("Elocater")
            || s.equalsIgnoreCase("Psionic Fist")
            || s.equalsIgnoreCase("Slayer")
            || s.equalsIgnoreCase("Metamind")
            || s.equalsIgnoreCase("Psion Uncarnate")
            || s.equalsIgnoreCase("Pyrokineticist")
            || s.equalsIgnoreCase("Thrallherd")
            || s.equalsIgnoreCase("War Mind")) {
            return true;
        }
        return false;
    } // end of isPsionicManifester()

    public static boolean isPsionicBaseClass(String s) {
        if (s.equalsIgnoreCase("Psion")
            || s.equalsIgnoreCase("Psionic Fist")
            || s.equalsIgnoreCase("Psychic Warrior")
            || s.equalsIgnoreCase("Soulknife")
            || s.equalsIgnoreCase("War Mind")
            || s.equalsIgnoreCase("Wilder")) {
            return true;
        }
        return false;
    } // end of isPsionicBaseClass()

    /**
     * Holds the same eight names that getClassSuffix tags " [Epic Prestige]".
     */
    public static boolean isEpicPrestige(String s) {
        if (s.equalsIgnoreCase("Agent Retriever")
            || s.equalsIgnoreCase("Cosmic Descryer")
            || s.equalsIgnoreCase("Divine Emissary")
            || s.equalsIgnoreCase("Guardian Paramount")
            || s.equalsIgnoreCase("High Proselytizer")
            || s.equalsIgnoreCase("Legendary Dreadnought")
            || s.equalsIgnoreCase("Perfect Wight")
            || s.equalsIgnoreCase("Union Sentinel")) {
            return true;
        }
        return false;
    } // end of isEpicPrestige()

} // end of class CharacterClasses
