/*
 * Runs the program's real start through CharacterManager.main against a fresh preferences file and
 * clicks through its dialogs in the order they appear: the licence, then the registration nag,
 * then the startup dialog, which stays open. It then checks that agreeing stored the acceptance
 * and that the main window shows nine tabs with the register menu in its menu bar.
 */
package zalrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static zalrodex.Gui.button;
import static zalrodex.Gui.onEdt;
import static zalrodex.Gui.press;
import static zalrodex.Gui.showing;

import org.junit.Test;

public class StartTest {

    @Test(timeout = 60000)
    public void firstStartAsksForTheLicenceThenShowsTheMainWindowAndTheStartupDialog() throws Exception {
        // A preferences file of the test's own, in which the licence is not yet accepted.
        Gui.ownPreferences("start");
        // The licence dialog pressed below opens only while acceptance is unset, which is why the
        // test needs a preferences file of its own.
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
            // Both windows are disposed in finally through onEdt, so a failed assertion still
            // leaves neither of them open.
            onEdt(() -> {
                startup.dispose();
                CharacterManager.instance.mainWindow.dispose();
            });
        }
    }
}
