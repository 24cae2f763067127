/*
 * Answers each action event with a call to the static resetTwentyRollSound of PreferencesDialog
 * and does not read the event's details.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class StaticResetTwentyActionListener implements ActionListener{
    PreferencesDialog target;
    
    StaticResetTwentyActionListener(PreferencesDialog adaptee) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
        PreferencesDialog.resetTwentyRollSound();
    }
}
