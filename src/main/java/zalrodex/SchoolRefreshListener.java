/*
 * Forwards each action event to onClass3Changed on the ClassSelectionDialog given at construction,
 * ignoring the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SchoolRefreshListener implements ActionListener {
   ClassSelectionDialog target;
   SchoolRefreshListener(ClassSelectionDialog target) {
      this.target = target;
   }

   public final void actionPerformed(ActionEvent e) {
      target.onClass3Changed();
   }
}
