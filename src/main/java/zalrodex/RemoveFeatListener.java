package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action removes the chosen feat from the dialog; event ignored.
 */
final class RemoveFeatListener implements ActionListener {
    FeatSelectionDialog target;

    RemoveFeatListener(FeatSelectionDialog adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.removeChosenFeat();
    }
}
