/*
 * Routes an action event to onClass1Changed on the ClassSelectionDialog given at construction; the
 * event itself is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Class1ChangeListener implements ActionListener {
    ClassSelectionDialog target;

    Class1ChangeListener(ClassSelectionDialog adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onClass1Changed();
    }
}
