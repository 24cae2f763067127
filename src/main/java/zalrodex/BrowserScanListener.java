/*
 * Relays every action it receives to the frame's onPrimaryCritMultChanged, passing nothing from
 * the event along.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowserScanListener implements ActionListener
{
	BattleFrame target;


	BrowserScanListener(BattleFrame target)
	{
		this.target = target;
	}


	public final void actionPerformed(ActionEvent event)
	{
		target.onPrimaryCritMultChanged();
	}
}
