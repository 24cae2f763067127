/*
 * Forwards every action event to subtractHp on the CreatureEditor given at construction; the event
 * itself is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveListener implements ActionListener {
  CreatureEditor target;

  SaveListener(CreatureEditor _target) {
    target = _target;
  }

  public final void actionPerformed(ActionEvent e) {
    target.subtractHp();
  }
}
