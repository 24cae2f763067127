/*
 * A single-selection list in plain Arial 11 with rows fixed at 13 pixels that antialiases its text
 * under JGoodies Plastic.
 */
package zalrodex;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JList;
import javax.swing.UIManager;

public final class StyledList extends JList
{
	public StyledList()
	{
		super();
		this.setFont(new Font ("Arial", Font.PLAIN, 11));
		this.setFixedCellHeight(13);
		// 0 is ListSelectionModel.SINGLE_SELECTION, so at most one row is selected at a time.
		this.setSelectionMode(0);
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
