package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to onMoralSelected on the panel passed in.
 */
final class ApplyActionListener2 implements ActionListener {

    CharacterSheetPanel target;

    ApplyActionListener2(CharacterSheetPanel adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onMoralSelected();
    } // end of actionPerformed()

} // end of class ApplyActionListener2
