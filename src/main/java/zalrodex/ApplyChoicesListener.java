/*
 * Passes every action event it receives to the target LevelUpPanel's applyChoices method, without
 * reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyChoicesListener implements ActionListener {
    LevelUpPanel target;

    ApplyChoicesListener(LevelUpPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent aEvent) {
        target.applyChoices();
    }
}
