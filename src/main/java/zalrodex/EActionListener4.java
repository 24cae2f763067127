/*
 * Reacts to each action event by calling onModeChanged on the WizardSchoolDialog given at
 * construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class EActionListener4 implements ActionListener{
    WizardSchoolDialog target;
    
    EActionListener4(WizardSchoolDialog adaptee) {
        this.target = adaptee;
    }
    public final void actionPerformed(ActionEvent e) {
        target.onModeChanged();
    }
}
