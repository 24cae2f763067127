/*
 * Forwards any action event to the stored spells-per-day dialog's cancel method and ignores the
 * event's contents.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReturnActionListener implements ActionListener {
    SpellsPerDayDialog dialog;

    ReturnActionListener(SpellsPerDayDialog theDialog) {
        this.dialog = theDialog;
    }

    public final void actionPerformed(ActionEvent event) {
        this.dialog.cancel();
    }
}
