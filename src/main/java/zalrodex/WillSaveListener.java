/*
 * Passes every action event it receives to the target ModifiersToolWindow's onWillSaveChanged
 * method, without reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WillSaveListener implements ActionListener {
    ModifiersToolWindow target;

    WillSaveListener(ModifiersToolWindow target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent aEvent) {
        target.onWillSaveChanged();
    }
}
