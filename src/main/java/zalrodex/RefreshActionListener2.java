/*
 * Forwards each action event to onLetterFilterChanged on the PsiPowerPanel given at construction,
 * ignoring the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener2 implements ActionListener{
   PsiPowerPanel target;
   RefreshActionListener2(PsiPowerPanel target){
      this.target = target;
   }
   public final void actionPerformed(ActionEvent e){
      target.onLetterFilterChanged();
   }
}
