/*
 * Action listener that calls update on the CTarget it was built with whenever it receives an
 * action event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CTargetUpdateListener implements ActionListener {

        CTarget target;

        CTargetUpdateListener(CTarget t){
            target = t;
        }

        public final void actionPerformed(ActionEvent e) {
            target.update();
        }
}
