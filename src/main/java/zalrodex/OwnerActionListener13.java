/*
 * Action listener that forwards any action to the power selection panel's commitChoices without
 * reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener13 implements ActionListener
{

  //--- Constructor ---
  OwnerActionListener13(PowerSelectionPanel selectionPanel)
  {
    super();
    this.owner = selectionPanel;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.commitChoices();
  }

  //--- Fields ---
  PowerSelectionPanel owner;
}
