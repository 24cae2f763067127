/*
 * Shows a number as read-only text: the field cannot take focus or edits, starts at "0", and
 * centres its text in 11-point Arial on a light gray background inside an empty titled border.
 */
package zalrodex;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public final class CounterField extends JTextField {

	public CounterField()
	{
		super();
		this.setFont(new Font("Arial", Font.PLAIN, 11));
		this.setRequestFocusEnabled(false);
    this.setFocusable(false);
    this.setEditable(false);
    this.setText("0");
    this.setHorizontalAlignment(SwingConstants.CENTER);
    this.setBorder(new TitledBorder(""));
		this.setBackground(Color.lightGray);
	}
	
	public final void paint(Graphics grafix)
	{
		// Text antialiasing is switched on only when the current look and feel is named JGoodies
		// Plastic (case ignored); under any other look and feel the field paints unchanged.
		if (UIManager.getLookAndFeel().getName().equalsIgnoreCase("JGoodies Plastic")) {
			Graphics2D grafix2D = (Graphics2D) grafix;
			grafix2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		}
		
		super.paint(grafix);
	}
}
