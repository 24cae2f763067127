package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action listener to forward action messages to the DialogController
 */
final class ForwardActionB implements ActionListener
{
    DialogController target;
    ForwardActionB(DialogController target)
    {
        this.target = target;
    }

    /**
     * Any action, regardless of its source or command, runs the controller's confirm.
     */
    public final void actionPerformed(ActionEvent ae)
    {
    	target.confirm();
    }
}
