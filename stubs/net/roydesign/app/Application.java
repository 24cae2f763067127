/*
 * Stand-in for the MRJAdapter library's application object, which no registry serves: it hands
 * out the About, Preferences and Quit items that the Mac application menu would hold. Here they
 * are plain menu items, not yet placed on any menu.
 */
package net.roydesign.app;

public final class Application {

    private static final Application INSTANCE = new Application();

    private final AboutJMenuItem aboutItem = new AboutJMenuItem();
    private final PreferencesJMenuItem preferencesItem = new PreferencesJMenuItem();
    private final QuitJMenuItem quitItem = new QuitJMenuItem();

    public static Application getInstance() {
        return INSTANCE;
    }

    public AboutJMenuItem getAboutJMenuItem() {
        return aboutItem;
    }

    public PreferencesJMenuItem getPreferencesJMenuItem() {
        return preferencesItem;
    }

    public QuitJMenuItem getQuitJMenuItem() {
        return quitItem;
    }
}
