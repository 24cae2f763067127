package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the armor panel's recalculate; holds no other state.
 */
final class ArmorRecalculateListener 
implements ActionListener {
  ArmorPanel target;


  ArmorRecalculateListener (ArmorPanel target) {
    this.target = target;
  }


  public final void actionPerformed (ActionEvent actionEvent) {
    target.recalculate();
  }
}
