/*
 * Forwards any action event to the stored armor panel's resetSlots and ignores the event's
 * contents.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener3 implements ActionListener {
   ArmorPanel panel;

   ResetActionListener3(ArmorPanel thePanel) {
      this.panel = thePanel;
   }

   public final void actionPerformed(ActionEvent event) {
      this.panel.resetSlots();
   }
}
