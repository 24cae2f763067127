package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ArmorProficientListener implements ActionListener {
    ArmorPanel owner;

    ArmorProficientListener(ArmorPanel o) {
        owner = o;
    }

    /**
     * Forwards every action to the owner's onProficientChanged and ignores the event.
     */
    public final void actionPerformed(ActionEvent e) {
        owner.onProficientChanged();
    }
}
