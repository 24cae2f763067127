package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the window's onDexterityChanged; holds no other state.
 */
final class DexterityChangedListener implements ActionListener {
  ModifiersToolWindow target;
  DexterityChangedListener (ModifiersToolWindow target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.onDexterityChanged();
  }
}
