/*
 * Scroll pane that enables mouse-wheel scrolling and disables autoscroll when built; errors during
 * setup are printed, not thrown.
 */
package zalrodex;

import javax.swing.JScrollPane;

public final class ScrollPanel extends JScrollPane
{

  //--- Constructor ---
  public ScrollPanel()
  {
    super();
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  //--- Methods ---
  private void jbInit() throws Exception
  {
    this.setWheelScrollingEnabled(true);
    this.setAutoscrolls(false);
  }
}
