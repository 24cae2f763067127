/*
 * Turns each action event into one moveToChosen call on the dialog given at construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to moveToChosen on the AddFeatureDialog.
 */
final class MoveRightListener implements ActionListener {

        /**
         * Never null-checked, so a null dialog throws on the first event.
         */
        AddFeatureDialog target;

        MoveRightListener(AddFeatureDialog f){
            target = f;
        }

        public final void actionPerformed(ActionEvent e) {
            target.moveToChosen();
        }
}
