/*
 * Each action calls onChargeChanged on the battle frame, and the event is not read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChargeListener implements ActionListener {
	BattleFrame target;

	ChargeListener(BattleFrame target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e) {
		target.onChargeChanged();
	}
}
