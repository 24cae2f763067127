/*
 * Each action makes the creature editor run rollDamage2, and the event object is not inspected.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Damage2ButtonListener implements ActionListener {
    CreatureEditor target;

    Damage2ButtonListener(CreatureEditor adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.rollDamage2();
    }
}
