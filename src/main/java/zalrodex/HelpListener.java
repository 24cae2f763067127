/*
 * Forwards every action event to the level-up dialog's confirm method and ignores the event object
 * it receives.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HelpListener
  implements ActionListener
{
  LevelUpDialog adaptee;

  HelpListener(LevelUpDialog paramLevelUpDialog)
  {
    adaptee = paramLevelUpDialog;
  }

  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    adaptee.confirm();
  }
}
