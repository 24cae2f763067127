/*
 * Forwards every action event to the held CreatureEditor's rollSkill1 method, ignoring the event's
 * contents.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener
{
  CreatureEditor target;

  CancelListener(CreatureEditor target)
  {
    this.target = target;
  }

  public final void actionPerformed(ActionEvent e)
  {
    target.rollSkill1();
  }
}
