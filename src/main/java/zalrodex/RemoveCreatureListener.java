/*
 * Forwards every action event to the creature editor's removeCreature method, ignoring the event
 * object passed in.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveCreatureListener
  implements ActionListener
{
  CreatureEditor adaptee;

  RemoveCreatureListener(CreatureEditor paramCreatureEditor)
  {
    adaptee = paramCreatureEditor;
  }

  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    adaptee.removeCreature();
  }
}
