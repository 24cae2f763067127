/*
 * Action listener that forwards any action to the battle frame's onBlindedChanged without reading
 * the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener3 implements ActionListener
{

  //--- Constructor ---
  OwnerActionListener3(BattleFrame frame3)
  {
    super();
    this.owner = frame3;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.onBlindedChanged();
  }

  //--- Fields ---
  BattleFrame owner;
}
