/*
 * Each action event calls selectClass2 on the SkillSelectionPanel passed in; the event's source
 * and command are ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelEListener implements ActionListener
{
    SkillSelectionPanel panel;

    PanelEListener(SkillSelectionPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.panel.selectClass2();
    }
}
