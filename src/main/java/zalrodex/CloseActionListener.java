/*
 * Action listener that forwards any action to the battle frame's onInvisibleChanged without
 * reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener
{

  //--- Constructor ---
  CloseActionListener(BattleFrame frame)
  {
    super();
    this.owner = frame;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.onInvisibleChanged();
  }

  //--- Fields ---
  BattleFrame owner;
}
