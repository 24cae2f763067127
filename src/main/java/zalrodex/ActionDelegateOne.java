/*
 * Adapts ActionListener to one call: each action event runs onLevel4Selected on the stored
 * AbilityScorePanel, and the event itself is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegateOne implements ActionListener {
  AbilityScorePanel target;
  ActionDelegateOne(AbilityScorePanel target) {
    this.target = target;
  }
  public final void actionPerformed(ActionEvent e) {
    this.target.onLevel4Selected();
  }
}
