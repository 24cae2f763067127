/*
 * Every action runs onCharacterOptionChanged on the character sheet panel. The event, including
 * its source, is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConditionComboListener implements ActionListener {

    CharacterSheetPanel target;
    ConditionComboListener(CharacterSheetPanel c){
        target = c;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onCharacterOptionChanged();
    }
}
