/*
 * A bold, unfocusable button that antialiases its text when the look and feel is named JGoodies
 * Plastic.
 */
package zalrodex;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.UIManager;

import net.roydesign.mac.MRJAdapter;

public final class StyledButton extends JButton
{
	public StyledButton()
	{
		super();

		// A reported version other than -1.0f selects Times bold 12; otherwise Arial bold 11.
		if (MRJAdapter.mrjVersion != -1.0f)
		{
			this.setFont(new Font("Times", Font.BOLD, 12));
		}
		else
		{
			this.setFont(new Font("Arial", Font.BOLD, 11));
		}

		this.setMargin(new Insets(3, 3, 3, 3));
		this.setRequestFocusEnabled(false);
		this.setDefaultCapable(false);
        // Unfocusable, so a click leaves keyboard focus where it was.
        this.setFocusable(false);
	}
	
	public final void paint (Graphics g)
	{
		// Turn on text antialiasing under the JGoodies Plastic look and feel.
		if (UIManager.getLookAndFeel().getName().equalsIgnoreCase("JGoodies Plastic"))
		{
			Graphics2D g2D;
			g2D = (Graphics2D) g;
            g2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		}
		super.paint(g);
	}
}
