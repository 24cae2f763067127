/*
 * Action listener that forwards any action to the spell slots frame's updateCasterLevelText
 * without reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener2 implements ActionListener
{

  //--- Constructor ---
  OwnerActionListener2(SpellSlotsFrame frame2)
  {
    super();
    this.owner = frame2;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.updateCasterLevelText();
  }

  //--- Fields ---
  SpellSlotsFrame owner;
}
