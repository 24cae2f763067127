/*
 * Passes each action event on as an onFrightenedChanged call to the BattleFrame it was built with,
 * without reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FrightenedListener implements ActionListener
{

    FrightenedListener(BattleFrame battleframe)
    {
        target = battleframe;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        target.onFrightenedChanged();
    }

    BattleFrame target;
}
