/*
 * Forwards each action to the character sheet's onArmorCheckToggled. Nothing in the event is
 * passed along.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AutoPenaltyListener implements ActionListener {

    CharacterSheetPanel target;

    AutoPenaltyListener(CharacterSheetPanel s){
        target = s;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onArmorCheckToggled();
    }
}
