/*
 * Each action event triggers rollOpposedCheck on the GrappleToolFrame passed to the constructor;
 * the event object itself is not inspected.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpposedRollButtonListener implements ActionListener
{
   GrappleToolFrame target;

   OpposedRollButtonListener(GrappleToolFrame target)
   {
      this.target = target;
   }

   public final void actionPerformed(ActionEvent e)
   {
      target.rollOpposedCheck();
   }
}
