/*
 * Relays every action it receives to the dialog's saveSettings, ignoring the event object
 * entirely.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StatusUpdateListener implements ActionListener
{
	ClassSelectionDialog target;


	StatusUpdateListener(ClassSelectionDialog target)
	{
		this.target = target;
	}


	public final void actionPerformed(ActionEvent event)
	{
		target.saveSettings();
	}
}
