package zalrodex;

/**
 * One line of goods on the Inventory tab: bought in the shop or typed in, counted by quantity and
 * weighed at quantity times weight while counted is set. Items order by name alone, so
 * Collections.sort lists them alphabetically. Container id 0 means no container.
 */
public final class InventoryItem implements Comparable, Cloneable
{
  private String name = new String();
  private String notes = new String();
  private String description = new String();
  public String category = new String();
  public String family = new String();
  public String subcategory = new String();
  public String slot = new String();
  private int cost = 0;
  public int paidPrice = 0;
  public double weight = 0;
  public int quantity = 1;
  public boolean counted = true;
  public boolean associated = false;
  public boolean selected = false;
  private int containerId = 0;
  private int modifierId = -1;
  private int id = -1;

  public InventoryItem()
  {
    // This replaces the -1 set above with a random id from 0 to 999999.
    assignSerial();
  }

  /**
   * This is a shallow copy that keeps the same id. Call assignSerial if the copy needs an id of
   * its own.
   */
  public final Object clone()
  {
    try
    {
      return super.clone();
    }
    catch(Exception ex)
    {
      return new InventoryItem();
    }
  }

  public final int compareTo(Object other)
  {
    InventoryItem that = (InventoryItem)other;
    return this.name.compareTo(that.getName());
  }

  public final void assignSerial()
  {
    // The remainder lies between -999999 and 999999, so Math.abs cannot overflow.
    this.id = Math.abs(DiceSounds.random.nextInt() % 1000000);
  }

  public final void addQuantity(int count)
  {
    this.quantity += count;
  }

  /**
   * There is no lower bound; the shop drops the line once the quantity reaches 0.
   */
  public final void removeQuantity(int count)
  {
    this.quantity -= count;
  }

  public final String getName()
  {
    return this.name;
  }

  public final String getNotes()
  {
    return this.notes;
  }

  public final String getDescription()
  {
    return this.description;
  }

  public final int getCost()
  {
    return this.cost;
  }

  public final int getContainerId()
  {
    return this.containerId;
  }

  public final int getModifierId()
  {
    return this.modifierId;
  }

  public final int getId()
  {
    return this.id;
  }

  public final void setName(String value)
  {
    this.name = value;
  }

  public final void setNotes(String value)
  {
    this.notes = value;
  }

  public final void setDescription(String value)
  {
    this.description = value;
  }

  public final void setCost(int value)
  {
    this.cost = value;
  }

  public final void setContainerId(int value)
  {
    this.containerId = value;
  }

  public final void setModifierId(int value)
  {
    this.modifierId = value;
  }

  public final void setId(int value)
  {
    this.id = value;
  }
}
