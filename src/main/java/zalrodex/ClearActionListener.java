/*
 * Forwards every action event to addRank on the SkillSelectionPanel given at construction, without
 * reading the event itself.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearActionListener implements ActionListener {

    SkillSelectionPanel target;

    ClearActionListener(SkillSelectionPanel adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.addRank();
    } // end of actionPerformed()

} // end of class ClearActionListener
