package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the armor panel's onMaxDexChanged; holds no other state.
 */
final class ArmorMaxDexListener 
implements ActionListener {
  ArmorPanel target;


  ArmorMaxDexListener (ArmorPanel target) {
    this.target = target;
  }


  public final void actionPerformed (ActionEvent actionEvent) {
    target.onMaxDexChanged();
  }
}
