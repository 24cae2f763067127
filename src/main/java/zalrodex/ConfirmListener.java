/*
 * Forwards every action event to refreshSlots on the ArmorPanel passed to the constructor,
 * ignoring the event's contents.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmListener implements ActionListener {
  ArmorPanel target;

  ConfirmListener(ArmorPanel target) {
    this.target = target;
  }

  public final void actionPerformed(ActionEvent e) {
    target.refreshSlots();
  }
}
