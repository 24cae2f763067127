/*
 * Each action runs rollStrengthCheck on the creature editor passed in, and the event is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DiceRollListener implements ActionListener {
    CreatureEditor owner;

    DiceRollListener(CreatureEditor o) {
        owner = o;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.rollStrengthCheck();
    }
}
