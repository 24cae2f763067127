/*
 * Each action event calls removeItem on the PurchaseEquipmentPanel given at construction; the
 * event's contents are not read.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EjActionListener
        implements ActionListener
{
    PurchaseEquipmentPanel panel;

    EjActionListener(PurchaseEquipmentPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.panel.removeItem();
    }
}
