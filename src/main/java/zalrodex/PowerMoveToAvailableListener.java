/*
 * Routes an action event to moveToAvailable on the PowerSelectionPanel given at construction,
 * ignoring the event itself.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PowerMoveToAvailableListener implements ActionListener {
    PowerSelectionPanel target;

    PowerMoveToAvailableListener(PowerSelectionPanel adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.moveToAvailable();
    }
}
