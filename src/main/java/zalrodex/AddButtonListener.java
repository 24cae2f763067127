/*
 * Forwards each action to the creature editor's addCreature, one call per event. It holds no state
 * besides the editor reference.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class AddButtonListener implements ActionListener{
    CreatureEditor adaptee;
    
    AddButtonListener(final CreatureEditor adaptee) {
        this.adaptee = adaptee;
    }
    
    public final void actionPerformed( final ActionEvent e ) {
        
        adaptee.addCreature();
    }
}
