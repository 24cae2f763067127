package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to a CreatureEditor.
 */
final class Attack2Listener implements ActionListener
{
    CreatureEditor target;
    Attack2Listener(CreatureEditor target)
    {
        this.target = target;
    }

    // actionPerformed() forwarder for CreatureEditor class.
    public final void actionPerformed(ActionEvent ae)
    {
    	// Any action, whatever its source, triggers the editor's second attack roll.
    	target.rollAttack2();
    }
}
