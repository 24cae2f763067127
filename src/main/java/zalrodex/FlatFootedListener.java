/*
 * Passes every action event it receives to the target BattleFrame's onFlatFootedChanged method,
 * ignoring the event's details.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FlatFootedListener implements ActionListener {
    BattleFrame target;

    FlatFootedListener(BattleFrame target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent aEvent) {
        target.onFlatFootedChanged();
    }
}
