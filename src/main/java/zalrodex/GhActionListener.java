/*
 * Turns each action event into a selectClass1 call on the SkillSelectionPanel given to its
 * constructor, without looking at the event's details.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GhActionListener implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        panel.selectClass1();
    }

    SkillSelectionPanel panel;

    GhActionListener(SkillSelectionPanel skillSelectionPanel)
    {
        panel = skillSelectionPanel;
    }
}
