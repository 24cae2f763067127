/*
 * Makes any action event, such as a button click, call rollWill on the CreatureEditor passed in at
 * construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstActionListener implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        editor.rollWill();
    }

    CreatureEditor editor;

    FirstActionListener(CreatureEditor creatureEditor)
    {
        editor = creatureEditor;
    }
}
