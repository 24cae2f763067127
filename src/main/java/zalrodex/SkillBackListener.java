package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to target.onBack() and ignores the event.
 */
final class SkillBackListener implements ActionListener {
   SkillSelectionPanel target;
   SkillBackListener(SkillSelectionPanel target) {
      this.target = target;
   }

   public final void actionPerformed(ActionEvent e) {
      target.onBack();
   }
}
