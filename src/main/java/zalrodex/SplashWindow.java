/*
 * Undecorated window that shows a version label and a splash image, sized to its content and
 * centered on the screen. buildContent runs from the constructor, and its failures are printed
 * rather than thrown. If the image step fails, the window is neither packed nor centered, but
 * construction still completes.
 */
package zalrodex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * Splash window showing the splash image, centered on the screen.
 */
public final class SplashWindow extends JWindow {
    private BorderLayout layout = new BorderLayout();
    
    JLabel titleLabel = new JLabel();
    
    public SplashWindow() {
        try {
            buildContent();
            
        } catch (Exception e) {
            
            e.printStackTrace();
        }
    }
    
    private void buildContent()
    throws Exception {
        titleLabel.setFont(new java.awt.Font("Times", Font.PLAIN, 14));
        titleLabel.setForeground(Color.white);
        titleLabel.setText(AppInfo.getVersion());
        titleLabel.setBounds(new Rectangle(12, 450, 143, 18));
        
        this.getContentPane().add(titleLabel, null);
        this.getContentPane().setLayout(layout);
        
        try{
            
            JLabel imageLabel;
            
            imageLabel = new JLabel();
            // getResource resolves this relative name against the class's own package, so the
            // image must sit beside the class on the classpath.
            imageLabel.setIcon( new ImageIcon( getClass().getResource( "images/splash.jpg" )));
            this.getContentPane().add(imageLabel, BorderLayout.CENTER);
            // pack sizes the window from its content's preferred sizes before the centering math
            // runs.
            this.pack();
            
            Dimension screenSize =
            Toolkit.getDefaultToolkit().getScreenSize();
            
            Dimension labelSize = imageLabel.getPreferredSize();
            // Example: a 1920 by 1080 screen and a 400 by 300 image put the top-left corner at
            // (760, 390).
            setLocation((screenSize.width - labelSize.width) / 2,
            (screenSize.height - labelSize.height) / 2);
            
        }catch( Exception exception ){
            
            exception.printStackTrace();
        }
    }
    
}
