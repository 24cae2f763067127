/*
 * Wires an action to CreatureEditor.onDamage5DieChanged, holding the editor it was built with.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Damage5DieListener implements ActionListener {
    CreatureEditor target;

    Damage5DieListener(CreatureEditor target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.onDamage5DieChanged();
    }
}
