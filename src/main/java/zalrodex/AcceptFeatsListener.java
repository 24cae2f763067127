package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action accepts the chosen feats and closes the dialog.
 */
final class AcceptFeatsListener implements ActionListener {
    FeatSelectionDialog target;

    AcceptFeatsListener(FeatSelectionDialog adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.acceptAndClose();
    }
}
