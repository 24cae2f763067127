package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 /**
  * Forwards every action event to CreatureEditor.rollReflex on the stored editor.
  */
 final class EActionListener2 implements ActionListener{
    CreatureEditor target;
    
    EActionListener2(CreatureEditor adaptee) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
        target.rollReflex();
    }
}
