package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to target.onContinue() and ignores the event.
 */
final class ResetActionListener2 implements ActionListener {
   SkillSelectionPanel target;
   ResetActionListener2(SkillSelectionPanel target) {
      this.target = target;
   }

   public final void actionPerformed(ActionEvent e) {
      target.onContinue();
   }
}
