/*
 * Panel that, before normal JPanel painting, turns on text antialiasing on the given graphics when
 * the active look and feel's name matches the one tested here, ignoring case; otherwise it paints
 * unchanged.
 */
package zalrodex;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * <p>Title: Antialiasing Panel Wrapper</p>
 */

public class AntialiasedPanel extends JPanel {
    public void paint(Graphics g)  {
        if (UIManager.getLookAndFeel().getName().equalsIgnoreCase("JGoodies Plastic")) {
            Graphics2D g2 = (Graphics2D)g;
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        }
        super.paint(g);
    }
}
