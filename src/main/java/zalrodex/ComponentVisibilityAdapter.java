/*
 * Ties a grapple tool frame to its own component events: hiding calls clearRollFlag, showing calls
 * setRollFlag and each move calls saveWindowPosition. Resizes fall through to ComponentAdapter's
 * empty default.
 */
package zalrodex;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ComponentVisibilityAdapter extends ComponentAdapter
{

  //--- Constructor ---
  ComponentVisibilityAdapter(GrappleToolFrame frame)
  {
    super();
    this.owner = frame;
  }

  //--- Methods ---
  public final void componentHidden(ComponentEvent componentEvent)
  {
    this.owner.clearRollFlag();
  }

  public final void componentMoved(ComponentEvent componentEvent)
  {
    this.owner.saveWindowPosition();
  }

  public final void componentShown(ComponentEvent componentEvent)
  {
    this.owner.setRollFlag();
  }

  //--- Fields ---
  GrappleToolFrame owner;
}
