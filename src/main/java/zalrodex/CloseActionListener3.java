/*
 * Forwards each action event to removeHalfRank on the SkillSelectionPanel given at construction,
 * ignoring the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener3 implements ActionListener{
   SkillSelectionPanel target;
   CloseActionListener3(SkillSelectionPanel target){
      this.target = target;
   }
   public final void actionPerformed(ActionEvent e){
      target.removeHalfRank();
   }
}
