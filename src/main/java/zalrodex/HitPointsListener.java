/*
 * Wires an action to ModifiersToolWindow.onHitPointsChanged, holding the window it was built with.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HitPointsListener implements ActionListener {
    ModifiersToolWindow target;

    HitPointsListener(ModifiersToolWindow target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.onHitPointsChanged();
    }
}
