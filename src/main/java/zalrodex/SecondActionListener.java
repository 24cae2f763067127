/*
 * Turns each action event on the attached component into a call to addModifier on the
 * ModifiersToolWindow it was built with.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondActionListener implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        window.addModifier();
    }

    ModifiersToolWindow window;

    SecondActionListener(ModifiersToolWindow modifiersToolWindow)
    {
        window = modifiersToolWindow;
    }
}
