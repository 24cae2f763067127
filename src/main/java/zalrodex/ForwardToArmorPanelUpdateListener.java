/*
 * Routes every action event it receives to refreshSlotEffects on the ArmorPanel given at
 * construction, ignoring the event's own contents.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardToArmorPanelUpdateListener implements ActionListener
{
   ArmorPanel target;
   
   ForwardToArmorPanelUpdateListener(ArmorPanel target)
   {
      this.target = target;
   }
   
   public final void actionPerformed(ActionEvent e)
   {
      target.refreshSlotEffects();
   }
}
