package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the armor panel's onArmorChanged handler.
 */
final class ArmorChangedListener implements ActionListener {

    ArmorPanel target;

    ArmorChangedListener(ArmorPanel p){
        target = p;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onArmorChanged();
    }
}
