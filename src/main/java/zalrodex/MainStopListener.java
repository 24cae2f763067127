package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the dialog's ensureTwentyRollSound; the event is ignored.
 */
final class MainStopListener implements ActionListener
{
	PreferencesDialog target;


	MainStopListener(PreferencesDialog target)
	{
		this.target = target;
	}


	public final void actionPerformed(ActionEvent event)
	{
		target.ensureTwentyRollSound();
	}
}
