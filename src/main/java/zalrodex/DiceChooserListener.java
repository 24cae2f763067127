package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the editor's setSize. The event itself is not inspected.
 */
final class DiceChooserListener implements ActionListener
{

  //--- Constructor ---
  DiceChooserListener(CreatureEditor editor)
  {
    super();
    owner = editor;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    owner.setSize();
  }

  //--- Fields ---
  CreatureEditor owner;
}
