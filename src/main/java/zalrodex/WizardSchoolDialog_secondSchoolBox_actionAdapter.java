/*
 * Forwards each action event to onPrimaryChanged on the WizardSchoolDialog it holds; the event
 * itself is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class WizardSchoolDialog_secondSchoolBox_actionAdapter implements ActionListener{
    WizardSchoolDialog target;
    
    WizardSchoolDialog_secondSchoolBox_actionAdapter( WizardSchoolDialog adaptee) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
        target.onPrimaryChanged();
    }
}
