/*
 * Accepts action events and does nothing with them; the stored BattleFrame reference is not read
 * here.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class NoOpActionListener implements ActionListener{
    BattleFrame target;
    
    NoOpActionListener(BattleFrame adaptee) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
    }
}
