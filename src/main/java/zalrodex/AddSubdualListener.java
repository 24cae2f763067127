/*
 * Turns each action event into one call to addSubdual on the battle frame given at construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddSubdualListener implements ActionListener
{
   BattleFrame target;
   
   AddSubdualListener(BattleFrame target)
   {
      this.target = target;
   }
   
   public final void actionPerformed(ActionEvent e)
   {
      target.addSubdual();
   }
}
