/*
 * Forwards each action event to the ArmorPanel given at construction by calling its resetSlots;
 * the event itself is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetValuesListener implements ActionListener  {
    ArmorPanel owner;

    ResetValuesListener(ArmorPanel o) {
        owner = o;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.resetSlots();
    }
}
