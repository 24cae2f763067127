/*
 * Action listener that forwards any action to the notes frame's addNote without reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener6 implements ActionListener
{

  //--- Constructor ---
  OwnerActionListener6(NotesFrame frame3)
  {
    super();
    this.owner = frame3;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.addNote();
  }

  //--- Fields ---
  NotesFrame owner;
}
