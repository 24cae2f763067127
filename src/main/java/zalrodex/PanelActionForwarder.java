/*
 * Passes every action event it receives to the ArmorPanel given at construction by calling its
 * handleAction; the event object itself is discarded.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionForwarder implements ActionListener {
    ArmorPanel target;

    PanelActionForwarder(ArmorPanel panel) {
        target = panel;
    }

    public final void actionPerformed(ActionEvent actionevent) {
        // Forward the action event.
        target.handleAction();

        // Exit.
        return;
    }
}
