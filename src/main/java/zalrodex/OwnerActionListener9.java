/*
 * Action listener that forwards any action to the class features panel's removeFeature without
 * reading the event.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener9 implements ActionListener
{

  //--- Constructor ---
  OwnerActionListener9(ClassFeaturesPanel charsPanel)
  {
    super();
    this.owner = charsPanel;
  }

  //--- Methods ---
  public final void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.removeFeature();
  }

  //--- Fields ---
  ClassFeaturesPanel owner;
}
