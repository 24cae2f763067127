/*
 * Forwards every action event to onRaceSelected on the AbilityScorePanel given at construction,
 * ignoring the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener implements ActionListener {
  AbilityScorePanel target;

  ResetListener(AbilityScorePanel _target) {
    target = _target;
  }

  public final void actionPerformed(ActionEvent e) {
    target.onRaceSelected();
  }
}
