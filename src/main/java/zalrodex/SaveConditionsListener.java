/*
 * Routes action events to the SavingThrowDialog's saveAndClose, which commits the table edits and
 * closes it.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class SaveConditionsListener implements ActionListener{
    SavingThrowDialog target;
    
    SaveConditionsListener( SavingThrowDialog adaptee ) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
        target.saveAndClose();
    }
}
