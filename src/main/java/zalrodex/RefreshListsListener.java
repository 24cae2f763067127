package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListsListener implements ActionListener {
    PowerSelectionPanel owner;

    RefreshListsListener(PowerSelectionPanel o) {
        owner = o;
    }

    /**
     * Forwards every action to the owner's refreshLists and ignores the event.
     */
    public final void actionPerformed(ActionEvent e) {
        owner.refreshLists();
    }
}
