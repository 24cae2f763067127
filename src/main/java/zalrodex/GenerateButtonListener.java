/*
 * Turns each action event from its button into an onGenerateCharacter call on the StartupDialog
 * given to its constructor, without reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class GenerateButtonListener implements ActionListener{
    StartupDialog target;
    
    GenerateButtonListener(final StartupDialog adaptee) {
        this.target = adaptee;
    }
    
    
    public final void actionPerformed(final ActionEvent event) {
        
        target.onGenerateCharacter();
    }
}
