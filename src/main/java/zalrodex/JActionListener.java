/*
 * Forwards every action event to onLevelFilterChanged on the PsiPowerPanel it holds, ignoring the
 * event itself.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class JActionListener implements ActionListener{
    PsiPowerPanel target;
    
    JActionListener(PsiPowerPanel adaptee) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
        target.onLevelFilterChanged();
    }
}
