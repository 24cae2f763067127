package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This object is an ActionListener class intended to serve as a
 * target for a JButton and forwards its actions to the
 * 'commitChanges' function of an AddFeatureDialog.
 */
final class ForwardActionA implements ActionListener
{
    AddFeatureDialog target;
    ForwardActionA(AddFeatureDialog target)
    {
        this.target = target;
    }

    /**
     * The event details are ignored. Any action, whatever its source or command, commits the
     * dialog's changes.
     */
    public final void actionPerformed(ActionEvent ae)
    {
    	target.commitChanges();
    }
}
