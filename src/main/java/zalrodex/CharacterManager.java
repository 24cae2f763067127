/*
 * Starts the application on a separate thread in an ExceptionDialogThreadGroup. It picks a look
 * and feel and shows the license dialog until the license is accepted, then shows a splash and
 * builds the main window. After that it opens a pending file, shows the startup dialog, or just
 * shows the window. The static instance and its file and mainWindow fields are shared with
 * handleOpenFile, so an open-document event works whether it arrives before or after the window
 * exists.
 */
package zalrodex;

import com.apple.mrj.MRJApplicationUtils;
import com.apple.mrj.MRJOpenDocumentHandler;
import com.jgoodies.looks.plastic.PlasticLookAndFeel;

import java.awt.Cursor;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import net.roydesign.mac.MRJAdapter;

/**
 * Main application entry point.
 */
public class CharacterManager implements MRJOpenDocumentHandler {

	/**
	 * Assigned by the init thread; handleOpenFile opens a file immediately only once this and
	 * mainWindow are both set.
	 */
	static CharacterManager instance = null;
	//Entry point for the application
	//Instantiates the manager class and gets the main window to draw itself
	
	MainWindow mainWindow = null;
	/**
	 * Holds a file delivered by an open-document event; the init thread checks it to open that
	 * file instead of showing the startup dialog.
	 */
	public File file = null;
	
	public CharacterManager() {
		//Register for open-document events on Mac OS
		if (MRJAdapter.mrjVersion != -1) {
			// Registration happens only when MRJAdapter reports a version other than -1, which
			// this class treats as running on Mac OS.
			MRJApplicationUtils.registerOpenDocumentHandler(this);
		} 
	}

	public void handleOpenFile(File file) {
		this.file = file;		
		// If the window is not built yet, the file is only stored here, and the init thread opens
		// it once the main window exists.
		if ((instance != null) && (mainWindow != null)) {
		    mainWindow.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			mainWindow.openFile(instance.file);
		    mainWindow.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
		
	public static void main(String[] args) {
		//Init application thread
		ExceptionDialogThreadGroup dialogThreadGroup = new ExceptionDialogThreadGroup();
		new Thread(dialogThreadGroup, "Init thread") {		
			public final void run() {
				try {
					instance = new CharacterManager();
					if (MRJAdapter.mrjVersion != -1) {
					    // These properties are set before any look and feel or window is created,
					    // so the first window picks them up.
					    System.setProperty("apple.laf.useScreenMenuBar", "true");
                        System.setProperty("com.apple.macos.useSmallTabs", "true");						
					}

					
					try {
						if (MRJAdapter.mrjVersion != -1) {
							//Mac OS
							UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
						} else {
							//Windows, Unix
							UIManager.setLookAndFeel(new PlasticLookAndFeel());
						}

					} catch (Exception exception) {
						// Falls back to the system look and feel; if that also throws, the outer
						// catch reports the error and exits.
						exception.printStackTrace();
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					}

					if (PrefsStore.isLicenseAccepted()) {
						SplashWindow splash = null;
						
						try {
							splash = new SplashWindow();
						} catch (Exception exception) {
							// A splash that fails to build is ignored, and startup goes on without
							// it.
							splash = null;
						}			
						if (splash != null) {
							splash.show();
						}
						
						MainWindow mainWindow = new MainWindow();
						instance.mainWindow = mainWindow;
						mainWindow.setVisible(false);
						LayoutHelper.center(mainWindow);						
						if (instance.file == null) {
							// The startup dialog appears unless the stored preference equals "no",
							// ignoring case.
							if (!PrefsStore.get("show_start_dialog").equalsIgnoreCase("no")) {
								StartupDialog startup = new StartupDialog(mainWindow);
								// The main window is shown and the splash removed before the
								// startup dialog is made visible.
								mainWindow.setVisible(true);
                                if (splash != null) {
                                    splash.setVisible(false);
                                    splash.dispose();                            
                                }
								startup.setVisible(true);								
							} else {
								mainWindow.setVisible(true);							
							}
						} else {
                            mainWindow.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
							mainWindow.openFile(instance.file);
                            mainWindow.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));							
							mainWindow.setVisible(true);
						}
						
						// Covers the branches that never disposed the splash above.
						if (splash != null) {
							splash.dispose();
						}
						
						return;							
					} else {
						LicenseDialog ld = new LicenseDialog();
						LayoutHelper.center(ld);
						ld.setVisible(true);
						// The accepted flag is read right after setVisible returns; saving it
						// sends later launches down the first branch.
						if (ld.accepted) {
							PrefsStore.saveLicenseAcceptance();

							SplashWindow splash = null;
							
							try {
								splash = new SplashWindow();
							} catch (Exception exception) {
								splash = null;
							}			
							if (splash != null) {
								splash.show();
							}
							
							MainWindow mainWindow = new MainWindow();
							instance.mainWindow = mainWindow;
							mainWindow.setVisible(false);
							LayoutHelper.center(mainWindow);							
							if (instance.file == null) {
								if (!PrefsStore.get("show_start_dialog").equalsIgnoreCase("no")) {
									StartupDialog startup = new StartupDialog(mainWindow);
									mainWindow.setVisible(true);
	                                if (splash != null) {
	                                    splash.setVisible(false);
	                                    splash.dispose();                            
	                                }
									startup.setVisible(true);								
								} else {
									mainWindow.setVisible(true);							
								}
							} else {
                                mainWindow.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
								mainWindow.openFile(instance.file);
                                mainWindow.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
								mainWindow.setVisible(true);
							}
							
							if (splash != null) {
								splash.dispose();
							}
							
							return;								
							
						} else {
							// Declining the license ends the program.
							System.exit(0);	
							return;						
						}						
					}
					
										
				} catch (Exception exception) {
					// Any exception during startup is shown as its text in a dialog before the
					// program exits.
					JOptionPane.showMessageDialog(null, exception.toString());
					exception.printStackTrace();
					System.exit(0);
				}
			}
		}.start();
	}
}
