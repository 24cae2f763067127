/*
 * Forwards every action event to browseOneRollSound on the PreferencesDialog given at
 * construction, ignoring the event's details.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadActionListener implements ActionListener {

    PreferencesDialog target;

    ReloadActionListener(PreferencesDialog adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.browseOneRollSound();
    } // end of actionPerformed()

} // end of class ReloadActionListener
