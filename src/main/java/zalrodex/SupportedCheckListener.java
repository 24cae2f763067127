/*
 * Hands each action event to onSupportedChanged on the class selection dialog that the constructor
 * stores in target, and does not read the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SupportedCheckListener
    implements ActionListener
{

    public final void actionPerformed(ActionEvent actionevent)
    {
        target.onSupportedChanged();
    }

    SupportedCheckListener(ClassSelectionDialog classselectiondialog)
    {
        target = classselectiondialog;
    }

    ClassSelectionDialog target;
}
