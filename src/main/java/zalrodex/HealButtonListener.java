/*
 * Passes each action event on as a healHp call to the CreatureEditor it was built with, without
 * reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HealButtonListener implements ActionListener
{
  CreatureEditor target;

  HealButtonListener(CreatureEditor target)
  {
    this.target = target;
  }

  public final void actionPerformed(ActionEvent e)
  {
    target.healHp();
  }
}
