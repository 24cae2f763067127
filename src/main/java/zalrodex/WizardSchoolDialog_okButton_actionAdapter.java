/*
 * Passes every action event it receives to the target WizardSchoolDialog's save method, ignoring
 * the event's contents and source.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WizardSchoolDialog_okButton_actionAdapter implements ActionListener {
    WizardSchoolDialog target;

    WizardSchoolDialog_okButton_actionAdapter(WizardSchoolDialog target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent aEvent) {
        target.save();
    }
}
