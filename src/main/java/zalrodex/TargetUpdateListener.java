/*
 * Forwards any action event to the target's update method, so the target itself does all of the
 * work.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TargetUpdateListener
        implements ActionListener
{
    CTarget target;

    TargetUpdateListener(CTarget target)
    {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.target.update();
    }
}
