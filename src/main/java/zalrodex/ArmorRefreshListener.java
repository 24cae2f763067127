package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ArmorRefreshListener implements ActionListener {
    ArmorPanel target;

    ArmorRefreshListener(ArmorPanel adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.refresh();
    }
}
