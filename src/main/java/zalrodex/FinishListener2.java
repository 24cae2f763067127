/*
 * Forwards every action event to the held CreatureEditor by calling its onDamage2CountChanged
 * method, ignoring the event itself.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FinishListener2 implements ActionListener
{
  CreatureEditor target;

  FinishListener2(CreatureEditor target)
  {
    this.target = target;
  }

  public final void actionPerformed(ActionEvent e)
  {
    target.onDamage2CountChanged();
  }
}
