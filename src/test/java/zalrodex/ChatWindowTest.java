/*
 * End-to-end test of two chat windows in one process. Each window registers under the chat name in
 * force when it is built, then finds the other through its service browser. A line sent from one
 * must then appear in both logs. The helpers read a window's log text and look up a listed service
 * by name. The finally block stops registration and browsing, closes the socket and disposes each
 * window, whether or not the test passed.
 */
package zalrodex;

import static org.junit.Assert.assertTrue;
import static zalrodex.Gui.await;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class ChatWindowTest {

    /**
     * Reads the whole log document, from offset 0 up to its current length.
     */
    private static String log(ChatWindow window) throws Exception {
        return window.logPanel.getDocument().getText(0, window.logPanel.getDocument().getLength());
    }

    /**
     * Walks the list model and returns the first service with the given name, or null when none
     * matches yet, so that await can poll it.
     */
    private static DnsService listed(ChatWindow window, String name) {
        for (int i = 0; i < window.serviceListModel.getSize(); i++) {
            DnsService service = (DnsService) window.serviceListModel.getElementAt(i);
            if (service.name.equals(name)) {
                return service;
            }
        }
        return null;
    }

    @Test(timeout = 60000)
    public void twoChatWindowsFindEachOtherAndALineSentByOneShowsInTheOther() throws Exception {
        // A preferences file of the test's own, so that the user's stays as it is.
        Gui.ownPreferences("chat");
        // The main window only gives the menus under the Mac runtime, which this test leaves off.
        PrefsStore.set("chat_name", "Alice");
        ChatWindow alice = new ChatWindow(null);
        // The name is set again before the second window is built; startsWith below still accepts
        // a registered name that carries extra characters after it.
        PrefsStore.set("chat_name", "Bob");
        ChatWindow bob = new ChatWindow(null);
        try {
            await("both registered under their chat names", () -> alice.chatName != null && bob.chatName != null
                    && alice.chatName.startsWith("Alice") && bob.chatName.startsWith("Bob"));
            await("each lists the other", () -> listed(alice, bob.chatName) != null && listed(bob, alice.chatName) != null);

            DnsService bobService = listed(alice, bob.chatName);
            // Selecting the entry goes through invokeAndWait on the event thread; the await that
            // follows holds off sending until the log panel has the same service and a resolved
            // address.
            SwingUtilities.invokeAndWait(() -> alice.serviceList.setSelectedItem(bobService));
            await("Bob resolved to an address", () -> alice.logPanel.getSelectedService() == bobService
                    && alice.logPanel.getAddress() != null);

            SwingUtilities.invokeAndWait(() -> {
                alice.inputField.setText("Hello, Bob");
                alice.sendButton.doClick();
            });
            // Polls until Bob's log shows Alice's chat name, a colon and the text; Alice's own log
            // must already carry the same line by then.
            await("the line shows in Bob's log", () -> log(bob).contains(alice.chatName + ": Hello, Bob"));
            assertTrue(log(alice).contains(alice.chatName + ": Hello, Bob"));
        } finally {
            for (ChatWindow window : new ChatWindow[] {alice, bob}) {
                window.registration.stop();
                window.browser.stop();
                window.socket.close();
                window.dispose();
            }
        }
    }
}
