/*
 * Forwards every action event to the power selection panel's onDisciplineFilterChanged; the
 * event's details are neither read nor passed along.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisciplineActionListener
  implements ActionListener
{
  PowerSelectionPanel adaptee;

  DisciplineActionListener(PowerSelectionPanel paramPowerSelectionPanel)
  {
    adaptee = paramPowerSelectionPanel;
  }

  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    adaptee.onDisciplineFilterChanged();
  }
}
