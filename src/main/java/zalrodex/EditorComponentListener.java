package zalrodex;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Forwards the window's hide, move and show events to the familiar tool
 * window.
 */
final class EditorComponentListener extends ComponentAdapter {

	CreatureEditor target;

	EditorComponentListener(CreatureEditor target) {
		this.target = target;
	}

	/**
	 * Hiding clears the character's frame6Visible flag and showing sets it, so the flag tracks
	 * whether the window is shown.
	 */
	public final void componentHidden(ComponentEvent componentEvent) {
		target.clearModified();
	}

	public final void componentMoved(ComponentEvent componentEvent) {
		target.saveWindowLocation();
	}

	public final void componentShown(ComponentEvent componentEvent) {
		target.setModified();
	}
}
