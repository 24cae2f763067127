package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to a ModifiersToolWindow.
 */
final class HideDetailsListener implements ActionListener
{
    ModifiersToolWindow target;
    HideDetailsListener(ModifiersToolWindow target)
    {
        this.target = target;
    }

    // actionPerformed() forwarder for ModifiersToolWindow class.
    public final void actionPerformed(ActionEvent ae)
    {
    	// Any action, regardless of source, toggles the window's hidden details setting.
    	target.onHideDetailsToggled();
    }
}
