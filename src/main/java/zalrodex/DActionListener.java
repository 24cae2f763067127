/*
 * Each action calls onListLowerChanged on the spell slots frame. The listener holds only that
 * frame.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DActionListener implements ActionListener {
    SpellSlotsFrame target;

    DActionListener(SpellSlotsFrame target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.onListLowerChanged();
    }
}
