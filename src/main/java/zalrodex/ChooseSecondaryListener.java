/*
 * Forwards each action to pickOffHandWeapon on the battle frame held in frame. The event's data is
 * never used.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChooseSecondaryListener
        implements ActionListener
{
    BattleFrame frame;

    ChooseSecondaryListener(BattleFrame frame)
    {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.frame.pickOffHandWeapon();
    }
}
