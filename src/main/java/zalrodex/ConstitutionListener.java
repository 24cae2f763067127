/*
 * Each action asks the creature editor to run rollConstitutionCheck. The event carries nothing it
 * uses.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConstitutionListener implements ActionListener {
  CreatureEditor target;

  ConstitutionListener(CreatureEditor _target) {
    target = _target;
  }

  public final void actionPerformed(ActionEvent e) {
    target.rollConstitutionCheck();
  }
}
