package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextListener implements ActionListener {
  ModifiersToolWindow target;

  NextListener(ModifiersToolWindow _target) {
    target = _target;
  }

  /**
   * Any action calls onIntelligenceChanged on the tool window; the event is ignored.
   */
  public final void actionPerformed(ActionEvent e) {
    target.onIntelligenceChanged();
  }
}
