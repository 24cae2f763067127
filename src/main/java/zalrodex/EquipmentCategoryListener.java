package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action calls the panel's category-change handler; the event itself is ignored.
 */
final class EquipmentCategoryListener implements ActionListener {
    PurchaseEquipmentPanel target;

    EquipmentCategoryListener(PurchaseEquipmentPanel adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onCategoryChanged();
    }
}
