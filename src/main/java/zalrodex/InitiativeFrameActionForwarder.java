package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to panel.moveUp().
 */
final class InitiativeFrameActionForwarder implements ActionListener {

	InitiativeFrame panel;

	InitiativeFrameActionForwarder(InitiativeFrame p) { panel = p; }

	public final void actionPerformed(ActionEvent e) {
		panel.moveUp();
	}
}
