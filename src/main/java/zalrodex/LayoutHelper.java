package zalrodex;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * Places windows: on their owner when it is showing, otherwise in the middle of the screen.
 */
final class LayoutHelper {

    private LayoutHelper() {
    }

    /** Centres a window of its current size on its owner, or on the screen. */
    static void center(Window window) {
        window.setLocationRelativeTo(window.getOwner());
    }

    /** Centres a window on the screen for the size that the given content will give it. */
    static void center(Window window, Component content) {
        Dimension size = content.getSize();
        if (size.width == 0 || size.height == 0) {
            size = content.getPreferredSize();
        }
        Rectangle screen = window.getGraphicsConfiguration().getBounds();
        window.setLocation(screen.x + Math.max(0, (screen.width - size.width) / 2),
                screen.y + Math.max(0, (screen.height - size.height) / 2));
    }
}
