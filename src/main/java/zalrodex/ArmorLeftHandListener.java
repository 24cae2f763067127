package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the armor panel's onLeftHandChanged whenever its source control fires.
 */
final class ArmorLeftHandListener implements ActionListener {
   ArmorPanel panel;

   ArmorLeftHandListener(ArmorPanel thePanel) {
      this.panel = thePanel;
   }

   public final void actionPerformed(ActionEvent event) {
      this.panel.onLeftHandChanged();
   }
}
