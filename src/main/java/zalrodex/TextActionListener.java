/*
 * Forwards every action event to onHigherGroundChanged on the BattleFrame given at construction,
 * without reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TextActionListener implements ActionListener {

    BattleFrame target;

    TextActionListener(BattleFrame adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onHigherGroundChanged();
    } // end of actionPerformed()

} // end of class TextActionListener
