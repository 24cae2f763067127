/*
 * Action listener that calls onSecondaryChanged on the WizardSchoolDialog it was built with for
 * each action event, ignoring the event details.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WizardSchoolDialog_thirdSchoolBox_actionAdapter implements ActionListener {

    WizardSchoolDialog target;

    WizardSchoolDialog_thirdSchoolBox_actionAdapter(WizardSchoolDialog w){
        target = w;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onSecondaryChanged();
    }
}
