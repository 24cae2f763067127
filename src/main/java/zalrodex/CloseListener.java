/*
 * Forwards every action event to onLevel1Selected on the AbilityScorePanel given at construction;
 * the event itself is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener implements ActionListener {
  AbilityScorePanel target;

  CloseListener(AbilityScorePanel _target) {
    target = _target;
  }

  public final void actionPerformed(ActionEvent e) {
    target.onLevel1Selected();
  }
}
