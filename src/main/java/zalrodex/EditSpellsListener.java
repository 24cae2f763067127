/*
 * Each action event calls openCasterCheck on the SpellSlotsFrame given at construction; the event
 * itself is not read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditSpellsListener
  implements ActionListener
{
  SpellSlotsFrame adaptee;

  EditSpellsListener(SpellSlotsFrame paramSpellSlotsFrame)
  {
    adaptee = paramSpellSlotsFrame;
  }

  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    adaptee.openCasterCheck();
  }
}
