/*
 * Action listener that forwards any action to the bonus level panel's resetTallies without reading
 * the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener4 implements ActionListener
{

  //--- Constructor ---
  OwnerActionListener4(BonusLevelPanel panel)
  {
    super();
    this.owner = panel;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.resetTallies();
  }

  //--- Fields ---
  BonusLevelPanel owner;
}
