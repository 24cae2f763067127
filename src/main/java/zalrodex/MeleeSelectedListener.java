package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to the panel's onMeleeModeMeleeSelected handler.
 */
final class MeleeSelectedListener implements ActionListener {
	
	private ExpandablePanel target;
	
	MeleeSelectedListener(ExpandablePanel target) {
		this.target = target;
	}
	
	public final void actionPerformed(ActionEvent actionEvent) {
		target.onMeleeModeMeleeSelected();
	}
}
