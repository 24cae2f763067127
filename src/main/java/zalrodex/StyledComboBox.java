package zalrodex;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * A dropdown box that only allows choosing from a predetermined list.
 */
public final class StyledComboBox extends JComboBox {
	/**
	 * Creates a new choice box populated with the given list of entries.
	 * 
	 * @param list The entries to offer.
	 */
	public StyledComboBox(Vector list) {	
		super(list);
		initRenderer();		
	}

	/**
	 * Creates a new, empty choice box.
	 */
	public StyledComboBox() {
		// Only this constructor sets the 20-row popup limit; the list constructor keeps the
		// default row count.
		initRenderer();
		
		try {
			configureMaxRows();
		} catch (Exception exception) {
			// A failure while setting the row limit is logged and the box is still built.
			exception.printStackTrace();
		}
	}

	private void initRenderer() {
		DefaultListCellRenderer renderer = new DefaultListCellRenderer();
		
		renderer.setHorizontalAlignment(SwingConstants.CENTER);		
		this.setFont(new Font("Times", Font.PLAIN, 12));
		this.setRenderer(renderer);	
		this.setLightWeightPopupEnabled(true);		
	}
	
	/**
	 * Disabled boxes are skipped in focus traversal.
	 */
	public final boolean isFocusable() {
		return this.isEnabled();
	}
	
	private void configureMaxRows() throws Exception {
		this.setMaximumRowCount(20);
	}
	
	/**
	 * Text antialiasing is turned on only under the JGoodies Plastic look and feel.
	 */
	public final void paint (Graphics g) {
		if (UIManager.getLookAndFeel().getName().equalsIgnoreCase("JGoodies Plastic")) {
	        Graphics2D g2d = (Graphics2D) g;
	        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);			
		}
		
		super.paint(g);
	}
}
