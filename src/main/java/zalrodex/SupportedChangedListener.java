package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to the target's onSupportedChanged, ignoring the event itself.
 */
final class SupportedChangedListener
    implements ActionListener
{

    public final void actionPerformed(ActionEvent actionevent)
    {
        target.onSupportedChanged();
    }

    SupportedChangedListener(ClassSelectionDialog classselectiondialog)
    {
        target = classselectiondialog;
    }

    ClassSelectionDialog target;
}
