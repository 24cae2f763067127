/*
 * Calls resetFilters on its PowerSelectionPanel for every action event it receives, without
 * inspecting the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class EActionListener22 implements ActionListener{
    PowerSelectionPanel target;
    
    EActionListener22(PowerSelectionPanel adaptee) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
        target.resetFilters();
    }
}
