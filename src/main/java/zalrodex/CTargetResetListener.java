/*
 * Action listener that calls reset on the CTarget it was built with whenever it receives an action
 * event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CTargetResetListener implements ActionListener {

        CTarget target;

        CTargetResetListener(CTarget t){
            target = t;
        }

        public final void actionPerformed(ActionEvent e) {
            target.reset();
        }
}
