/*
 * Holds one named, categorised entry with notes, enabled and modified flags and a numeric id.
 * Items sort by sortKey alone. clone gives a shallow field copy that keeps the same id, so a copy
 * that needs its own id must call regenerateId.
 */
package zalrodex;

public final class CharacterItem implements Comparable, Cloneable
{
  private String name;
  public boolean enabled;
  private String category;
  private String sortKey = new String();
  private String searchKey = new String();
  public boolean modified;
  private int id;
  private String notes = new String();

  public CharacterItem()
  {
    this.name = new String();
    this.category = new String();

    this.modified = false;
    this.enabled = false;
    this.id = -1;

    // The -1 set above is replaced at once, so every new item starts with an id from 0 to 999999.
    regenerateId();
  }

  public final void setName(String value)
  {
    this.name = value;
  }

  public final Object clone()
  {
    try
    {
      return super.clone();
    }
    catch(Exception ex)
    {
      // This will never happen
      return new CharacterItem();
    }
  }

  public final int compareTo(Object other)
  {
    CharacterItem that = (CharacterItem)other;
    // Ordering ignores name and category. Items with equal sortKeys compare as equal, and since
    // sortKey starts empty, items without one are all equal.
    return this.sortKey.compareTo(that.getSortKey());
  }

  public final void regenerateId()
  {
    // The remainder lies in -999999..999999, so abs gives 0..999999; for example -1234567 %
    // 1000000 is -234567, giving 234567. Nothing here checks that ids are unique.
    this.id = Math.abs(DiceSounds.random.nextInt() % 1000000);
  }

  public final String getName()
  {
    return this.name;
  }

  public final String getCategory()
  {
    return this.category;
  }

  public final String getSortKey()
  {
    return this.sortKey;
  }

  public final String getSearchKey()
  {
    return this.searchKey;
  }

  public final int getId()
  {
    return this.id;
  }

  public final String getNotes()
  {
    return this.notes;
  }

  public final void setCategory(String value)
  {
    this.category = value;
  }

  public final void setSortKey(String value)
  {
    this.sortKey = value;
  }

  public final void setSearchKey(String value)
  {
    this.searchKey = value;
  }

  public final void setId(int value)
  {
    this.id = value;
  }

  public final void setNotes(String value)
  {
    this.notes = value;
  }
}
