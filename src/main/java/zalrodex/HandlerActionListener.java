/*
 * Passes every action event it receives to the level-up dialog's showFourth method and ignores the
 * event itself.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HandlerActionListener implements ActionListener {
	LevelUpDialog target;

	HandlerActionListener(LevelUpDialog target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent evt) {
		target.showFourth();
	}
}
