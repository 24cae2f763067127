/*
 * Hands each action event to the BattleFrame given at construction, calling its ranged crit
 * multiplier handler.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RangedCritMultListener implements ActionListener {
	BattleFrame target;

	RangedCritMultListener(BattleFrame target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e) {
		target.onRangedCritMultChanged();
	}
}
