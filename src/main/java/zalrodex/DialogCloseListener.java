/*
 * Relays each action it receives to the dialog's selectSecond, without looking at the event's
 * source or command.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCloseListener implements ActionListener
{
	LevelUpDialog target;


	DialogCloseListener(LevelUpDialog target)
	{
		this.target = target;
	}


	public final void actionPerformed(ActionEvent event)
	{
		target.selectSecond();
	}
}
