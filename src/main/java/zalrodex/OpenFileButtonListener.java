/*
 * Forwards every action event to onOpenFile on the StartupDialog given at construction, ignoring
 * the event's details.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenFileButtonListener implements ActionListener {
    StartupDialog target;

    OpenFileButtonListener(StartupDialog adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onOpenFile();
    }
}
