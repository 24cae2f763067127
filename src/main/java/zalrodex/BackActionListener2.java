package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action to the frame's onChargeChanged; the event's contents are not read.
 */
final class BackActionListener2 implements ActionListener {
	BattleFrame target;

	BackActionListener2(BattleFrame target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e) {
		target.onChargeChanged();
	}
}
