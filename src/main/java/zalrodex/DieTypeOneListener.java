/*
 * Wires an action to WeaponEditorPanel.setDieTypeOne, holding the panel it was built with.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DieTypeOneListener implements ActionListener {
    WeaponEditorPanel target;

    DieTypeOneListener(WeaponEditorPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.setDieTypeOne();
    }
}
