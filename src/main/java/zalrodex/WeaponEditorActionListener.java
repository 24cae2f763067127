/*
 * Calls updateAttackBonus on the given WeaponEditorPanel whenever the attached component fires an
 * action event, ignoring the event's details.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WeaponEditorActionListener implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        panel.updateAttackBonus();
    }

    WeaponEditorPanel panel;

    WeaponEditorActionListener(WeaponEditorPanel weaponEditorPanel)
    {
        panel = weaponEditorPanel;
    }
}
