/*
 * Action listener that forwards every event it receives to onArmorClassChanged on the
 * ModifiersToolWindow it was built with.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ArmorClassListener implements ActionListener {

    ModifiersToolWindow target;

    ArmorClassListener(ModifiersToolWindow w){
        target = w;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onArmorClassChanged();
    }
}
