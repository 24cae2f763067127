/*
 * Forwards every action event to handleAction on the CTarget given at construction, without
 * reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SkipActionListener implements ActionListener {

    CTarget target;

    SkipActionListener(CTarget adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.handleAction();
    } // end of actionPerformed()

} // end of class SkipActionListener
