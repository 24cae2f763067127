package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to rollAttack5 on the editor, ignoring the event itself.
 */
final class ForwardToCreatureEditorListener implements ActionListener
{
   CreatureEditor target;
   
   ForwardToCreatureEditorListener(CreatureEditor target)
   {
      this.target = target;
   }
   
   public final void actionPerformed(ActionEvent e)
   {
      target.rollAttack5();
   }
}
