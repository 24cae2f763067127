/*
 * Forwards every action event to the held DialogController's goBack method, ignoring the event's
 * contents.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackListener implements ActionListener {

    DialogController target;
    BackListener(DialogController c){
        target = c;
    }

    public final void actionPerformed(ActionEvent e) {
        target.goBack();
    }
}
