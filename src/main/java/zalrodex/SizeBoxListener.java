package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the panel's updateSize and ignores the event itself.
 */
final class SizeBoxListener
  implements ActionListener
{
  WeaponEditorPanel adaptee;

  SizeBoxListener(WeaponEditorPanel paramWeaponEditorPanel)
  {
    adaptee = paramWeaponEditorPanel;
  }

  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    adaptee.updateSize();
  }
}
