/*
 * Ties a BattleFrame to its window events: hiding calls clearAutoRoll, showing calls setAutoRoll,
 * and each move calls saveWindowPosition.
 */
package zalrodex;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ComponentVisibilityAdapter2
        extends ComponentAdapter
{
    private BattleFrame frame;

    ComponentVisibilityAdapter2(BattleFrame frame)
    {
        this.frame = frame;
    }

    public final void componentHidden(ComponentEvent event)
    {
        this.frame.clearAutoRoll();
    }

    public final void componentMoved(ComponentEvent event)
    {
        // Runs on each move event, so the saved position follows the latest move.
        this.frame.saveWindowPosition();
    }

    public final void componentShown(ComponentEvent event)
    {
        this.frame.setAutoRoll();
    }
}
