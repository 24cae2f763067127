package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the window's onStrengthChanged; holds no other state.
 */
final class StrengthChangedListener implements ActionListener {
  ModifiersToolWindow target;
  StrengthChangedListener (ModifiersToolWindow target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.onStrengthChanged();
  }
}
