/*
 * Forwards each action event to close on the LevelUpPanel given at construction, ignoring the
 * event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NavigateActionListener implements ActionListener
{
   LevelUpPanel target;

   NavigateActionListener(LevelUpPanel target)
   {
      this.target = target;
   }

   public final void actionPerformed(ActionEvent e)
   {
      target.close();
   }
}
