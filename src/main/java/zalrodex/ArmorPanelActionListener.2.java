package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to target.handleAction, ignoring the event details.
 */
final class ArmorPanelActionListener implements ActionListener {
    ArmorPanel target;

    ArmorPanelActionListener(ArmorPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent aEvent) {
        target.handleAction();
    }
}
