package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action starts the open-file flow in the startup dialog.
 */
final class OpenFileListener implements ActionListener {
    StartupDialog target;

    OpenFileListener(StartupDialog adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onOpenFile();
    }
}
