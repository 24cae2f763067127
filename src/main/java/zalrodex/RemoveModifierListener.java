/*
 * Turns action events into deletion requests on a ModifiersToolWindow, holding only the window
 * given at construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to the window's deleteModifier method.
 */
final class RemoveModifierListener implements ActionListener {
    /**
     * Must be non-null, or each action throws.
     */
    ModifiersToolWindow target;

    RemoveModifierListener(ModifiersToolWindow target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.deleteModifier();
    }
}
