/*
 * Forwards each action event to showNote on the spell chooser given at construction and ignores
 * the event's details.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewLargerButtonListener implements ActionListener {
    SpellChooser target;

    ViewLargerButtonListener(SpellChooser target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.showNote();
    }
}
