/*
 * Calls onLevel2Selected on the AbilityScorePanel given at construction for each action event; the
 * event itself is not read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClassPanelSecondListener implements ActionListener {
    AbilityScorePanel target;

    ClassPanelSecondListener(AbilityScorePanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onLevel2Selected();
    }
}
