/*
 * Modal dialog that reads license.txt and shows it in a read-only, word-wrapped text area with
 * agree and disagree buttons. The text is taken first as a class resource under resources/
 * relative to this class, and otherwise from a resources folder on disk. Each button records its
 * choice in accepted and hides the dialog, so the code that showed it reads accepted after the
 * modal call returns. When the text can't be read, both buttons are disabled.
 */
package zalrodex;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.ScrollPaneConstants;

/**
 * This window shows the license text and asks the user to agree to it.
 */

public final class LicenseDialog extends AntialiasDialog {
    private ScrollPanel scrollPane = new ScrollPanel();
    private FormattedTextArea licenseText = new FormattedTextArea();
    /**
     * Stays false unless the agree button is pressed.
     */
    public boolean accepted = false;
    private GridBagLayout layout;

    public LicenseDialog() {
        layout = new GridBagLayout();
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void accept() {
        accepted = true;
        // hide() is the older form of setVisible(false); because the dialog is modal, it lets the
        // caller's show call return.
        hide();
    }

    final void decline() {
        accepted = false;
        hide();
    }

    //--GUI setup--///////////////////////////////////////////////////////////
    private StyledButton agreeButton = new StyledButton();
    private StyledButton disagreeButton = new StyledButton();

    private void buildLayout() throws Exception {
        setSize(700, 400);
        getContentPane().setLayout(layout);
        licenseText.setEditable(false);
        agreeButton.setText("I Agree");
        agreeButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                accept();
            }
        });
        disagreeButton.setText("I Disagree");
        disagreeButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                decline();
            }
        });
        this.setModal(true);
        // The scroll pane spans both grid columns and takes all extra space; the internal vertical
        // padding of 247 raises its minimum height.
        getContentPane().
                add(scrollPane,
                        new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 12, 0, 12), 0, 247));
        getContentPane().
                add(agreeButton,
                        new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(4, 8, 9, 12), 20, 0));
        // Both buttons share grid cell (1,1) anchored east; the right inset of 120 shifts this one
        // to sit left of the agree button.
        getContentPane().
                add(disagreeButton,
                        new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(4, 0, 9, 120), 20, 0));
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.getViewport().add(licenseText, null);
        licenseText.setLineWrap(true);
        licenseText.setWrapStyleWord(true);
        // Pressing Enter triggers disagree by default.
        getRootPane().setDefaultButton(disagreeButton);

        String s = "";
        BufferedReader cfgReader;
        InputStream cfgInput;

        try {
            s = System.getProperty("mrj.version");
        } catch (UnsatisfiedLinkError e) {
        }

        try {
            s = "license.txt";

            // Try to load the file from inside of the JAR.
            if ((cfgInput =
                    getClass().getResourceAsStream("resources/" + s)) != null) {
                // A resource name without a leading slash is resolved against this class's
                // package.
                cfgReader =
                        new BufferedReader(new InputStreamReader(cfgInput));
            } else { // If that fails, try to load it from disk.
                // A relative path, resolved against the working directory; if the file is missing
                // FileReader throws and the catch below handles it.
                File cfgFile = new File("resources/" + s);
                cfgReader = new BufferedReader(new FileReader(cfgFile));
            }

            String cfgLine = cfgReader.readLine();
            String cfgData = new String();

            while (cfgLine != null) {
                // A newline is appended after every line, including the last.
                cfgData += cfgLine + "\n";
                cfgLine = cfgReader.readLine();
            }
            licenseText.setText(cfgData);
            if (cfgInput != null) {
                cfgInput.close();
            }
            cfgReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading leaves accepted false and disables both buttons.
            licenseText.setText("License file not found.  Unable to " +
                    "continue.  Please reinstall.");
            this.agreeButton.setEnabled(false);
            this.disagreeButton.setEnabled(false);
        }
    }
}
