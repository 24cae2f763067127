/*
 * Calls hide on the HelpDialog given at construction whenever an action event arrives, ignoring
 * the event itself.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener implements ActionListener {

    HelpDialog target;

    ResetActionListener(HelpDialog adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.hide();
    } // end of actionPerformed()

} // end of class ResetActionListener
