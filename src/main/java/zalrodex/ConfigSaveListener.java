/*
 * Relays every action it receives to the chooser's onLevelFilterToggled, ignoring the event; the
 * target is set at construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfigSaveListener implements ActionListener
{
	SpellChooser target;


	ConfigSaveListener(SpellChooser target)
	{
		this.target = target;
	}


	public final void actionPerformed(ActionEvent event)
	{
		target.onLevelFilterToggled();
	}
}
