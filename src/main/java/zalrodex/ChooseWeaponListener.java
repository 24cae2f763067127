/*
 * Each action makes the battle frame run pickRangedWeapon. The frame is set once and the event
 * discarded.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChooseWeaponListener
        implements ActionListener
{
    BattleFrame frame;

    ChooseWeaponListener(BattleFrame frame)
    {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.frame.pickRangedWeapon();
    }
}
