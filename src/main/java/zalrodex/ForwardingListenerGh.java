/*
 * Turns each action event into a removeRank call on the SkillSelectionPanel given to its
 * constructor, without looking at the event's details.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingListenerGh implements ActionListener
{

    ForwardingListenerGh(SkillSelectionPanel selectionpanel)
    {
        target = selectionpanel;
    }

    @Override
    public final void actionPerformed(ActionEvent actionevent)
    {
        target.removeRank();
    }

    SkillSelectionPanel target;
}
