/*
 * Forwards each action event to onDamage1DieChanged on the CreatureEditor given at construction;
 * the event is not inspected.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditorActionListener implements ActionListener {

    public final void actionPerformed(ActionEvent event) {
        editor.onDamage1DieChanged();
    }

    CreatureEditor editor;

    EditorActionListener(CreatureEditor editor) {
        this.editor = editor;
    }
}
