package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to the WeaponEditorPanel's handleAction; the event itself is dropped.
 */
final class ItemActionForwarder implements ActionListener {
    WeaponEditorPanel target;

    ItemActionForwarder(WeaponEditorPanel panel) {
        target = panel;
    }

    public final void actionPerformed(ActionEvent actionevent) {
        // Forward the action event.
        target.handleAction();

        // Exit.
        return;
    }
}
