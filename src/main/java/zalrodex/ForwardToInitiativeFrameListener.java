package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to moveDown on the frame, ignoring the event itself.
 */
final class ForwardToInitiativeFrameListener implements ActionListener
{
   InitiativeFrame target;
   
   ForwardToInitiativeFrameListener(InitiativeFrame target)
   {
      this.target = target;
   }
   
   public final void actionPerformed(ActionEvent e)
   {
      target.moveDown();
   }
}
