/*
 * Forwards each action event to rollSkill4 on the creature editor it was built with and ignores
 * the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class Skill4Listener implements ActionListener{
    CreatureEditor target;
    
    Skill4Listener(CreatureEditor adaptee) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
        target.rollSkill4();
    }
    
}
