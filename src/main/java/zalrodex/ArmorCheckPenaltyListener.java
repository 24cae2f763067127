/*
 * Adapts ArmorPanel to Swing's ActionListener: whatever control it is registered on, each action
 * runs the panel's check-penalty handler, and the event object is dropped unread.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to the panel's onCheckPenaltyChanged method.
 */
final class ArmorCheckPenaltyListener implements ActionListener {
    ArmorPanel target;

    ArmorCheckPenaltyListener(ArmorPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.onCheckPenaltyChanged();
    }
}
