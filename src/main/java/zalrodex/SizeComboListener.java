/*
 * Hands every action event to onSizeSelected on the character sheet panel given at construction
 * and ignores the event's details.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class SizeComboListener implements ActionListener{
    CharacterSheetPanel target;
    
    SizeComboListener(CharacterSheetPanel adaptee) {
        this.target = adaptee;
    }
    
    public final void actionPerformed(ActionEvent e) {
        target.onSizeSelected();
    }
}
