/*
 * Forwards each action event to the creature editor's onDamage4DieChanged method and ignores the
 * event object; the editor is fixed when the listener is built.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * forwards action events to the creature editor
 */
final class ForwardingActionListener implements ActionListener {
	CreatureEditor target;
	
	ForwardingActionListener(CreatureEditor target) {
		this.target = target;
	}
	
	public final void actionPerformed(ActionEvent evt) {
		target.onDamage4DieChanged();
	}
}
