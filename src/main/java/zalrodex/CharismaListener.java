/*
 * Action listener that forwards every event it receives to onCharismaChanged on the
 * ModifiersToolWindow it was built with.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CharismaListener implements ActionListener {

    ModifiersToolWindow target;

    CharismaListener(ModifiersToolWindow w){
        target = w;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onCharismaChanged();
    }
}
