/*
 * Action listener that forwards any action to the battle frame's onCoverChanged without reading
 * the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener8 implements ActionListener
{

  //--- Constructor ---
  OwnerActionListener8(BattleFrame frame4)
  {
    super();
    this.owner = frame4;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.onCoverChanged();
  }

  //--- Fields ---
  BattleFrame owner;
}
