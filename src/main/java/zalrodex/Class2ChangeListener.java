package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action lets the dialog react to the second class changing.
 */
final class Class2ChangeListener implements ActionListener {
    ClassSelectionDialog target;

    Class2ChangeListener(ClassSelectionDialog adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onClass2Changed();
    }
}
