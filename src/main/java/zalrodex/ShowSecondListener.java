/*
 * Action listener that calls showSecond on its LevelUpDialog for each action event, ignoring the
 * event details.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowSecondListener implements ActionListener {

    LevelUpDialog target;

    ShowSecondListener(LevelUpDialog l){
        target = l;
    }

    public final void actionPerformed(ActionEvent e) {
        target.showSecond();
    }
}
