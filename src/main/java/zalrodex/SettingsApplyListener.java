/*
 * Relays every action it receives to the frame's onAutoCalcChanged; the event itself is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsApplyListener implements ActionListener
{
	SpellSlotsFrame target;


	SettingsApplyListener(SpellSlotsFrame target)
	{
		this.target = target;
	}


	public final void actionPerformed(ActionEvent event)
	{
		target.onAutoCalcChanged();
	}
}
