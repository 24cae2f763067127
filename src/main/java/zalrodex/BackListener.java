package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that calls removeLevel on its dialog and ignores the event.
 */
final class BackListener implements ActionListener
{
  SpellsPerDayDialog target;

  BackListener(SpellsPerDayDialog target)
  {
    this.target = target;
  }

  public final void actionPerformed(ActionEvent e)
  {
    target.removeLevel();
  }
}
