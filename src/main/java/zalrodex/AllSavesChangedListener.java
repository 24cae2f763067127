package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AllSavesChangedListener
    implements ActionListener
{

    /**
     * Forwards every action event to onAllSavesChanged; the event details are unused.
     */
    public final void actionPerformed(ActionEvent actionevent)
    {
        target.onAllSavesChanged();
    }

    AllSavesChangedListener(ModifiersToolWindow modifierstoolwindow)
    {
        target = modifierstoolwindow;
    }

    ModifiersToolWindow target;
}
