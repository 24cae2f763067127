/*
 * Turns each action event into a saveQuickStartSetting call on the PreferencesDialog given to its
 * constructor; the event itself is not read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardToQuickStartListener implements ActionListener
{
   PreferencesDialog target;
   
   ForwardToQuickStartListener(PreferencesDialog target)
   {
      this.target = target;
   }
   
   public final void actionPerformed(ActionEvent e)
   {
      target.saveQuickStartSetting();
   }
}
