/*
 * Forwards each action event it receives to removeAttack on the battle frame given at
 * construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveAttackListener implements ActionListener {
  BattleFrame target;
  RemoveAttackListener (BattleFrame target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.removeAttack();
  }
}
