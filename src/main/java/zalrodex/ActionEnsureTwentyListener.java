/*
 * Each action it receives makes the preferences dialog run ensureTwentyRollSound. The event's
 * contents are never looked at.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionEnsureTwentyListener implements ActionListener
{
	PreferencesDialog target;


	ActionEnsureTwentyListener(PreferencesDialog target)
	{
		this.target = target;
	}


	public final void actionPerformed(ActionEvent event)
	{
		target.ensureTwentyRollSound();
	}
}
