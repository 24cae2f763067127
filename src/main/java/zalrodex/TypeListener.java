package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to target.onTypeChanged, ignoring the event details.
 */
final class TypeListener implements ActionListener {
    ModifiersToolWindow target;

    TypeListener(ModifiersToolWindow target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent aEvent) {
        target.onTypeChanged();
    }
}
