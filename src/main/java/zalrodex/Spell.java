/*
 * Holds one spell's text fields, level, memorized flag and random key, with getters and setters
 * over them. In a freshly built Spell no String field is null: each starts empty except the title,
 * which holds a placeholder. compareTo sorts spells by level and then by title. clone makes a
 * shallow copy that shares the String references; because Strings are immutable, a setter called
 * on the copy leaves the original unchanged. The constructor ends by drawing a random key, and
 * regenerateRandomKey can draw a new one later.
 */
package zalrodex;

/**
 * A value object for bundling spell data into a class.
 */
public final class Spell implements Cloneable, Comparable {
    
    /**
     * Placeholder until setTitle replaces it; acts as the secondary sort key in compareTo.
     */
    private String title = new String( "*****New Spell*****" );
    
    /**
     * Primary sort key in compareTo; starts at 0.
     */
    private int level;
    
    private String description;
    
    private String school;
    
    private String components;
    
    private String range;
    
    public String area;
    
    public String notes = new String();
    
    private boolean memorized;
    
    private String castingTime;
    
    private String savingThrow;
    
    private String duration;
    
    //random key in the range 0..999999, set by regenerateRandomKey()
    private int randomKey;
    
    private String reference;
    
    String source;
    
    public String shortName;
    
    /**
     * Not consulted by compareTo, which orders by level and title only.
     */
    public int sortIndex;
    
    private String effect;
    
    public Spell() {
        
        shortName = new String();
        source = new String();
        sortIndex = 0;
        level = 0;
        // This -1 is overwritten by the regenerateRandomKey call at the end of the constructor.
        randomKey = -1;
        castingTime = new String();
        school = new String();
        description = new String();
        components = new String();
        reference = new String();
        range = new String();
        duration = new String();
        effect = new String();
        savingThrow = new String();
        area = new String();
        
        memorized = false;
        
        regenerateRandomKey();
    }
    
    /**
     * super.clone copies every field shallowly; the fallback branch returns a brand-new default
     * Spell with its own key rather than a copy.
     */
    public final Object clone(){
        
        try{
            return super.clone();
        }catch( Exception exception ){
            return new Spell();
        }
    }
    
    /**
     * Orders by level, then by title.
     */
    public final int compareTo(final Object o) {
        
        final Spell spell;
        
        // Throws ClassCastException if o is not a Spell.
        spell = (Spell) o;
        
        // Example: comparing a level-2 spell with a level-3 one returns -1. Two level-3 spells
        // fall through to String.compareTo on the titles, which is case-sensitive, so "Zap" sorts
        // before "acid".
        if( spell.getLevel() < level )
            return 1;
        
        if( spell.getLevel() > level )
            return -1;
        
        return title.compareTo(spell.getTitle());
    }
    
    public final void regenerateRandomKey() {
        
        // If nextInt returns a negative value, % keeps the sign, so the remainder lies in
        // -999999..999999, and Math.abs folds it into 0..999999. Example: -1234567 % 1000000 is
        // -234567, which becomes 234567. Applying the modulus first keeps the argument of abs away
        // from Integer.MIN_VALUE.
        randomKey = Math.abs(DiceSounds.random.nextInt() % 1000000);
    }
    
    public final String getSchool() {
        return school;
    }
    
    public final String getDescription() {
        return description;
    }
    
    public final String getCastingTime() {
        return castingTime;
    }
    
    public final String getRange() {
        return range;
    }
    
    public final int getLevel() {
        return level;
    }
    
    public final String getTitle() {
        return title;
    }
    
    public final String getSource() {
        return source;
    }
    
    public final String getComponents() {
        return components;
    }
    
    public final String getDuration() {
        return duration;
    }
    
    public final String getSavingThrow() {
        return savingThrow;
    }
    
    public final int getRandomKey() {
        return randomKey;
    }
    
    public final String getEffect() {
        return effect;
    }
    
    public final String getReference() {
        return reference;
    }
    
    public final boolean isMemorized() {
        return memorized;
    }
    
    public final void setSchool(final String school) {
        this.school = school;
    }
    
    public final void setDescription(final String description) {
        this.description = description;
    }
    
    public final void setCastingTime(final String castingTime) {
        this.castingTime = castingTime;
    }
    
    public final void setMemorized(final boolean memorized) {
        this.memorized = memorized;
    }
    
    public final void setRange(final String range) {
        this.range = range;
    }
    
    public final void setLevel(final int level) {
        this.level = level;
    }
    
    public final void setTitle(final String title) {
        this.title = title;
    }
    
    public final void setSource(final String source) {
        this.source = source;
    }
    
    public final void setComponents(final String components) {
        this.components = components;
    }
    
    public final void setDuration(final String duration) {
        
        this.duration = duration;
    }
    
    public final void setSavingThrow(final String savingThrow) {
        this.savingThrow = savingThrow;
    }
    
    /**
     * Stores the value as given, with no clamping to the 0..999999 range that regenerateRandomKey
     * produces.
     */
    public final void setRandomKey(final int randomKey) {
        this.randomKey = randomKey;
    }
    
    public final void setEffect(final String effect) {
        this.effect = effect;
    }
    
    public final void setReference(final String reference) {
        this.reference = reference;
    }
    
}
