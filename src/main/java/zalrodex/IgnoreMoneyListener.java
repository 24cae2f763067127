/*
 * Forwards any action event to the panel's onIgnoreMoneyChanged, so the panel alone handles the
 * toggle.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IgnoreMoneyListener
        implements ActionListener
{
    PurchaseEquipmentPanel panel;

    IgnoreMoneyListener(PurchaseEquipmentPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.panel.onIgnoreMoneyChanged();
    }
}
