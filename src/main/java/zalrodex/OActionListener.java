/*
 * Sends every action event to performSecondaryAction on its CTarget, the counterpart of
 * ActionKListener's primary action.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class OActionListener implements ActionListener{
    CTarget adaptee;
    
    OActionListener(final CTarget adaptee) {
        this.adaptee = adaptee;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        
        adaptee.performSecondaryAction();
    }
}
