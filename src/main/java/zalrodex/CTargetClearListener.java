/*
 * Action listener that calls clear on the CTarget it was built with whenever it receives an action
 * event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CTargetClearListener implements ActionListener {

        CTarget target;

        CTargetClearListener(CTarget t){
            target = t;
        }

        public final void actionPerformed(ActionEvent e) {
            target.clear();
        }
}
