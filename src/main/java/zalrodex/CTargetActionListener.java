/*
 * Forwards each action event from the component it is attached to into activate on the CTarget
 * given at construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CTargetActionListener implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        target.activate();
    }

    CTarget target;

    CTargetActionListener(CTarget ctarget)
    {
        target = ctarget;
    }
}
