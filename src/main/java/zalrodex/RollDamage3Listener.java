package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to editor.rollDamage3; the event is ignored.
 */
final class RollDamage3Listener
        implements ActionListener
{
    CreatureEditor editor;

    RollDamage3Listener(CreatureEditor editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.editor.rollDamage3();
    }
}
