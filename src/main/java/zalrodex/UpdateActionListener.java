/*
 * Forwards every action event to onLevelChanged on the SpellChooser given at construction, without
 * reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UpdateActionListener implements ActionListener {

    SpellChooser target;

    UpdateActionListener(SpellChooser adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onLevelChanged();
    } // end of actionPerformed()

} // end of class UpdateActionListener
