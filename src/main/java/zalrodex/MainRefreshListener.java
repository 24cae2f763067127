/*
 * Relays each action it receives to the preferences dialog's browseTwentyRollSound; nothing from
 * the event is passed on.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainRefreshListener implements ActionListener
{
	PreferencesDialog target;


	MainRefreshListener(PreferencesDialog target)
	{
		this.target = target;
	}


	public final void actionPerformed(ActionEvent event)
	{
		target.browseTwentyRollSound();
	}
}
