/*
 * Forwards every action event to FeatSelectionDialog.openDescriptionWindow on the dialog given at
 * construction; the event object itself is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FeatSelectionDialog_openViewer_mouseAdapter implements ActionListener
{
   FeatSelectionDialog target ;
   
   FeatSelectionDialog_openViewer_mouseAdapter(FeatSelectionDialog target)
   {
      this.target = target;
   }
   
   public final void actionPerformed(ActionEvent e)
   {
      target.openDescriptionWindow();
   }
}
