/*
 * Relays each action event to onPrimaryWeaponModChanged on the privately held BattleFrame; the
 * final event parameter is never read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrimaryWeaponModListener implements ActionListener{
    private BattleFrame adaptee;
    
    PrimaryWeaponModListener(BattleFrame adaptee) {
        this.adaptee = adaptee;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        adaptee.onPrimaryWeaponModChanged();
    }
}
