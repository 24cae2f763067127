/*
 * Forwards each action event it receives to onLevelFilterChanged on the power selection panel
 * given at construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LevelFilterListener
implements ActionListener {
  PowerSelectionPanel target;


  LevelFilterListener (PowerSelectionPanel targetWindow) {
    target = targetWindow;
  }


  public final void actionPerformed (ActionEvent actionEvent) {
    target.onLevelFilterChanged();
  }
}
