/*
 * Relays every action it receives to the frame's subtractHp; the event object itself is never
 * read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowserStopListener implements ActionListener
{
	BattleFrame target;


	BrowserStopListener(BattleFrame target)
	{
		this.target = target;
	}


	public final void actionPerformed(ActionEvent event)
	{
		target.subtractHp();
	}
}
