/*
 * Forwards every action event to FeatSelectionDialog.refreshFeatList on the dialog given at
 * construction; the event object is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FeatSelectionDialog_sourceCombo_actionAdapter implements ActionListener {

    FeatSelectionDialog target;
    FeatSelectionDialog_sourceCombo_actionAdapter(FeatSelectionDialog f){
        target = f;
    }

    public final void actionPerformed(ActionEvent e) {
        target.refreshFeatList();
    }
}
