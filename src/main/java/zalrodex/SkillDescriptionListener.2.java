package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the panel's showDescriptionWindow; holds no other state.
 */
final class SkillDescriptionListener implements ActionListener {
  SkillPanel target;
  SkillDescriptionListener (SkillPanel target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.showDescriptionWindow();
  }
}
