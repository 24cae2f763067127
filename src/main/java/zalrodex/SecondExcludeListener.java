/*
 * Forwards each action event to the spell chooser's onSecondExcludeChanged and takes nothing from
 * the event itself.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondExcludeListener implements ActionListener {

    SpellChooser target;

    SecondExcludeListener(SpellChooser w){
        target = w;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onSecondExcludeChanged();
    }
}
