package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the owner's onAdjustPricesChanged method.
 */
final class
OwnerRefreshListener implements ActionListener
{
	PurchaseEquipmentPanel owner;




	OwnerRefreshListener(PurchaseEquipmentPanel owner)
	{
		this.owner = owner;
	}




	public final void
	actionPerformed(ActionEvent e)
	{
		owner.onAdjustPricesChanged();
	}
}
