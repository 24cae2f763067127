/*
 * Each action calls toggleAutoBonus on the grapple tool frame, so the frame, not this listener,
 * decides what changes.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AutoBonusBoxListener implements ActionListener {
    GrappleToolFrame owner;

    AutoBonusBoxListener(GrappleToolFrame o) {
        owner = o;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.toggleAutoBonus();
    }
}
