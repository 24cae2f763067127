/*
 * Forwards every action event to onDamage2DieChanged on the CreatureEditor given at construction;
 * the event is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RollListener implements ActionListener {
  CreatureEditor target;

  RollListener(CreatureEditor _target) {
    target = _target;
  }

  public final void actionPerformed(ActionEvent e) {
    target.onDamage2DieChanged();
  }
}
