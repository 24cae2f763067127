package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to the window's onDamage5CountChanged handler, ignoring the event.
 */
final class Damage5CountListener implements ActionListener {
    FamiliarToolWindow target;

    Damage5CountListener(FamiliarToolWindow target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.onDamage5CountChanged();
    }
}
