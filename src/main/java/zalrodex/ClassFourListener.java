/*
 * Turns every action event into one onClass4Changed call on the class selection dialog, ignoring
 * the event's source and contents.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClassFourListener implements ActionListener {
    ClassSelectionDialog target;

    ClassFourListener(ClassSelectionDialog adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onClass4Changed();
    }
}
