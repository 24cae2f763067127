package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to the panel's updateArmorValues method.
 */
final class ArmorValuesListener implements ActionListener {
    ArmorPanel target;

    ArmorValuesListener(ArmorPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.updateArmorValues();
    }
}
