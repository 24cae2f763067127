/*
 * Calls onAllSkillsChanged on its modifiers tool window whenever an action fires, ignoring the
 * event's source and command.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AllSkillsListener implements ActionListener {
  ModifiersToolWindow target;
  AllSkillsListener (ModifiersToolWindow target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.onAllSkillsChanged();
  }
}
