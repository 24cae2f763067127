/*
 * Turns each action event into a browseDieRollSound call on the PreferencesDialog given to its
 * constructor; the event itself is not read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardToBrowseDieListener implements ActionListener
{
   PreferencesDialog target;
   
   ForwardToBrowseDieListener(PreferencesDialog target)
   {
      this.target = target;
   }
   
   public final void actionPerformed(ActionEvent e)
   {
      target.browseDieRollSound();
   }
}
