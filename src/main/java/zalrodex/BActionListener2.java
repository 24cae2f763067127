package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 /**
  * Forwards every action event to WizardSchoolDialog.onPrimaryChanged on the stored dialog.
  */
 final class BActionListener2 implements ActionListener{
    WizardSchoolDialog target;
    
    BActionListener2( WizardSchoolDialog adaptee) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
        target.onPrimaryChanged();
    }
}
