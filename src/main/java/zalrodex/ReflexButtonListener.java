/*
 * Forwards each action event to the CreatureEditor passed in, making it roll a Reflex save.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class ReflexButtonListener implements ActionListener{
    CreatureEditor target;
    
    ReflexButtonListener(CreatureEditor adaptee) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
        target.rollReflex();
    }
}
