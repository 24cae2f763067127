package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to target.dismiss, ignoring the event details.
 */
final class DismissListener implements ActionListener {
    FeatSelectionDialog target;

    DismissListener(FeatSelectionDialog target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent aEvent) {
        target.dismiss();
    }
}
