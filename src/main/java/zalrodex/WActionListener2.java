package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 /**
  * Forwards every action event to CharacterSheetPanel.onSizeSelected on the stored panel.
  */
 final class WActionListener2 implements ActionListener{
    CharacterSheetPanel target;
    
    WActionListener2(CharacterSheetPanel adaptee) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
        target.onSizeSelected();
    }
}
