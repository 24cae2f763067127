/*
 * Action listener that forwards any action to the preferences dialog's ensureDieRollSound without
 * reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideActionListener implements ActionListener
{

  //--- Constructor ---
  HideActionListener(PreferencesDialog diialog)
  {
    super();
    this.owner = diialog;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.ensureDieRollSound();
  }

  //--- Fields ---
  PreferencesDialog owner;
}
