/*
 * Forwards every action event to the LevelUpPanel so that it rolls a die.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RollListener2 implements ActionListener {

    LevelUpPanel target;

    RollListener2(LevelUpPanel p){
        target = p;
    }

    public final void actionPerformed(ActionEvent e) {
        target.rollDie();
    }
}
