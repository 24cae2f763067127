package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to editor.rollWisdomCheck; the event is ignored.
 */
final class WisdomCheckListener
        implements ActionListener
{
    CreatureEditor editor;

    WisdomCheckListener(CreatureEditor editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.editor.rollWisdomCheck();
    }
}
