/*
 * Turns each action event into one moveUp call on the frame passed in.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to panel.moveUp().
 */
final class MoveUpListener implements ActionListener {

	InitiativeFrame panel;

	MoveUpListener(InitiativeFrame p) { panel = p; }

	/**
	 * The event's source and command are never read.
	 */
	public final void actionPerformed(ActionEvent e) {
		panel.moveUp();
	}
}
