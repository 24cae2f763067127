/*
 * Stand-in for the MRJAdapter library's About menu item, which no registry serves.
 */
package net.roydesign.app;

import javax.swing.JMenuItem;

public final class AboutJMenuItem extends JMenuItem {

    AboutJMenuItem() {
        super("About");
    }
}
