/*
 * Forwards a button's action to the given AddFeatureDialog's cancel, which hides it without
 * changing the character.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelFeatureListener implements ActionListener {
    AddFeatureDialog target;

    CancelFeatureListener(AddFeatureDialog adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.cancel();
    }
}
