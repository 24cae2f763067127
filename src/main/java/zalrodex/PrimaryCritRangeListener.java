/*
 * Relays each action event to onPrimaryCritRangeChanged on the privately held BattleFrame; the
 * final event parameter is never read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrimaryCritRangeListener implements ActionListener{
    private BattleFrame adaptee;
    
    PrimaryCritRangeListener(BattleFrame adaptee) {
        this.adaptee = adaptee;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        adaptee.onPrimaryCritRangeChanged();
    }
}
