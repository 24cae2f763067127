package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TouchAttackListener implements ActionListener {
    GrappleToolFrame target;

    TouchAttackListener(GrappleToolFrame adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.rollTouchAttack();
    }
}
