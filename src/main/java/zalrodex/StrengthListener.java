/*
 * Forwards each action event to onStrengthChanged on the modifiers tool window and leaves the
 * event itself unread.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StrengthListener implements ActionListener {
  ModifiersToolWindow target;
  StrengthListener (ModifiersToolWindow target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.onStrengthChanged();
  }
}
