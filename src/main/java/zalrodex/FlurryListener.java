/*
 * Passes every action event to BattleFrame.onFlurrySelected on the frame given at construction,
 * ignoring the event itself.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FlurryListener
implements ActionListener {
  private BattleFrame target;


  FlurryListener (BattleFrame target) {
    this.target = target;
  }


  public final void actionPerformed (ActionEvent actionEvent) {
    target.onFlurrySelected();
  }
}
