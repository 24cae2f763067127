/*
 * Forwards every action event, whatever its contents, to the panel given at construction by
 * calling its discipline-filter change handler.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControllerActionListener
 implements ActionListener
{
  PsiPowerPanel controller;

  ControllerActionListener(PsiPowerPanel c)
  {
    super();
    controller = c;
  }

  public final void actionPerformed(ActionEvent actionEvent)
  {
    controller.onDisciplineFilterChanged();
  }
}
