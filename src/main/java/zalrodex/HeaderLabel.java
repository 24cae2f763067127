/*
 * Non-focusable bold JLabel. It uses 12-point Times when MRJAdapter.mrjVersion is anything but
 * -1.0, and 11-point Arial otherwise.
 */
package zalrodex;

import java.awt.Font;

import javax.swing.JLabel;

import net.roydesign.mac.MRJAdapter;

public final class HeaderLabel extends JLabel {

    public HeaderLabel() {
        this.setRequestFocusEnabled(false);
        this.setFocusable(false);
        if (MRJAdapter.mrjVersion != -1.0f) {
            this.setFont(new Font("Times", Font.BOLD, 12));
        } else {
            this.setFont(new Font("Arial", Font.BOLD, 11));
        }
        this.setFocusable(false);
    } // end of constructor

} // end of class HeaderLabel
