/*
 * Each action event calls selectClass3 on the SkillSelectionPanel passed in; the event's source
 * and command are ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelFListener implements ActionListener
{
    SkillSelectionPanel panel;

    PanelFListener(SkillSelectionPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.panel.selectClass3();
    }
}
