package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the armor panel's refresh whenever its source control fires.
 */
final class RefreshActionListener3 implements ActionListener {
   ArmorPanel panel;

   RefreshActionListener3(ArmorPanel thePanel) {
      this.panel = thePanel;
   }

   public final void actionPerformed(ActionEvent event) {
      this.panel.refresh();
   }
}
