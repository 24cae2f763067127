/*
 * Action listener that forwards any action to the battle frame's onPinnedChanged without reading
 * the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener12 implements ActionListener
{

  //--- Constructor ---
  OwnerActionListener12(BattleFrame frame6)
  {
    super();
    this.owner = frame6;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.onPinnedChanged();
  }

  //--- Fields ---
  BattleFrame owner;
}
