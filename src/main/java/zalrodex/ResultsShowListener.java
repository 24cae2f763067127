/*
 * Relays every action to the armor panel's loadSelected, passing nothing from the event along.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResultsShowListener implements ActionListener
{
	ArmorPanel target;


	ResultsShowListener(ArmorPanel target)
	{
		this.target = target;
	}


	public final void actionPerformed(ActionEvent event)
	{
		target.loadSelected();
	}
}
