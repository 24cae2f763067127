package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the panel's moveToChosen; holds no other state.
 */
final class MoveToChosenListener
implements ActionListener {
  PowerSelectionPanel target;


  MoveToChosenListener (PowerSelectionPanel targetWindow) {
    target = targetWindow;
  }


  public final void actionPerformed (ActionEvent actionEvent) {
    target.moveToChosen();
  }
}
