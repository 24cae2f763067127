/*
 * Wires an action to SavingThrowDialog.removeCondition, holding the dialog it was built with.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveRowListener implements ActionListener {
	SavingThrowDialog dialog;

	RemoveRowListener(SavingThrowDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent event) {
		dialog.removeCondition();
	}
}
