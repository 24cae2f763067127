package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the panel's goBack and ignores the event itself.
 */
final class BackActionListener
  implements ActionListener
{
  BonusAttributePanel adaptee;

  BackActionListener(BonusAttributePanel paramBonusAttributePanel)
  {
    adaptee = paramBonusAttributePanel;
  }

  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    adaptee.goBack();
  }
}
