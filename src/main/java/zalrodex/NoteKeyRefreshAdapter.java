/*
 * Key listener that calls onPercentChanged on its PurchaseEquipmentPanel after each key release,
 * whichever key it was.
 */
package zalrodex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class
NoteKeyRefreshAdapter extends KeyAdapter
{
	PurchaseEquipmentPanel owner;


	NoteKeyRefreshAdapter(PurchaseEquipmentPanel owner)
	{
		this.owner = owner;
	}


	public final void
	keyReleased(KeyEvent e)
	{
		owner.onPercentChanged();
	}
}
