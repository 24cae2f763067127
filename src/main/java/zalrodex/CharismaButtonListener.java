/*
 * Adapts any action source to the creature editor; the event's source and command are never read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to the window's rollCharismaCheck method.
 */
final class CharismaButtonListener implements ActionListener {
    /**
     * Set once by the constructor; must be non-null, since each action calls it unchecked.
     */
    CreatureEditor target;

    CharismaButtonListener(CreatureEditor target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.rollCharismaCheck();
    }
}
