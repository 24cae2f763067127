package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action, with its event, to comboBoxChanged on the panel.
 */
final class AbstractForwardEvent implements ActionListener {

    BonusAttributePanel target;

    AbstractForwardEvent(BonusAttributePanel adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.comboBoxChanged(e);
    } // end of actionPerformed()

} // end of class AbstractForwardEvent
