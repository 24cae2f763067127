/*
 * On each action, asks the notes frame to run deleteNote and ignores the event itself.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BTAListener implements ActionListener {
  NotesFrame target;
  BTAListener (NotesFrame target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.deleteNote();
  }
}
