package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to target.save, ignoring the event details.
 */
final class WizardSchoolSaveListener implements ActionListener {
    WizardSchoolDialog target;

    WizardSchoolSaveListener(WizardSchoolDialog target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent aEvent) {
        target.save();
    }
}
