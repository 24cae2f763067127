/*
 * Forwards each action event to removeWeapon on the equipment purchase panel given at construction
 * and ignores the event's details.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WizardJListener implements ActionListener {
    PurchaseEquipmentPanel target;

    WizardJListener(PurchaseEquipmentPanel adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.removeWeapon();
    }
}
