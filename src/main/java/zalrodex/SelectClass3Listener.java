package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to panel.selectClass3; the event is ignored.
 */
final class SelectClass3Listener implements ActionListener
{
    SkillSelectionPanel panel;

    SelectClass3Listener(SkillSelectionPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.panel.selectClass3();
    }
}
