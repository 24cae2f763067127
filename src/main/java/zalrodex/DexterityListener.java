/*
 * Forwards each action to onDexterityChanged on the modifiers tool window. The event is never
 * read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DexterityListener implements ActionListener {
  ModifiersToolWindow target;
  DexterityListener (ModifiersToolWindow target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.onDexterityChanged();
  }
}
