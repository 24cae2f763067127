package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to refreshFeatList; the event itself is ignored.
 */
final class RefreshFeatListener implements ActionListener {

    FeatSelectionDialog target;
    RefreshFeatListener(FeatSelectionDialog f){
        target = f;
    }

    public final void actionPerformed(ActionEvent e) {
        target.refreshFeatList();
    }
}
