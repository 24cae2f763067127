/*
 * Turns each action event into one saveAndClose call on the dialog stored at construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to the dialog's saveAndClose method.
 */
final class PreferencesActionListener implements ActionListener {
    /**
     * Never null-checked, so a null dialog throws on the first event.
     */
    PreferencesDialog target;

    PreferencesActionListener(PreferencesDialog target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.saveAndClose();
    }
}
