/*
 * Forwards each action event to addCondition on the SavingThrowDialog given at construction,
 * ignoring the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TriggerActionListener implements ActionListener {
   SavingThrowDialog target;

   TriggerActionListener(SavingThrowDialog target) {
      this.target = target;
   }

   public final void actionPerformed(ActionEvent e) {
      target.addCondition();
   }
}
