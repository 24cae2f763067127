/*
 * Builds a fixed-size window whose content pane uses absolute positioning and holds a single
 * scroll panel wrapping a formatted text area; setup errors are printed, not thrown.
 */
package zalrodex;

import java.awt.HeadlessException;
import java.awt.Rectangle;

public final class MainFrame extends BaseFrame {
    /**
     * Static, so every MainFrame instance shares this one scroll panel and text area.
     */
    static ScrollPanel scrollPane = new ScrollPanel() ;
    static FormattedTextArea content = new FormattedTextArea();

    public MainFrame() throws HeadlessException {
        try {
            initialize();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void initialize() throws Exception {
        this.setSize(590, 560);
        this.getContentPane().setLayout(null);
        scrollPane.setBounds(new Rectangle(13, 12, 565, 527));
        this.getContentPane().add(scrollPane, null);
        scrollPane.getViewport().add(content, null);
    }
}
