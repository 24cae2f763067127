package zalrodex;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Filters typed input like NumericField but also lets minus signs through.
 */
public final class SignedNumericTextField extends JTextField {
	
	/**
	 * Never set in this class, so periods are rejected unless other code changes it.
	 */
	boolean decimalAllowed = false;
	
	public SignedNumericTextField() {
		this.addKeyListener(new TextOutputKeyForwarder(this));
		this.addFocusListener(new FocusGainForwarder(this));

		this.setFont(new Font("Arial", Font.PLAIN, 11));
		this.setHorizontalAlignment(SwingConstants.CENTER);
	}

    public final boolean isFocusable() {
        return isEditable();
    }
    
	final void selectAllText() {
		this.selectAll();
	}

	/**
	 * Allows the numeric field to filter key presses to enforce numeric-only
	 * values (with minus signs and optional decimal points).
	 * 
	 * @param keyEvent The key event to filter.
	 */
	final void filterKey(KeyEvent keyEvent) {
		char key;

		key = keyEvent.getKeyChar();
		if (((key < '0') || (key > '9')) && (key != '-') && (key != '\b')) {
			// Special case: Allow periods if decimal values are allowed
			if (!decimalAllowed) {
				keyEvent.consume();
				return;
				// Disable the frightful old Java keypress event
			} else {
				if (decimalAllowed) {
					if (key == '.') {
						// Allow period
					} else {
						keyEvent.consume();
						// Disable the frightful old Java keypress event
					}
				}
			}
		}
	}

	public final void paint (Graphics g) {
		if (UIManager.getLookAndFeel().getName().equalsIgnoreCase("JGoodies Plastic")) {
	        Graphics2D g2d = (Graphics2D) g;
	        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);			
		}
		
		super.paint(g);
	}
	

}
