/*
 * Each action event calls onOffCritRangeChanged on the privately held BattleFrame; nothing from
 * the event is read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OffCritRangeListener implements ActionListener{
   private BattleFrame target;

   OffCritRangeListener(BattleFrame target){
      this.target = target;
   }

   public final void actionPerformed(ActionEvent e){
      target.onOffCritRangeChanged();
   }
}
