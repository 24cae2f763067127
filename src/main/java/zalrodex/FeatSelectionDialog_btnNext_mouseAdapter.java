/*
 * Forwards every action event to FeatSelectionDialog.acceptAndClose on the dialog given at
 * construction; the event object itself is not used.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FeatSelectionDialog_btnNext_mouseAdapter implements ActionListener {
    FeatSelectionDialog target;

    FeatSelectionDialog_btnNext_mouseAdapter(FeatSelectionDialog adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.acceptAndClose();
    }
}
