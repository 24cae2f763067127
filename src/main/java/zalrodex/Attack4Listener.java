/*
 * Action listener that calls rollAttack4 on its CreatureEditor for each action event, ignoring the
 * event details.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Attack4Listener implements ActionListener {

    CreatureEditor target;

    Attack4Listener(CreatureEditor e){
        target = e;
    }

    public final void actionPerformed(ActionEvent e) {
        target.rollAttack4();
    }
}
