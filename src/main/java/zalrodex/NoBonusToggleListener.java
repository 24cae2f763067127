/*
 * Each action event calls toggleRollEnabled on the LevelUpPanel given at construction, without
 * reading anything from the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoBonusToggleListener implements ActionListener
{
   LevelUpPanel target;
   
   NoBonusToggleListener(LevelUpPanel target)
   {
      this.target = target;
   }
   
   public final void actionPerformed(ActionEvent e)
   {
      target.toggleRollEnabled();
   }
}
