package zalrodex;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.RenderingHints;

import javax.swing.JDialog;
import javax.swing.UIManager;

/**
 * Paints itself in antialiased LAFs.
 */
public class AntialiasDialog extends JDialog {
    
    public AntialiasDialog() throws HeadlessException {
    }
    
    
    /**
     * Turns on text antialiasing under the JGoodies Plastic look and feel
     * before painting.
     */
    
    public void paint( Graphics g ){
        Graphics2D graphics;
        
        
        // The hint is set before super.paint, so the whole paint pass uses it. Under other look
        // and feels, the graphics are left unchanged.
        if( UIManager.getLookAndFeel().getName().equalsIgnoreCase( "JGoodies Plastic" )){
            
            graphics = (Graphics2D) g;
            
            //turn on antialiasing
            graphics.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON );
        }
        
        //paint as normal
        super.paint( g );
    }
}
