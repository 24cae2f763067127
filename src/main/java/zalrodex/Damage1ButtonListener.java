/*
 * Forwards every action to rollDamage1 on the creature editor stored in editor, so one event gives
 * one call.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Damage1ButtonListener
        implements ActionListener
{
    CreatureEditor editor;

    Damage1ButtonListener(CreatureEditor editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.editor.rollDamage1();
    }
}
