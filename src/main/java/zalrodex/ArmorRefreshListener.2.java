package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the armor panel's refresh; holds no other state.
 */
final class ArmorRefreshListener
implements ActionListener {
  ArmorPanel target;


  ArmorRefreshListener (ArmorPanel target) {
    this.target = target;
  }


  public final void actionPerformed (ActionEvent actionEvent) {
    target.refresh();
  }
}
