/*
 * Forwards every action event to showNoteWindow on the SpellsPanel given at construction; the
 * event is ignored.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FinishListener implements ActionListener {
  SpellsPanel target;

  FinishListener(SpellsPanel _target) {
    target = _target;
  }

  public final void actionPerformed(ActionEvent e) {
    target.showNoteWindow();
  }
}
