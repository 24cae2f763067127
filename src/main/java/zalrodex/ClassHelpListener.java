/*
 * Action listener that calls PreferencesDialog's static resetDieRollSound on any action; the
 * dialog passed in is kept as owner.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClassHelpListener implements ActionListener
{

  //--- Constructor ---
  ClassHelpListener(PreferencesDialog dialog3)
  {
    super();
    this.owner = dialog3;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    PreferencesDialog.resetDieRollSound();
  }

  //--- Fields ---
  PreferencesDialog owner;
}
