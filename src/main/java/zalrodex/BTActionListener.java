/*
 * Sends each action to addSubnote on the notes frame held in frame, which is set once at
 * construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BTActionListener implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        frame.addSubnote();
    }

    NotesFrame frame;

    BTActionListener(NotesFrame notesFrame)
    {
        frame = notesFrame;
    }
}
