/*
 * Relays each action to rollDamage3 on the creature editor set once through the constructor,
 * ignoring the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Damage3ButtonListener
        implements ActionListener
{
    CreatureEditor editor;

    Damage3ButtonListener(CreatureEditor editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.editor.rollDamage3();
    }
}
