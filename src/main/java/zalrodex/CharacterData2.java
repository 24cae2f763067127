/*
 * Holds one character's sheet as plain mutable fields: descriptive strings, six ability scores,
 * saving-throw parts, and numbered attack, damage and skill slots. Only level and the descriptive
 * strings have accessors; the other fields are package-private and have none here. Instances are
 * ordered by sortKey alone, and clone gives a field-by-field copy.
 */
package zalrodex;

public final class CharacterData2 implements Comparable, Cloneable {
    /**
     * Read and written through getLevel and setLevel, unlike most numeric fields.
     */
    int level;
    String name;
    String race;
    int hitDice;
    int experience;
    int gold;
    String charClass;
    /**
     * Attack fields cover slots 2 through 5 only; there are no attack1 fields, while the damage
     * and skill slots run 1 through 5.
     */
    int attack2Base;
    int attack2Mod;
    int attack2Misc;
    String alignment;
    int attack3Base;
    int attack3Mod;
    int attack3Misc;
    String deity;
    int attack4Base;
    int attack4Mod;
    int attack4Misc;
    String gender;
    int attack5Base;
    int attack5Mod;
    int attack5Misc;
    int rollResult;
    /**
     * Ability scores are stored as raw scores; nothing in this class derives modifiers from them.
     */
    int charisma;
    String background;
    int constitution;
    int damage1Bonus;
    /**
     * Each damage slot keeps four ints, Die, Count, Roll and Bonus; nothing in this class combines
     * them.
     */
    int damage1Die;
    int damage1Count;
    int damage1Roll;
    int damage2Bonus;
    int damage2Die;
    int damage2Count;
    int damage2Roll;
    int damage3Bonus;
    int damage3Die;
    int damage3Count;
    int damage3Roll;
    int damage4Bonus;
    int damage4Die;
    int damage4Count;
    int damage4Roll;
    int damage5Bonus;
    int damage5Die;
    int damage5Count;
    int damage5Roll;
    String homeland;
    int dexterity;
    String portrait;
    String notes;
    /**
     * Each saving throw is split into Base, Roll and Misc parts for fortitude, reflex and will;
     * nothing in this class sums them.
     */
    int fortitudeBase;
    int reflexBase;
    int willBase;
    String title;
    int currentHp;
    int intelligence;
    int maxHp;
    /**
     * The only field compareTo reads; it starts empty rather than null.
     */
    String sortKey;
    String notesText;
    int fortitudeMisc;
    int reflexMisc;
    int willMisc;
    String size;
    int skill1Base;
    /**
     * Each skill slot pairs a text field with a base number and a roll number.
     */
    String skill1Field;
    int skill1Roll;
    int skill2Base;
    String skill2Field;
    int skill2Roll;
    int skill3Base;
    String skill3Field;
    int skill3Roll;
    int skill4Base;
    String skill4Field;
    int skill4Roll;
    int skill5Base;
    String skill5Field;
    int skill5Roll;
    String hair;
    String eyes;
    String skin;
    int strength;
    int fortitudeRoll;
    int reflexRoll;
    int willRoll;
    int wisdom;

    /**
     * String fields start empty rather than null, and size starts as "Medium". Ability scores
     * start at 10, which gives modifier 0. Counters, bonuses, attack and skill fields start at 0.
     */
    public CharacterData2() {
        this.sortKey = new String();
        this.currentHp = 0;
        this.maxHp = 0;
        this.level = 0;
        this.strength = 10;
        this.dexterity = 10;
        this.constitution = 10;
        this.intelligence = 10;
        this.wisdom = 10;
        this.charisma = 10;
        this.rollResult = 0;
        this.fortitudeBase = 0;
        this.reflexBase = 0;
        this.willBase = 0;
        this.fortitudeRoll = 0;
        this.reflexRoll = 0;
        this.willRoll = 0;
        this.fortitudeMisc = 0;
        this.reflexMisc = 0;
        this.willMisc = 0;
        this.race = new String();
        this.charClass = new String();
        this.alignment = new String();
        this.deity = new String();
        this.gender = new String();
        this.hitDice = 0;
        this.experience = 0;
        this.gold = 0;
        this.attack2Base = 0;
        this.attack2Mod = 0;
        this.attack2Misc = 0;
        this.attack3Base = 0;
        this.attack3Mod = 0;
        this.attack3Misc = 0;
        this.attack4Base = 0;
        this.attack4Mod = 0;
        this.attack4Misc = 0;
        this.attack5Base = 0;
        this.attack5Mod = 0;
        this.attack5Misc = 0;
        this.damage1Die = 0;
        this.damage1Roll = 0;
        this.damage1Bonus = 0;
        this.damage1Count = 0;
        this.damage2Die = 0;
        this.damage2Roll = 0;
        this.damage2Bonus = 0;
        this.damage2Count = 0;
        this.damage3Die = 0;
        this.damage3Roll = 0;
        this.damage3Bonus = 0;
        this.damage3Count = 0;
        this.damage4Die = 0;
        this.damage4Roll = 0;
        this.damage4Bonus = 0;
        this.damage4Count = 0;
        this.damage5Die = 0;
        this.damage5Roll = 0;
        this.damage5Bonus = 0;
        this.damage5Count = 0;
        // Attack, damage and skill data use five fixed numbered slots, 1 through 5. There is no
        // list.
        this.skill1Field = new String();
        this.skill1Base = 0;
        this.skill1Roll = 0;
        this.skill2Field = new String();
        this.skill2Base = 0;
        this.skill2Roll = 0;
        this.skill3Field = new String();
        this.skill3Base = 0;
        this.skill3Roll = 0;
        this.skill4Field = new String();
        this.skill4Base = 0;
        this.skill4Roll = 0;
        this.skill5Field = new String();
        this.skill5Base = 0;
        this.skill5Roll = 0;
        this.homeland = new String();
        this.eyes = new String();
        this.title = new String();
        this.hair = new String();
        this.skin = new String();
        this.name = new String();
        this.background = new String();
        this.notes = new String();
        this.portrait = new String();
        // new String copies the literal, so size equals "Medium" but is not the same object;
        // compare it with equals.
        this.size = new String("Medium");
        this.notesText = new String();
        this.seedRandom();
    }

    /**
     * Object.clone copies each field as it is, so the copy shares its string objects with the
     * original. Strings cannot change, so replacing one sheet's value through a setter leaves the
     * other sheet alone. If cloning throws, a fresh default sheet is returned instead of a copy.
     */
    public final Object clone() {
        try {
            return super.clone();
        } catch (Exception e) {
            // Reached only if super.clone throws; the Cloneable declaration is what lets
            // Object.clone succeed.
            return new CharacterData2();
        }
    }

    /**
     * Orders by String.compareTo on sortKey, which compares UTF-16 code units case-sensitively, so
     * "Zed" sorts before "adam". A null key on either side throws NullPointerException, and an
     * argument that is not a CharacterData2 throws ClassCastException.
     */
    public final int compareTo(Object other) {
        CharacterData2 otherData = (CharacterData2) other;
        return this.sortKey.compareTo(otherData.sortKey);
    }

    private void seedRandom() {
        Math.abs(DiceSounds.random.nextInt() % 1000000);
    }

    /**
     * Accessors return the stored values and references as they are, with no copying or defaults.
     */
    public final int getLevel() {
        return this.level;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRace() {
        return this.race;
    }

    /**
     * Exposes charClass under the name className, both here and in setClassName.
     */
    public final String getClassName() {
        return this.charClass;
    }

    public final String getAlignment() {
        return this.alignment;
    }

    public final String getDeity() {
        return this.deity;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getBackground() {
        return this.background;
    }

    public final String getHomeland() {
        return this.homeland;
    }

    public final String getPortrait() {
        return this.portrait;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getHair() {
        return this.hair;
    }

    public final String getEyes() {
        return this.eyes;
    }

    public final String getSkin() {
        return this.skin;
    }

    /**
     * Setters store the value as given; passing null replaces the non-null default set by the
     * constructor.
     */
    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRace(String race) {
        this.race = race;
    }

    public final void setClassName(String charClass) {
        this.charClass = charClass;
    }

    public final void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public final void setDeity(String deity) {
        this.deity = deity;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setBackground(String background) {
        this.background = background;
    }

    public final void setHomeland(String homeland) {
        this.homeland = homeland;
    }

    public final void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void setHair(String hair) {
        this.hair = hair;
    }

    public final void setEyes(String eyes) {
        this.eyes = eyes;
    }

    public final void setSkin(String skin) {
        this.skin = skin;
    }

}
