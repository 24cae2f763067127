/*
 * Action listener that forwards every event it receives to onWisdomChanged on the
 * ModifiersToolWindow it was built with.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WisdomListener implements ActionListener {

    ModifiersToolWindow target;

    WisdomListener(ModifiersToolWindow w){
        target = w;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onWisdomChanged();
    }
}
