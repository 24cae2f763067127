/*
 * Forwards each action event it receives to unchooseSpell on the spell chooser given at
 * construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UnchooseSpellListener implements ActionListener {
  SpellChooser target;
  UnchooseSpellListener (SpellChooser target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.unchooseSpell();
  }
}
