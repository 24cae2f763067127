/*
 * Forwards each action event to showDescriptionWindow on the skill panel it holds and ignores the
 * event itself.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewLargerListener implements ActionListener {
  SkillPanel target;
  ViewLargerListener (SkillPanel target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.showDescriptionWindow();
  }
}
