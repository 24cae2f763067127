package zalrodex;

import java.awt.Font;

import javax.swing.JLabel;

/**
 *
 * These JLabels cannot steal focus, and by default use the Serif font.
 */
public final class
FocuslessSerifLabel extends JLabel
{
	public
	FocuslessSerifLabel()
	{
		super();

		// Both calls are needed so neither clicks nor traversal give it focus.
		setRequestFocusEnabled(false);
		setFocusable(false);
		setFont(new Font("Serif", Font.BOLD, 14));

	}
}
