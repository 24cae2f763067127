package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the saving throw dialog's cancel; holds no other state.
 */
final class SavingThrowCancelListener implements ActionListener {
  SavingThrowDialog target;
  SavingThrowCancelListener (SavingThrowDialog target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.cancel();
  }
}
