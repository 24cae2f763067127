/*
 * Adapts action callbacks to a CreatureEditor, holding the editor passed in at construction for
 * later dispatch.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to owner.rollSkill2().
 */
final class Skill2ButtonListener implements ActionListener {

	CreatureEditor owner;
	
	Skill2ButtonListener(CreatureEditor c)
	{
		owner = c;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.rollSkill2();
	}
}
