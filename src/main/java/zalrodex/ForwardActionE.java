package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to a PurchaseEquipmentPanel.
 */
final class ForwardActionE implements ActionListener
{
    PurchaseEquipmentPanel target;
    ForwardActionE(PurchaseEquipmentPanel target)
    {
        this.target = target;
    }

    // actionPerformed() forwarder for PurchaseEquipmentPanel class.
    public final void actionPerformed(ActionEvent ae)
    {
    	// Any action, whatever its source or command, cancels the equipment purchase panel.
    	target.cancel();
    }
}
