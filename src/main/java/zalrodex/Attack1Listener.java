/*
 * Each action event triggers the creature editor's rollAttack1. The editor is stored once and the
 * event is discarded.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Attack1Listener
    implements ActionListener
{

    public final void actionPerformed(ActionEvent actionevent)
    {
        target.rollAttack1();
    }

    Attack1Listener(CreatureEditor creatureeditor)
    {
        target = creatureeditor;
    }

    CreatureEditor target;
}
