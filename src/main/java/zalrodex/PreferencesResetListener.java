/*
 * On every action it calls the static method ModifiersToolWindow.showHelpDialog, with no argument
 * taken from the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreferencesResetListener implements ActionListener
{
	ModifiersToolWindow target;


	PreferencesResetListener(ModifiersToolWindow target)
	{
		this.target = target;
	}


	public final void actionPerformed(ActionEvent event)
	{
		ModifiersToolWindow.showHelpDialog();
	}
}
