package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to an InitiativeFrame.
 */
final class RemoveEntryListener implements ActionListener
{
    InitiativeFrame target;
    RemoveEntryListener(InitiativeFrame target)
    {
        this.target = target;
    }

    // actionPerformed() forwarder for InitiativeFrame class.
    public final void actionPerformed(ActionEvent ae)
    {
    	// Any action, regardless of source, removes the selected entries from the frame.
    	target.removeSelected();
    }
}
