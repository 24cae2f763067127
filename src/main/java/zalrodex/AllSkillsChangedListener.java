package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the window's onAllSkillsChanged; holds no other state.
 */
final class AllSkillsChangedListener implements ActionListener {
  ModifiersToolWindow target;
  AllSkillsChangedListener (ModifiersToolWindow target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.onAllSkillsChanged();
  }
}
