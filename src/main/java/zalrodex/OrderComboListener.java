/*
 * Relays each action event to onOrderSelected on the CharacterSheetPanel assigned in the
 * constructor; the event's source and command are not read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OrderComboListener
    implements ActionListener
{

    public final void actionPerformed(ActionEvent actionevent)
    {
        target.onOrderSelected();
    }

    OrderComboListener(CharacterSheetPanel charactersheetpanel)
    {
        target = charactersheetpanel;
    }

    CharacterSheetPanel target;
}
