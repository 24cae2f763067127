package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to the chooser's showNote method.
 */
final class ShowNoteListener implements ActionListener {
    SpellChooser target;

    ShowNoteListener(SpellChooser target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.showNote();
    }
}
