package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to onSecondaryChanged on the wizard school dialog.
 */
final class ThirdSchoolListener implements ActionListener {

    WizardSchoolDialog target;

    ThirdSchoolListener(WizardSchoolDialog w){
        target = w;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onSecondaryChanged();
    }
}
