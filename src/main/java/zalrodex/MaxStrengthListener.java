package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to the panel's setMaxStrength method.
 */
final class MaxStrengthListener implements ActionListener {
    WeaponsPanel target;

    MaxStrengthListener(WeaponsPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.setMaxStrength();
    }
}
