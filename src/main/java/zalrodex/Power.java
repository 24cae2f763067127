/*
 * Mutable description of a power: its name, level, school, casting and effect details, uses, notes
 * and an enabled flag. Each new instance gets a random id, and clone copies every field including
 * that id. compareTo sorts by level, lowest first, then by name.
 */
package zalrodex;

public final class Power implements Cloneable, Comparable {
    private String source = new String();
    /**
     * New powers start with this name rather than an empty one.
     */
    private String name = new String("New Power");
    private String area = new String();
    private String castTime = new String();
    private String components = new String();
    private String damage = new String();
    private String duration = new String();
    private String notes = new String();
    private String prerequisite = new String();
    private String range = new String();
    private String saveType = new String();
    private String school = new String();
    private String target = new String();
    private boolean enabled = false;
    /**
     * The constructor replaces this -1 with a random id straight away.
     */
    private int uniqueId = -1;
    /**
     * level and uses are package-visible, so code in zalrodex can change them without the setters.
     */
    int level = 0;
    int uses = 0;
    public int sortOrder = 0;

    public Power() {
        randomizeId();
    }

    public final Object clone() {
        try {
            // The copy keeps the same uniqueId; call randomizeId on it to give it a different one.
            Power p = (Power) super.clone();

            return p;
        } catch (Exception e) {
            return new Power();
        }
    }

    /**
     * Lower levels come first; equal levels fall back to a case-sensitive name comparison, where
     * "Zap" sorts before "arc".
     */
    public final int compareTo(Object o) {
        Power p = (Power) o;

        if (p.getLevel() < level) {
            return 1;
        }

        if (p.getLevel() > level) {
            return -1;
        }

        return (name.compareTo(p.getName()));
    }

    public final void randomizeId() {
        // The remainder is taken before Math.abs, so the result lies in 0 to 999999 even for
        // negative draws: a nextInt of -1234567 gives -234567, then 234567. Nothing here checks
        // that the id is unique.
        uniqueId = Math.abs(DiceSounds.random.nextInt() % 1000000);
    }

    //--accessors--///////////////////////////////////////////////////////////
    public final String getSource() {
        return source;
    }

    public final String getDuration() {
        return duration;
    }

    public final String getRange() {
        return range;
    }

    public final String getCastTime() {
        return castTime;
    }

    public final String getComponents() {
        return components;
    }

    public final int getLevel() {
        return level;
    }

    public final String getSchool() {
        return school;
    }

    public final String getName() {
        return name;
    }

    public final String getPrerequisite() {
        return prerequisite;
    }

    public final int getUses() {
        return uses;
    }

    public final String getTarget() {
        return target;
    }

    public final String getArea() {
        return area;
    }

    public final String getSaveType() {
        return saveType;
    }

    public final String getDamage() {
        return damage;
    }

    public final int getUniqueId() {
        return uniqueId;
    }

    public final String getNotes() {
        return notes;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    //--mutators--/////////////////////////////////////////////////////////////
    public final void setSource(String newSource) {
        source = newSource;
    }

    public final void setEnabled(boolean newEnabled) {
        enabled = newEnabled;
    }

    public final void setDuration(String newDuration) {
        duration = newDuration;
    }

    public final void setRange(String newRange) {
        range = newRange;
    }

    public final void setCastTime(String newCastTime) {
        castTime = newCastTime;
    }

    public final void setComponents(String newComponents) {
        components = newComponents;
    }

    public final void setLevel(int newLevel) {
        level = newLevel;
    }

    public final void setSchool(String newSchool) {
        school = newSchool;
    }

    public final void setName(String newName) {
        name = newName;
    }

    public final void setPrerequisite(String newPrerequisite) {
        prerequisite = newPrerequisite;
    }

    public final void setUses(int newUses) {
        uses = newUses;
    }

    public final void setTarget(String newTarget) {
        target = newTarget;
    }

    public final void setArea(String newArea) {
        area = newArea;
    }

    public final void setSaveType(String newSaveType) {
        saveType = newSaveType;
    }

    public final void setDamage(String newDamage) {
        damage = newDamage;
    }

    /**
     * Accepts any int, so an id set here may fall outside the random range.
     */
    public final void setUniqueId(int newUniqueId) {
        uniqueId = newUniqueId;
    }

    public final void setNotes(String newNotes) {
        notes = newNotes;
    }
}
