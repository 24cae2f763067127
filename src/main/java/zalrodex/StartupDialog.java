/*
 * Shows a modal, fixed-size dialog with three large buttons for starting: generate a character,
 * start a blank one, or open a file. Each choice handler hides the dialog first, which ends its
 * modal block, and then hands off to the owning main window. buildLayout places every component at
 * absolute coordinates on a null layout and then centers the dialog. The constructor must store
 * owner before any handler can run, because each handler calls through it.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Startup Dialog
 * 
 * offers to generate a character, start a blank one or open a file.
 */

public final class StartupDialog extends AntialiasDialog {
	/** our owner (main window) */
	MainWindow owner;

	/** blank character button */
	StyledButton blankButton = new StyledButton();

	/** open file button */
	StyledButton openFileButton = new StyledButton();

	/** generate button */
	StyledButton generateButton = new StyledButton();

	/** icon label */
	JLabel iconLabel = new JLabel();

	/** "Patsy" title label */
	NonFocusLabel patsyLabel = new NonFocusLabel();

	/** "RPG" title label */
	NonFocusLabel rpgTitleLabel = new NonFocusLabel();

	/** blank char button */
	final void onBlankCharacter() {
		// Hiding comes first so the modal dialog is out of the way before the main window creates
		// the new character.
		setVisible(false);
		owner.newCharacter();
	}

	/** generate char button */
	final void onGenerateCharacter() {
		setVisible(false);
		owner.generateCharacter();
	}

	
	
	/**
	 * construct with and provide MainWindow to notify
	 */
	public StartupDialog(MainWindow owner) throws HeadlessException {
		super();

		this.owner = owner;
		try {
			buildLayout();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** component initialization */
	private void buildLayout() throws Exception {
		patsyLabel.setFont(new Font("Serif", 0, 28));
		getContentPane().setLayout(null);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Being modal, showing the dialog blocks until a choice hides it or the user closes it,
		// which disposes it.
		this.setModal(true);
		this.setResizable(false);
		this.setSize(new Dimension(378, 360));
		rpgTitleLabel.setFont(new Font("Serif", 0, 28));
		rpgTitleLabel.setRequestFocusEnabled(true);
		rpgTitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		rpgTitleLabel.setText("RPG");
		rpgTitleLabel.setBounds(new Rectangle(71, 32, 71, 38));

		blankButton.setBounds(new Rectangle(23, 167, 334, 70));
		blankButton.setFont(new Font("Serif", 0, 24));
		blankButton.setText("Blank Character");
		blankButton.addActionListener(new TargetActionListener(this));

		openFileButton.setBounds(new Rectangle(23, 245, 334, 70));
		openFileButton.setFont(new Font("Serif", 0, 24));
		openFileButton.setText("Open File");
		openFileButton.addActionListener(new OpenFileButtonListener(this));

		generateButton.setBounds(new Rectangle(23, 89, 334, 70));
		generateButton.setFont(new Font("Serif", 0, 24));
		generateButton.setText("Generate Character");
		generateButton.addActionListener(new GenerateButtonListener(this));

		iconLabel.setBounds(new Rectangle(158, 19, 64, 64));
		// The image path is resolved relative to this class's package on the classpath.
		iconLabel.setIcon(new ImageIcon(getClass().getResource(
				"images/Spleen64by64.gif")));
		patsyLabel.setText("Patsy");
		patsyLabel.setBounds(new Rectangle(238, 36, 63, 30));
		getContentPane().add(openFileButton, null);
		getContentPane().add(blankButton, null);
		getContentPane().add(generateButton, null);
		getContentPane().add(iconLabel, null);
		getContentPane().add(patsyLabel, null);
		getContentPane().add(rpgTitleLabel, null);

		// Centering runs after setSize, so it uses the dialog's final size.
		LayoutHelper.center(this);
	}

	/** open file button */
	final void onOpenFile() {
		setVisible(false);
		// The cast gives the null argument the type File, which selects the openFile(File)
		// signature.
		owner.openFile((File)null);
	}
}
