/*
 * Forwards every action event to onDoneClicked on the AbilityScorePanel passed to its constructor;
 * the event's details are not read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener2 implements ActionListener {

    AbilityScorePanel target;

    CloseActionListener2(AbilityScorePanel adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onDoneClicked();
    } // end of actionPerformed()

} // end of class CloseActionListener2
