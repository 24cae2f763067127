/*
 * Hides its LevelUpDialog by calling hideDialog whenever an action fires; the event is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class DWActionListener2 implements ActionListener{
    LevelUpDialog target;
    
    DWActionListener2(final LevelUpDialog adaptee) {
        this.target = adaptee;
    }
    public final void actionPerformed(ActionEvent e) {
        target.hideDialog();
    }
}
