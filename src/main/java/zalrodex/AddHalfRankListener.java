package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action adds half a rank through the panel; event ignored.
 */
final class AddHalfRankListener implements ActionListener {
    SkillSelectionPanel target;

    AddHalfRankListener(SkillSelectionPanel adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.addHalfRank();
    }
}
