/*
 * Passes each action event on as an addHalfRank call to the SkillSelectionPanel it was built with,
 * without reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GHCListener implements ActionListener {
    SkillSelectionPanel target;

    GHCListener(SkillSelectionPanel adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.addHalfRank();
    }
}
