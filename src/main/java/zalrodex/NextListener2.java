/*
 * Forwards every action event to the inventory panel's next method; the event object itself is
 * never read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextListener2
  implements ActionListener
{
  InventoryPanel adaptee;

  NextListener2(InventoryPanel paramInventoryPanel)
  {
    adaptee = paramInventoryPanel;
  }

  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    adaptee.next();
  }
}
