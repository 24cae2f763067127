package zalrodex;

import java.awt.Font;

import javax.swing.JLabel;

import net.roydesign.mac.MRJAdapter;

/**
 * Label with a platform-dependent plain font that never takes keyboard focus.
 */
public final class PlatformLabel extends JLabel {
    public PlatformLabel() {
        this.setRequestFocusEnabled(false);

        this.setFocusable(false);

        // Pick the font according to whether a Mac runtime version is reported.
        if (MRJAdapter.mrjVersion != -1.0F) {
            this.setFont(new Font("Times", Font.PLAIN, 12));
            
        } else {
            this.setFont(new Font("Arial", Font.PLAIN, 11));
        }
    }
}
