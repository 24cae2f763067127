package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action, with its event, to onChoiceChanged on the panel.
 */
final class ForwardEventListener implements ActionListener {

    BonusAttributePanel target;

    ForwardEventListener(BonusAttributePanel adaptee) {
        target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onChoiceChanged(e);
    } // end of actionPerformed()

} // end of class ForwardEventListener
