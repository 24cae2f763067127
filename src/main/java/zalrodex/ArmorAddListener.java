package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the armor panel's addArmor handler.
 */
final class ArmorAddListener implements ActionListener {

    ArmorPanel target;

    ArmorAddListener(ArmorPanel p){
        target = p;
    }

    public final void actionPerformed(ActionEvent e) {
        target.addArmor();
    }
}
