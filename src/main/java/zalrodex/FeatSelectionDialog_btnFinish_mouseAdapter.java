/*
 * Forwards every action event to FeatSelectionDialog.confirmSelection on the dialog given at
 * construction, without reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FeatSelectionDialog_btnFinish_mouseAdapter implements ActionListener
{
	FeatSelectionDialog target;


	FeatSelectionDialog_btnFinish_mouseAdapter(FeatSelectionDialog target)
	{
		this.target = target;
	}


	public final void actionPerformed(ActionEvent event)
	{
		target.confirmSelection();
	}
}
