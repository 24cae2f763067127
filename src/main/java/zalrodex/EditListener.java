/*
 * Action listener that calls editDomains on the SpellsPanel it was built with for each action
 * event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditListener implements ActionListener {

    SpellsPanel target;

    EditListener(SpellsPanel p){
        target = p;
    }

    public final void actionPerformed(ActionEvent e) {
        target.editDomains();
    }
}
