/*
 * Forwards every action event to performPrimaryAction on the wrapped CTarget, without reading the
 * event itself.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class ActionKListener implements ActionListener{
    CTarget adaptee;
    
    ActionKListener(final CTarget adaptee) {
        this.adaptee = adaptee;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        
        adaptee.performPrimaryAction();
    }
}
