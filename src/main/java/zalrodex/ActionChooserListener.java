/*
 * Calls onActionSelected on the grapple tool frame it was built with for each action, without
 * reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionChooserListener implements ActionListener {

    GrappleToolFrame target;
    ActionChooserListener(GrappleToolFrame t){
        target = t;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onActionSelected();
    }
}
