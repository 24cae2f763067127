package zalrodex;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.Serializable;

/* 
 Object used to store initiative data. Initiative entities are compared
 using their initiative value. Each entity also carries a random
 tiebreaker number.
 
 Implements Comparable so Collections.sort will sort them.
 Implements Transferable and Serializable to perform drag and drop.
 */

final class InitiativeItem
  implements Comparable, Transferable, Serializable {
  private double initiative = 0.0D;
  private String name = new String();
  private String notes = new String();
  /**
   * Stays -1 only until the constructor rolls it.
   */
  private int tiebreaker = -1;

  public InitiativeItem() {

    rollTiebreaker();
  }

  // Higher values must sort at the front of the list.

  public final int compareTo(Object o) {
    // Throws ClassCastException unless o is an InitiativeItem. The tiebreaker is not consulted
    // here, so equal initiatives compare as 0 and Collections.sort keeps their existing order.
    InitiativeItem i = (InitiativeItem) o;

    if (i.getInitiative() > initiative)
      return 1;
    else if (i.getInitiative() == initiative)
      return 0;
    else
      return -1;

  }

  public final void rollTiebreaker() {
    // The remainder lies in -999999..999999 before abs, so the result is 0..999999 and abs never
    // sees Integer.MIN_VALUE.
    tiebreaker = Math.abs(DiceSounds.random.nextInt() % 1000000);
  }

  // Accessors

  public final double getInitiative() {
    return initiative;
  }

  public final String getName() {
    return name;
  }

  public final String getNotes() {
    return notes;
  }

  public final int getTiebreaker() {
    return tiebreaker;
  }

  // The item itself is the transferred data.

  public final Object getTransferData(DataFlavor flavor) {
    // The flavor argument is ignored; the drop receives this same object.
    return this;
  }

  public final DataFlavor[] getTransferDataFlavors() {
    DataFlavor flavors[] = new DataFlavor[1];
    flavors[0] = new DataFlavor(this.getClass(), "InitiativeItem");
    return flavors;
  }

  public final boolean isDataFlavorSupported(DataFlavor flavor) {

    // Only claim support for our special type.

    if (flavor.getHumanPresentableName().equalsIgnoreCase("InitiativeItem"))
      return true;
    else
      return false;
  }

  public final void setInitiative(double n) {
    initiative = n;
  }

  public final void setName(String s) {
    name = s;
  }

  public final void setNotes(String s) {
    notes = s;
  }
}
