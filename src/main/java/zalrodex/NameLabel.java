/*
 * Non-focusable label drawn in bold 16-point serif, set once in the constructor.
 */
package zalrodex;

import javax.swing.JLabel;

public final class NameLabel extends JLabel {
        public NameLabel(){
            setRequestFocusEnabled(false);
            this.setFocusable(false);
            this.setFont(new java.awt.Font("Serif", 1, 16));
        }
}
