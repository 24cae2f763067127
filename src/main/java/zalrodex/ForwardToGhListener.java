package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to onBack on the panel, ignoring the event itself.
 */
final class ForwardToGhListener implements ActionListener
{
   SkillSelectionPanel target;
   
   ForwardToGhListener(SkillSelectionPanel target)
   {
      this.target = target;
   }
   
   public final void actionPerformed(ActionEvent e)
   {
      target.onBack();
   }
}
