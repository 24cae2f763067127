/*
 * Forwards every action event it receives to submit() on the ChatWindow given at construction,
 * ignoring the event itself.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class
DelegatingActionListener implements ActionListener
{
	ChatWindow target;


	DelegatingActionListener(ChatWindow target)
	{
		this.target = target;
	}


	public final void
	actionPerformed(ActionEvent e)
	{
		target.submit();
	}
}
