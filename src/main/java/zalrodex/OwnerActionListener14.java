/*
 * Action listener that forwards any action to the preferences dialog's ensureOneRollSound without
 * reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener14 implements ActionListener
{

  //--- Constructor ---
  OwnerActionListener14(PreferencesDialog dialog4)
  {
    super();
    this.owner = dialog4;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.ensureOneRollSound();
  }

  //--- Fields ---
  PreferencesDialog owner;
}
