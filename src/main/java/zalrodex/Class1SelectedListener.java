/*
 * Forwards each action event it receives to onClass1Selected on the ability score panel given at
 * construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Class1SelectedListener implements ActionListener {
  AbilityScorePanel target;
  Class1SelectedListener (AbilityScorePanel target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.onClass1Selected();
  }
}
