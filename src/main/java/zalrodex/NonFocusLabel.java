package zalrodex;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * A text label which doesn't receive tab ordering and which defaults to size
 * sixteen.
 */
public final class NonFocusLabel extends JLabel {
    
    public NonFocusLabel() {
        
        this.setRequestFocusEnabled( false );
        // Not focusable, so tab traversal skips this label.
        this.setFocusable( false );
        this.setFont( new Font( "Serif", Font.PLAIN, 16 ));
    }
    
}
