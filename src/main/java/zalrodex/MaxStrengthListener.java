/*
 * Listener whose target panel is fixed at construction; the event object itself is ignored, so
 * every action has the same effect.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to the panel's setMaxStrengthBonus method.
 */
final class MaxStrengthListener implements ActionListener {
    WeaponEditorPanel target;

    MaxStrengthListener(WeaponEditorPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.setMaxStrengthBonus();
    }
}
