/*
 * Each action runs checkConcentration on the spell slots frame given to the constructor. The event
 * is unused.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CalcCListener
        implements ActionListener
{
    SpellSlotsFrame frame;

    CalcCListener(SpellSlotsFrame frame)
    {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.frame.checkConcentration();
    }
}
