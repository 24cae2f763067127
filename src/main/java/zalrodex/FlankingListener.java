/*
 * Action listener that calls onFlankingChanged on its BattleFrame for each action event, ignoring
 * the event details.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FlankingListener implements ActionListener {
    BattleFrame target;
    FlankingListener(BattleFrame b){
        target = b;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onFlankingChanged();
    }
}
