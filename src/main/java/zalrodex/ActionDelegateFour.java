/*
 * Adapts ActionListener to one call: each action event runs onDamageChanged on the stored
 * ModifiersToolWindow, and the event itself is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegateFour implements ActionListener {
  ModifiersToolWindow target;
  ActionDelegateFour(ModifiersToolWindow target) {
    this.target = target;
  }
  public final void actionPerformed(ActionEvent e) {
    this.target.onDamageChanged();
  }
}
