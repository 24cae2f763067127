package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the armor panel's onLeftForearmChanged; holds no other state.
 */
final class ArmorLeftForearmListener implements ActionListener {
    ArmorPanel target;

    ArmorLeftForearmListener(ArmorPanel adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onLeftForearmChanged();
    }
}
