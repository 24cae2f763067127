package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to owner.rollSkill2().
 */
final class CreatureEditorActionForwarder implements ActionListener {

	CreatureEditor owner;
	
	CreatureEditorActionForwarder(CreatureEditor c)
	{
		owner = c;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.rollSkill2();
	}
}
