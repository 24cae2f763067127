package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Event handler for actions attached to the level up dialog.
 */
final class ThirdCardListener implements ActionListener {
	LevelUpDialog target;

	ThirdCardListener(LevelUpDialog target) {
		this.target = target;
	}
	
	/**
	 * Every action from the attached component shows the third card; the event itself is ignored.
	 */
	public final void actionPerformed(ActionEvent event) {
		//Open the third card
		target.showThird();
	}
}
