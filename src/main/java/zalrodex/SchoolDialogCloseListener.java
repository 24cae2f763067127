package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to dialog.close; the event is ignored.
 */
final class SchoolDialogCloseListener
        implements ActionListener
{
    WizardSchoolDialog dialog;

    SchoolDialogCloseListener(WizardSchoolDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.dialog.close();
    }
}
