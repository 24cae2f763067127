/*
 * Forwards every action event to onStunnedChanged on the BattleFrame given at construction,
 * without reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectActionListener implements ActionListener {

    BattleFrame target;

    SelectActionListener(BattleFrame adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onStunnedChanged();
    } // end of actionPerformed()

} // end of class SelectActionListener
