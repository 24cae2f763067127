package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to the WeaponEditorPanel's setDieCountOne; the event itself is dropped.
 */
final class DieCountOneListener implements ActionListener {
    WeaponEditorPanel target;

    DieCountOneListener(WeaponEditorPanel panel) {
        target = panel;
    }

    public final void actionPerformed(ActionEvent actionevent) {
        // Forward the action event.
        target.setDieCountOne();

        // Exit.
        return;
    }
}
