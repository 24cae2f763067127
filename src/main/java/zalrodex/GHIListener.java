/*
 * Passes each action event on as a showDescription call to the SkillSelectionPanel it was built
 * with, without reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GHIListener implements ActionListener {
    SkillSelectionPanel target;

    GHIListener(SkillSelectionPanel adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.showDescription();
    }
}
