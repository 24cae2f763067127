package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action rolls the second damage entry in the creature editor.
 */
final class RollDamage2Listener implements ActionListener {
    CreatureEditor target;

    RollDamage2Listener(CreatureEditor adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.rollDamage2();
    }
}
