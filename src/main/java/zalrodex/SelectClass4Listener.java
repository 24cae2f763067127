package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to panel.selectClass4; the event is ignored.
 */
final class SelectClass4Listener implements ActionListener
{
    SkillSelectionPanel panel;

    SelectClass4Listener(SkillSelectionPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.panel.selectClass4();
    }
}
