/*
 * Calls cancel on the saving throw dialog for every action it receives, without inspecting the
 * event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelConditionsListener implements ActionListener {
  SavingThrowDialog target;
  CancelConditionsListener (SavingThrowDialog target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.cancel();
  }
}
