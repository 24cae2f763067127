/*
 * Connects an action source to the domain chooser dialog, so that each action runs its
 * confirmation step.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to the panel's confirmSelection method.
 */
final class DomainOkListener implements ActionListener {
    /**
     * Set once by the constructor; a null target would throw on the first action.
     */
    DomainChooserDialog target;

    DomainOkListener(DomainChooserDialog target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.confirmSelection();
    }
}
