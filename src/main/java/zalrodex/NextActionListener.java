package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the bonus attribute panel's nextStep. The event itself is not inspected.
 */
final class NextActionListener implements ActionListener
{

  //--- Constructor ---
  NextActionListener(BonusAttributePanel attrPanel)
  {
    super();
    this.owner = attrPanel;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.nextStep();
  }

  //--- Fields ---
  BonusAttributePanel owner;
}
