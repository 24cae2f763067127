/*
 * Wires a button-style action to InitiativeFrame.addEntry, holding the frame it was built with.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddEntryListener implements ActionListener {
    InitiativeFrame target;

    AddEntryListener(InitiativeFrame target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.addEntry();
    }
}
