/*
 * Action listener that ignores the event and calls onSpecialtyPicked on the chooser it was built
 * with.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SpecialtyComboListener implements ActionListener
{
	SpellChooser target;


	SpecialtyComboListener(SpellChooser target)
	{
		this.target = target;
	}


	public final void actionPerformed(ActionEvent event)
	{
		target.onSpecialtyPicked();
	}
}
