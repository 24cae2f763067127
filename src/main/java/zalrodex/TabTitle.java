package zalrodex;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

/**
 * A tab's label drawn as the tab's icon. The text is turned a quarter turn to read upwards, so
 * tabs placed on the left of the tabbed pane stay narrow. It is drawn in the tabbed pane's current
 * font and foreground colour, so the size follows the font set on the pane.
 */
public final class TabTitle implements Icon {
    JTabbedPane tabs;
    String title;

    public TabTitle(JTabbedPane tabs, String title) {
        this.tabs = tabs;
        this.title = title;
    }

    // Turned upright, the line height becomes the width and the text length the height.
    public int getIconWidth() {
        return tabs.getFontMetrics(tabs.getFont()).getHeight();
    }

    public int getIconHeight() {
        return tabs.getFontMetrics(tabs.getFont()).stringWidth(title);
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        FontMetrics metrics = tabs.getFontMetrics(tabs.getFont());
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                            RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setFont(tabs.getFont());
        g2.setColor(tabs.getForeground());
        // The baseline runs up the left edge, one ascent in, starting at the bottom of the icon.
        g2.translate(x + metrics.getAscent(), y + getIconHeight());
        g2.rotate(-Math.PI / 2);
        g2.drawString(title, 0, 0);
        g2.dispose();
    }
}
