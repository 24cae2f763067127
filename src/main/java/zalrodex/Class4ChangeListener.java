package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Class4ChangeListener implements ActionListener {
    ClassSelectionDialog target;

    Class4ChangeListener(ClassSelectionDialog adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onClass4Changed();
    }
}
