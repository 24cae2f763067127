package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to the panel's onApplyChanged method.
 */
final class ArmorApplyStatsListener implements ActionListener {
    ArmorPanel target;

    ArmorApplyStatsListener(ArmorPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.onApplyChanged();
    }
}
