/*
 * Builds a bold, transparent check box that takes no focus on click, in Times 12 or Arial 11
 * depending on the reported Mac runtime version. Under the JGoodies Plastic look and feel it
 * paints with text antialiasing. Setup errors are printed, not thrown.
 */
package zalrodex;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JCheckBox;
import javax.swing.UIManager;

import net.roydesign.mac.MRJAdapter;

public final class PlatformCheckBox extends JCheckBox {
    public PlatformCheckBox() {
        // Pick the font according to whether a Mac runtime version is reported.
        if (MRJAdapter.mrjVersion != -1.0F) {
            this.setFont(new Font("Times", Font.BOLD, 12));

        } else {
            this.setFont(new Font("Arial", Font.BOLD, 11));
        }

        try
        {
            configureCheckBox();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    // Focus management.
    public final boolean isFocusable() {
        // Only an enabled box can take keyboard focus, so disabling it also drops it from focus
        // traversal.
        return isEnabled();
    }

    private void configureCheckBox() throws Exception {
        this.setOpaque(false);
        this.setRequestFocusEnabled(false);
        this.setFocusPainted(true);
    }

	public final void paint(Graphics aGraphics) {
        // The look-and-feel name is compared ignoring case, and the hint is set before super.paint
        // draws the text.
        if (UIManager.getLookAndFeel().getName().equalsIgnoreCase("JGoodies Plastic")) {
            Graphics2D g2 = (Graphics2D) aGraphics;
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        }
        
		super.paint(aGraphics);
	}
}
