/*
 * Forwards each action to closeDialog on the class selection dialog, which handles whatever
 * closing involves.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelButtonListener implements ActionListener
{
   ClassSelectionDialog target;
   
   CancelButtonListener(ClassSelectionDialog target)
   {
      this.target = target;
   }
   
   public final void actionPerformed(ActionEvent e)
   {
      target.closeDialog();
   }
}
