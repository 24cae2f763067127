/*
 * Shows a fixed-size modal dialog of numbered reasons to register, placed with absolute
 * coordinates, with two buttons below them. The constructor creates the remaining components and
 * then calls initComponents, which places every label, wires both buttons and centres the window.
 * Any exception from that setup is printed rather than thrown, so a partly built dialog can still
 * appear. Continue closes the dialog through dismiss. Register closes it and then calls
 * openRegistrationPage, which tries MRJFileUtils.openURL first and otherwise launches a browser
 * executable the user picks, passing it the page address.
 */
package zalrodex;

import com.apple.mrj.MRJFileUtils;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingConstants;

/**
 *  Modal nagware dialog listing the reasons to register RPG Patsy.
 */
public final class RegisterNagDialog extends AntialiasDialog {
	private StyledButton continueButton;
    private StyledButton registerButton;
    /**
     * Some labels are created here at declaration and the rest in the constructor; all of them
     * must exist before initComponents runs, because it dereferences every one.
     */
    private FocuslessSerifLabel battleToolLabel = new FocuslessSerifLabel();
    private FocuslessSerifLabel dozensFeaturesLabel;
    private FocuslessSerifLabel getRidNagLabel;
    private FocuslessSerifLabel registerUrlLabel;
    private FocuslessSerifLabel levelUpLabel = new FocuslessSerifLabel();
    private FocuslessSerifLabel characterGeneratorLabel = new FocuslessSerifLabel();
    private TitleLabel titleLabel = new TitleLabel();
    private FocuslessSerifLabel printTemplatesLabel = new FocuslessSerifLabel();
    private FocuslessSerifLabel diceRollersLabel = new FocuslessSerifLabel();
    private FocuslessSerifLabel encumbranceLabel = new FocuslessSerifLabel();
    private FocuslessSerifLabel grappleLabel = new FocuslessSerifLabel();
    private FocuslessSerifLabel temporaryModifiersLabel = new FocuslessSerifLabel();

    /**
     *  Constructor for the RegisterNagDialog object
     */
    public RegisterNagDialog() {
        dozensFeaturesLabel = new FocuslessSerifLabel();
        getRidNagLabel = new FocuslessSerifLabel();
        continueButton = new StyledButton();
        registerButton = new StyledButton();
        registerUrlLabel = new FocuslessSerifLabel();

        // initComponents runs only after every field above is non-null; an exception from it is
        // printed and the constructor still returns, leaving whatever components were set up so
        // far.
        try {
            initComponents();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    /**
     *  Hides and disposes of the window when the button labeled with
     *  "Continue" is clicked.
     */
    final void dismiss() {
        // Hiding a modal dialog ends the blocking show call of whoever opened it; dispose then
        // releases its native window resources.
        hide();
        dispose();
    }


    /**
     *  Opens the registration page in the system's web browser. If that is
     *  not possible, the user is asked to choose a browser executable, which
     *  is then started with the page address.
     */
    final void openRegistrationPage() {
        String webBrowserName = null;
        Runtime r = null;

        // The dialog is released first, so it is already closed whether the page opens directly or
        // through the file chooser below.
        this.dispose();

        File webBrowserExecutable = null;
        FileDialog getBrowser = null;

        // The same address is used by the direct opener and by the launched browser.
        String webAddress = new String("http://www.register-site.example/register/");

        try {
            // On success the method returns at once; each of the three catches below covers a
            // runtime that lacks the MRJ class or method, or an I/O failure, and falls through to
            // the manual browser choice.
            MRJFileUtils.openURL(webAddress);

            return;
        } catch (NoSuchMethodError e2) {
        } catch (NoClassDefFoundError e3) {
        }

        catch (java.io.IOException e5) {
        }

        // A new JFrame that is never shown serves only as the owner the AWT FileDialog constructor
        // requires.
        getBrowser = new FileDialog(new JFrame());

        getBrowser.setMode(FileDialog.LOAD);

        getBrowser.setTitle("Choose the browser to use:");

        // A LOAD FileDialog is modal, so this call blocks until the user picks a file or cancels.
        getBrowser.setVisible(true);

        // fileName receives the chosen directory and folderName the chosen file name; both are
        // null after a cancel.
        String fileName = getBrowser.getDirectory();
        String folderName = getBrowser.getFile();

        // Only a choice with a non-empty directory and a non-empty file launches anything; a
        // cancel ends the method with nothing else done.
        if (fileName != null && fileName.length() != 0 && folderName != null && folderName.length() != 0) {
            webBrowserName = fileName + folderName;

            // Passing the joined string through File and back out with getPath normalizes it to
            // the platform's separator form.
            webBrowserExecutable = new File(webBrowserName);

            webBrowserName = webBrowserExecutable.getPath();

            r = Runtime.getRuntime();

            // The array form of exec runs the browser with the address as its one argument and no
            // word splitting, so spaces in the browser path don't break the command.
            String[] cmd = {webBrowserName, webAddress};

            try {
                r.exec(cmd);
            } catch (java.io.IOException e4) {
                // A launch failure is only printed; the user sees no message, and the dialog is
                // already gone.
                e4.printStackTrace();
            }
        }
    }


    /**
     *  Intializes and positions GUI components.
     *
     *@exception  Exception  If anything goes wrong; unspecified.
     */
    private void initComponents() throws Exception {
        // Every reason label gets the same plain (style 0) 14-point serif font and left alignment;
        // their y positions step by about 26 pixels from 44 to 277, so reason 10 is at the top and
        // reason 1 at the bottom.
        battleToolLabel.setFont(new java.awt.Font("Times New Roman", 0, 14));
        battleToolLabel.setHorizontalAlignment(SwingConstants.LEFT);
        battleToolLabel.setText("8. Battle tool will save you tons of time before and during every encounter.");
        battleToolLabel.setBounds(new Rectangle(16, 95, 475, 26));
        // With a null layout, the setBounds calls decide placement; a layout manager would
        // otherwise override these rectangles.
        this.getContentPane().setLayout(null);
        levelUpLabel.setBounds(new Rectangle(16, 70, 409, 26));
        levelUpLabel.setText("9. Level-up tool supports all generated classes.");
        levelUpLabel.setHorizontalAlignment(SwingConstants.LEFT);
        levelUpLabel.setFont(new java.awt.Font("Times New Roman", 0, 14));
        levelUpLabel.setToolTipText("");
        characterGeneratorLabel.setBounds(new Rectangle(11, 44, 499, 26));
        characterGeneratorLabel.setText("10. Character generator supports 42 classes including epic, psionic, and prestige.");
        characterGeneratorLabel.setFont(new java.awt.Font("Times New Roman", 0, 14));
        characterGeneratorLabel.setHorizontalAlignment(SwingConstants.LEFT);
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("10 Reasons To Register RPG Patsy");
        titleLabel.setBounds(new Rectangle(79, 12, 384, 26));
        printTemplatesLabel.setFont(new java.awt.Font("Times New Roman", 0, 14));
        printTemplatesLabel.setHorizontalAlignment(SwingConstants.LEFT);
        printTemplatesLabel.setText("7. Print to redesigned and dramatically improved character sheet templates.");
        printTemplatesLabel.setBounds(new Rectangle(16, 121, 500, 26));
        diceRollersLabel.setBounds(new Rectangle(16, 224, 516, 26));
        diceRollersLabel.setText("3. Various dice rollers simplify checks.");
        diceRollersLabel.setFont(new java.awt.Font("Times New Roman", 0, 14));
        diceRollersLabel.setHorizontalAlignment(SwingConstants.LEFT);
        encumbranceLabel.setBounds(new Rectangle(16, 147, 522, 26));
        encumbranceLabel.setText("6. Weight, encumbrance, and check penalties automatically calculated for you.");
        encumbranceLabel.setFont(new java.awt.Font("Times New Roman", 0, 14));
        encumbranceLabel.setHorizontalAlignment(SwingConstants.LEFT);
        grappleLabel.setFont(new java.awt.Font("Times New Roman", 0, 14));
        grappleLabel.setHorizontalAlignment(SwingConstants.LEFT);
        grappleLabel.setText("5. Grapple tool makes grappling simple.");
        grappleLabel.setBounds(new Rectangle(16, 173, 462, 26));
        temporaryModifiersLabel.setBounds(new Rectangle(16, 198, 537, 26));
        temporaryModifiersLabel.setText("4. Create temporary modifiers for any central stats and apply them with a single click.");
        temporaryModifiersLabel.setFont(new java.awt.Font("Times New Roman", 0, 14));
        temporaryModifiersLabel.setHorizontalAlignment(SwingConstants.LEFT);
        dozensFeaturesLabel.setFont(new java.awt.Font("Times New Roman", 0, 14));
        dozensFeaturesLabel.setHorizontalAlignment(SwingConstants.LEFT);
        dozensFeaturesLabel.setText("2. Dozens of other features make your gaming experience smoother and much less tedious.");
        dozensFeaturesLabel.setBounds(new Rectangle(16, 250, 553, 26));
        getRidNagLabel.setFont(new java.awt.Font("Times New Roman", 0, 14));
        getRidNagLabel.setHorizontalAlignment(SwingConstants.LEFT);
        getRidNagLabel.setText("1. Get rid of this stupid nagware screen!");
        getRidNagLabel.setBounds(new Rectangle(16, 277, 423, 26));
        continueButton.setBounds(new Rectangle(15, 337, 167, 18));
        continueButton.setActionCommand("Continue");
        continueButton.setText("Continue");
        // Both button listeners call back into this dialog's own package-private methods.
        continueButton.addActionListener(
			new ActionListener() {
				public final void actionPerformed(ActionEvent actionEvent) {
					dismiss();
				}
			});
        registerButton.setBounds(new Rectangle(287, 337, 282, 18));
        registerButton.setText("Register!");
        registerButton.addActionListener(
			new ActionListener() {
				public final void actionPerformed(ActionEvent actionEvent) {
					openRegistrationPage();
				}
			});
        registerUrlLabel.setBounds(new Rectangle(263, 306, 331, 26));
        registerUrlLabel.setText("http://www.register-site.example/register");
        registerUrlLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Because the dialog is modal, showing it blocks the caller until dismiss or
        // openRegistrationPage disposes it.
        this.setModal(true);
        this.setResizable(false);
        this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
        this.getContentPane().add(titleLabel, null);
        this.getContentPane().add(levelUpLabel, null);
        this.getContentPane().add(characterGeneratorLabel, null);
        this.getContentPane().add(battleToolLabel, null);
        this.getContentPane().add(printTemplatesLabel, null);
        this.getContentPane().add(encumbranceLabel, null);
        this.getContentPane().add(grappleLabel, null);
        this.getContentPane().add(temporaryModifiersLabel, null);
        this.getContentPane().add(diceRollersLabel, null);
        this.getContentPane().add(dozensFeaturesLabel, null);
        this.getContentPane().add(continueButton, null);
        this.getContentPane().add(registerButton, null);
        this.getContentPane().add(getRidNagLabel, null);
        this.getContentPane().add(registerUrlLabel, null);
        // The fixed 586 by 390 size fits the widest row, which ends at x 569 (16 + 553 for the
        // features label, 287 + 282 for the Register button), and the buttons at y 337 with height
        // 18.
        this.setSize(new Dimension(586, 390));
        Toolkit.getDefaultToolkit().getScreenSize();
        this.getSize();

        // Centering is requested only after setSize, so LayoutHelper.center works with the final
        // dialog size.
        LayoutHelper.center(this);
    }
}
