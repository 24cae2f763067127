package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action calls update on the stored CTarget; event ignored.
 */
final class TargetUpdateListener implements ActionListener {
    CTarget target;

    TargetUpdateListener(CTarget adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.update();
    }
}
