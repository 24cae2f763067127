/*
 * Each action event calls onMeleeModeMeleeSelected on the stored BattleFrame, whatever component
 * fired it.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OneWeaponListener implements ActionListener {
	
	private BattleFrame target;
	
	OneWeaponListener(BattleFrame target) {
		this.target = target;
	}
	
	public final void actionPerformed(ActionEvent actionEvent) {
		target.onMeleeModeMeleeSelected();
	}
}
