/*
 * Action listener that forwards any action to the armor panel's resetSlots without reading the
 * event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener7 implements ActionListener
{

  //--- Constructor ---
  OwnerActionListener7(ArmorPanel panel)
  {
    super();
    this.owner = panel;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.resetSlots();
  }

  //--- Fields ---
  ArmorPanel owner;
}
