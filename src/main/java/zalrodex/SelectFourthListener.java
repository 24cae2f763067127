/*
 * Routes an action event to selectFourth on the LevelUpDialog given at construction; the event is
 * ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectFourthListener implements ActionListener {
    LevelUpDialog target;

    SelectFourthListener(LevelUpDialog adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.selectFourth();
    }
}
