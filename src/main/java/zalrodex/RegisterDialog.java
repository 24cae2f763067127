/*
 * Modal dialog that collects a user name and a registration code. Submit copies both text fields
 * into userName and registrationCode and closes only when neither is empty, while Cancel closes
 * without copying, so both fields keep their earlier values and start as empty strings. The Get a
 * code button opens the registration page through MRJFileUtils; where that call fails or its
 * classes are absent, the user picks a browser executable, which is then launched with the page
 * address. Widgets are placed by absolute bounds in jbInit, and Enter triggers Submit.
 */
package zalrodex;

import com.apple.mrj.MRJFileUtils;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingConstants;

public final class RegisterDialog extends AntialiasDialog {

    private StyledButton cancelButton;
    private StyledButton getCodeButton;
    private StyledButton submitButton;
    private FocuslessSerifLabel nameLabel;
    private FocuslessSerifLabel codeLabel;
    private HeaderLabel promptLabel;
    private HeaderLabel urlLabel;

    public FocusSelectField codeField = new FocusSelectField();
    public FocusSelectField nameField = new FocusSelectField();
    public String userName = new String();
    public String registrationCode = new String();


    /**
     * The labels and buttons must exist before jbInit runs, because it configures and adds them;
     * the MainWindow argument is not stored.
     */
    public RegisterDialog(MainWindow w) {
        nameLabel = new FocuslessSerifLabel();
        codeLabel = new FocuslessSerifLabel();
        submitButton = new StyledButton();
        cancelButton = new StyledButton();
        promptLabel = new HeaderLabel();
        getCodeButton = new StyledButton();
        urlLabel = new HeaderLabel();
        // A failure while building the dialog is only printed, leaving it partly laid out.
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Tries the platform URL opener first; the fallback runs the chosen file directly with the URL
     * as its only argument, using the array form of exec so no shell parses the address.
     */
    private static void openUrl(String url) {
        try {
            MRJFileUtils.openURL(url);
        }
        // When MRJ cannot open the URL, ask the user for a browser executable
        catch( IOException | NoSuchMethodError | NoClassDefFoundError e ){
            FileDialog browserChooser;
            File anExecutible;
            String pathToExec;
            browserChooser = new FileDialog(new JFrame());
            browserChooser.setMode(FileDialog.LOAD);
            browserChooser.setTitle("Choose the browser to use:");
            browserChooser.setVisible(true);
            String pathName = browserChooser.getDirectory();
            String fileName = browserChooser.getFile();
            // A cancelled file dialog yields a null directory or file name, in which case nothing
            // is launched.
            if( pathName == null || pathName.length() == 0 )
                return;
            if( fileName == null || fileName.length() == 0 )
                return;
            String fullName = pathName + fileName;
            anExecutible = new File( fullName );
            pathToExec = anExecutible.getPath();
            try{
                final String [] browserExec = {pathToExec,  url};
                final Runtime runTime = Runtime.getRuntime();
                // The started process is neither waited on nor checked; only a failure to start it
                // is printed.
                Process exec = runTime.exec(browserExec);
            }
            catch( java.io.IOException y ){
                y.printStackTrace();
                return;
            }
        }
    }

    /**
     * Overrides Component.getName, so asking this dialog for its name gives the submitted user
     * name, an empty string until a submit succeeds.
     */
    public final String getName(){
        return userName;
    }

    /**
     * Closes without reading the text fields, so userName and registrationCode keep whatever they
     * held before.
     */
    final void cancel() {
        this.hide();
    }

    static void openRegistrationPage(){
        String url = new String("http://www.app-registration.example/register/index.html");

        openUrl( url );
    }


    /**
     * Fields are copied before the check, so a rejected submit still overwrites both values;
     * whitespace counts as content, so a name of a single space is accepted.
     */
    final void submit() {
        userName = nameField.getText();
        registrationCode = codeField.getText();
        if( userName.length() == 0 || registrationCode.length() == 0 ) {
            JOptionPane.showMessageDialog(null, "You must enter your name and your      \nregistration code to continue");
            return;
        }
        // Hiding the modal dialog is what lets the code that showed it continue.
        hide();
    }


    private void jbInit() throws Exception {
        this.setSize(new Dimension(400, 255));
        nameField.setHorizontalAlignment(SwingConstants.LEFT);
        nameField.setBounds(new Rectangle(16, 104, 369, 23));
        getContentPane().setLayout(null);
        // Focus moves between the fields in on-screen order rather than the order they were added.
        this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
        codeField.setHorizontalAlignment(SwingConstants.LEFT);
        codeField.setBounds(new Rectangle(16, 158, 369, 23));
        codeField.setText("");
        nameField.setText("");
        nameLabel.setHorizontalAlignment(SwingConstants.LEFT);
        nameLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        nameLabel.setText("Your name:");
        nameLabel.setBounds(new Rectangle(16, 88, 92, 16));
        codeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        codeLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        codeLabel.setText("Your registration code:");
        codeLabel.setBounds(new Rectangle(16, 136, 182, 22));
        submitButton.setBounds(new Rectangle(325, 203, 60, 18));
        submitButton.setText("Submit");
        submitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                submit();
            }
        });
        cancelButton.setBounds(new Rectangle(243, 203, 69, 18));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        // Modal, so showing the dialog blocks its caller until submit or cancel hides it.
        this.setModal(true);
        this.setResizable(false);
        promptLabel.setHorizontalAlignment(SwingConstants.LEFT);
        promptLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        promptLabel.setText("If you don\'t have a registration code click here:");
        promptLabel.setBounds(new Rectangle(17, 16, 295, 26));
        getCodeButton.setBounds(new Rectangle(265, 19, 119, 21));
        getCodeButton.setFont(new java.awt.Font("Baskerville SemiBold", 0, 13));
        getCodeButton.setText("Get a code");
        getCodeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openRegistrationPage();
            }
        });
        urlLabel.setText("or go to:    http://www.app-registration.example/register/");
        urlLabel.setBounds(new Rectangle(17, 49, 326, 26));
        urlLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        urlLabel.setHorizontalAlignment(SwingConstants.LEFT);
        getContentPane().add(promptLabel, null);
        getContentPane().add(urlLabel, null);
        getContentPane().add(getCodeButton, null);
        getContentPane().add(submitButton, null);
        getContentPane().add(cancelButton, null);
        getContentPane().add(codeField, null);
        getContentPane().add(nameLabel, null);
        getContentPane().add(nameField, null);
        getContentPane().add(codeLabel, null);
        // Pressing Enter in either field triggers Submit.
        getRootPane().setDefaultButton(submitButton);

        // Centering runs last, after the size and all content are in place.
        zalrodex.LayoutHelper.center(this);
    }
}
