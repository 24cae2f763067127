/*
 * Calls onBlankCharacter on the StartupDialog given at construction whenever an action event
 * arrives.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TargetActionListener implements ActionListener {
	StartupDialog target;

	TargetActionListener(StartupDialog target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e) {
		target.onBlankCharacter();
	}
}
