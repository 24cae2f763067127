/*
 * Shows an undecorated 640 by 480 splash window with an image, a message line and a Register
 * button, all placed at fixed positions. Clicking the image hides the window. Register, which is
 * also the default button, hides it and opens the registration page in a browser. The page is
 * opened through MRJFileUtils when the Mac OS runtime classes are present; otherwise the user
 * picks a browser program in a file dialog, and it is launched with the page address as its
 * argument.
 */
package zalrodex;

import com.apple.mrj.MRJFileUtils;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;

public final class RegisterSplashWindow extends JWindow {
  private StyledButton registerButton = new StyledButton();
  String message;
  JLabel messageLabel = new JLabel();

  /**
   * The reason text must be stored before initComponents, which copies it into messageLabel; any
   * build failure is printed and leaves the window partly built.
   */
  public RegisterSplashWindow(boolean time, String reason) {
    this.message = reason;

    try {
      this.initComponents();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
    return;
  }

  final void openRegistrationPage() {
    String url = null;
    String cmd2 = null;
    FileDialog fd = null;
    Runtime rt = null;

    // The window is hidden first, so it stays hidden however the page is opened, and also if the
    // user later cancels the browser dialog.
    this.setVisible(false);

    url = new String("http://www.registration.example/register/");

    try {
      MRJFileUtils.openURL(url);
    }
    catch(IOException | NoSuchMethodError | NoClassDefFoundError e1) {
      // fall back to a browser chosen by the user
      fd = new FileDialog(new JFrame());
      // Reached when opening fails or when the runtime classes or method are absent, as happens
      // off Mac OS; the user then chooses the browser program to run.
      fd.setMode(FileDialog.LOAD);
      fd.setTitle("Choose the browser to use:");
      fd.setVisible(true);

      String file = fd.getDirectory();
      String file2 = fd.getFile();

      // if the user pressed cancel
      if (file == null || file.length() == 0 || file2 == null || file2.length() == 0) {
        return;
      }

      // otherwise, exec the command
      File f = new File(file + file2);
      cmd2 = f.getPath();

      try {
        rt = Runtime.getRuntime();
        // The array form passes the program path and the address as separate arguments, so a space
        // in the path does not split it; a launch failure is only printed.
        rt.exec(new String[] { cmd2, url });
      }
      catch(IOException e2) {
        e2.printStackTrace();
      }
    }
  }

  private void initComponents() throws Exception {
    // With a null layout, each child appears only at the bounds set on it below.
    this.getContentPane().setLayout(null);
    this.setSize(640, 480);
    JLabel label = new JLabel(new ImageIcon(this.getClass().getResource("images/splash.jpg")));

    // A left edge of 280 and a width of 80 center the button on the 640-wide window, since 280 +
    // 40 = 320.
    this.registerButton.setBounds(new Rectangle(280, 446, 80, 19));
    this.registerButton.setOpaque(false);
    this.registerButton.setText("Register");
    label.setBounds(new Rectangle(0, 0, 640, 480));
    // Any click on the image hides the splash without opening the page.
    label.addMouseListener(new MouseAdapter() {
      public final void mouseClicked(MouseEvent e) {
        RegisterSplashWindow.this.hideWindow();
      }
    });
    this.registerButton.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
        RegisterSplashWindow.this.openRegistrationPage();
      }
    });
    // Style 0 is Font.PLAIN; the white text at 12,450 sits over the bottom-left corner of the
    // image.
    this.messageLabel.setFont(new Font("Times", 0, 14));
    this.messageLabel.setForeground(Color.white);
    this.messageLabel.setText(this.message);
    this.messageLabel.setBounds(new Rectangle(12, 450, 143, 18));
    // The button and message are added before the full-size image; Swing paints the earlier-added
    // child on top, so both stay visible over it.
    this.getContentPane().add(this.registerButton, null);
    this.getContentPane().add(this.messageLabel, null);
    this.getContentPane().add(label, null);
    // Pressing Enter triggers Register.
    this.getRootPane().setDefaultButton(this.registerButton);
    LayoutHelper.center(this);
  }

  final void hideWindow() {
    this.setVisible(false);
  }
}
