/*
 * Routes an action event to onMinRollToggled on the AbilityScorePanel given at construction; the
 * event is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MinRollToggleListener implements ActionListener {
    AbilityScorePanel target;

    MinRollToggleListener(AbilityScorePanel adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onMinRollToggled();
    }
}
