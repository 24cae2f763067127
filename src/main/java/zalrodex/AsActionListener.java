package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 /**
  * Forwards every action event to BattleFrame.onOffCritMultChanged on the stored frame.
  */
 final class AsActionListener implements ActionListener{
    BattleFrame target;
    
    AsActionListener(BattleFrame adaptee) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
        target.onOffCritMultChanged();
    }
}
