/*
 * Each action event calls selectClass4 on the SkillSelectionPanel passed in; the event's source
 * and command are ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelGListener implements ActionListener
{
    SkillSelectionPanel panel;

    PanelGListener(SkillSelectionPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.panel.selectClass4();
    }
}
