/*
 * Action listener that calls onProneChanged() on the BattleFrame given at construction, once per
 * action event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class
OwnerEditListener implements ActionListener
{
	BattleFrame target;




	OwnerEditListener(BattleFrame target)
	{
		this.target = target;
	}




	public final void
	actionPerformed(ActionEvent e)
	{
		target.onProneChanged();
	}
}
