/*
 * Relays each action it receives to the panel's onAddPowerClicked; the event is not inspected, so
 * any source triggers it.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProfileSelectListener implements ActionListener
{
	PsiPowerPanel target;


	ProfileSelectListener(PsiPowerPanel target)
	{
		this.target = target;
	}


	public final void actionPerformed(ActionEvent event)
	{
		target.onAddPowerClicked();
	}
}
