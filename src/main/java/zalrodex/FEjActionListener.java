/*
 * Passes every action event to PurchaseEquipmentPanel.onDirectionChanged on the panel given at
 * construction; the event itself is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FEjActionListener implements ActionListener {
    PurchaseEquipmentPanel target;

    FEjActionListener(PurchaseEquipmentPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.onDirectionChanged();
    }
}
