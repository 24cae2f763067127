package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to onContinue on the panel, ignoring the event itself.
 */
final class SkillContinueListener implements ActionListener
{
   SkillSelectionPanel target;
   
   SkillContinueListener(SkillSelectionPanel target)
   {
      this.target = target;
   }
   
   public final void actionPerformed(ActionEvent e)
   {
      target.onContinue();
   }
}
