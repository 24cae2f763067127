/*
 * Shows the attack bonus help on each action event through the static
 * WeaponEditorPanel.showAttackBonusHelp, whichever panel the listener was built with.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class HelpButtonListener implements ActionListener{
    WeaponEditorPanel target;
    
    HelpButtonListener(WeaponEditorPanel adaptee) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
        WeaponEditorPanel.showAttackBonusHelp();
    }
}
