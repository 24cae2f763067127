/*
 * Relays every action to the bonus level panel's applySelections, one call per event, and passes
 * no event data.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class BonusLevelOkListener implements ActionListener{
    BonusLevelPanel target;
    
    BonusLevelOkListener(BonusLevelPanel adaptee) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
        target.applySelections();
    }
}
