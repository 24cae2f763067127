/*
 * Forwards every action event to the held AddFeatureDialog by calling its moveToAvailable method,
 * ignoring the event itself.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmListener2 implements ActionListener
{
  AddFeatureDialog target;

  ConfirmListener2(AddFeatureDialog target)
  {
    this.target = target;
  }

  public final void actionPerformed(ActionEvent e)
  {
    target.moveToAvailable();
  }
}
