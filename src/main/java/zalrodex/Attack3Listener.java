/*
 * Action listener that calls rollAttack3 on its CreatureEditor for each action event, ignoring the
 * event details.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Attack3Listener implements ActionListener {

    CreatureEditor target;

    Attack3Listener(CreatureEditor e){
        target = e;
    }

    public final void actionPerformed(ActionEvent e) {
        target.rollAttack3();
    }
}
