package zalrodex;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * This provides the standard font for all text areas, with word wrapping
 * turned on.
 */
public final class FormattedTextArea extends JTextArea {
    
    public FormattedTextArea() {
        
        setFont( new Font( "Times", Font.PLAIN, 12 ));
        setText( "" );
        setWrapStyleWord( true );
        setLineWrap( true );
        // A tab size of one column keeps tabbed text narrow inside wrapped lines.
        setTabSize( 1 );
    }
    
    /**
     * If the text area is editable then it is focusable.
     */
    @Override
    public final boolean isFocusable(){
        // Read-only areas take no focus, so tabbing skips them. Calling setEditable therefore also
        // changes focusability.
        return this.isEditable();
    }
    
    /**
     * Turns on text antialiasing under the JGoodies Plastic look and feel
     * before painting.
     */
    
    public final void paint( final Graphics passedGraphics ){
        
        final Graphics g = passedGraphics;
        final Graphics2D graphics;
        
        // The name is compared ignoring case. Under any other look and feel, painting uses the
        // default hints.
        if( UIManager.getLookAndFeel().getName().equalsIgnoreCase( "JGoodies Plastic" )){
            
            // Swing paints with a Graphics2D, so this cast holds during normal painting.
            graphics = (Graphics2D) g;
            
            //turn on antialiasing
            graphics.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON );
        }
        
        //paint as normal
        super.paint( passedGraphics );
    }
}
