package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the "+" button to dialog.increaseSelected; the event is ignored.
 */
final class SpellsAddListener
        implements ActionListener
{
    SpellsPerDayDialog dialog;

    SpellsAddListener(SpellsPerDayDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.dialog.increaseSelected();
    }
}
