package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action removes the selected weapon through the panel.
 */
final class RemoveWeaponListener implements ActionListener {
    PurchaseEquipmentPanel target;

    RemoveWeaponListener(PurchaseEquipmentPanel adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.removeWeapon();
    }
}
