/*
 * Passes each action event on as a rollFortitude call to the CreatureEditor it was built with,
 * without reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FortitudeButtonListener implements ActionListener {

    CreatureEditor target;

    FortitudeButtonListener(CreatureEditor e){
        target = e;
    }

    public final void actionPerformed(ActionEvent e) {
        target.rollFortitude();
    }
}
