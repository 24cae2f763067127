/*
 * Forwards every action event to rollAgain on the RollDialog given at construction; the event
 * itself is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviousListener implements ActionListener {
  RollDialog target;

  PreviousListener(RollDialog _target) {
    target = _target;
  }

  public final void actionPerformed(ActionEvent e) {
    target.rollAgain();
  }
}
