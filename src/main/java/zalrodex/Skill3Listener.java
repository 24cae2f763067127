/*
 * Forwards every action event to the creature editor's rollSkill3 method; nothing from the event
 * is read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Skill3Listener
  implements ActionListener
{
  CreatureEditor adaptee;

  Skill3Listener(CreatureEditor paramCreatureEditor)
  {
    adaptee = paramCreatureEditor;
  }

  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    adaptee.rollSkill3();
  }
}
