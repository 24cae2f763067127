/*
 * Calls onClass4Selected on the AbilityScorePanel given at construction for each action event,
 * without reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClassPanelRefreshListener implements ActionListener {
	AbilityScorePanel target;

	ClassPanelRefreshListener(AbilityScorePanel target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e) {
		target.onClass4Selected();
	}
}
