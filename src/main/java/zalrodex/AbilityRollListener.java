/*
 * Relays every action event to the panel's rollAbilityScores and ignores the event itself. The
 * panel is fixed at construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AbilityRollListener implements ActionListener {
  AbilityScorePanel target;
  AbilityRollListener (AbilityScorePanel target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.rollAbilityScores();
  }
}
