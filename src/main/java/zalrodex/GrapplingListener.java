/*
 * Passes each action event on as an onGrapplingChanged call to the BattleFrame it was built with,
 * without reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GrapplingListener implements ActionListener
{
   BattleFrame target;
   
   GrapplingListener(BattleFrame target)
   {
      this.target = target;
   }
   
   public final void actionPerformed(ActionEvent e)
   {
      target.onGrapplingChanged();
   }
}
