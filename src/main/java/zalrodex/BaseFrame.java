/*
 * JFrame subclass that, on each paint, turns on text antialiasing when the current look and feel
 * reports one particular name, then paints normally.
 */
package zalrodex;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.RenderingHints;

import javax.swing.JFrame;
import javax.swing.UIManager;

public class BaseFrame extends JFrame {

    public BaseFrame() throws HeadlessException {
        super();
    }

    public void paint(Graphics g) {
        if (UIManager.getLookAndFeel().getName().equalsIgnoreCase("JGoodies Plastic")) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        }
        // The hint is set on this Graphics before super.paint, so the frame's own painting already
        // runs with it.
        super.paint(g);
    }
}
