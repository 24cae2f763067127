/*
 * Each action event calls moveDown on the InitiativeFrame given at construction; the event's
 * details are ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveDownListener implements ActionListener
{
   InitiativeFrame target;
   
   MoveDownListener(InitiativeFrame target)
   {
      this.target = target;
   }
   
   public final void actionPerformed(ActionEvent e)
   {
      target.moveDown();
   }
}
