/*
 * Action listener that calls onContinueClicked() on the AbilityScorePanel given at construction,
 * once per action event received.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class
OwnerResetListener implements ActionListener
{
	AbilityScorePanel target;




	OwnerResetListener(AbilityScorePanel target)
	{
		this.target = target;
	}




	public final void
	actionPerformed(ActionEvent e)
	{
		target.onContinueClicked();
	}
}
