package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the bonus attribute panel's finish. The event itself is not inspected.
 */
final class OwnerActionListener11 implements ActionListener
{

  //--- Constructor ---
  OwnerActionListener11(BonusAttributePanel attrPanel)
  {
    super();
    this.owner = attrPanel;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.finish();
  }

  //--- Fields ---
  BonusAttributePanel owner;
}
