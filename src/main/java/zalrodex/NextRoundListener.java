/*
 * Relays every action event to advanceRounds on the ModifiersToolWindow stored by the constructor;
 * the event is unused, so each firing makes exactly one call.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextRoundListener implements ActionListener
{

  //--- Constructor ---
  NextRoundListener(ModifiersToolWindow window)
  {
    super();
    this.owner = window;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.advanceRounds();
  }

  //--- Fields ---
  ModifiersToolWindow owner;
}
