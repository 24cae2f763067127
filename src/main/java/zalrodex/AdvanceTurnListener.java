package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to frame.advanceTurn; the event is ignored.
 */
final class AdvanceTurnListener
        implements ActionListener
{
    InitiativeFrame frame;

    AdvanceTurnListener(InitiativeFrame frame)
    {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.frame.advanceTurn();
    }
}
