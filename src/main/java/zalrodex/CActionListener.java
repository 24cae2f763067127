/*
 * Routes each action event to saveChoices on the SpellChooser given at construction; the event
 * object is never read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class CActionListener implements ActionListener{
    SpellChooser adaptee;
    
    CActionListener(final SpellChooser adaptee) {
        this.adaptee = adaptee;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        
        
        adaptee.saveChoices();
    }
}
