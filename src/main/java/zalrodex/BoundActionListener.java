package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  Asks the owning SpellSlotsFrame to refresh its fields.
 */
final class BoundActionListener implements ActionListener {
    /**
     * Must be non-null; each action refreshes the frame's fields once, whichever component fired
     * it.
     */
    SpellSlotsFrame target;

    /**
     *  Constructor for the BoundActionListener object
     *
     *@param  dialog  SpellSlotsFrame whose fields are refreshed.
     */
    BoundActionListener(SpellSlotsFrame dialog) {
        target = dialog;
    }


    /**
     *  Refreshes the fields of the target frame.
     *
     *@param  actionEvent  Action event passed automatically by Java.
     */
    public final void actionPerformed(ActionEvent actionEvent) {
        target.refreshFields();
    }
}
