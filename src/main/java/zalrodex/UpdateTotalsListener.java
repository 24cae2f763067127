package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UpdateTotalsListener implements ActionListener {
    ArmorPanel owner;

    UpdateTotalsListener(ArmorPanel o) {
        owner = o;
    }

    /**
     * Forwards every action to the owner's updateTotals and ignores the event.
     */
    public final void actionPerformed(ActionEvent e) {
        owner.updateTotals();
    }
}
