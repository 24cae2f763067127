package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 /**
  * Forwards every action event to SavingThrowDialog.saveAndClose on the stored dialog.
  */
 final class CActionListener2 implements ActionListener{
    SavingThrowDialog target;
    
    CActionListener2( SavingThrowDialog adaptee ) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
        target.saveAndClose();
    }
}
