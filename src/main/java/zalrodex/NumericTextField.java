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
 * Custom text box that only allows numbers, not text.
 */
public final class NumericTextField extends JTextField {

	/**
	 * When true, a period is also let through; the second constructor sets it.
	 */
	boolean decimalAllowed = false;

	/**
	 * Constructs an empty numeric field.
	 */
	public NumericTextField() {
		this.addKeyListener(new KeyTypedForwarder(this));
		this.addFocusListener(new FieldFocusListener(this));

		this.setFont(new Font("Arial", Font.PLAIN, 11));
		this.setHorizontalAlignment(SwingConstants.CENTER);
	}

	/**
	 * Constructs a numeric field, optionally configured to allow decimal points.
	 * 
	 * @param decimalAllowed Whether this field permits decimal numbers. Setting
	 * this field to true means the field allows decimal points.
	 */
	public NumericTextField(boolean decimalAllowed) {
		this.decimalAllowed = decimalAllowed;
		this.addKeyListener(new KeyTypedForwarder(this));
		this.addFocusListener(new FieldFocusListener(this));

		this.setFont(new Font("Arial", Font.PLAIN, 11));
		this.setHorizontalAlignment(SwingConstants.CENTER);
	}

    /**
     * Read-only fields are skipped in focus traversal.
     */
    public final boolean isFocusable() {
        return isEditable();
    }
    
	final void selectAllText() {
		this.selectAll();
	}

	/**
	 * Allows the numeric field to filter key presses to enforce numeric-only
	 * values (and optional decimal points).
	 * 
	 * @param keyEvent The key event to filter.
	 */
	final void filterKey(KeyEvent keyEvent) {
		char key;

		key = keyEvent.getKeyChar();
		if (((key < '0') || (key > '9')) && (key != '\b')) {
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

	/**
	 * Turns on text antialiasing only under the JGoodies Plastic look and feel, before the normal
	 * painting.
	 */
	public final void paint (Graphics g) {
		if (UIManager.getLookAndFeel().getName().equalsIgnoreCase("JGoodies Plastic")) {
	        Graphics2D g2d = (Graphics2D) g;
	        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);			
		}
		
		super.paint(g);
	}
	
}
