/*
 * Forwards every action event to the CharacterSheetPanel's onLevelUp; the event itself is never
 * read, and target must be non-null.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LevelUpListener implements ActionListener {
	CharacterSheetPanel target;

	LevelUpListener(CharacterSheetPanel target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent evt) {
		target.onLevelUp();
	}
}
