package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action shows the selected skill's description; the event is ignored.
 */
final class SkillDescriptionListener implements ActionListener {
    SkillSelectionPanel target;

    SkillDescriptionListener(SkillSelectionPanel adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.showDescription();
    }
}
