/*
 * Action listener that calls buy() on its PurchaseEquipmentPanel each time an action event
 * arrives.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class
OwnerAddListener implements ActionListener
{
	PurchaseEquipmentPanel owner;




	OwnerAddListener(PurchaseEquipmentPanel owner)
	{
		this.owner = owner;
	}




	public final void
	actionPerformed(ActionEvent e)
	{
		owner.buy();
	}
}
