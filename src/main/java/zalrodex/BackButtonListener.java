/*
 * Each action makes the spell chooser run goBack. The listener keeps no state besides that
 * chooser.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackButtonListener implements ActionListener {
    SpellChooser target;

    BackButtonListener(SpellChooser target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.goBack();
    }
}
