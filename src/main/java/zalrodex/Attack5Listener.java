/*
 * Maps every action to one rollAttack5 call on the creature editor passed to the constructor.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Attack5Listener implements ActionListener
{
   CreatureEditor target;
   
   Attack5Listener(CreatureEditor target)
   {
      this.target = target;
   }
   
   public final void actionPerformed(ActionEvent e)
   {
      target.rollAttack5();
   }
}
