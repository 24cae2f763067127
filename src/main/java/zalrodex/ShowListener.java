package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the editor's applySize. The event itself is not inspected.
 */
final class ShowListener implements ActionListener
{

  //--- Constructor ---
  ShowListener(CreatureEditor editor)
  {
    super();
    owner = editor;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    owner.applySize();
  }

  //--- Fields ---
  CreatureEditor owner;
}
