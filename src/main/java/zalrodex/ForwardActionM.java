package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to an ArmorPanel.
 */
final class ForwardActionM implements ActionListener
{
    ArmorPanel target;
    ForwardActionM(ArmorPanel target)
    {
        this.target = target;
    }

    // actionPerformed() forwarder for ArmorPanel class.
    public final void actionPerformed(ActionEvent ae)
    {
    	// The event itself is ignored. Every action, from any source, refreshes the panel.
    	target.refreshAllSlots();
    }
}
