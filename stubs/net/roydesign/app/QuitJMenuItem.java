/*
 * Stand-in for the MRJAdapter library's Quit menu item, which no registry serves.
 */
package net.roydesign.app;

import javax.swing.JMenuItem;

public final class QuitJMenuItem extends JMenuItem {

    QuitJMenuItem() {
        super("Quit");
    }
}
