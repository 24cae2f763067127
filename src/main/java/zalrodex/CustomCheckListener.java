/*
 * Relays each action to onCustomChanged on the class selection dialog given at construction,
 * discarding the event and its parameters.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CustomCheckListener
  implements ActionListener
{
  ClassSelectionDialog adaptee;

  CustomCheckListener(ClassSelectionDialog paramClassSelectionDialog)
  {
    adaptee = paramClassSelectionDialog;
  }

  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    adaptee.onCustomChanged();
  }
}
