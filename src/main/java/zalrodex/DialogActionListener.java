/*
 * Forwards each action event to submit on the ChatWindow given at construction, without reading
 * the event itself.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogActionListener implements ActionListener {

    public final void actionPerformed(ActionEvent event) {
        chatWindow.submit();
    }

    ChatWindow chatWindow;

    DialogActionListener(ChatWindow chatWindow) {
        this.chatWindow = chatWindow;
    }
}
