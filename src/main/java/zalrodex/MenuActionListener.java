/*
 * Forwards each action event to performAction on the ArmorPanel given at construction; the event
 * itself is not examined.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MenuActionListener implements ActionListener {

    public final void actionPerformed(ActionEvent event) {
        armorPanel.performAction();
    }

    ArmorPanel armorPanel;

    MenuActionListener(ArmorPanel armorPanel) {
        this.armorPanel = armorPanel;
    }
}
