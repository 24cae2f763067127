/*
 * Each action event calls onCategoryChanged on the PurchaseEquipmentPanel given at construction;
 * the event itself is not read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EJDListener implements ActionListener {
    PurchaseEquipmentPanel target;

    EJDListener(PurchaseEquipmentPanel adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onCategoryChanged();
    }
}
