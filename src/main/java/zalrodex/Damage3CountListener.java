/*
 * Calls onDamage3CountChanged on the creature editor for every action, leaving all handling to the
 * editor.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class Damage3CountListener implements ActionListener{
    CreatureEditor target;
    
    Damage3CountListener(CreatureEditor adaptee) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
        target.onDamage3CountChanged();
    }
}
