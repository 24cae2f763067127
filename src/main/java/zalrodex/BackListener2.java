package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the frame's openCasterCheck and ignores the event itself.
 */
final class BackListener2
  implements ActionListener
{
  SpellSlotsFrame adaptee;

  BackListener2(SpellSlotsFrame paramSpellSlotsFrame)
  {
    adaptee = paramSpellSlotsFrame;
  }

  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    adaptee.openCasterCheck();
  }
}
