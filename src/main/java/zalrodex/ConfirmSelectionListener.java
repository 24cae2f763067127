package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to the panel's confirmSelection method.
 */
final class ConfirmSelectionListener implements ActionListener {
    OptionsPanel target;

    ConfirmSelectionListener(OptionsPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.confirmSelection();
    }
}
