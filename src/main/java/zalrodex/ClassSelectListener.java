/*
 * Calls onClassChanged on the PsiPowerPanel for every action, leaving all change handling to that
 * panel.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClassSelectListener implements ActionListener {
    PsiPowerPanel target;

    ClassSelectListener(PsiPowerPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.onClassChanged();
    }
}
