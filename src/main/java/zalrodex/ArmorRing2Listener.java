package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to panel.onRing2Changed(). The event itself is not used.
 */
final class ArmorRing2Listener implements ActionListener {

	ArmorPanel panel;
	
	ArmorRing2Listener(ArmorPanel panel)
	{
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e)
	{
		panel.onRing2Changed();
	}
}
