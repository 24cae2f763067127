package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to onGrapplingChanged on the frame, ignoring the event.
 */
final class ForwardToBattleFrameGrapplingListener implements ActionListener
{
   BattleFrame target;
   
   ForwardToBattleFrameGrapplingListener(BattleFrame target)
   {
      this.target = target;
   }
   
   public final void actionPerformed(ActionEvent e)
   {
      target.onGrapplingChanged();
   }
}
