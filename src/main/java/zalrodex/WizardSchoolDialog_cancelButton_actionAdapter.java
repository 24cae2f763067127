/*
 * Ties a cancel action to the dialog given at construction, so that each event leads to exactly
 * one close call on that stored dialog.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to dialog.close; the event is ignored.
 */
final class WizardSchoolDialog_cancelButton_actionAdapter
        implements ActionListener
{
    WizardSchoolDialog dialog;

    WizardSchoolDialog_cancelButton_actionAdapter(WizardSchoolDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.dialog.close();
    }
}
