/*
 * Adapts ActionListener to CharacterSheetPanel: each action event, whatever its source or command,
 * calls onMoralSelected on the panel given at construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoralComboListener implements ActionListener {

    CharacterSheetPanel target;

    MoralComboListener(CharacterSheetPanel adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onMoralSelected();
    } // end of actionPerformed()

} // end of class MoralComboListener
