/*
 * Calls addFeature on the ClassFeaturesPanel given at construction for each action event, without
 * reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HandlerActionListener2 implements ActionListener {
	ClassFeaturesPanel target;

	HandlerActionListener2(ClassFeaturesPanel target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e) {
		target.addFeature();
	}
}
