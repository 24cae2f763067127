package zalrodex;

import java.util.Vector;

/**
 * This class stores metadata about a custom die, such as its name and number of sides.
 */
public final class CustomDie implements Cloneable
{
	public Vector values;
	public Vector faces;
	public Vector sides;
	public Vector groups;
	public Vector colors;
	public Vector labels;
	public Vector notes;
	public String name;
	public boolean hidden;
	public boolean active;
	public boolean fixed;
	public boolean linked;
	public boolean locked;
	public boolean secret;
	public boolean rolled;

	public CustomDie ()
	{
		// Populate all the vectors
		this.values = new Vector();
		this.faces = new Vector();
		this.sides = new Vector();
		this.groups = new Vector();
		this.colors = new Vector();
		this.labels = new Vector();
		this.notes = new Vector();
		
		// Init a bunch of other stuff
		this.name = new String ("Custom Die");
		this.hidden = false;
		this.active = false;
		this.fixed = false;
		this.linked = false;
		this.locked = false;
		this.secret = false;
		this.rolled = false;
	}
	
	/**
	 * This is a shallow copy: only values gets its own Vector. The other vectors stay shared, so
	 * changes to them show in both dice.
	 */
	public final Object clone()
	{
		CustomDie instance;
		try 
		{
			instance = (CustomDie) super.clone();
			instance.values = (Vector) values.clone();
		}
		catch (CloneNotSupportedException cnse)
		{
			// Returns null if cloning fails.
			instance = null;
		}
		return instance;
	}
}
