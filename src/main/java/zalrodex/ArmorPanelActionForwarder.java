package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to panel.refresh(). The event itself is not used.
 */
final class ArmorPanelActionForwarder implements ActionListener {

	ArmorPanel panel;
	
	ArmorPanelActionForwarder(ArmorPanel panel)
	{
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e)
	{
		panel.refresh();
	}
}
