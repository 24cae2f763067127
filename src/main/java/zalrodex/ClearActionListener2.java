package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to target.onReflexSaveChanged() and ignores the event.
 */
final class ClearActionListener2 implements ActionListener{
   ModifiersToolWindow target;
   ClearActionListener2(ModifiersToolWindow target){
      this.target = target;
   }
   public final void actionPerformed(ActionEvent e){
      target.onReflexSaveChanged();
   }
}
