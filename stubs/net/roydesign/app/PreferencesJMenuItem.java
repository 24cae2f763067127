/*
 * Stand-in for the MRJAdapter library's Preferences menu item, which no registry serves.
 */
package net.roydesign.app;

import javax.swing.JMenuItem;

public final class PreferencesJMenuItem extends JMenuItem {

    PreferencesJMenuItem() {
        super("Preferences...");
    }
}
