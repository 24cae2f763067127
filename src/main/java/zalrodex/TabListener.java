/*
 * Mouse listener that calls storeSelectedTab on its MainWindow each time a mouse button is
 * released.
 */
package zalrodex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TabListener extends MouseAdapter {

    MainWindow target;

    TabListener(MainWindow w){
        target = w;
    }

    public final void mouseReleased(MouseEvent e) {
        target.storeSelectedTab();
    }
}
