package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the panel's clearResults; the event is ignored.
 */
final class ResultsClearListener implements ActionListener
{
	ArmorPanel target;


	ResultsClearListener(ArmorPanel target)
	{
		this.target = target;
	}


	public final void actionPerformed(ActionEvent event)
	{
		target.clearResults();
	}
}
