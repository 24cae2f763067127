/*
 * Action listener that calls onSchoolFilterToggled on the SpellChooser it was built with for each
 * action event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SchoolCheckListener implements ActionListener {

    SpellChooser target;

    SchoolCheckListener(SpellChooser s){
        target = s;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onSchoolFilterToggled();
    }
}
