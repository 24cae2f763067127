/*
 * Each action event calls finish on the PurchaseEquipmentPanel given at construction; the event
 * itself is not read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EJEListener implements ActionListener {
  PurchaseEquipmentPanel target;
  EJEListener (PurchaseEquipmentPanel target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.finish();
  }
}
