package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action to the editor's rollDamage5; the event's contents are not read.
 */
final class ParentRefreshListener implements ActionListener {
	CreatureEditor target;

	ParentRefreshListener(CreatureEditor target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e) {
		target.rollDamage5();
	}
}
