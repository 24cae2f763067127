/*
 * Turns each action event into a call to onResetUsed on the wrapped SpellSlotsFrame; event details
 * are discarded.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class EActionListener3 implements ActionListener{
    SpellSlotsFrame target;
    
    EActionListener3(SpellSlotsFrame adaptee) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
     
        target.onResetUsed();
    }
}
