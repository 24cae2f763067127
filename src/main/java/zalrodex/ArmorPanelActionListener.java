package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the armor panel for execution by handleAction().
 */
final class ArmorPanelActionListener implements ActionListener
{
    ArmorPanel target;

    ArmorPanelActionListener(ArmorPanel target)
    {
        this.target = target;
    }

    /**
     * The event itself is ignored. Every action triggers the same handleAction call.
     */
    public final void actionPerformed(ActionEvent actionEvent)
    {
        target.handleAction();
    }
}
