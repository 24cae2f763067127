package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the purchase panel's finish; holds no other state.
 */
final class FinishPurchaseListener implements ActionListener {
  PurchaseEquipmentPanel target;
  FinishPurchaseListener (PurchaseEquipmentPanel target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.finish();
  }
}
