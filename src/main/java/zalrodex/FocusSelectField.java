/*
 * Centered text field in 11-point Arial that takes focus only while it is editable. It registers a
 * FocusGainedAdapter on itself, and selectText selects all of its text.
 */
package zalrodex;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextField;
import javax.swing.UIManager;

public final class FocusSelectField
extends JTextField {

  public FocusSelectField () {
    super();
    setFont(new Font("Arial", 0, 11));
    setHorizontalAlignment(JTextField.CENTER);
    addFocusListener(new FocusGainedAdapter(this));
  }

  /**
   * A read-only field cannot receive focus at all, whether by mouse or by traversal.
   */
  public final boolean isFocusable () {
    return isEditable();
  }

  final void selectText () {
    selectAll();
  }

  public final void paint (Graphics g) {
    // Text antialiasing is turned on only under the look and feel named JGoodies Plastic; any
    // other look and feel paints with its own hints.
    if (UIManager.getLookAndFeel().getName()
        .equalsIgnoreCase("JGoodies Plastic")) {
      ((Graphics2D)g).setRenderingHint(
        RenderingHints.KEY_TEXT_ANTIALIASING,
        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }
    super.paint(g);
  }
}
