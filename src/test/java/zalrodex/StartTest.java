package zalrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class StartTest {

    /** Waits up to twenty seconds for a showing window of the given class. */
    static <T extends Window> T showing(Class<T> type) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return type.cast(window);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " came up");
    }

    static AbstractButton button(Container container, String text) {
        for (Component child : container.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton found = button((Container) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the button with the given text in the first showing window of the given class. */
    static void press(Class<? extends Window> type, String text) throws Exception {
        AbstractButton target = button(showing(type), text);
        assertNotNull(text, target);
        SwingUtilities.invokeLater(target::doClick);
    }

    @Test(timeout = 60000)
    public void firstStartAsksForTheLicenceThenShowsTheMainWindowAndTheStartupDialog() throws Exception {
        // A preferences file of the test's own, in which the licence is not yet accepted.
        PrefsStore.prefsFile = File.createTempFile("start", ".prefs");
        assertFalse(PrefsStore.isLicenseAccepted());

        CharacterManager.main(new String[0]);
        press(LicenseDialog.class, "I Agree");
        // The copy is unregistered, so the registration nag comes before the main window.
        press(RegisterNagDialog.class, "Continue");
        StartupDialog startup = showing(StartupDialog.class);
        try {
            MainWindow window = CharacterManager.instance.mainWindow;
            assertTrue(PrefsStore.isLicenseAccepted());
            assertTrue(window.isShowing());
            assertEquals(9, window.tabs.getTabCount());
            for (String choice : new String[] {"Generate Character", "Blank Character", "Open File"}) {
                assertNotNull(choice, button(startup, choice));
            }
            assertTrue(window.characterMenuBar.isAncestorOf(window.characterMenuBar.registerMenu));
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                startup.dispose();
                CharacterManager.instance.mainWindow.dispose();
            });
        }
    }
}
