/*
 * Routes every action event it receives to resetSlots on the ArmorPanel given at construction,
 * ignoring the event itself.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardToArmorPanelResetListener implements ActionListener
{
   ArmorPanel target;
   
   ForwardToArmorPanelResetListener(ArmorPanel target)
   {
      this.target = target;
   }
   
   public final void actionPerformed(ActionEvent e)
   {
      target.resetSlots();
   }
}
