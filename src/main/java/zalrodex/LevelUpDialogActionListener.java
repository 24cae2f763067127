/*
 * Forwards every action event to its LevelUpDialog by calling selectThird; the event's contents
 * are ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LevelUpDialogActionListener implements ActionListener
{
    LevelUpDialog target;

    LevelUpDialogActionListener(LevelUpDialog target)
    {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent e)
    {
        target.selectThird();
    }
}
