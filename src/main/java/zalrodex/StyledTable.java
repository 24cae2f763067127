/*
 * Base table with a light gray grid, 11-point Times text and 13-pixel rows. Its header columns can
 * be neither resized nor reordered, and text is antialiased under one look and feel.
 */
package zalrodex;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTable;
import javax.swing.UIManager;

public class StyledTable
extends JTable {

  public StyledTable () {
    // A failure during configuration is printed, and the table keeps whatever settings were
    // applied before it.
    try {
      configureTable();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void configureTable ()
  throws Exception {
    setGridColor(Color.lightGray);
    setFont(new Font("Times", 0, 11));
    // A 13-pixel row height suits the 11-point font set just above.
    setRowHeight(13);
    getTableHeader().setResizingAllowed(false);
    getTableHeader().setReorderingAllowed(false);
  }

  public void paint (Graphics g) {
    // Only the look and feel named JGoodies Plastic gets text antialiasing here; any other look
    // and feel paints with its own hints.
    if (UIManager.getLookAndFeel().getName()
        .equalsIgnoreCase("JGoodies Plastic")) {
      ((Graphics2D)g).setRenderingHint(
        RenderingHints.KEY_TEXT_ANTIALIASING,
        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }
    super.paint(g);
  }
}
