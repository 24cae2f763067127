/*
 * Turns each action into one moveToChosen call on the power selection panel passed to its
 * constructor.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChooseButtonListener
implements ActionListener {
  PowerSelectionPanel target;


  ChooseButtonListener (PowerSelectionPanel targetWindow) {
    target = targetWindow;
  }


  public final void actionPerformed (ActionEvent actionEvent) {
    target.moveToChosen();
  }
}
