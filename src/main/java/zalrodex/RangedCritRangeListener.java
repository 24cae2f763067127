/*
 * Adapts ActionListener so that a control's action events trigger the crit range handler on a
 * BattleFrame.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to the owning BattleFrame.
 */
final class RangedCritRangeListener implements ActionListener
{
    private BattleFrame target;

    RangedCritRangeListener( BattleFrame target )
    {
        this.target = target;
    }

    public final void actionPerformed( ActionEvent e )
    {
        // The event itself is ignored, so every action event makes the same call.
        target.onCritRangeChanged();
    }
}
