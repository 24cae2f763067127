/*
 * Turns each action event into a rollIntelligenceCheck call on the CreatureEditor given to its
 * constructor, without looking at the event's details.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class IntelligenceButtonListener implements ActionListener{
    CreatureEditor target;
    
    IntelligenceButtonListener(CreatureEditor adaptee) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
        target.rollIntelligenceCheck();
    }
}
