/*
 * Wires an action to PsiPowerPanel.onNameFilterChanged, holding the panel it was built with.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NameFilterListener implements ActionListener {
    PsiPowerPanel target;

    NameFilterListener(PsiPowerPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.onNameFilterChanged();
    }
}
