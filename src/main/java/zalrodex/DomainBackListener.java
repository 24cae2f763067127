/*
 * Forwards each action event it receives to goBack on the domain chooser dialog given at
 * construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DomainBackListener implements ActionListener {
  DomainChooserDialog target;
  DomainBackListener (DomainChooserDialog target) {
    this.target = target;
  }
  public final void actionPerformed (ActionEvent actionEvent) {
    target.goBack();
  }
}
