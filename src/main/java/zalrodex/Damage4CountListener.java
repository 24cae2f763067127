/*
 * Forwards every action event it receives to the creature editor's onDamage4CountChanged, ignoring
 * the event object itself.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Damage4CountListener
  implements ActionListener
{
  CreatureEditor adaptee;

  Damage4CountListener(CreatureEditor paramCreatureEditor)
  {
    adaptee = paramCreatureEditor;
  }

  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    adaptee.onDamage4CountChanged();
  }
}
