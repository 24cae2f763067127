/*
 * Forwards each action to the ability score panel's onClass3Selected. The listener holds only that
 * panel reference.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClassThreeListener implements ActionListener
{
   AbilityScorePanel target;
   
   ClassThreeListener(AbilityScorePanel target)
   {
      this.target = target;
   }
   
   public final void actionPerformed(ActionEvent e)
   {
      target.onClass3Selected();
   }
}
