/*
 * Adapts ActionListener to one call: each action event runs onDamage3DieChanged on the stored
 * CreatureEditor, and the event itself is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegateThree implements ActionListener {
  CreatureEditor target;
  ActionDelegateThree(CreatureEditor target) {
    this.target = target;
  }
  public final void actionPerformed(ActionEvent e) {
    this.target.onDamage3DieChanged();
  }
}
