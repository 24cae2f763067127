/*
 * Passes every action event it receives to the target BattleFrame's addHp method, without reading
 * the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddHpListener implements ActionListener {
    BattleFrame target;

    AddHpListener(BattleFrame target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent aEvent) {
        target.addHp();
    }
}
