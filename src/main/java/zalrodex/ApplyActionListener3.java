/*
 * Forwards each action event to onSittingChanged on the BattleFrame given at construction,
 * ignoring the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyActionListener3 implements ActionListener{
   BattleFrame target;
   ApplyActionListener3(BattleFrame target){
      this.target = target;
   }
   public final void actionPerformed(ActionEvent e){
      target.onSittingChanged();
   }
}
