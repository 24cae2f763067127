/*
 * Action listener that forwards any action to the armor panel's loadSelected without reading the
 * event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowListener2 implements ActionListener
{

  //--- Constructor ---
  ShowListener2(ArmorPanel panel)
  {
    super();
    this.owner = panel;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.loadSelected();
  }

  //--- Fields ---
  ArmorPanel owner;
}
