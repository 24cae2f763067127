package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfigMenuListener implements ActionListener
{
	SpellChooser target;


	ConfigMenuListener(SpellChooser target)
	{
		this.target = target;
	}


	public final void actionPerformed(ActionEvent event)
	{
		target.onSpecialtyPicked();
	}
}
