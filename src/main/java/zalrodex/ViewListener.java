/*
 * Forwards every action event to rollSkill5 on the CreatureEditor given at construction, ignoring
 * the event's contents.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewListener implements ActionListener {
  CreatureEditor target;

  ViewListener(CreatureEditor _target) {
    target = _target;
  }

  public final void actionPerformed(ActionEvent e) {
    target.rollSkill5();
  }
}
