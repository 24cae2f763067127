/*
 * Forwards each action event to the spell chooser's onSpecializeToggled without looking at the
 * event's source or details.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SpecializeCheckListener implements ActionListener {

    SpellChooser target;

    SpecializeCheckListener(SpellChooser s){
        target = s;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onSpecializeToggled();
    }
}
