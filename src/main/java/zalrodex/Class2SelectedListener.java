package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the panel's onClass2Selected; holds no other state.
 */
final class Class2SelectedListener implements ActionListener {
  AbilityScorePanel target;
  Class2SelectedListener (AbilityScorePanel target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.onClass2Selected();
  }
}
