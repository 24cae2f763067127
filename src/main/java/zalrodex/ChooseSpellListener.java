/*
 * Forwards each action event it receives to chooseSpell on the spell chooser given at
 * construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChooseSpellListener implements ActionListener {
  SpellChooser target;
  ChooseSpellListener (SpellChooser target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.chooseSpell();
  }
}
