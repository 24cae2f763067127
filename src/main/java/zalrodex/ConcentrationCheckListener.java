package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to frame.checkConcentration; the event is ignored.
 */
final class ConcentrationCheckListener
        implements ActionListener
{
    SpellSlotsFrame frame;

    ConcentrationCheckListener(SpellSlotsFrame frame)
    {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.frame.checkConcentration();
    }
}
