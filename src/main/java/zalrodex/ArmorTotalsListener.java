package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to the panel's updateArmorTotals method.
 */
final class ArmorTotalsListener implements ActionListener {
    ArmorPanel target;

    ArmorTotalsListener(ArmorPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.updateArmorTotals();
    }
}
