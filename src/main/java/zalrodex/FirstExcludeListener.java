package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to onFirstExcludeChanged; the event object itself is ignored.
 */
final class FirstExcludeListener implements ActionListener {

    SpellChooser target;

    FirstExcludeListener(SpellChooser w){
        target = w;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onFirstExcludeChanged();
    }
}
