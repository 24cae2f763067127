package zalrodex;

/**
 * One character record. It is ordered by sortKey through compareTo and copied through clone.
 */
public final class CharacterData2 implements Comparable, Cloneable {
    int level;
    String name;
    String race;
    int hitDice;
    int experience;
    int gold;
    String charClass;
    int charClassValue;
    int charClassBonus;
    int charClassTotal;
    String alignment;
    int alignmentValue;
    int alignmentBonus;
    int alignmentTotal;
    String deity;
    int deityValue;
    int deityBonus;
    int deityTotal;
    String gender;
    int genderValue;
    int genderBonus;
    int genderTotal;
    int armorClass;
    int charisma;
    String background;
    int constitution;
    int firstAttackBonus;
    int firstAttackDamage;
    int firstAttackCritical;
    int firstAttackRange;
    int secondAttackBonus;
    int secondAttackDamage;
    int secondAttackCritical;
    int secondAttackRange;
    int thirdAttackBonus;
    int thirdAttackDamage;
    int thirdAttackCritical;
    int thirdAttackRange;
    int fourthAttackBonus;
    int fourthAttackDamage;
    int fourthAttackCritical;
    int fourthAttackRange;
    int fifthAttackBonus;
    int fifthAttackDamage;
    int fifthAttackCritical;
    int fifthAttackRange;
    String homeland;
    int dexterity;
    String portrait;
    String notes;
    int fortitudeBase;
    int reflexBase;
    int willBase;
    String title;
    int age;
    int intelligence;
    int weight;
    String sortKey;
    String description;
    int fortitudeMisc;
    int reflexMisc;
    int willMisc;
    String size;
    int firstItemCount;
    String firstItemName;
    int firstItemValue;
    int secondItemCount;
    String secondItemName;
    int secondItemValue;
    int thirdItemCount;
    String thirdItemName;
    int thirdItemValue;
    int fourthItemCount;
    String fourthItemName;
    int fourthItemValue;
    int fifthItemCount;
    String fifthItemName;
    int fifthItemValue;
    String hair;
    String eyes;
    String skin;
    int strength;
    int fortitudeMagic;
    int reflexMagic;
    int willMagic;
    int wisdom;

    /**
     * String fields start empty rather than null, and size starts as "Medium". Ability scores
     * start at 10, which gives modifier 0. Counters, bonuses, attack and item fields start at 0.
     */
    public CharacterData2() {
        this.sortKey = new String();
        this.age = 0;
        this.weight = 0;
        this.level = 0;
        // With all six scores at 10, every ability modifier starts at zero.
        this.strength = 10;
        this.dexterity = 10;
        this.constitution = 10;
        this.intelligence = 10;
        this.wisdom = 10;
        this.charisma = 10;
        this.armorClass = 0;
        this.fortitudeBase = 0;
        this.reflexBase = 0;
        this.willBase = 0;
        this.fortitudeMagic = 0;
        this.reflexMagic = 0;
        this.willMagic = 0;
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
        this.charClassValue = 0;
        this.charClassBonus = 0;
        this.charClassTotal = 0;
        this.alignmentValue = 0;
        this.alignmentBonus = 0;
        this.alignmentTotal = 0;
        this.deityValue = 0;
        this.deityBonus = 0;
        this.deityTotal = 0;
        this.genderValue = 0;
        this.genderBonus = 0;
        this.genderTotal = 0;
        this.firstAttackDamage = 0;
        this.firstAttackRange = 0;
        this.firstAttackBonus = 0;
        this.firstAttackCritical = 0;
        this.secondAttackDamage = 0;
        this.secondAttackRange = 0;
        this.secondAttackBonus = 0;
        this.secondAttackCritical = 0;
        this.thirdAttackDamage = 0;
        this.thirdAttackRange = 0;
        this.thirdAttackBonus = 0;
        this.thirdAttackCritical = 0;
        this.fourthAttackDamage = 0;
        this.fourthAttackRange = 0;
        this.fourthAttackBonus = 0;
        this.fourthAttackCritical = 0;
        this.fifthAttackDamage = 0;
        this.fifthAttackRange = 0;
        this.fifthAttackBonus = 0;
        this.fifthAttackCritical = 0;
        // Attack and item data use five fixed numbered slots, first through fifth. There is no
        // list.
        this.firstItemName = new String();
        this.firstItemCount = 0;
        this.firstItemValue = 0;
        this.secondItemName = new String();
        this.secondItemCount = 0;
        this.secondItemValue = 0;
        this.thirdItemName = new String();
        this.thirdItemCount = 0;
        this.thirdItemValue = 0;
        this.fourthItemName = new String();
        this.fourthItemCount = 0;
        this.fourthItemValue = 0;
        this.fifthItemName = new String();
        this.fifthItemCount = 0;
        this.fifthItemValue = 0;
        this.homeland = new String();
        this.eyes = new String();
        this.title = new String();
        this.hair = new String();
        this.skin = new String();
        this.name = new String();
        this.background = new String();
        this.notes = new String();
        this.portrait = new String();
        // Size is the only text field with a non-empty default.
        this.size = new String("Medium");
        this.description = new String();
        this.seedRandom();
    }

    /**
     * Object.clone makes a field-by-field copy, so the clone shares its String objects with the
     * original. If cloning fails, a new default record is returned instead of a copy.
     */
    public final Object clone() {
        try {
            return super.clone();
        } catch (Exception e) {
            return new CharacterData2();
        }
    }

    /**
     * Orders records by sortKey string order. Passing anything other than a CharacterData2 throws
     * ClassCastException from the cast.
     */
    public final int compareTo(Object other) {
        CharacterData2 otherData = (CharacterData2) other;
        // sortKey starts as an empty string, so two new records compare equal.
        return this.sortKey.compareTo(otherData.sortKey);
    }

    private void seedRandom() {
        Math.abs(DiceSounds.random.nextInt() % 1000000);
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRace() {
        return this.race;
    }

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
