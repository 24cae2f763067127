/*
 * Forwards each action event to onAdjustPricesChanged on the equipment purchase panel it holds and
 * ignores the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class
WizardAListener implements ActionListener
{
	PurchaseEquipmentPanel owner;




	WizardAListener(PurchaseEquipmentPanel owner)
	{
		this.owner = owner;
	}




	public final void
	actionPerformed(ActionEvent e)
	{
		owner.onAdjustPricesChanged();
	}
}
