package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to openDescriptionWindow on the dialog, ignoring the event.
 */
final class ForwardToFeatSelectionDialogListener implements ActionListener
{
   FeatSelectionDialog target ;
   
   ForwardToFeatSelectionDialogListener(FeatSelectionDialog target)
   {
      this.target = target;
   }
   
   public final void actionPerformed(ActionEvent e)
   {
      target.openDescriptionWindow();
   }
}
