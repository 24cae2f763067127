package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to a LevelUpPanel.
 */
final class AttributeChoiceListener implements ActionListener
{
    LevelUpPanel target;
    AttributeChoiceListener(LevelUpPanel target)
    {
        this.target = target;
    }

    // actionPerformed() forwarder for LevelUpPanel class.
    public final void actionPerformed(ActionEvent ae)
    {
    	// Any action, whatever its source, tells the panel that an attribute changed.
    	target.attributeChanged();
    }
}
