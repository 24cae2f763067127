package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to panel.removeArmor, whatever the event's source or command.
 */
final class PurchaseEquipmentActionListener implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        panel.removeArmor();
    }

    PurchaseEquipmentPanel panel;

    PurchaseEquipmentActionListener(PurchaseEquipmentPanel purchaseEquipmentPanel)
    {
        panel = purchaseEquipmentPanel;
    }
}
