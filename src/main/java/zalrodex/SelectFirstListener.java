/*
 * Action listener that calls selectFirst on its LevelUpDialog for each action event, ignoring the
 * event details.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectFirstListener implements ActionListener {

    LevelUpDialog target;

    SelectFirstListener(LevelUpDialog l){
        target = l;
    }

    public final void actionPerformed(ActionEvent e) {
        target.selectFirst();
    }
}
