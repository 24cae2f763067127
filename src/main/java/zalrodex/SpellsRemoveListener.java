package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that calls decreaseSelected on its dialog and ignores the event.
 */
final class SpellsRemoveListener implements ActionListener
{
  SpellsPerDayDialog target;

  SpellsRemoveListener(SpellsPerDayDialog target)
  {
    this.target = target;
  }

  public final void actionPerformed(ActionEvent e)
  {
    target.decreaseSelected();
  }
}
