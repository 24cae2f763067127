/*
 * Calls advanceTurn on the stored InitiativeFrame once per action event; the event's source and
 * command are not examined.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextTurnListener
        implements ActionListener
{
    InitiativeFrame frame;

    NextTurnListener(InitiativeFrame frame)
    {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.frame.advanceTurn();
    }
}
