/*
 * Passes every action event it receives to the target CTarget's performAction method, without
 * reading the event itself.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CTargetPerformActionListener implements ActionListener {
    CTarget target;

    CTargetPerformActionListener(CTarget target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent aEvent) {
        target.performAction();
    }
}
