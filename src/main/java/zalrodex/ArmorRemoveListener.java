package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the panel's deleteItem; the event is ignored.
 */
final class ArmorRemoveListener implements ActionListener
{
	ArmorPanel target;


	ArmorRemoveListener(ArmorPanel target)
	{
		this.target = target;
	}


	public final void actionPerformed(ActionEvent event)
	{
		target.deleteItem();
	}
}
