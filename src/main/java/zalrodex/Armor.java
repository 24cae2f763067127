/*
 * Models one armor entry as mostly string-valued fields with getters and setters, each setter
 * storing its argument unchanged. A new instance gets default values and a random id from nextId,
 * clone copies an instance, and compareTo orders instances by name. A separate remaining counter
 * is lowered by removeQuantity and read back through getQuantity.
 */
package zalrodex;

/**
 * Plain data holder. Instances sort by name only, and every other field is ignored when
 * ordering.
 */
public final class Armor implements Comparable, Cloneable
{
  String name;
  String cost;
  String acBonus;
  String description;
  int paidPrice;
  String category;
  String notes;
  String maxDex;
  /**
   * Starts at -1 from the constructor, and only setModifierId changes it.
   */
  private int modifierId;
  /**
   * Set here at declaration rather than in the constructor, so it also starts empty.
   */
  String sortKey = new String();
  String slot;
  private boolean proficient;
  /**
   * Starts at 0, is lowered by removeQuantity and is the value getQuantity reports.
   */
  int remaining;
  private int id;

  String checkPenalty;
  String subcategory;
  String family;
            String speed20;
            String spellFailure;
            String speed30;
            public boolean associated;
  double weight;
/**
 * Shallow copy, so the copy keeps the same id and shares field references with the source.
 * Because the class is Cloneable, super.clone() does not throw CloneNotSupportedException.
 */
public final Object clone(){
	try{
	// This fallback returns a default instance with a newly drawn random id, not a copy of this
	// one.
	return super.clone();}catch(Exception ex){return new Armor();}
	
		}

  /**
   * Public and read directly, since getQuantity returns remaining rather than this field.
   */
  public int quantity;

  /**
   * Text fields start as empty strings, not null, except acBonus and cost ("0") and maxDex ("NA").
   * Getters only return null after a setter has stored null.
   */
  public Armor(){
              description = new String();
              category = new String();
              notes = new String();
              speed30 = new String();
              acBonus = new String("0");
              maxDex = new String("NA");
              cost = new String("0");
              name = new String();
              spellFailure = new String();
              speed20 = new String();
              checkPenalty = new String();
              slot = new String();
              subcategory = new String();
              family = new String();
              associated = false;
              modifierId = -1;
              proficient = true;
              quantity = 0;
              weight = 0;
              paidPrice = 0;
              remaining = 0;
          // Drawn after the defaults. Clone skips the constructor, so a new id comes only from
          // construction, nextId or setId.
          nextId();
            }

  /**
   * Throws ClassCastException for a non-Armor argument and NullPointerException if either name
   * is null. Two fresh instances compare equal, since name starts empty.
   */
  public final int compareTo(Object o)
  {Armor entry;
    entry = (Armor) o;
    // String.compareTo is case-sensitive and compares character codes, so "Zebra" sorts before
    // "apple" because 'Z' (90) is below 'a' (97).
    return name.compareTo(entry.getName());
  }

  // Picks a random id in the range 0..999999.
  public final void nextId()
  {
    // The remainder lies in -999999..999999, so Math.abs never meets Integer.MIN_VALUE; for
    // example -1234567 % 1000000 is -234567, which becomes 234567.
    id = Math.abs(DiceSounds.random.nextInt() % 1000000);
  }

  public final String getName()
  {
    return name;
  }

  public final String getCost()
  {
    return cost;
  }

  public final String getAcBonus()
  {
    return acBonus;
  }

  public final String getDescription()
  {
    return description;
  }

  public final int getPaidPrice()
  {
    return paidPrice;
  }

  public final String getCategory()
  {
    return category;
  }

  public final String getNotes() {
    return notes;
  }

  public final String getMaxDex()
  {
    return maxDex;
  }

  public final int getModifierId()
  {
    return modifierId;
  }

  public final String getSortKey()
  {
    return sortKey;
  }

  public final String getSlot()
  {
    return slot;
  }

  public final int getQuantity()
  {
    // Returns remaining, so it reflects every removeQuantity call made since remaining was last 0.
    return remaining;
  }

  public final int getId()
  {
    return id;
  }

  public final String getCheckPenalty()
  {
    return checkPenalty;
  }

  public final String getSpeed20()
  {
    return speed20;
  }

  public final String getSpellFailure()
  {
    return spellFailure;
  }

  public final String getSpeed30()
  {
    return speed30;
  }

  public final double getWeight()
  {
    return weight;
  }

  public final boolean isProficient()
  {
    return proficient;
  }
  
  public final void removeQuantity(int qua){
    // No lower bound is applied: remaining 3 minus 5 gives -2, and a negative argument raises the
    // count.
    remaining = this.remaining - qua;
  }
  
  public final void setName(String name)
  {
    this.name = name;
  }

  public final void setCost(String cost)
  {
    this.cost = cost;
  }

  public final void setAcBonus(String acBonus)
  {
    this.acBonus = acBonus;
  }

  public final void setDescription(String description)
  {
    this.description = description;
  }

  public final void setPaidPrice(int paidPrice)
  {
    this.paidPrice = paidPrice;
  }

  public final void setCategory(String category)
  {
    this.category = category;
  }

  public final void setNotes(String notes) {
      this.notes = notes;
    }
  
  public final void setMaxDex(String maxDex)
  {
    this.maxDex = maxDex;
  }

  public final void setModifierId(int modifierId)
  {
    this.modifierId = modifierId;
  }

  public final void setSortKey(String sortKey)
  {
    this.sortKey = sortKey;
  }

  public final void setSlot(String slot)
  {
    this.slot = slot;
  }

  public final void setSubcategory(String subcategory)
  {
    this.subcategory = subcategory;
  }

  public final void setProficient(boolean proficient)
  {
    // The constructor defaults this to true, so only a call with false changes it.
    this.proficient = proficient;
  }

  /**
   * Replaces the random id, and the value is kept as given, even outside 0..999999.
   */
  public final void setId(int id)
  {
    this.id = id;
  }

  public final void setCheckPenalty(String checkPenalty)
  {
    this.checkPenalty = checkPenalty;
  }

  public final void setSpeed20(String speed20)
  {
    this.speed20 = speed20;
  }

  public final void setSpellFailure(String spellFailure)
  {
    this.spellFailure = spellFailure;
  }

  public final void setSpeed30(String speed30)
  {
    this.speed30 = speed30;
  }

  public final void setWeight(double weight)
  {
    this.weight = weight;
  }

}
