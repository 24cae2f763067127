/*
 * Forwards every action event to FeatSelectionDialog.chooseSelected on the dialog given at
 * construction, without reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FeatSelectionDialog_btnRetToNP_mouseAdapter implements ActionListener
{
  FeatSelectionDialog target;

  FeatSelectionDialog_btnRetToNP_mouseAdapter(FeatSelectionDialog target)
  {
    this.target = target;
  }

  public final void actionPerformed(ActionEvent e)
  {
    target.chooseSelected();
  }
}
