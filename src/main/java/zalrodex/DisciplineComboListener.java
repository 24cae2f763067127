/*
 * Each action event from a registered source calls refreshLists on the PowerSelectionPanel given
 * at construction, without reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisciplineComboListener implements ActionListener {
    PowerSelectionPanel owner;

    DisciplineComboListener(PowerSelectionPanel o) {
        owner = o;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.refreshLists();
    }
}
