/*
 * Calls advance on the PowerSelectionPanel given at construction whenever an action event arrives.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TargetCloseListener implements ActionListener {
	PowerSelectionPanel target;

	TargetCloseListener(PowerSelectionPanel target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e) {
		target.advance();
	}
}
