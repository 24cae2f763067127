/*
 * Passes every action event it receives to the target ModifiersToolWindow's onDurationChanged
 * method, without reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DurationListener implements ActionListener {
    ModifiersToolWindow target;

    DurationListener(ModifiersToolWindow target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent aEvent) {
        target.onDurationChanged();
    }
}
