/*
 * Each action event calls onEntangledChanged on the BattleFrame given at construction, ignoring
 * the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EntangledListener implements ActionListener {
	BattleFrame target;

	EntangledListener(BattleFrame target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e) {
		target.onEntangledChanged();
	}
}
