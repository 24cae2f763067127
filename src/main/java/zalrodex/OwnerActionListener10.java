/*
 * Action listener that forwards any action to the battle frame's pickPrimaryWeapon without reading
 * the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener10 implements ActionListener
{

  //--- Constructor ---
  OwnerActionListener10(BattleFrame frame5)
  {
    super();
    this.owner = frame5;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.pickPrimaryWeapon();
  }

  //--- Fields ---
  BattleFrame owner;
}
