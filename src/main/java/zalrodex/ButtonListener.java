package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/* 
 Closes the roll dialog when the button is pressed.
 */

final class ButtonListener
  implements ActionListener {

  RollDialog target;

  ButtonListener(RollDialog rollDialog) {
    target = rollDialog;
  }

  /**
   * Any action event closes the target dialog, whatever its source or command.
   */
  public final void actionPerformed(ActionEvent e) {
    target.closeDialog();
  }
}
