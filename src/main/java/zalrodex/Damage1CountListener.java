/*
 * Forwards each action event it receives to onDamage1CountChanged on the creature editor given at
 * construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Damage1CountListener 
implements ActionListener {
  CreatureEditor target;


  Damage1CountListener (CreatureEditor target) {
    this.target = target;
  }


  public final void actionPerformed (ActionEvent actionEvent) {
    target.onDamage1CountChanged();
  }
}
