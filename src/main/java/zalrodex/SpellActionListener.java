/*
 * Forwards each action event to rollHitPoints on the AbilityScorePanel given at construction; the
 * event's source and command are ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SpellActionListener implements ActionListener {

    public final void actionPerformed(ActionEvent event) {
        abilityPanel.rollHitPoints();
    }

    AbilityScorePanel abilityPanel;

    SpellActionListener(AbilityScorePanel abilityPanel) {
        this.abilityPanel = abilityPanel;
    }
}
