package zalrodex;

/**
 * Plain data holder. Instances sort by sortKey only, and every other field is ignored when
 * ordering.
 */
public final class Armor implements Comparable, Cloneable
{
  String name;
  String cost;
  String price;
  String description;
  int rank;
  String category;
  String note;
  String code;
  private int sortIndex;
  String sortKey = new String();
  String label;
  private boolean enabled;
  int remaining;
  private int randomId;

  String tag;
            String subtitle;
            String summary;
            String details;
            public boolean flagged;
  double weight;
/**
 * Shallow copy, so the copy keeps the same randomId and shares field references with the source.
 * Because the class is Cloneable, super.clone() does not throw CloneNotSupportedException.
 */
public final Object clone(){
	try{
	return super.clone();}catch(Exception ex){return new Armor();}
	
		}

  public int quantity;

  /**
   * Text fields start as empty strings, not null, except price and cost ("0") and code ("NA").
   * Getters only return null after a setter has stored null.
   */
  public Armor(){
              description = new String();
              category = new String();
              note = new String();
              details = new String();
              price = new String("0");
              code = new String("NA");
              cost = new String("0");
              name = new String();
              summary = new String();
              subtitle = new String();
              tag = new String();
              label = new String();
              flagged = false;
              sortIndex = -1;
              enabled = true;
              quantity = 0;
              weight = 0;
              rank = 0;
              remaining = 0;
          // Each new instance draws its own id. Clones do not call this and keep the source's id.
          assignRandomId();
            }

  /**
   * Throws ClassCastException for a non-Armor argument and NullPointerException if either sortKey
   * is null. Two fresh instances compare equal, since sortKey starts empty.
   */
  public final int compareTo(Object o)
  {Armor entry;
    entry = (Armor) o;
    return sortKey.compareTo(entry.getSortKey());
  }

  // Picks a random id in the range 0..999999.
  public final void assignRandomId()
  {
    // The modulo comes before Math.abs, so abs never sees Integer.MIN_VALUE. For example, -1234567
    // % 1000000 = -234567, which gives 234567.
    randomId = Math.abs(DiceSounds.random.nextInt() % 1000000);
  }

  public final String getName()
  {
    return name;
  }

  public final String getCost()
  {
    return cost;
  }

  public final String getPrice()
  {
    return price;
  }

  public final String getDescription()
  {
    return description;
  }

  public final int getRank()
  {
    return rank;
  }

  public final String getCategory()
  {
    return category;
  }

  public final String getNote() {
    return note;
  }

  public final String getCode()
  {
    return code;
  }

  public final int getSortIndex()
  {
    return sortIndex;
  }

  public final String getSortKey()
  {
    return sortKey;
  }

  public final String getLabel()
  {
    return label;
  }

  public final int getRemaining()
  {
    return remaining;
  }

  public final int getRandomId()
  {
    return randomId;
  }

  public final String getTag()
  {
    return tag;
  }

  public final String getSubtitle()
  {
    return subtitle;
  }

  public final String getSummary()
  {
    return summary;
  }

  public final String getDetails()
  {
    return details;
  }

  public final double getWeight()
  {
    return weight;
  }

  public final boolean isEnabled()
  {
    return enabled;
  }
  
  /**
   * There is no lower bound, so remaining can go negative. A negative qua adds to it instead.
   */
  public final void consume(int qua){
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

  public final void setPrice(String price)
  {
    this.price = price;
  }

  public final void setDescription(String description)
  {
    this.description = description;
  }

  public final void setRank(int rank)
  {
    this.rank = rank;
  }

  public final void setCategory(String category)
  {
    this.category = category;
  }

  public final void setNote(String note) {
      this.note = note;
    }
  
  public final void setCode(String code)
  {
    this.code = code;
  }

  public final void setSortIndex(int sortIndex)
  {
    this.sortIndex = sortIndex;
  }

  public final void setSortKey(String sortKey)
  {
    this.sortKey = sortKey;
  }

  public final void setLabel(String label)
  {
    this.label = label;
  }

  public final void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public final void setRandomId(int randomId)
  {
    this.randomId = randomId;
  }

  public final void setTag(String tag)
  {
    this.tag = tag;
  }

  public final void setSubtitle(String subtitle)
  {
    this.subtitle = subtitle;
  }

  public final void setSummary(String summary)
  {
    this.summary = summary;
  }

  public final void setDetails(String details)
  {
    this.details = details;
  }

  public final void setWeight(double weight)
  {
    this.weight = weight;
  }

}
