/*
 * Relays each action to onAllSavesChanged on the modifiers tool window. The window reference,
 * declared after the methods, is set once by the constructor.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AllSavesListener
    implements ActionListener
{

    public final void actionPerformed(ActionEvent actionevent)
    {
        target.onAllSavesChanged();
    }

    AllSavesListener(ModifiersToolWindow modifierstoolwindow)
    {
        target = modifierstoolwindow;
    }

    ModifiersToolWindow target;
}
