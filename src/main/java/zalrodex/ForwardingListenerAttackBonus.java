/*
 * Relays every action event to the target ModifiersToolWindow's onAttackBonusChanged, so a Swing
 * control can notify that window without knowing it.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingListenerAttackBonus implements ActionListener
{

    ForwardingListenerAttackBonus(ModifiersToolWindow modifierwindow)
    {
        target = modifierwindow;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        target.onAttackBonusChanged();
    }

    ModifiersToolWindow target;
}
