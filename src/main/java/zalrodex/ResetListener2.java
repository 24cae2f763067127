package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the panel's loadDamageFromText and ignores the event itself.
 */
final class ResetListener2
  implements ActionListener
{
  WeaponEditorPanel adaptee;

  ResetListener2(WeaponEditorPanel paramWeaponEditorPanel)
  {
    adaptee = paramWeaponEditorPanel;
  }

  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    adaptee.loadDamageFromText();
  }
}
