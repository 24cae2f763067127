package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to the sheet panel's onCharacterOptionChanged handler.
 */
final class ConditionListener implements ActionListener {

    CharacterSheetPanel target;
    ConditionListener(CharacterSheetPanel c){
        target = c;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onCharacterOptionChanged();
    }
}
