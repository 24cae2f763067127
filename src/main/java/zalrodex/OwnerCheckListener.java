/*
 * Action listener that calls subtractSubdual() on the BattleFrame given at construction, once per
 * action event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class
OwnerCheckListener implements ActionListener
{
	BattleFrame target;




	OwnerCheckListener(BattleFrame target)
	{
		this.target = target;
	}




	public final void
	actionPerformed(ActionEvent e)
	{
		target.subtractSubdual();
	}
}
