/*
 * Invokes PreferencesDialog's static resetOneRollSound whenever an action event arrives, whatever
 * the event's source.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetOneSoundListener implements ActionListener {
    PreferencesDialog target;

    ResetOneSoundListener(PreferencesDialog adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        PreferencesDialog.resetOneRollSound();
    }
}
