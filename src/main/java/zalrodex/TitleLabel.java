/*
 * Non-focusable label drawn in bold 18-point serif, set once in the constructor.
 */
package zalrodex;

import javax.swing.JLabel;

public final class TitleLabel extends JLabel {
        public TitleLabel(){
            setRequestFocusEnabled(false);
            this.setFocusable(false);
            this.setFont(new java.awt.Font("Serif", 1, 18));
        }
}
