/*
 * Holds one feat record with text details, a level, a use count, yes/no stackable and repeatable
 * flags and a random serial number; feats sort by name and copy by clone.
 */
package zalrodex;

public final class Feat implements Comparable, Cloneable {
	public boolean marked;
	private boolean flagged;
	/**
	 * Placeholder until a caller sets a name; it is also the key compareTo sorts on.
	 */
	public String name = new String("***New Feat***");
	private String summary;	
	private int serial;
	private boolean stackable;
	private int level;
	private String source;	
	private String prerequisite;
	private String reference;	
	public String details = new String("");
	private String notes;  
	private boolean repeatable;
	public int uses;

	final boolean isRepeatable() {
		return this.repeatable;
	}

	public final Object clone() {
		try {
			// Feat implements Cloneable, so this returns a field-by-field copy that keeps the same
			// serial; the fallback would instead give default values and a new serial.
			return super.clone();
		} catch (Exception exception) {
			return new Feat();
		}
	}

	/**
	 * Throws ClassCastException for any object that is not a Feat, and
	 * NullPointerException if either name is null.
	 */
	public final int compareTo(Object obj) {
		Feat other = (Feat) obj;
		// The order is case-sensitive by character code, so "Zeal" sorts before "alert".
		return this.name.compareTo(other.name);
	}

	public final boolean isStackable() {
		return this.stackable;
	}

	public Feat() {
		this.summary = "";
		this.stackable = false;
		this.repeatable = false;
		this.prerequisite = "";
		this.reference = "";
		this.notes = "";
		this.level = 1;
		this.details = "";
		this.source = "";
		this.flagged = false;
		// The constructor overwrites this with assignSerial at its end, so a new Feat never keeps
		// -1.
		this.serial = -1;
		this.uses = 0;
		this.marked = false;

		this.assignSerial();
	}

	public final void assignSerial() {
		// nextInt() % 1000000 lies between -999999 and 999999, so abs gives 0 to 999999; for
		// example -1234567 % 1000000 is -234567, stored as 234567.
		this.serial = Math.abs(DiceSounds.random.nextInt() % 1000000);
	}

	public final String getSummary() {
		return this.summary;
	}
	
	public final String getSource() {
	    return source;
	}
	
	public final String getPrerequisite() {
	    return prerequisite;
	}
	
	public final String getReference() {
	    return reference;
	}
	
	public final int getSerial() {
		return this.serial;
	}

	public final int getLevel() {
		return this.level;
	}

	public final String getNotes() {
		return this.notes;
	}

	public final boolean isMarked() {
		return this.flagged;
	}
	
	public final void setMarked(boolean marked) {
		this.flagged = marked;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final void setRepeatable(String repeatable) {
		// Only "yes" in any letter case, such as "YES", gives true; "no", "" or "y" give false,
		// and a null argument throws NullPointerException.
		this.repeatable = repeatable.equalsIgnoreCase("yes");
	}

	public final void setSource(String source) {
		this.source = source;
	}

	public final void setPrerequisite(String prerequisite) {
		this.prerequisite = prerequisite;
	}

	public final void setReference(String reference) {
		this.reference = reference;
	}

	public final void setSerial(int serial) {
		this.serial = serial;
	}

	public final void setStackable(String stackable) {
		// Same rule as setRepeatable: a case-insensitive "yes" is true and anything else is false.
		this.stackable = stackable.equalsIgnoreCase("yes");
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setNotes(String notes) {
		this.notes = notes;
	}
}
