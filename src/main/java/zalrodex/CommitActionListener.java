/*
 * Forwards each action event to displayStartingGold on the AbilityScorePanel given at
 * construction, ignoring the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommitActionListener implements ActionListener{
   AbilityScorePanel target;
   CommitActionListener(AbilityScorePanel target){
      this.target = target;
   }
   public final void actionPerformed(ActionEvent e){
      target.displayStartingGold();
   }
}
