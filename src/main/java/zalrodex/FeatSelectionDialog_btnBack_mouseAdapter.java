/*
 * Forwards every action event to FeatSelectionDialog.dismiss on the dialog given at construction;
 * the event object itself is not used.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FeatSelectionDialog_btnBack_mouseAdapter implements ActionListener {
    FeatSelectionDialog target;

    FeatSelectionDialog_btnBack_mouseAdapter(FeatSelectionDialog target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent aEvent) {
        target.dismiss();
    }
}
