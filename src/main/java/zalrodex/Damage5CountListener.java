/*
 * Wires an action to CreatureEditor.onDamage5CountChanged, holding the editor it was built with.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Damage5CountListener implements ActionListener {
    CreatureEditor target;

    Damage5CountListener(CreatureEditor target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.onDamage5CountChanged();
    }
}
