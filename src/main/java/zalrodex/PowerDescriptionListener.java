/*
 * Forwards each action event it receives to showDescription on the psionic power panel given at
 * construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PowerDescriptionListener
implements ActionListener {
  PsiPowerPanel target;


  PowerDescriptionListener (PsiPowerPanel target) {
    this.target = target;
  }


  public final void actionPerformed (ActionEvent actionEvent) {
    target.showDescription();
  }
}
