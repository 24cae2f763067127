/*
 * Turns each action event into a call on the ModifiersToolWindow's Reflex save change handler.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReflexSaveListener implements ActionListener{
   ModifiersToolWindow target;
   ReflexSaveListener(ModifiersToolWindow target){
      this.target = target;
   }
   public final void actionPerformed(ActionEvent e){
      target.onReflexSaveChanged();
   }
}
