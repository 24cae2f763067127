package zalrodex;

import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import net.roydesign.mac.MRJAdapter;

/**
 * This class provides a simple way for the main window to manage its
 * "File > Open Recent" submenu.
 */
public final class RecentFiles
{
	/**  Holds the list of recently opened files. */
	protected Vector recentFiles;


	/**
	 * Creates a new RecentFiles object. Starts with an empty list (no recent
	 * files).
	 */
	public RecentFiles()
	{
		// Create a vector to store the filenames into.
		recentFiles = new Vector();
	}

	/**
	 * Adds a new file path to the list of files in the "Open Recent" menu. If
	 * the given path is already in the "Open Recent" menu's list, then it will
	 * be moved to the top of the list (if it isn't the first item as it is).
	 *
	 *@param  recentFile             The file that the user just opened.
	 *@param  tempMenu               The Open Recent submenu to add the file to.
	 *@param  tempListener           The action listener to assign to Open Recent
	 *      menu items.
	 */
	public final void addRecent(File recentFile, JMenu tempMenu, ActionListener tempListener)
	{
		// indexOf relies on File.equals, which compares path names, so the same file reached
		// through a different path string is treated as a new entry.
		int index = recentFiles.indexOf(recentFile);

		// If file is already on the list, then move it to the top
		if (index != -1)
		{
			recentFiles.removeElementAt(index);
			recentFiles.insertElementAt(recentFile, 0);
		}
		else
		{
			// Otherwise, just add it to the front.
			recentFiles.insertElementAt(recentFile, 0);

			// If we went over the maximum capacity, then clip it down.
			if (recentFiles.size() > 5)
			{
				// After the insert the list holds at most six entries, and index 5 is the oldest.
				// For example, adding a sixth file to a full list of five drops the file that was
				// fifth.
				recentFiles.removeElementAt(5);
			}
		}

		// Stuff this new list into the menu object we were
		// handed.
		tempMenu.removeAll();
		// Menu items must be rebuilt after every list change, because each item's action command
		// is its current list index.
		rebuildMenu(tempMenu, tempListener);
	}

	/**
	 * Returns a File object for the file specified in an action command.
	 * Only file numbers handled. If the result is null, disregard it.
	 *
	 *@param  inputCommand  The action command. Should be the number of the file
	 *      to open.
	 *@return               File object for the file that's supposed to be
	 *      opened, or null if the number is out of range or the file no
	 *      longer exists.
	 */
	public final File openRecent(String inputCommand, JMenu tempMenu, ActionListener tempListener)
	{
		int index;
		File tempFile = null;
		// Ignore numbers outside of the menu's range
		if ((index = Integer.parseInt(inputCommand)) < 0 || index >= 5)
		{
			// Only commands "0" to "4" get past here, and the command must also be below the
			// current list size because elementAt is called next. A non-numeric command throws
			// NumberFormatException from parseInt.
			return null;
		}

		// Find out what file we want to open
		tempFile = (File) recentFiles.elementAt(index);
		// If we're good to go, then return the destination file object.
		if (tempFile.exists())
		{
			// A file that is found moves to the top, the same as in addRecent, which renumbers the
			// items above it.
			recentFiles.removeElementAt(index);
			recentFiles.insertElementAt(tempFile, 0);
		}
		else
		{
			// Tell user that I couldn't find one of the files
			JOptionPane.showMessageDialog(null, "The file \"" + tempFile.getName() + "\" was not found", "", JOptionPane.WARNING_MESSAGE);
			tempFile = null;
			// A missing file is dropped, and every later entry moves up one position.
			recentFiles.removeElementAt(index);
		}
		// Clear the old "Open Recent" menu.
		tempMenu.removeAll();
		// Rebuild the menu and add it to the File menu.
		rebuildMenu(tempMenu, tempListener);
		
		return tempFile;
	}

	/**
	 * Updates a menu with the current list of recently opened files. This
	 * typically needs to be called whenever the contents of recentFiles are
	 * changed, such as by removing a non-existent file. Will add the list items
	 * as children of the menu specified.
	 *
	 *@param  inputMenu              The menu to add the list of recent files to.
	 *@param  inputListener          The ActionListener object to assign to the
	 *      menu items.
	 */
	public final void rebuildMenu(JMenu inputMenu, ActionListener inputListener)
	{
		// Traverse the list of recent files, and add menu
		// items for them.
		int i, length;
		JMenuItem tempItem = null;
		File tempFile = null;
		for (i = 0, length = recentFiles.size(); i < length; i++)
		{
			// Create the new menu item, and assign
			// it an action listener.
			tempFile = (File) recentFiles.elementAt(i);
			tempItem = new JMenuItem();
			// openRecent parses this index back, so item position and list index must stay
			// aligned.
			tempItem.setActionCommand("" + i);

			// To improve readability of the menu title,
			// display the folder name... which is obtained
			// by parsing the absolute path to get that
			// second-to-last token.
			if (MRJAdapter.mrjVersion != -1.0f)
			{
				int startOfFolder = -1;
				int endOfFolder = -1;
				String absPath = tempFile.getAbsolutePath();
				String folderName = new String();
				String volumeName = new String();
				boolean isOnDifferentVolume = false;

				// Pull the volume name out of paths on other volumes.
				if (isOnDifferentVolume = absPath.startsWith("/Volumes"))
				{
					int volumePos = absPath.indexOf("Volumes/");
					if (volumePos != -1)
						endOfFolder = absPath.indexOf('/', volumePos + 9);
					if (volumePos != -1 && endOfFolder != -1)
						volumeName = absPath.substring(volumePos + 8, endOfFolder);
				}

				// The last '/' ends the folder name, and the loop finds the '/' before it. For
				// "/Users/me/docs/a.txt" that gives 9 to 14, so the folder is "docs". The loop
				// stops above index 0, so "/docs/a.txt" gives an empty folder name and only the
				// file name is shown.
				endOfFolder = startOfFolder = absPath.lastIndexOf('/');

				for (int i2 = startOfFolder - 1; i2 > 0; i2--)
				{
					if (absPath.charAt(i2) == '/')
					{
						startOfFolder = i2 + 1;
						break;
					}
				}

				if (startOfFolder != -1 && endOfFolder != -1)
					folderName = absPath.substring(startOfFolder, endOfFolder);

				// The volume is named only when both the volume and the folder were found.
				if (isOnDifferentVolume && folderName.length() > 0 && volumeName.length() > 0)
				{
					tempItem.setText("\"" + tempFile.getName() + "\"" // File name.
							 + " in \"" + folderName + "\"" // Folder name.
							 + " on \"" + volumeName + "\""); // Volume name.
				}
				else if (folderName.length() > 0)
				{
					tempItem.setText("\"" + tempFile.getName() + "\"" // File name.
							 + " in \"" + folderName + "\""); // Folder name.
				}
				else
				{
					tempItem.setText(tempFile.getName());
				}
			}
			else
			{
				tempItem.setText(tempFile.getAbsolutePath());
			}

			// Assign the listener and add the menu item
			// to the appropriate menu.
			tempItem.addActionListener(inputListener);
			inputMenu.add(tempItem);
		}
	}

	/**
	 * Populates the recentFiles vector with files listed in the prefs store.
	 */
	public final void loadFromPrefs()
	{
		int i;
		File tempFile = null;

		// See if the prefs store has MRU file list entries...
		for (i = 0; i < 5; i++)
		{
			// Files that are missing or no longer exist are skipped, and later ones move up.
			// Entries are appended to whatever the list already holds.
			tempFile = PrefsStore.getRecentFile(i);
			if (tempFile != null && tempFile.exists())
				recentFiles.addElement(tempFile);
		}
	}

	/**
	 * Replaces the old contents of the MRU file list in the prefs store with
	 * copies from local store.
	 */
	public final void saveToPrefs()
	{
		int i, recentFileCount;
		File tempFile = null;

		recentFileCount = recentFiles.size();
		for (i = 0; i < recentFileCount; i++)
		{
			// Store each file under its slot
			tempFile = (File) recentFiles.elementAt(i);
			PrefsStore.setRecentFile(tempFile, i);
		}

		// Clear the remaining slots
		for (; i < 5; i++)
			PrefsStore.setRecentFile(null, i);
	}
}
