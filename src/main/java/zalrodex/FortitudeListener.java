/*
 * Forwards any action event to the window's onFortitudeChanged, so the window alone decides what
 * that change means.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FortitudeListener implements ActionListener
{
    ModifiersToolWindow window;

    FortitudeListener(ModifiersToolWindow window)
    {
        this.window = window;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.window.onFortitudeChanged();
    }
}
