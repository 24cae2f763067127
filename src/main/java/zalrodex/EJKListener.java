/*
 * Each action event calls removeArmor on the PurchaseEquipmentPanel stored by the constructor; the
 * event's contents are not read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EJKListener implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        panel.removeArmor();
    }

    PurchaseEquipmentPanel panel;

    EJKListener(PurchaseEquipmentPanel purchaseEquipmentPanel)
    {
        panel = purchaseEquipmentPanel;
    }
}
