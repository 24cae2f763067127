/*
 * Connects a control to GrappleToolFrame: each action event runs the frame's rollTouchAttack, the
 * event itself is never read, and the frame is fixed when the listener is built.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AttackRollButtonListener implements ActionListener {
    GrappleToolFrame target;

    AttackRollButtonListener(GrappleToolFrame adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.rollTouchAttack();
    }
}
