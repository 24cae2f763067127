/*
 * Forwards each action event to rollWisdomCheck on the creature editor given at construction
 * without reading anything from the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WisdomButtonListener
        implements ActionListener
{
    CreatureEditor editor;

    WisdomButtonListener(CreatureEditor editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.editor.rollWisdomCheck();
    }
}
