package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to the panel's onDirectionChanged handler, ignoring the event.
 */
final class DirectionChangedListener implements ActionListener {
    PurchaseEquipmentPanel target;

    DirectionChangedListener(PurchaseEquipmentPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.onDirectionChanged();
    }
}
