package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the spells-per-day dialog's applyChanges. The event itself is not inspected.
 */
final class OwnerActionListener implements ActionListener
{

  //--- Constructor ---
  OwnerActionListener(SpellsPerDayDialog dialog2)
  {
    super();
    this.owner = dialog2;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.applyChanges();
  }

  //--- Fields ---
  SpellsPerDayDialog owner;
}
