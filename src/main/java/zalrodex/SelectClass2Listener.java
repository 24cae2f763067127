package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to panel.selectClass2; the event is ignored.
 */
final class SelectClass2Listener implements ActionListener
{
    SkillSelectionPanel panel;

    SelectClass2Listener(SkillSelectionPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.panel.selectClass2();
    }
}
