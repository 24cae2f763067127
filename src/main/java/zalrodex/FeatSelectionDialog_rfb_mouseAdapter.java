/*
 * Forwards every action event to FeatSelectionDialog.removeChosenFeat on the dialog given at
 * construction, without reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FeatSelectionDialog_rfb_mouseAdapter implements ActionListener {
    FeatSelectionDialog target;

    FeatSelectionDialog_rfb_mouseAdapter(FeatSelectionDialog adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.removeChosenFeat();
    }
}
