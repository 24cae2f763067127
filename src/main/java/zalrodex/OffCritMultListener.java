/*
 * Relays each action event to onOffCritMultChanged on the BattleFrame held in target; the event's
 * contents are not used.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class OffCritMultListener implements ActionListener{
    BattleFrame target;
    
    OffCritMultListener(BattleFrame adaptee) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
        target.onOffCritMultChanged();
    }
}
